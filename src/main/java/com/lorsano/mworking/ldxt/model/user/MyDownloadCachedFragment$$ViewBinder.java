/*
 * Looks up the list view and the empty-result layout in the source view and assigns them to the
 * fragment's fields, with the finder raising an error if either id is missing; unbind nulls both
 * fields so the fragment no longer holds those views.
 */
package com.lorsano.mworking.ldxt.model.user;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.lorsano.mworking.ldxt.R;
import com.baoyz.swipemenulistview.SwipeMenuListView;

public class MyDownloadCachedFragment$$ViewBinder<T extends com.lorsano.mworking.ldxt.model.user.MyDownloadCachedFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listView, "field 'mListView'");
    // castView casts the found view to SwipeMenuListView, and the field description is what
    // appears in any error it raises.
    target.mListView = finder.<SwipeMenuListView>castView(view, R.id.listView, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.none_result_ll, "field 'noneResultLl'");
    target.noneResultLl = finder.<LinearLayout>castView(view, R.id.none_result_ll, "field 'noneResultLl'");
  }

  @Override
  public void unbind(T target) {
    target.mListView = null;
    target.noneResultLl = null;
  }
}
