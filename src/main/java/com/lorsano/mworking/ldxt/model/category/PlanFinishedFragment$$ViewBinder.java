/*
 * Looks up three required views by id in the source and casts each into the matching
 * package-visible field of the fragment. The message passed with each lookup names the field, so a
 * missing id reports which field failed. Unbind clears those same fields so the fragment stops
 * referencing the views.
 */
package com.lorsano.mworking.ldxt.model.category;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.lorsano.mworking.ldxt.R;

import library.widget.refreshview.core.PtrClassicFrameLayout;

public class PlanFinishedFragment$$ViewBinder<T extends PlanFinishedFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.content_lv, "field 'contentLv'");
    target.contentLv = (ListView) finder.castView(view, R.id.content_lv, "field 'contentLv'");
    view = finder.findRequiredView(source, R.id.ptr_classic_frame_layout, "field 'ptrClassicFrameLayout'");
    target.ptrClassicFrameLayout = (PtrClassicFrameLayout) finder.castView(view, R.id.ptr_classic_frame_layout, "field 'ptrClassicFrameLayout'");
    view = finder.findRequiredView(source, R.id.none_result_rl, "field 'noneResultView'");
    target.noneResultView = (RelativeLayout) finder.castView(view, R.id.none_result_rl, "field 'noneResultView'");
  }

  @Override
  public void unbind(T target) {
    // Only the references are cleared; nothing is removed from the layout.
    target.contentLv = null;
    target.ptrClassicFrameLayout = null;
    target.noneResultView = null;
  }
}
