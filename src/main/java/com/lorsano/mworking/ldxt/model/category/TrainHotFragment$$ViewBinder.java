/*
 * Connects TrainHotFragment's plain ListView, pull-to-refresh container and empty-result panel to
 * its inflated layout by resource id. findRequiredView throws when an id is absent, and each view
 * is cast to its field's type. unbind nulls all three, so the fragment's request callbacks find
 * null views after onDestroyView.
 */
package com.lorsano.mworking.ldxt.model.category;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.lorsano.mworking.ldxt.R;

import library.widget.refreshview.core.PtrClassicFrameLayout;

public class TrainHotFragment$$ViewBinder<T extends TrainHotFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.content_lv, "field 'contentLv'");
    target.contentLv = finder.<ListView>castView(view, R.id.content_lv, "field 'contentLv'");
    view = finder.findRequiredView(source, R.id.ptr_classic_frame_layout, "field 'ptrClassicFrameLayout'");
    target.ptrClassicFrameLayout = finder.<PtrClassicFrameLayout>castView(view, R.id.ptr_classic_frame_layout, "field 'ptrClassicFrameLayout'");
    view = finder.findRequiredView(source, R.id.none_result_rl, "field 'noneResultView'");
    target.noneResultView = finder.<RelativeLayout>castView(view, R.id.none_result_rl, "field 'noneResultView'");
  }

  /**
   * Called through ButterKnife.unbind in onDestroyView; the fields stay null until the next bind.
   */
  @Override public void unbind(T target) {
    target.contentLv = null;
    target.ptrClassicFrameLayout = null;
    target.noneResultView = null;
  }
}
