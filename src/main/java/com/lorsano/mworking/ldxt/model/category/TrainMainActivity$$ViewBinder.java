/*
 * Connects a TrainMainActivity to its layout. bind looks up each annotated view by resource id in
 * the given source and stores it in the matching field. It also attaches a click listener to the
 * ten clickable views, and every one of them forwards to the activity's single onViewClicked
 * dispatcher. unbind clears the same fields afterwards. The finder argument decides how the source
 * is searched, so the same binder works for whatever source object the caller passes in.
 */
package com.lorsano.mworking.ldxt.model.category;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorsano.mworking.ldxt.R;

/**
 * The bound type is TrainMainActivity or a subclass. The binder writes the activity's
 * package-private fields directly, so it has to stay in the activity's package.
 */
public class TrainMainActivity$$ViewBinder<T extends TrainMainActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, which throws with the quoted description if the id is
   * absent. A layout that lacks any of these ids therefore fails here at bind time, not later
   * through a null field. The description names the field and method, so the error message points
   * straight at them.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The single view local is reused for every lookup. Each listener must be attached right after
    // its own lookup, before view is reassigned to the next one.
    view = finder.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
    target.backIv = finder.castView(view, R.id.back_iv, "field 'backIv'");
    // DebouncingOnClickListener ignores a tap that follows too quickly after one it has already
    // handled. This keeps a rapid double tap from reaching onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.search_iv, "field 'searchIv' and method 'onViewClicked'");
    target.searchIv = finder.castView(view, R.id.search_iv, "field 'searchIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.last_tv, "field 'lastTv'");
    target.lastTv = finder.castView(view, R.id.last_tv, "field 'lastTv'");
    view = finder.findRequiredView(source, R.id.last_ll, "field 'lastLl' and method 'onViewClicked'");
    target.lastLl = finder.castView(view, R.id.last_ll, "field 'lastLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.reward_tv, "field 'rewardTv' and method 'onViewClicked'");
    target.rewardTv = finder.castView(view, R.id.reward_tv, "field 'rewardTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toggle_layout_tv, "field 'toggleLayoutTv'");
    target.toggleLayoutTv = finder.castView(view, R.id.toggle_layout_tv, "field 'toggleLayoutTv'");
    view = finder.findRequiredView(source, R.id.toggle_layout_iv, "field 'toggleLayoutIv' and method 'onViewClicked'");
    target.toggleLayoutIv = finder.castView(view, R.id.toggle_layout_iv, "field 'toggleLayoutIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toggle_layout_rl, "field 'toggleLayoutRl'");
    target.toggleLayoutRl = finder.castView(view, R.id.toggle_layout_rl, "field 'toggleLayoutRl'");
    // castView casts to the field's declared type, here NoScrollViewPager. If the layout's widget
    // has another type, the error it raises names mViewPager.
    view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.view_pager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.all_iv, "field 'allIv'");
    target.allIv = finder.castView(view, R.id.all_iv, "field 'allIv'");
    view = finder.findRequiredView(source, R.id.all_tv, "field 'allTv'");
    target.allTv = finder.castView(view, R.id.all_tv, "field 'allTv'");
    view = finder.findRequiredView(source, R.id.all_ll, "field 'allLl' and method 'onViewClicked'");
    target.allLl = finder.castView(view, R.id.all_ll, "field 'allLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.unread_iv, "field 'unreadIv'");
    target.unreadIv = finder.castView(view, R.id.unread_iv, "field 'unreadIv'");
    view = finder.findRequiredView(source, R.id.unread_tv, "field 'unreadTv'");
    target.unreadTv = finder.castView(view, R.id.unread_tv, "field 'unreadTv'");
    view = finder.findRequiredView(source, R.id.unread_ll, "field 'unreadLl' and method 'onViewClicked'");
    target.unreadLl = finder.castView(view, R.id.unread_ll, "field 'unreadLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.hot_iv, "field 'hotIv'");
    target.hotIv = finder.castView(view, R.id.hot_iv, "field 'hotIv'");
    view = finder.findRequiredView(source, R.id.hot_tv, "field 'hotTv'");
    target.hotTv = finder.castView(view, R.id.hot_tv, "field 'hotTv'");
    view = finder.findRequiredView(source, R.id.hot_ll, "field 'hotLl' and method 'onViewClicked'");
    target.hotLl = finder.castView(view, R.id.hot_ll, "field 'hotLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.history_iv, "field 'historyIv'");
    target.historyIv = finder.castView(view, R.id.history_iv, "field 'historyIv'");
    view = finder.findRequiredView(source, R.id.history_tv, "field 'historyTv'");
    target.historyTv = finder.castView(view, R.id.history_tv, "field 'historyTv'");
    view = finder.findRequiredView(source, R.id.history_ll, "field 'historyLl' and method 'onViewClicked'");
    target.historyLl = finder.castView(view, R.id.history_ll, "field 'historyLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.handle_ll, "field 'handleLl'");
    target.handleLl = finder.castView(view, R.id.handle_ll, "field 'handleLl'");
    view = finder.findRequiredView(source, R.id.content_ll, "field 'contentLl'");
    target.contentLl = finder.castView(view, R.id.content_ll, "field 'contentLl'");
    view = finder.findRequiredView(source, R.id.bottom_sheet_sd, "field 'bottomSheetSd'");
    target.bottomSheetSd = finder.castView(view, R.id.bottom_sheet_sd, "field 'bottomSheetSd'");
    view = finder.findRequiredView(source, R.id.slide_bg_view, "field 'slideBgView' and method 'onViewClicked'");
    // slideBgView is declared as a plain View, so it is stored without going through castView.
    target.slideBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.dir_rv, "field 'dirRv'");
    target.dirRv = finder.castView(view, R.id.dir_rv, "field 'dirRv'");
    view = finder.findRequiredView(source, R.id.slide_title_tv, "field 'slideTitleTv'");
    target.slideTitleTv = finder.castView(view, R.id.slide_title_tv, "field 'slideTitleTv'");
    view = finder.findRequiredView(source, R.id.slide_info_tv, "field 'slideInfoTv'");
    target.slideInfoTv = finder.castView(view, R.id.slide_info_tv, "field 'slideInfoTv'");
  }

  /**
   * Sets to null every field that bind assigned. This list has to stay in step with bind: any
   * field added there must also be cleared here.
   */
  @Override public void unbind(T target) {
    target.backIv = null;
    target.titleTv = null;
    target.searchIv = null;
    target.lastTv = null;
    target.lastLl = null;
    target.rewardTv = null;
    target.toggleLayoutTv = null;
    target.toggleLayoutIv = null;
    target.toggleLayoutRl = null;
    target.mViewPager = null;
    target.allIv = null;
    target.allTv = null;
    target.allLl = null;
    target.unreadIv = null;
    target.unreadTv = null;
    target.unreadLl = null;
    target.hotIv = null;
    target.hotTv = null;
    target.hotLl = null;
    target.historyIv = null;
    target.historyTv = null;
    target.historyLl = null;
    target.handleLl = null;
    target.contentLl = null;
    target.bottomSheetSd = null;
    target.slideBgView = null;
    target.dirRv = null;
    target.slideTitleTv = null;
    target.slideInfoTv = null;
  }
}
