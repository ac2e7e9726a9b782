/*
 * Connects a MyDownloadPlayerActivity's three annotated fields to views found in the source by id,
 * casting each to its field type, and sends back-image clicks to the activity's onViewClicked.
 * unbind clears the same three fields.
 */
package com.lorsano.mworking.ldxt.model.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorsano.mworking.ldxt.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class MyDownloadPlayerActivity$$ViewBinder<T extends MyDownloadPlayerActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.detail_player, "field 'detailPlayer'");
    target.detailPlayer = (StandardGSYVideoPlayer) finder.castView(view, R.id.detail_player, "field 'detailPlayer'");
    view = (View) finder.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
    target.backIv = (ImageView) finder.castView(view, R.id.back_iv, "field 'backIv'");
    // The debouncing listener drops clicks that arrive too close together, so one tap on the back
    // image reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = (TextView) finder.castView(view, R.id.title_tv, "field 'titleTv'");
  }

  @Override
  public void unbind(T target) {
    // The fields are only set to null here; the views themselves are left as they are.
    target.detailPlayer = null;
    target.backIv = null;
    target.titleTv = null;
  }
}
