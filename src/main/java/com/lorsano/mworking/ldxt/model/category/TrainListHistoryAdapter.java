/*
 * Feeds a sticky-header list of training history entries. getView fills the shared it_train_list
 * row from a TrainHistoryItemBean, and getHeaderView and getHeaderId sort each position into one
 * of three header groups. The groups are ranges of consecutive positions built from todayNum and
 * yesterdayNum, which callers set through the two setters: first todayNum items, then yesterdayNum
 * items, then the rest. So mList must be ordered to match those counts. Header labels come from
 * the train_history_header string array, loaded once in the constructor and indexed 0 to 2 in the
 * same order as the header ids. Rows and headers both reuse views through a holder kept in the
 * view's tag.
 */
package com.lorsano.mworking.ldxt.model.category;

import android.content.Context;
import android.view.LayoutInflater;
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

import mvp.model.bean.category.TrainHistoryItemBean;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

/**
 * 匹特的历史adapter
 */

public class TrainListHistoryAdapter extends BaseAdapter
        implements StickyListHeadersAdapter {

    private List<TrainHistoryItemBean> mList;
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Header labels read at indexes 0, 1 and 2, so the array needs at least three entries.
     */
    private String[] strings;

    /**
     * Only stores the count; headers change the next time the list asks for them.
     */
    public void setTodayNum(int todayNum) {
        this.todayNum = todayNum;
    }

    public void setYesterdayNum(int yesterdayNum) {
        this.yesterdayNum = yesterdayNum;
    }

    /**
     * Both counts start at 0, and while they stay 0 every position falls into the third header
     * group.
     */
    private int todayNum,yesterdayNum;

    /**
     * The list is held by reference and the inflater is built once from the given context for all
     * rows and headers.
     */
    public TrainListHistoryAdapter(Context context, List<TrainHistoryItemBean> list) {
        this.mList = list;
        mContext = context;
        inflater = LayoutInflater.from(mContext);

        strings = mContext.getResources().getStringArray(R.array.train_history_header);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public TrainHistoryItemBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        MyViewHolder holder;
        if (convertView == null) {
            // Inflating with parent but without attaching keeps the layout parameters of the row's
            // root element.
            convertView = inflater.inflate(R.layout.it_train_list, parent, false);
            holder = new MyViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (MyViewHolder) convertView.getTag();
        }

        TrainHistoryItemBean train = mList.get(position);
        holder.titleTv.setText(train.getSubject());
        holder.timeTv.setText(TimeUtil.yyMMddhhmm(train.getPublishts()));
        holder.viewNumTv.setText(train.getViewNum() + "人浏览");
        holder.commentNumTv.setText(train.getCommentNum() + "人评论");

        // Rating is the star total divided by the number of raters, e.g. 9 stars from 2 people
        // gives 4.5; a star total of 0 shows 0.
        if (train.getRatingStarNum() != 0) {
            holder.scoreRb.setRating((float) train.getRatingStarNum()
                    / train.getRatingPeopleNum());
        } else {
            holder.scoreRb.setRating(0f);
        }

        holder.readTimeTv.setVisibility(View.VISIBLE);

        // History rows always show whole minutes on the green background; integer division makes
        // 150 seconds read as 2 and anything under 60 seconds read as 0.
        holder.readTimeTv.setText("已学" + train.getRead_second() / 60 + "分钟");
        holder.readTimeTv.setBackgroundResource(R.drawable.bg_rectangle_round_49c22b_shape_r3dp);

        // The pinned marker and, further down, the heat badge are hidden for every history row,
        // because the shared row layout has both.
        holder.topIv.setVisibility(View.GONE);

        // Subtypes 2, 6 and 4 each get their own icon; any other value falls back to the web icon.
        switch (train.getSubtype()) {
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

        holder.hotLl.setVisibility(View.GONE);

        // Only the last position shows bottomLl; the else branch is needed because the recycled
        // last row can come back at another position.
        if (position == mList.size()-1){
            holder.bottomLl.setVisibility(View.VISIBLE);
        }else {
            holder.bottomLl.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * The same fields as TrainListAdapter's holder plus bottomLl, bound against the same row
     * layout.
     */
    class MyViewHolder {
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
        @Bind(R.id.bottom_ll)
        LinearLayout bottomLl;

        MyViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds the header's text view, looked up directly with findViewById rather than through a
     * binder.
     */
    class HeaderViewHolder {
        TextView headerTv;

        HeaderViewHolder(View view){
            headerTv = (TextView) view.findViewById(R.id.content_tv);
        }
    }

    /**
     * Header views are recycled like rows, with their holder kept in the tag.
     */
    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        HeaderViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.it_train_list_history_header
                    , parent, false);
            holder = new HeaderViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (HeaderViewHolder) convertView.getTag();
        }

        String str;

        // With todayNum 3 and yesterdayNum 2, positions 0 to 2 get strings[0], 3 and 4 get
        // strings[1], and 5 onward get strings[2].
        if (position < todayNum){
            str = strings[0];
        } else if (position >= todayNum && (position < todayNum + yesterdayNum)){
            str = strings[1];
        } else if (position >= todayNum + yesterdayNum){
            str = strings[2];
        } else {
            str = strings[2];
        }

        holder.headerTv.setText(str);
        return convertView;
    }

    /**
     * Returns the same group index that getHeaderView uses to pick its label, so the id and the
     * label always agree, and positions that share an id share one header.
     */
    @Override
    public long getHeaderId(int position) {

        if (position < todayNum){
            return 0;
        } else if (position >= todayNum && (position < todayNum + yesterdayNum)){
            return 1;
        } else if (position >= todayNum + yesterdayNum){
            return 2;
        } else {
            return 2;
        }
    }
}
