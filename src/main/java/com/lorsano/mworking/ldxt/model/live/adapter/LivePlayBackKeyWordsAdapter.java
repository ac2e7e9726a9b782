/*
 * Shows a RecyclerView list of live items found by keyword, with each row styled by the item's
 * live_status. Status 2 marks a live stream and shows the room name and viewer count. Status 1
 * marks a booking and shows only the room name. Status 0 marks a replay and shows only the replay
 * count. Every row tags its root view with its position, so the single click listener given
 * through setClickListener can tell which item was tapped.
 */
package com.lorsano.mworking.ldxt.model.live.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorsano.mworking.ldxt.R;
import com.facebook.drawee.view.SimpleDraweeView;

import library.base.MyBaseRA;
import library.util.UriUtil;

import mvp.model.bean.live.LiveListItemBean;

/**
 * 直播回放关键字列表
 */

public class LivePlayBackKeyWordsAdapter extends MyBaseRA<LiveListItemBean, LivePlayBackKeyWordsAdapter.MyViewHolder> {

    /**
     * One listener is shared by all rows; it finds the row from the position stored in the root
     * view's tag.
     */
    View.OnClickListener mItemClickListener;

    /**
     * The listener is only attached when a holder is created, so it must be set before the list
     * first creates rows. Holders created earlier never receive it.
     */
    public void setClickListener(View.OnClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }


    public LivePlayBackKeyWordsAdapter(Context context) {
        super(context);
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with parent but attachToRoot false, so the RecyclerView can add it
        // itself while the layout params from parent still apply.
        MyViewHolder viewHolder = new MyViewHolder(mInflater.inflate(R.layout.item_live_playback_key_words, parent, false));
        if (mItemClickListener != null) {
            viewHolder.parentView.setOnClickListener(mItemClickListener);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        LiveListItemBean item = mItemList.get(position);

        // Example: a title "Java" with status 2 shows "Java — 正在直播", a blue 直播 badge and the room
        // name.
        if (item.getLive_status() == 2) {//正在直播 live_living_38beff
            holder.liveTypeTv.setTextColor(mContext.getResources().getColor(R.color.live_living_38beff));
            holder.liveTypeTv.setText("直播");
            holder.liveTypeTv.setBackgroundResource(R.drawable.btn_rectangle_round_transin_38beff_out_r2dp);
            holder.liveTitleTv.setText(item.getTitle() + " — 正在直播");
            holder.bottomLiveRoomText.setVisibility(View.VISIBLE);
            holder.bottomLiveRoomText.setText(item.getRoom_name());

            // setCompoundDrawables uses the drawable's own bounds, so they are set to its minimum
            // size first; otherwise the icon would draw with empty bounds.
            Drawable mWatcherNum = mContext.getResources().getDrawable(R.drawable.live_item_watcher_num_icon);
            mWatcherNum.setBounds(0, 0, mWatcherNum.getMinimumWidth(), mWatcherNum.getMinimumHeight());
            holder.bottomWatcherNum.setVisibility(View.VISIBLE);
            holder.bottomWatcherNum.setCompoundDrawables(mWatcherNum, null, null, null);
            // Example: an online_num of 120 shows "120人观看".
            holder.bottomWatcherNum.setText(item.getOnline_num() + "人观看");

        } else if (item.getLive_status() == 1) {//预约直播 live_order_ffa924
            holder.liveTypeTv.setTextColor(mContext.getResources().getColor(R.color.live_order_ffa924));
            holder.liveTypeTv.setText("预约");
            holder.liveTypeTv.setBackgroundResource(R.drawable.btn_rectangle_round_transin_ffa924_out_r2dp);
            holder.liveTitleTv.setText(item.getTitle() + " — 预约直播");
            holder.bottomLiveRoomText.setVisibility(View.VISIBLE);
            holder.bottomLiveRoomText.setText(item.getRoom_name());

            // A booked stream has no audience yet, so the count line is removed from the layout.
            holder.bottomWatcherNum.setVisibility(View.GONE);

        } else if (item.getLive_status() == 0) {//直播回放 live_playback_24ffab
            holder.liveTypeTv.setTextColor(mContext.getResources().getColor(R.color.live_playback_24ffab));
            holder.liveTypeTv.setText("回放");
            holder.liveTypeTv.setBackgroundResource(R.drawable.btn_rectangle_round_transin_24ffab_out_r2dp);
            holder.liveTitleTv.setText(item.getTitle());
            // A replay hides the room name, and the count line below is reused for replay views
            // with a different icon.
            holder.bottomLiveRoomText.setVisibility(View.GONE);

            Drawable mWatcherNum = mContext.getResources().getDrawable(R.drawable.live_item_playback_num_icon);
            mWatcherNum.setBounds(0, 0, mWatcherNum.getMinimumWidth(), mWatcherNum.getMinimumHeight());
            holder.bottomWatcherNum.setVisibility(View.VISIBLE);
            holder.bottomWatcherNum.setCompoundDrawables(mWatcherNum, null, null, null);
            // Example: an online_num of 35 shows "35人回看".
            holder.bottomWatcherNum.setText(item.getOnline_num()+"人回看");
        }

        // The image string is passed through UriUtil.getHttpUri before it reaches the image view.
        holder.coverSdv.setImageURI(UriUtil.getHttpUri(item.getImg()));
        holder.anchorTv.setText(item.getActor_name());
        holder.durationTimeText.setText(item.getTs());

        // Refreshed on every bind because a recycled holder may now show a different position.
        holder.parentView.setTag(position);
    }

    /**
     * ButterKnife.bind fills the annotated fields from the row view; parentView keeps the row root
     * that receives the click listener and the position tag.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.cover_sdv)
        SimpleDraweeView coverSdv;
        @Bind(R.id.live_type_tv)
        TextView liveTypeTv;
        @Bind(R.id.live_title_tv)
        TextView liveTitleTv;
        @Bind(R.id.anchor_tv)
        TextView anchorTv;
        @Bind(R.id.duration_time_text)
        TextView durationTimeText;
        @Bind(R.id.bottom_live_room_text)
        TextView bottomLiveRoomText;
        @Bind(R.id.bottom_watcher_num)
        TextView bottomWatcherNum;
        View parentView;

        MyViewHolder(View view) {
            super(view);
            parentView = view;
            ButterKnife.bind(this, view);
        }
    }
}
