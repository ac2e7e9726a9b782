/*
 * Connects TrainHistoryFragment's three @Bind fields to views in its inflated layout. bind looks
 * up each view by resource id through findRequiredView, which throws if the id is missing, and
 * casts it to the field's type. unbind nulls the same fields, which is how the fragment's late
 * callbacks can tell the views are gone.
 */
package com.lorsano.mworking.ldxt.model.category;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.lorsano.mworking.ldxt.R;

import library.widget.refreshview.core.PtrClassicFrameLayout;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class TrainHistoryFragment$$ViewBinder<T extends TrainHistoryFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.content_slv, "field 'contentLv'");
    target.contentLv = finder.<StickyListHeadersListView>castView(view, R.id.content_slv, "field 'contentLv'");
    view = finder.findRequiredView(source, R.id.ptr_classic_frame_layout, "field 'ptrClassicFrameLayout'");
    target.ptrClassicFrameLayout = finder.<PtrClassicFrameLayout>castView(view, R.id.ptr_classic_frame_layout, "field 'ptrClassicFrameLayout'");
    view = finder.findRequiredView(source, R.id.none_result_rl, "field 'noneResultView'");
    target.noneResultView = finder.<RelativeLayout>castView(view, R.id.none_result_rl, "field 'noneResultView'");
  }

  /**
   * Runs from ButterKnife.unbind in the fragment's onDestroyView, so these fields are null between
   * that call and the next bind.
   */
  @Override public void unbind(T target) {
    target.contentLv = null;
    target.ptrClassicFrameLayout = null;
    target.noneResultView = null;
  }
}
