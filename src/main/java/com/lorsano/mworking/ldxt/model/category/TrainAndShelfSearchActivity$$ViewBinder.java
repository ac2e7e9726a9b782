/*
 * Connects the search screen's view fields to the views in its inflated layout and routes three of
 * those views' clicks to the activity's onClick. bind looks up each id through the finder, which
 * fails with an error when the view is missing, casts the view to the field's type and stores it
 * on the target. unbind nulls the same fourteen fields. bind has to run before the activity reads
 * any of these fields.
 */
package com.lorsano.mworking.ldxt.model.category;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorsano.mworking.ldxt.R;

public class TrainAndShelfSearchActivity$$ViewBinder<T extends com.lorsano.mworking.ldxt.model.category.TrainAndShelfSearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The view is reused for every lookup and is only needed after the cast for the three views
    // that get a click listener.
    View view;
    // The description string is only used in the error raised when the id is not found in the
    // layout.
    view = finder.findRequiredView(source, R.id.title_left_iv, "field 'titleLeftIv' and method 'onClick'");
    target.titleLeftIv = finder.castView(view, R.id.title_left_iv, "field 'titleLeftIv'");
    // The debouncing listener ignores clicks that arrive before the current one has been
    // dispatched, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // No listener is set for clearEditIv here because the activity attaches its own in
    // setListeners.
    view = finder.findRequiredView(source, R.id.clear_edit_iv, "field 'clearEditIv'");
    target.clearEditIv = finder.castView(view, R.id.clear_edit_iv, "field 'clearEditIv'");
    view = finder.findRequiredView(source, R.id.title_search_edit, "field 'titleSearchEdit'");
    target.titleSearchEdit = finder.castView(view, R.id.title_search_edit, "field 'titleSearchEdit'");
    // The id title_right_tv fills the field named titleLeftTv, and both bind and unbind must use
    // that field name.
    view = finder.findRequiredView(source, R.id.title_right_tv, "field 'titleLeftTv' and method 'onClick'");
    target.titleLeftTv = finder.castView(view, R.id.title_right_tv, "field 'titleLeftTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This is the third and last view whose clicks are forwarded to the target's onClick.
    view = finder.findRequiredView(source, R.id.clear_search_history, "field 'clearSearchHistory' and method 'onClick'");
    target.clearSearchHistory = finder.castView(view, R.id.clear_search_history, "field 'clearSearchHistory'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.search_history_fl, "field 'searchHistoryFl'");
    target.searchHistoryFl = finder.castView(view, R.id.search_history_fl, "field 'searchHistoryFl'");
    view = finder.findRequiredView(source, R.id.search_history_ll, "field 'searchHistoryLl'");
    target.searchHistoryLl = finder.castView(view, R.id.search_history_ll, "field 'searchHistoryLl'");
    view = finder.findRequiredView(source, R.id.search_hot_ll, "field 'searchHotLl'");
    target.searchHotLl = finder.castView(view, R.id.search_hot_ll, "field 'searchHotLl'");
    view = finder.findRequiredView(source, R.id.search_hot_fl, "field 'searchHotFl'");
    target.searchHotFl = finder.castView(view, R.id.search_hot_fl, "field 'searchHotFl'");
    view = finder.findRequiredView(source, R.id.search_info_ll, "field 'searchInfoLl'");
    target.searchInfoLl = finder.castView(view, R.id.search_info_ll, "field 'searchInfoLl'");
    view = finder.findRequiredView(source, R.id.none_result_rl, "field 'noneResultRl'");
    target.noneResultRl = finder.castView(view, R.id.none_result_rl, "field 'noneResultRl'");
    view = finder.findRequiredView(source, R.id.content_list_view, "field 'mContentRV'");
    target.mContentRV = finder.castView(view, R.id.content_list_view, "field 'mContentRV'");
    view = finder.findRequiredView(source, R.id.ptr_classic_frame_layout, "field 'ptrClassicFrameLayout'");
    target.ptrClassicFrameLayout = finder.castView(view, R.id.ptr_classic_frame_layout, "field 'ptrClassicFrameLayout'");
    view = finder.findRequiredView(source, R.id.none_result_view, "field 'noneResultView'");
    target.noneResultView = finder.castView(view, R.id.none_result_view, "field 'noneResultView'");
  }

  /**
   * unbind nulls every field that bind set, but the click listeners set in bind stay on their
   * views.
   */
  @Override
  public void unbind(T target) {
    target.titleLeftIv = null;
    target.clearEditIv = null;
    target.titleSearchEdit = null;
    target.titleLeftTv = null;
    target.clearSearchHistory = null;
    target.searchHistoryFl = null;
    target.searchHistoryLl = null;
    target.searchHotLl = null;
    target.searchHotFl = null;
    target.searchInfoLl = null;
    target.noneResultRl = null;
    target.mContentRV = null;
    target.ptrClassicFrameLayout = null;
    target.noneResultView = null;
  }
}
