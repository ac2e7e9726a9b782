/*
 * Turns a list of Train records into list rows built from the it_train_image layout, in one of two
 * modes chosen at construction. Hot mode shows a heat count with a rank icon and hides the
 * pinned-top icon; normal mode does the reverse. getView reuses a recycled row when one is given
 * and reaches its views through the MyViewHolder stored in the row's tag, then writes every field
 * from the Train at that position. Rows are reused, so each setting is written in both branches of
 * its condition and no state from a previous row survives.
 */
package com.lorsano.mworking.ldxt.model.category;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorsano.mworking.ldxt.R;
import com.lorsano.mworking.ldxt.widget.TagTv;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import library.util.TimeUtil;
import library.util.UriUtil;

import mvp.model.bean.category.Train;

public class TrainListImageAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * True selects hot mode, which controls the top icon, the heat layout and its rank icon in
     * getView.
     */
    private boolean isHot;
    /**
     * Kept by reference, not copied, and read directly by getCount and getItem. Callers that
     * change it must notify the adapter.
     */
    private List<Train> mList;

    public TrainListImageAdapter(Context context, List<Train> list,boolean isHot) {
        mList = list;
        mContext = context;
        this.isHot = isHot;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Train getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyViewHolder holder;
        // A fresh row is inflated and gets a holder stored in its tag, while a recycled row
        // already carries one.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.it_train_image, null);
            holder = new MyViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (MyViewHolder) convertView.getTag();
        }

        // Only the first row shows topView.
        if (position == 0) {
            holder.topView.setVisibility(View.VISIBLE);
        } else {
            holder.topView.setVisibility(View.GONE);
        }

        Train train = mList.get(position);

        // When there is an image URL, the logo loads from the Uri that UriUtil.getHttpUri builds
        // from it and the mask is shown. Otherwise the local my_study_bg drawable is used and the
        // mask is hidden.
        if (!TextUtils.isEmpty(train.getImg())) {
            holder.logoImageView.setImageURI(UriUtil.getHttpUri(train.getImg()));
            holder.maskImageView.setVisibility(View.VISIBLE);
        } else {
            holder.logoImageView.setImageURI(UriUtil.getResourceUri(R.drawable.my_study_bg));
            holder.maskImageView.setVisibility(View.GONE);
        }

        holder.subjectTextView.setText(train.getSubject());
        // Joins the formatted time, the view count and the comment count, each count prefixed by
        // its string resource, with two spaces between the parts.
        holder.dateTextView.setText(TimeUtil.yyMMddhhmm(train.getTime()) + "  " + mContext.getString(R.string.liulan_fuhao) + train.getViewNumber() + "  " + mContext.getString(R.string.pinglun_fuhao) + train.getCommentNumber());

        // The average rating is total over count: a total of 9 from 2 ratings gives 4.5. The zero
        // check avoids a float division by zero, which would give NaN or Infinity.
        if (train.getRatingNumber() != 0) {
            holder.ratingbar.setRating((float) train.getRatingTotalValue() / (float) train.getRatingNumber());
        } else {
            holder.ratingbar.setRating(0f);
        }

        holder.unreadTextView.setVisibility(View.VISIBLE);
        if (!train.isUnread()) {
            // A read time under 60 is shown with the raw value and 秒. Otherwise the value is
            // divided by 60 and shown with 分钟. For example, 45 gives 已学习:45秒 and 120 gives
            // 已学习:2分钟.
            holder.unreadTextView.setText(train.getRead_second() < 60 ? "已学习:" + train.getRead_second() + "秒" : "已学习:" + train.getRead_second()/60 + "分钟");
            holder.unreadTextView.setBackgroundResource(R.drawable.bg_rectangle_round_49c22b_shape_r3dp);
        } else {
            holder.unreadTextView.setText(mContext.getString(R.string.unread_default));
            holder.unreadTextView.setBackgroundResource(R.drawable.bg_rectangle_round_557eff_shape_r3dp);
        }

        // The top icon is hidden in the hot list
        holder.topImageView.setVisibility(train.isTop() && !isHot ? View.VISIBLE : View.GONE);

        int subtype = train.getSubtype();
        // Subtypes 2, 6 and 4 pick type_doc, type_audio and type_video. Any other value falls back
        // to type_web.
        if (subtype == 2) {
            holder.type.setImageResource(R.drawable.type_doc);
        } else if (subtype == 6) {
            holder.type.setImageResource(R.drawable.type_audio);
        } else if (subtype == 4) {
            holder.type.setImageResource(R.drawable.type_video);
        } else {
            holder.type.setImageResource(R.drawable.type_web);
        }

        if (isHot){
            holder.hot_layout.setVisibility(View.VISIBLE);
            holder.hottv.setText(""+train.getHot());
            // In the hot list the first three rows get the red icon and the rest get the white
            // one.
            if(position<3){
                holder.hotiv.setImageResource(R.drawable.train_hot_red);
            }else{
                holder.hotiv.setImageResource(R.drawable.train_hot_white);
            }
        }else {
            holder.hot_layout.setVisibility(View.GONE);
        }

        // Tags are rebuilt on every bind, so the container is emptied first to drop the previous
        // row's tags.
        holder.tag_zhanwei.removeAllViews();
        String label = train.getLabel();
        if (!TextUtils.isEmpty(label)){
                String[] split = label.split(",");
                int lenth = 0;
                for(int i=0;i<split.length;i++){
                    String s = split[i];
                    lenth = lenth + s.length();
                    // The running length counts every label, shown or not, so once it reaches 10
                    // this label and all later ones are skipped. For ab,cdefgh,ijk the totals are
                    // 2, 8 and 11, so only the first two labels appear.
                    if(lenth<10){
                        TagTv tagTv = new TagTv(mContext);
                        tagTv.setAdapter(true);
                        tagTv.setData(s);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        layoutParams.setMargins(8,10,8,10);
                        tagTv.setLayoutParams(layoutParams);
                        holder.tag_zhanwei.addView(tagTv);
                    }
                }
        }

        return convertView;
    }

    class MyViewHolder {
        @Bind(R.id.top_view)
        View topView;
        @Bind(R.id.tv_adapter_training_item_subject)
        TextView subjectTextView;
        @Bind(R.id.tv_adapter_trainng_item_date)
        TextView dateTextView;
        @Bind(R.id.top_image_view)
        ImageView topImageView;
        @Bind(R.id.mask)
        SimpleDraweeView maskImageView;
        @Bind(R.id.iv_adapter_training_item_logo)
        SimpleDraweeView logoImageView;
        @Bind(R.id.rb_adapter_training_item_rating)
        RatingBar ratingbar;
        @Bind(R.id.tv_adapter_training_item_unread)
        TextView unreadTextView;
        @Bind(R.id.img_type)
        ImageView type;
        @Bind(R.id.hot_layout)
        LinearLayout hot_layout;
        @Bind(R.id.hot_tv)
        TextView hottv;
        @Bind(R.id.hot_iv)
        ImageView hotiv;
        @Bind(R.id.tag_zhanwei)
        LinearLayout tag_zhanwei;

        MyViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
