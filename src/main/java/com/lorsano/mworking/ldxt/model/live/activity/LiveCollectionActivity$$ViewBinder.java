/*
 * Looks up the list and the empty-result view in the given source by resource id and stores them
 * into the target's fields. bind must run before the target touches those fields, and unbind sets
 * them back to null.
 */
package com.lorsano.mworking.ldxt.model.live.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.lorsano.mworking.ldxt.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import library.widget.NoneResultView;

public class LiveCollectionActivity$$ViewBinder<T extends LiveCollectionActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the layout; the quoted field name is only
    // used in that error message.
    view = finder.findRequiredView(source, R.id.content_xrv, "field 'mXRecyclerView'");
    target.mXRecyclerView = (XRecyclerView) finder.castView(view, R.id.content_xrv, "field 'mXRecyclerView'");
    view = finder.findRequiredView(source, R.id.none_result_view, "field 'noneResultView'");
    target.noneResultView = (NoneResultView) finder.castView(view, R.id.none_result_view, "field 'noneResultView'");
  }

  @Override
  public void unbind(T target) {
    target.mXRecyclerView = null;
    target.noneResultView = null;
  }
}
