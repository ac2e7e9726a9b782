/*
 * Binds the views of a TrainSingleActivity layout to its fields and sends clicks on four of them
 * to one handler. bind looks up each required view by id in the source, casts it to the field's
 * type, and attaches a debouncing listener to the back, search, reward and toggle icons. Each
 * listener passes the clicked view to target.onViewClicked, which tells them apart by id. unbind
 * sets the same ten fields back to null so the activity stops holding those views.
 */
package com.lorsano.mworking.ldxt.model.category;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorsano.mworking.ldxt.R;

public class TrainSingleActivity$$ViewBinder<T extends TrainSingleActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the source, and the description string
    // names the field and method in that error.
    view = finder.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
    target.backIv = finder.castView(view, R.id.back_iv, "field 'backIv'");
    // ButterKnife's DebouncingOnClickListener drops a click that arrives before the previous one
    // has been handed back to the main thread, so rapid double taps call doClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.search_iv, "field 'searchIv' and method 'onViewClicked'");
    target.searchIv = finder.castView(view, R.id.search_iv, "field 'searchIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.content_lv, "field 'contentLv'");
    target.contentLv = finder.castView(view, R.id.content_lv, "field 'contentLv'");
    view = finder.findRequiredView(source, R.id.ptr_classic_frame_layout, "field 'ptrClassicFrameLayout'");
    target.ptrClassicFrameLayout = finder.castView(view, R.id.ptr_classic_frame_layout, "field 'ptrClassicFrameLayout'");
    view = finder.findRequiredView(source, R.id.none_result_rl, "field 'noneResultView'");
    target.noneResultView = finder.castView(view, R.id.none_result_rl, "field 'noneResultView'");
    view = finder.findRequiredView(source, R.id.reward_tv, "field 'rewardTv' and method 'onViewClicked'");
    target.rewardTv = finder.castView(view, R.id.reward_tv, "field 'rewardTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The toggle label gets no listener; only the toggle icon switches the layout mode.
    view = finder.findRequiredView(source, R.id.toggle_layout_tv, "field 'toggleLayoutTv'");
    target.toggleLayoutTv = finder.castView(view, R.id.toggle_layout_tv, "field 'toggleLayoutTv'");
    view = finder.findRequiredView(source, R.id.toggle_layout_iv, "field 'toggleLayoutIv' and method 'onViewClicked'");
    target.toggleLayoutIv = finder.castView(view, R.id.toggle_layout_iv, "field 'toggleLayoutIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toggle_layout_rl, "field 'toggleLayoutRl'");
    target.toggleLayoutRl = finder.castView(view, R.id.toggle_layout_rl, "field 'toggleLayoutRl'");
  }

  @Override
  public void unbind(T target) {
    // Only fields are cleared here; the listeners stay attached to their views.
    target.backIv = null;
    target.titleTv = null;
    target.searchIv = null;
    target.contentLv = null;
    target.ptrClassicFrameLayout = null;
    target.noneResultView = null;
    target.rewardTv = null;
    target.toggleLayoutTv = null;
    target.toggleLayoutIv = null;
    target.toggleLayoutRl = null;
  }
}
