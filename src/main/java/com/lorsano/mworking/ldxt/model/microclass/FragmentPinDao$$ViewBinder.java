/*
 * Binds FragmentPinDao's list view and pull-to-refresh frame from its inflated layout by id, and
 * unbind clears both fields again; findRequiredView fails when an id is absent, naming the field
 * in its message.
 */
package com.lorsano.mworking.ldxt.model.microclass;

import android.view.View;

import butterknife.ButterKnife;

import com.lorsano.mworking.ldxt.R;

public class FragmentPinDao$$ViewBinder<T extends FragmentPinDao> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.ptr_classic_frame_layout, "field 'ptrClassicFrameLayout'");
    target.ptrClassicFrameLayout = finder.castView(view, R.id.ptr_classic_frame_layout, "field 'ptrClassicFrameLayout'");
  }

  /**
   * Nulling the fields lets callers test ptrClassicFrameLayout for null once the view is gone.
   */
  @Override public void unbind(T target) {
    target.listview = null;
    target.ptrClassicFrameLayout = null;
  }
}
