/*
 * Copies the five views of the plan list screen from the inflated layout into the matching fields
 * of a PlanListActivity, and clears them again on unbind; ButterKnife.bind(this) in that activity
 * drives it.
 */
package com.lorsano.mworking.ldxt.model.category;

import android.view.View;

import butterknife.ButterKnife;

import com.lorsano.mworking.ldxt.R;

public class PlanListActivity$$ViewBinder<T extends com.lorsano.mworking.ldxt.model.category.PlanListActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * Each id is looked up with findRequiredView, so a layout missing any of these views fails at
   * bind time instead of leaving a null field; castView then assigns it as the field's declared
   * type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, final Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back_iv, "field 'backIv'");
    target.backIv = finder.castView(view, R.id.back_iv, "field 'backIv'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.current_tv, "field 'currentTv'");
    target.currentTv = finder.castView(view, R.id.current_tv, "field 'currentTv'");
    view = finder.findRequiredView(source, R.id.total_tv, "field 'totalTv'");
    target.totalTv = finder.castView(view, R.id.total_tv, "field 'totalTv'");
    view = finder.findRequiredView(source, R.id.content_lv, "field 'contentLv'");
    target.contentLv = finder.castView(view, R.id.content_lv, "field 'contentLv'");
  }

  @Override public void unbind(final T target) {
    target.backIv = null;
    target.titleTv = null;
    target.currentTv = null;
    target.totalTv = null;
    target.contentLv = null;
  }
}
