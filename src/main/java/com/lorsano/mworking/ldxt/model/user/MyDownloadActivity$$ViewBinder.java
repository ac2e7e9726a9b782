/*
 * Wires MyDownloadActivity's annotated fields to the views of its inflated layout, and routes six
 * clickable views to its single onViewClicked handler. bind must run after the layout is set,
 * because every lookup is required. A missing id makes the finder fail with the quoted field
 * description, and a view of the wrong class fails in castView. unbind only clears the field
 * references; the click listeners set in bind stay on the views.
 */
package com.lorsano.mworking.ldxt.model.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorsano.mworking.ldxt.R;

public class MyDownloadActivity$$ViewBinder<T extends MyDownloadActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * finder and target are final because the anonymous click listeners below capture target and
   * call back into it after bind has returned.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup: each id is found, cast to the field's declared type,
    // then stored on the target.
    View view;
    view = finder.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
    target.backIv = finder.castView(view, R.id.back_iv, "field 'backIv'");
    // Clicks reach target.onViewClicked through a debouncing listener, so a second click arriving
    // before the first has been handled is dropped. The same pattern repeats for the edit label,
    // the cached row, the caching row, the select-all row and the delete label.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_tv, "field 'editTv' and method 'onViewClicked'");
    target.editTv = finder.castView(view, R.id.edit_tv, "field 'editTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cached_tv, "field 'cachedTv'");
    target.cachedTv = finder.castView(view, R.id.cached_tv, "field 'cachedTv'");
    view = finder.findRequiredView(source, R.id.cached_num_tv, "field 'cachedNumTv'");
    target.cachedNumTv = finder.castView(view, R.id.cached_num_tv, "field 'cachedNumTv'");
    view = finder.findRequiredView(source, R.id.cached_view, "field 'cachedView'");
    // The field is declared as a plain View, so no cast is needed here.
    target.cachedView = view;
    view = finder.findRequiredView(source, R.id.cached_rl, "field 'cachedRl' and method 'onViewClicked'");
    target.cachedRl = finder.castView(view, R.id.cached_rl, "field 'cachedRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.caching_tv, "field 'cachingTv'");
    target.cachingTv = finder.castView(view, R.id.caching_tv, "field 'cachingTv'");
    view = finder.findRequiredView(source, R.id.caching_num_tv, "field 'cachingNumTv'");
    target.cachingNumTv = finder.castView(view, R.id.caching_num_tv, "field 'cachingNumTv'");
    view = finder.findRequiredView(source, R.id.caching_view, "field 'cachingView'");
    target.cachingView = view;
    view = finder.findRequiredView(source, R.id.caching_rl, "field 'cachingRl' and method 'onViewClicked'");
    target.cachingRl = finder.castView(view, R.id.caching_rl, "field 'cachingRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The pager field is the NoScrollViewPager subclass, and castView checks the found view
    // against that type.
    view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.view_pager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.chose_all_iv, "field 'choseAllIv'");
    target.choseAllIv = finder.castView(view, R.id.chose_all_iv, "field 'choseAllIv'");
    view = finder.findRequiredView(source, R.id.chose_all_tv, "field 'choseAllTv'");
    target.choseAllTv = finder.castView(view, R.id.chose_all_tv, "field 'choseAllTv'");
    view = finder.findRequiredView(source, R.id.chose_all_rl, "field 'choseAllRl' and method 'onViewClicked'");
    target.choseAllRl = finder.castView(view, R.id.chose_all_rl, "field 'choseAllRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.delete_tv, "field 'deleteTv' and method 'onViewClicked'");
    target.deleteTv = finder.castView(view, R.id.delete_tv, "field 'deleteTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_show_rl, "field 'editShowRl'");
    target.editShowRl = finder.castView(view, R.id.edit_show_rl, "field 'editShowRl'");
  }

  @Override
  public void unbind(T target) {
    // Once these are null, activity setters that check their view for null, such as setEditAble
    // and setCachedNum, simply do nothing.
    target.backIv = null;
    target.editTv = null;
    target.cachedTv = null;
    target.cachedNumTv = null;
    target.cachedView = null;
    target.cachedRl = null;
    target.cachingTv = null;
    target.cachingNumTv = null;
    target.cachingView = null;
    target.cachingRl = null;
    target.mViewPager = null;
    target.choseAllIv = null;
    target.choseAllTv = null;
    target.choseAllRl = null;
    target.deleteTv = null;
    target.editShowRl = null;
  }
}
