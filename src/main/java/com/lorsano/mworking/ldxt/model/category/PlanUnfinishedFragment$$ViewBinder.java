/*
 * ButterKnife binder for PlanUnfinishedFragment. bind finds the list, the pull-to-refresh frame
 * and the empty-result layout in source by id, casts each one and assigns it to the target's
 * field; a missing view fails with the quoted field name.
 */
package com.lorsano.mworking.ldxt.model.category;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.lorsano.mworking.ldxt.R;

import library.widget.refreshview.core.PtrClassicFrameLayout;

public class PlanUnfinishedFragment$$ViewBinder<T extends com.lorsano.mworking.ldxt.model.category.PlanUnfinishedFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.content_lv, "field 'contentLv'");
    target.contentLv = (ListView) finder.castView(view, R.id.content_lv, "field 'contentLv'");
    view = (View) finder.findRequiredView(source, R.id.ptr_classic_frame_layout, "field 'ptrClassicFrameLayout'");
    target.ptrClassicFrameLayout = (PtrClassicFrameLayout) finder.castView(view, R.id.ptr_classic_frame_layout, "field 'ptrClassicFrameLayout'");
    view = (View) finder.findRequiredView(source, R.id.none_result_rl, "field 'noneResultView'");
    target.noneResultView = (RelativeLayout) finder.castView(view, R.id.none_result_rl, "field 'noneResultView'");
  }

  /**
   * Called through ButterKnife.unbind from the fragment's onDestroyView; the fragment's network
   * callbacks treat a null noneResultView as a sign that the views are gone.
   */
  @Override
  public void unbind(T target) {
    target.contentLv = null;
    target.ptrClassicFrameLayout = null;
    target.noneResultView = null;
  }
}
