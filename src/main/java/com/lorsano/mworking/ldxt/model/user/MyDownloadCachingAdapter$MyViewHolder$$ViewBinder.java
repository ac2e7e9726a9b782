/*
 * Fills the nine view fields of MyDownloadCachingAdapter's row holder from an inflated row, and
 * clears them again. bind looks up each field's view by its resource id with ButterKnife's Finder,
 * then casts it to the field's declared type. The quoted description names the field in the
 * exception ButterKnife raises when a required view is missing. unbind sets every one of those
 * fields back to null. ButterKnife.bind, called from the holder's constructor, is what reaches
 * this binder.
 */
package com.lorsano.mworking.ldxt.model.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorsano.mworking.ldxt.R;

public class MyDownloadCachingAdapter$MyViewHolder$$ViewBinder<T extends com.lorsano.mworking.ldxt.model.user.MyDownloadCachingAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup fails at bind time, instead of leaving a null field, when the row
    // layout lacks the id.
    view = finder.findRequiredView(source, R.id.select_iv, "field 'selectIv'");
    target.selectIv = finder.castView(view, R.id.select_iv, "field 'selectIv'");
    view = finder.findRequiredView(source, R.id.cover_iv, "field 'coverIv'");
    target.coverIv = finder.castView(view, R.id.cover_iv, "field 'coverIv'");
    view = finder.findRequiredView(source, R.id.status_iv, "field 'statusIv'");
    target.statusIv = finder.castView(view, R.id.status_iv, "field 'statusIv'");
    view = finder.findRequiredView(source, R.id.waiting_tv, "field 'waitingTv'");
    target.waitingTv = finder.castView(view, R.id.waiting_tv, "field 'waitingTv'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.status_tv, "field 'statusTv'");
    target.statusTv = finder.castView(view, R.id.status_tv, "field 'statusTv'");
    view = finder.findRequiredView(source, R.id.current_tv, "field 'currentTv'");
    target.currentTv = finder.castView(view, R.id.current_tv, "field 'currentTv'");
    view = finder.findRequiredView(source, R.id.total_tv, "field 'totalTv'");
    target.totalTv = finder.castView(view, R.id.total_tv, "field 'totalTv'");
  }

  @Override
  public void unbind(T target) {
    // Drops every view reference, so the holder no longer keeps the row's views reachable.
    target.selectIv = null;
    target.coverIv = null;
    target.statusIv = null;
    target.waitingTv = null;
    target.titleTv = null;
    target.progressBar = null;
    target.statusTv = null;
    target.currentTv = null;
    target.totalTv = null;
  }
}
