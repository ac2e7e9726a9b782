/*
 * Binds live-listing entries to RecyclerView rows whose views MyViewHolder looks up through Butter
 * Knife. onBindViewHolder picks a badge, title suffix and footer by live status: 2 is live, 1 is
 * reserved, 3 is playback and anything else is ended. It then fills the cover, anchor and duration
 * the same way for every status. A single click listener is shared by all rows, and each row's
 * root carries its adapter position as a tag so that listener can tell which entry was tapped.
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

public class LiveLivingAdapter extends MyBaseRA<LiveListItemBean, LiveLivingAdapter.MyViewHolder> {

    View.OnClickListener mItemClickListener;

    public LiveLivingAdapter(Context context) {
        super(context);
    }

    /**
     * Call before rows are created: the listener is attached only in onCreateViewHolder, so
     * holders made earlier keep whatever they had.
     */
    public void setClickListener(View.OnClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final MyViewHolder viewHolder = new MyViewHolder(mInflater.inflate(R.layout.item_live_living, parent, false));
        if (mItemClickListener != null) {
            viewHolder.parentView.setOnClickListener(mItemClickListener);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        LiveListItemBean item = mItemList.get(position);

        // Every branch sets the badge colour, text and background and the visibility of both
        // footer views, because a recycled holder may still show another status.
        if (item.getLive_status() == 2) {
            holder.liveTypeTv.setTextColor(mContext.getResources().getColor(R.color.live_living_38beff));
            holder.liveTypeTv.setText("直播");
            holder.liveTypeTv.setBackgroundResource(R.drawable.btn_rectangle_round_transin_38beff_out_r2dp);
            holder.liveTitleTv.setText(item.getTitle() + " — 正在直播");
            holder.bottomLiveRoomText.setVisibility(View.VISIBLE);
            holder.bottomLiveRoomText.setText(item.getRoom_name());

            Drawable mWatcherNum = mContext.getResources().getDrawable(R.drawable.live_item_watcher_num_icon);
            // setCompoundDrawables draws using the drawable's own bounds, so they are set to its
            // minimum size first; without this step the icon would not show.
            mWatcherNum.setBounds(0, 0, mWatcherNum.getMinimumWidth(), mWatcherNum.getMinimumHeight());
            holder.bottomWatcherNum.setVisibility(View.VISIBLE);
            holder.bottomWatcherNum.setCompoundDrawables(mWatcherNum, null, null, null);
            // For example, an online count of 12 reads "12人观看".
            holder.bottomWatcherNum.setText(item.getOnline_num() + "人观看");

        } else if (item.getLive_status() == 1) {
            holder.liveTypeTv.setTextColor(mContext.getResources().getColor(R.color.live_order_ffa924));
            holder.liveTypeTv.setText("预约");
            holder.liveTypeTv.setBackgroundResource(R.drawable.btn_rectangle_round_transin_ffa924_out_r2dp);
            holder.liveTitleTv.setText(item.getTitle() + " — 预约直播");
            holder.bottomLiveRoomText.setVisibility(View.VISIBLE);
            holder.bottomLiveRoomText.setText(item.getRoom_name());
            holder.bottomWatcherNum.setVisibility(View.GONE);

        } else if (item.getLive_status() == 3) {
            holder.liveTypeTv.setTextColor(mContext.getResources().getColor(R.color.live_playback_24ffab));
            holder.liveTypeTv.setText("回放");
            holder.liveTypeTv.setBackgroundResource(R.drawable.btn_rectangle_round_transin_24ffab_out_r2dp);
            holder.liveTitleTv.setText(item.getTitle());
            holder.bottomLiveRoomText.setVisibility(View.GONE);

            Drawable mWatcherNum = mContext.getResources().getDrawable(R.drawable.live_item_playback_num_icon);
            mWatcherNum.setBounds(0, 0, mWatcherNum.getMinimumWidth(), mWatcherNum.getMinimumHeight());
            holder.bottomWatcherNum.setVisibility(View.VISIBLE);
            holder.bottomWatcherNum.setCompoundDrawables(mWatcherNum, null, null, null);
            holder.bottomWatcherNum.setText(item.getOnline_num() + "人回看");

        } else {
            holder.liveTypeTv.setTextColor(mContext.getResources().getColor(R.color.live_playback_24ffab));
            holder.liveTypeTv.setText("直播已结束");
            holder.liveTypeTv.setBackgroundResource(R.drawable.btn_rectangle_round_transin_24ffab_out_r2dp);
            holder.liveTitleTv.setText(item.getTitle());
            holder.bottomLiveRoomText.setVisibility(View.GONE);

            Drawable mWatcherNum = mContext.getResources().getDrawable(R.drawable.live_item_playback_num_icon);
            mWatcherNum.setBounds(0, 0, mWatcherNum.getMinimumWidth(), mWatcherNum.getMinimumHeight());
            holder.bottomWatcherNum.setVisibility(View.VISIBLE);
            holder.bottomWatcherNum.setCompoundDrawables(mWatcherNum, null, null, null);
            holder.bottomWatcherNum.setText(item.getOnline_num() + "人回看");
        }

        // Fields common to every status are filled after the branch.
        holder.coverSdv.setImageURI(UriUtil.getHttpUri(item.getImg()));
        holder.anchorTv.setText(item.getActor_name());
        holder.durationTimeText.setText(item.getTs());
        // The click listener reads back the position stored here. It is refreshed on every bind,
        // so reused rows report their current entry.
        holder.parentView.setTag(position);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        View parentView;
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

        /**
         * The root view is kept as parentView for the click listener and tag, then Butter Knife
         * fills the annotated fields from it.
         */
        MyViewHolder(View v) {
            super(v);
            parentView = v;
            ButterKnife.bind(this, v);
        }
    }
}
