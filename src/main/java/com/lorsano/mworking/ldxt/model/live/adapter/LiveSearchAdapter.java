/*
 * Shows live search results in a RecyclerView and sets each row's badge and title from
 * live_status. The codes are 0 ended, 1 booked, 2 live and 3 replay. Each row's root view carries
 * its position as a tag, and the one shared click listener uses it to find the item tapped. The
 * listener is attached only as holders are created.
 */
package com.lorsano.mworking.ldxt.model.live.adapter;

import android.content.Context;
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

public class LiveSearchAdapter extends MyBaseRA<LiveListItemBean, LiveSearchAdapter.MyViewHolder> {

    /**
     * Shared by all rows; the position for a click comes from the tag on the row's root view.
     */
    View.OnClickListener mItemClickListener;

    public LiveSearchAdapter(Context context) {
        super(context);
    }

    /**
     * Must be called before rows are created, because only onCreateViewHolder attaches the
     * listener.
     */
    public void setClickListener(View.OnClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, because the RecyclerView adds the row itself.
        MyViewHolder viewHolder = new MyViewHolder(mInflater.inflate(R.layout.item_live_search, parent, false));
        if (mItemClickListener != null) {
            viewHolder.parentView.setOnClickListener(mItemClickListener);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        LiveListItemBean item = mItemList.get(position);

        //直播状态 0 已结束 1 预约 2 直播中 3 回放
        if (item.getLive_status() == 2) {
            // Example: a title "Java" with status 2 shows "Java — 正在直播" under a blue 直播 badge.
            holder.liveTypeTv.setTextColor(mContext.getResources().getColor(R.color.live_living_38beff));
            holder.liveTypeTv.setText("直播");
            holder.liveTypeTv.setBackgroundResource(R.drawable.btn_rectangle_round_transin_38beff_out_r2dp);
            holder.liveTitleTv.setText(item.getTitle() + " — 正在直播");
        } else if (item.getLive_status() == 1) {
            holder.liveTypeTv.setTextColor(mContext.getResources().getColor(R.color.live_order_ffa924));
            holder.liveTypeTv.setText("预约");
            holder.liveTypeTv.setBackgroundResource(R.drawable.btn_rectangle_round_transin_ffa924_out_r2dp);
            holder.liveTitleTv.setText(item.getTitle() + " — 预约直播");
        } else if (item.getLive_status() == 3) {
            // Replays and ended streams share the same colour and badge background, and their
            // titles get no suffix.
            holder.liveTypeTv.setTextColor(mContext.getResources().getColor(R.color.live_playback_24ffab));
            holder.liveTypeTv.setText("回放");
            holder.liveTypeTv.setBackgroundResource(R.drawable.btn_rectangle_round_transin_24ffab_out_r2dp);
            holder.liveTitleTv.setText(item.getTitle());
        } else if (item.getLive_status() == 0) {
            holder.liveTypeTv.setTextColor(mContext.getResources().getColor(R.color.live_playback_24ffab));
            // Status 0 uses the replay styling but labels the badge 直播已结束.
            holder.liveTypeTv.setText("直播已结束");
            holder.liveTypeTv.setBackgroundResource(R.drawable.btn_rectangle_round_transin_24ffab_out_r2dp);
            holder.liveTitleTv.setText(item.getTitle());
        }

        // The cover image string is turned into a URI by UriUtil.getHttpUri before display.
        holder.coverSdv.setImageURI(UriUtil.getHttpUri(item.getImg()));
        holder.anchorTv.setText(item.getActor_name());

        holder.durationTimeText.setText(item.getTs());

        // Set again on every bind because a recycled holder may now show a different position.
        holder.parentView.setTag(position);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.live_title_tv)
        TextView liveTitleTv;
        @Bind(R.id.duration_time_text)
        TextView durationTimeText;
        @Bind(R.id.anchor_tv)
        TextView anchorTv;
        @Bind(R.id.cover_sdv)
        SimpleDraweeView coverSdv;
        @Bind(R.id.live_type_tv)
        TextView liveTypeTv;

        View parentView;

        MyViewHolder(View view) {
            super(view);
            parentView = view;
            // Fills the annotated fields from the row view; parentView keeps the root that gets
            // the click listener and the position tag.
            ButterKnife.bind(this, view);
        }
    }
}
