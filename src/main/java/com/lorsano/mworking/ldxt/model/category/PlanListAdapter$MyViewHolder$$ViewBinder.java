/*
 * Copies the eight row views of one plan list item from an inflated row into a
 * PlanListAdapter.MyViewHolder, and clears them on unbind; it runs when the holder's constructor
 * calls ButterKnife.bind(this, view).
 */
package com.lorsano.mworking.ldxt.model.category;

import android.view.View;

import butterknife.ButterKnife;

import com.lorsano.mworking.ldxt.R;

public class PlanListAdapter$MyViewHolder$$ViewBinder<T extends com.lorsano.mworking.ldxt.model.category.PlanListAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {

  /**
   * Every lookup uses findRequiredView, so a row layout lacking any of these ids fails while the
   * holder is built, rather than leaving a null field for getView to hit later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, final Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.status_tv, "field 'statusTv'");
    target.statusTv = finder.castView(view, R.id.status_tv, "field 'statusTv'");
    view = finder.findRequiredView(source, R.id.time_tv, "field 'timeTv'");
    target.timeTv = finder.castView(view, R.id.time_tv, "field 'timeTv'");
    view = finder.findRequiredView(source, R.id.rating_rb, "field 'ratingRb'");
    target.ratingRb = finder.castView(view, R.id.rating_rb, "field 'ratingRb'");
    view = finder.findRequiredView(source, R.id.comment_tv, "field 'commentTv'");
    target.commentTv = finder.castView(view, R.id.comment_tv, "field 'commentTv'");
    view = finder.findRequiredView(source, R.id.content_ll, "field 'contentLl'");
    target.contentLl = finder.castView(view, R.id.content_ll, "field 'contentLl'");
    view = finder.findRequiredView(source, R.id.locked_iv, "field 'lockedIv'");
    target.lockedIv = finder.castView(view, R.id.locked_iv, "field 'lockedIv'");
    view = finder.findRequiredView(source, R.id.locked_ll, "field 'lockedLl'");
    target.lockedLl = finder.castView(view, R.id.locked_ll, "field 'lockedLl'");
  }

  /**
   * Nulls the same eight fields that bind assigned, so the holder no longer refers to the row's
   * views.
   */
  @Override public void unbind(final T target) {
    target.titleTv = null;
    target.statusTv = null;
    target.timeTv = null;
    target.ratingRb = null;
    target.commentTv = null;
    target.contentLl = null;
    target.lockedIv = null;
    target.lockedLl = null;
  }
}
