/*
 * Finds the three views that a PlanAllFragment needs in the given source, casts each one to its
 * field's type and stores it on the target. Unbinding sets the same three fields back to null, so
 * the fragment lets go of its views.
 */
package com.lorsano.mworking.ldxt.model.category;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.lorsano.mworking.ldxt.R;

import library.widget.refreshview.core.PtrClassicFrameLayout;

public class PlanAllFragment$$ViewBinder<T extends PlanAllFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name is passed so that a missing view, or one of the wrong type, is
    // reported against the field that asked for it.
    view = finder.findRequiredView(source, R.id.none_result_rl, "field 'noneResultView'");
    target.noneResultView = (RelativeLayout) finder.castView(view, R.id.none_result_rl, "field 'noneResultView'");
    view = finder.findRequiredView(source, R.id.content_lv, "field 'contentLv'");
    target.contentLv = (ListView) finder.castView(view, R.id.content_lv, "field 'contentLv'");
    view = finder.findRequiredView(source, R.id.ptr_classic_frame_layout, "field 'ptrClassicFrameLayout'");
    target.ptrClassicFrameLayout = (PtrClassicFrameLayout) finder.castView(view, R.id.ptr_classic_frame_layout, "field 'ptrClassicFrameLayout'");
  }

  @Override
  public void unbind(T target) {
    target.noneResultView = null;
    target.contentLv = null;
    target.ptrClassicFrameLayout = null;
  }
}
