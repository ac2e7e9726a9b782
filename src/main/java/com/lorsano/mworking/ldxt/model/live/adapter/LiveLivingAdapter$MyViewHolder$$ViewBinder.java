/*
 * Binds the seven view fields of LiveLivingAdapter.MyViewHolder from a row view and clears them
 * again. bind looks up each id through the Butter Knife finder, which raises an error naming the
 * field when a required view is absent, then casts the view to the field's type. unbind sets the
 * same fields back to null. parentView is not handled here, since the holder's constructor assigns
 * it directly.
 */
package com.lorsano.mworking.ldxt.model.live.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorsano.mworking.ldxt.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class LiveLivingAdapter$MyViewHolder$$ViewBinder<T extends LiveLivingAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each pair of calls shares one id and one field description, so changing a field or id
        // means editing both lines together.
        view = finder.findRequiredView(source, R.id.cover_sdv, "field 'coverSdv'");
        target.coverSdv = finder.castView(view, R.id.cover_sdv, "field 'coverSdv'");
        view = finder.findRequiredView(source, R.id.live_type_tv, "field 'liveTypeTv'");
        target.liveTypeTv = finder.castView(view, R.id.live_type_tv, "field 'liveTypeTv'");
        view = finder.findRequiredView(source, R.id.live_title_tv, "field 'liveTitleTv'");
        target.liveTitleTv = finder.castView(view, R.id.live_title_tv, "field 'liveTitleTv'");
        view = finder.findRequiredView(source, R.id.anchor_tv, "field 'anchorTv'");
        target.anchorTv = finder.castView(view, R.id.anchor_tv, "field 'anchorTv'");
        view = finder.findRequiredView(source, R.id.duration_time_text, "field 'durationTimeText'");
        target.durationTimeText = finder.castView(view, R.id.duration_time_text, "field 'durationTimeText'");
        view = finder.findRequiredView(source, R.id.bottom_live_room_text, "field 'bottomLiveRoomText'");
        target.bottomLiveRoomText = finder.castView(view, R.id.bottom_live_room_text, "field 'bottomLiveRoomText'");
        view = finder.findRequiredView(source, R.id.bottom_watcher_num, "field 'bottomWatcherNum'");
        target.bottomWatcherNum = finder.castView(view, R.id.bottom_watcher_num, "field 'bottomWatcherNum'");
    }

    @Override
    public void unbind(T target) {
        target.coverSdv = null;
        target.liveTypeTv = null;
        target.liveTitleTv = null;
        target.anchorTv = null;
        target.durationTimeText = null;
        target.bottomLiveRoomText = null;
        target.bottomWatcherNum = null;
    }
}
