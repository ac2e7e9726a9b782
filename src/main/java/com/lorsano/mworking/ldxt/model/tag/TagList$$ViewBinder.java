/*
 * Fills TagList's four view fields from the matching ids in the bound source, casting each to its
 * field type: the empty-state view, the RecyclerView, the pull-to-refresh frame and the header
 * TextView. Unbind sets all four back to null. Each lookup is required, so a layout lacking any of
 * these ids fails when bind runs.
 */
package com.lorsano.mworking.ldxt.model.tag;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorsano.mworking.ldxt.R;

import library.widget.NoneResultView;
import library.widget.refreshview.core.PtrClassicFrameLayout;

public class TagList$$ViewBinder<T extends TagList> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.none_result_view, "field 'noneResultView'");
    target.noneResultView = finder.<NoneResultView>castView(view, R.id.none_result_view, "field 'noneResultView'");
    view = finder.findRequiredView(source, R.id.content_list_view, "field 'contentListView'");
    target.contentListView = finder.<RecyclerView>castView(view, R.id.content_list_view, "field 'contentListView'");
    view = finder.findRequiredView(source, R.id.ptr_classic_frame_layout, "field 'ptrClassicFrameLayout'");
    target.ptrClassicFrameLayout = finder.<PtrClassicFrameLayout>castView(view, R.id.ptr_classic_frame_layout, "field 'ptrClassicFrameLayout'");
    view = finder.findRequiredView(source, R.id.text, "field 'text'");
    target.text = finder.<TextView>castView(view, R.id.text, "field 'text'");
  }

  @Override public void unbind(T target) {
    target.noneResultView = null;
    target.contentListView = null;
    target.ptrClassicFrameLayout = null;
    target.text = null;
  }
}
