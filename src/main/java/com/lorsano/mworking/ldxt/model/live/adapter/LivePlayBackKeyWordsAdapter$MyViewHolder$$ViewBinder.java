/*
 * Binds the seven views of a playback keyword row to the holder's fields. For each id, bind asks
 * the finder for a required view in source, which fails if the id is missing, then casts it to the
 * field's type. The quoted field name appears in the error message when either step fails. unbind
 * sets the same seven fields back to null.
 */
package com.lorsano.mworking.ldxt.model.live.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorsano.mworking.ldxt.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class LivePlayBackKeyWordsAdapter$MyViewHolder$$ViewBinder<T extends LivePlayBackKeyWordsAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // cover_sdv must exist in the row layout and be a SimpleDraweeView; otherwise binding fails
    // and reports field 'coverSdv'.
    view = (View) finder.findRequiredView(source, R.id.cover_sdv, "field 'coverSdv'");
    target.coverSdv = (SimpleDraweeView) finder.castView(view, R.id.cover_sdv, "field 'coverSdv'");
    view = (View) finder.findRequiredView(source, R.id.live_type_tv, "field 'liveTypeTv'");
    target.liveTypeTv = (TextView) finder.castView(view, R.id.live_type_tv, "field 'liveTypeTv'");
    view = (View) finder.findRequiredView(source, R.id.live_title_tv, "field 'liveTitleTv'");
    target.liveTitleTv = (TextView) finder.castView(view, R.id.live_title_tv, "field 'liveTitleTv'");
    view = (View) finder.findRequiredView(source, R.id.anchor_tv, "field 'anchorTv'");
    target.anchorTv = (TextView) finder.castView(view, R.id.anchor_tv, "field 'anchorTv'");
    view = (View) finder.findRequiredView(source, R.id.duration_time_text, "field 'durationTimeText'");
    target.durationTimeText = (TextView) finder.castView(view, R.id.duration_time_text, "field 'durationTimeText'");
    view = (View) finder.findRequiredView(source, R.id.bottom_live_room_text, "field 'bottomLiveRoomText'");
    target.bottomLiveRoomText = (TextView) finder.castView(view, R.id.bottom_live_room_text, "field 'bottomLiveRoomText'");
    view = (View) finder.findRequiredView(source, R.id.bottom_watcher_num, "field 'bottomWatcherNum'");
    target.bottomWatcherNum = (TextView) finder.castView(view, R.id.bottom_watcher_num, "field 'bottomWatcherNum'");
  }

  /**
   * Clears every bound field so the holder no longer keeps references to the row's views.
   */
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
