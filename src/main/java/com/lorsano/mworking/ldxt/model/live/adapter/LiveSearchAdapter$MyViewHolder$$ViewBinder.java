/*
 * Binds the five views of a live search result row to the holder's fields. bind looks up each
 * required id in source through the finder, which fails if the view is missing, then casts the
 * view to the field's type, naming the field in any error. unbind sets the same five fields back
 * to null.
 */
package com.lorsano.mworking.ldxt.model.live.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorsano.mworking.ldxt.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class LiveSearchAdapter$MyViewHolder$$ViewBinder<T extends LiveSearchAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.live_title_tv, "field 'liveTitleTv'");
    target.liveTitleTv = (TextView) finder.castView(view, R.id.live_title_tv, "field 'liveTitleTv'");
    view = (View) finder.findRequiredView(source, R.id.duration_time_text, "field 'durationTimeText'");
    target.durationTimeText = (TextView) finder.castView(view, R.id.duration_time_text, "field 'durationTimeText'");
    view = (View) finder.findRequiredView(source, R.id.anchor_tv, "field 'anchorTv'");
    target.anchorTv = (TextView) finder.castView(view, R.id.anchor_tv, "field 'anchorTv'");
    view = (View) finder.findRequiredView(source, R.id.cover_sdv, "field 'coverSdv'");
    target.coverSdv = (SimpleDraweeView) finder.castView(view, R.id.cover_sdv, "field 'coverSdv'");
    view = (View) finder.findRequiredView(source, R.id.live_type_tv, "field 'liveTypeTv'");
    target.liveTypeTv = (TextView) finder.castView(view, R.id.live_type_tv, "field 'liveTypeTv'");
  }

  /**
   * Drops every view reference held by the holder.
   */
  @Override
  public void unbind(T target) {
    target.liveTitleTv = null;
    target.durationTimeText = null;
    target.anchorTv = null;
    target.coverSdv = null;
    target.liveTypeTv = null;
  }
}
