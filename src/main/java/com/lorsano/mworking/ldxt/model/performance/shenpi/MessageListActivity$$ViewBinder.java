/*
 * Connects a MessageListActivity to the empty-result view, the recycler list and the
 * pull-to-refresh layout in its content. bind looks each one up by id and casts it to the field's
 * type, and unbind sets the same three fields back to null.
 */
package com.lorsano.mworking.ldxt.model.performance.shenpi;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.lorsano.mworking.ldxt.R;

import library.widget.NoneResultView;
import library.widget.refreshview.core.PtrClassicFrameLayout;

public class MessageListActivity$$ViewBinder<T extends MessageListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent, so each
    // id here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.none_result_view, "field 'noneResultView'");
    target.noneResultView = finder.castView(view, R.id.none_result_view, "field 'noneResultView'");
    view = finder.findRequiredView(source, R.id.content_list_view, "field 'contentListView'");
    target.contentListView = finder.castView(view, R.id.content_list_view, "field 'contentListView'");
    view = finder.findRequiredView(source, R.id.ptr_classic_frame_layout, "field 'mPtrClassicFrameLayout'");
    target.mPtrClassicFrameLayout = finder.castView(view, R.id.ptr_classic_frame_layout, "field 'mPtrClassicFrameLayout'");
  }

  @Override public void unbind(T target) {
    target.noneResultView = null;
    target.contentListView = null;
    target.mPtrClassicFrameLayout = null;
  }
}
