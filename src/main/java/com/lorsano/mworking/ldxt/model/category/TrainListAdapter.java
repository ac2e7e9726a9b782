/*
 * Supplies list rows for Train items. getView inflates it_train_list only when no recycled row is
 * offered, caches a MyViewHolder in the row's tag, and then rewrites every shown view from the
 * Train at that position. It fills the title, time, view and comment counts, average rating, study
 * progress, pinned marker, content-type icon and an optional heat badge on each call, so a
 * recycled row keeps nothing visible from its previous item. The list from the constructor is held
 * by reference, and the hot flag chosen there fixes whether the heat badge appears on all rows or
 * on none.
 */
package com.lorsano.mworking.ldxt.model.category;

import android.content.Context;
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

import java.util.List;

import library.util.TimeUtil;

import mvp.model.bean.category.Train;

/**
 * 类描述：匹特
 */
public class TrainListAdapter extends BaseAdapter {
    /**
     * Backing data; getCount and getView read it directly, so the adapter shows whatever the
     * caller's list holds at the time of each call.
     */
    private List<Train> mList;
    private Context mContext;

    /**
     * Fixed for the adapter's lifetime; when true every row shows the heat badge, with the first
     * three positions highlighted.
     */
    private boolean isHot;


    public TrainListAdapter(Context context, List<Train> list, boolean isHot){
        this.mList = list;
        this.mContext = context;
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

    /**
     * The position doubles as the id, so an item's id changes when items before it are inserted or
     * removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        MyViewHolder holder;
        // A null convertView means no row is available for reuse; the new row keeps its holder in
        // its tag so later calls skip the view lookups.
        if (convertView == null){
            convertView = View.inflate(mContext, R.layout.it_train_list, null);
            holder = new MyViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (MyViewHolder) convertView.getTag();
        }

        Train train = mList.get(position);
        holder.titleTv.setText(train.getSubject());
        holder.timeTv.setText(TimeUtil.yyMMddhhmm(train.getTime()));
        holder.viewNumTv.setText(train.getViewNumber() + "人浏览");
        holder.commentNumTv.setText(train.getCommentNumber() + "人评论");

        // Average is the total rating value over the number of ratings, e.g. total 9 from 2
        // ratings gives 4.5; zero ratings shows 0 instead of dividing.
        if (train.getRatingNumber() != 0){
            holder.scoreRb.setRating((float) train.getRatingTotalValue() / train.getRatingNumber());
        }else {
            holder.scoreRb.setRating(0f);
        }

        holder.readTimeTv.setVisibility(View.VISIBLE);
        if (!train.isUnread()){
            // Under a minute the seconds are shown as they are; otherwise integer division cuts to
            // whole minutes, e.g. 150 seconds shows as 2 minutes.
            if (train.getRead_second() < 60) {
                holder.readTimeTv.setText("已学" + train.getRead_second() + "秒");
            } else {
                holder.readTimeTv.setText("已学" + train.getRead_second() / 60 + "分钟");
            }

            holder.readTimeTv.setBackgroundResource(R.drawable.bg_rectangle_round_49c22b_shape_r3dp);

        }else {
            // Unread items show the unread_default string on a different background drawable in
            // place of a study time.
            holder.readTimeTv.setText(mContext.getString(R.string.unread_default));
            holder.readTimeTv.setBackgroundResource(R.drawable.bg_rectangle_round_557eff_shape_r3dp);
        }

        // Set on every call in both directions, because a recycled row may still show the marker
        // from a pinned item.
        holder.topIv.setVisibility(train.isTop() ? View.VISIBLE : View.GONE);

        // Subtypes 2, 6 and 4 each get their own icon; any other value falls back to the web icon.
        switch (train.getSubtype()){
            case 2:    //文档
                holder.typeIv.setImageResource(R.drawable.train_type_doc);
                break;
            case 6:    //语音
                holder.typeIv.setImageResource(R.drawable.train_type_audio);
                break;
            case 4:    //视频
                holder.typeIv.setImageResource(R.drawable.train_type_video);
                break;
           default:    //网页
                holder.typeIv.setImageResource(R.drawable.train_type_web);
                break;
        }

        if (isHot){
            holder.hotLl.setVisibility(View.VISIBLE);
            holder.hotTv.setText(String.valueOf(train.getHot()));
            // Positions 0 to 2 get the red icon and colour, and later positions get the black icon
            // and text5 colour; the choice depends on list position, not on the hot value.
            if (position < 3){
                holder.hotIv.setImageResource(R.drawable.train_hot_red);
                holder.hotTv.setTextColor(mContext.getResources().getColor(R.color.color_ff2f14));
            }else {
                holder.hotIv.setImageResource(R.drawable.train_hot_black);
                holder.hotTv.setTextColor(mContext.getResources().getColor(R.color.text5));
            }
        }else {
            holder.hotLl.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Caches one row's subviews; the fields are package-visible so the binder in this package can
     * assign them.
     */
    class MyViewHolder{
        @Bind(R.id.type_iv)
        ImageView typeIv;
        @Bind(R.id.title_tv)
        TextView titleTv;
        @Bind(R.id.time_tv)
        TextView timeTv;
        @Bind(R.id.view_num_tv)
        TextView viewNumTv;
        @Bind(R.id.comment_num_tv)
        TextView commentNumTv;
        @Bind(R.id.read_time_tv)
        TextView readTimeTv;
        @Bind(R.id.score_rb)
        RatingBar scoreRb;
        @Bind(R.id.top_iv)
        ImageView topIv;
        @Bind(R.id.hot_iv)
        ImageView hotIv;
        @Bind(R.id.hot_tv)
        TextView hotTv;
        @Bind(R.id.hot_ll)
        LinearLayout hotLl;

        /**
         * Runs once per inflated row, so the view lookups happen only when a row is created.
         */
        MyViewHolder(View view){
            ButterKnife.bind(this, view);
        }
    }
}
