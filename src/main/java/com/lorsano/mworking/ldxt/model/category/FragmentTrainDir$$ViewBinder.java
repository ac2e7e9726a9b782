/*
 * Wires the fragment's RecyclerView field to the view with id content_list_view when bind runs,
 * failing through findRequiredView if that view is absent, and clears the field again in unbind.
 */
package com.lorsano.mworking.ldxt.model.category;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.lorsano.mworking.ldxt.R;

public class FragmentTrainDir$$ViewBinder<T extends FragmentTrainDir> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.content_list_view, "field 'contentListView'");
    target.contentListView = (RecyclerView) finder.castView(view, R.id.content_list_view, "field 'contentListView'");
  }

  @Override public void unbind(T target) {
    target.contentListView = null;
  }
}
