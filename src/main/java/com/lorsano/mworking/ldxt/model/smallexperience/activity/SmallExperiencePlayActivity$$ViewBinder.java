/*
 * Wires SmallExperiencePlayActivity's view fields to its inflated layout and routes clicks back to
 * it. bind looks up each view by id, casts it to the field's type and stores it on the target. Six
 * of the views also get a debouncing click listener that forwards to the target's single
 * onViewClicked handler, which tells them apart by view id. unbind clears the same 22 fields, so
 * bind has to run after the layout is set and unbind before the views are dropped.
 */
package com.lorsano.mworking.ldxt.model.smallexperience.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorsano.mworking.ldxt.R;

public class SmallExperiencePlayActivity$$ViewBinder<T extends SmallExperiencePlayActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; for the clickable views it still holds the found view
    // when the listener is attached, so each lookup and its setOnClickListener must stay next to
    // each other.
    View view;
    // findRequiredView fails on a missing id instead of returning null, and the quoted text names
    // the field (and handler) in that failure message.
    view = finder.findRequiredView(source, R.id.detail_player, "field 'detailPlayer'");
    target.detailPlayer = finder.castView(view, R.id.detail_player, "field 'detailPlayer'");
    view = finder.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
    target.backIv = finder.castView(view, R.id.back_iv, "field 'backIv'");
    // ButterKnife's debouncing listener ignores repeat clicks that arrive before it re-enables
    // itself, so a quick double tap does not run onViewClicked twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on unchanged, because onViewClicked switches on its id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.share_iv, "field 'shareIv' and method 'onViewClicked'");
    target.shareIv = finder.castView(view, R.id.share_iv, "field 'shareIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.icon_iv, "field 'iconIv'");
    target.iconIv = finder.castView(view, R.id.icon_iv, "field 'iconIv'");
    view = finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.name_tv, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.time_tv, "field 'timeTv'");
    target.timeTv = finder.castView(view, R.id.time_tv, "field 'timeTv'");
    view = finder.findRequiredView(source, R.id.admire_tv, "field 'admireTv' and method 'onViewClicked'");
    target.admireTv = finder.castView(view, R.id.admire_tv, "field 'admireTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The pager and the indicator group are only bound here; the activity fills them at runtime
    // from the loaded stages.
    view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.view_pager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.banner_indicator, "field 'mBannerIndicator'");
    target.mBannerIndicator = finder.castView(view, R.id.banner_indicator, "field 'mBannerIndicator'");
    view = finder.findRequiredView(source, R.id.watcher_num_iv, "field 'watcherNumIv'");
    target.watcherNumIv = finder.castView(view, R.id.watcher_num_iv, "field 'watcherNumIv'");
    view = finder.findRequiredView(source, R.id.watcher_num_tv, "field 'watcherNumTv'");
    target.watcherNumTv = finder.castView(view, R.id.watcher_num_tv, "field 'watcherNumTv'");
    view = finder.findRequiredView(source, R.id.watcher_num_ll, "field 'watcherNumLl'");
    target.watcherNumLl = finder.castView(view, R.id.watcher_num_ll, "field 'watcherNumLl'");
    view = finder.findRequiredView(source, R.id.collect_num_iv, "field 'collectNumIv'");
    target.collectNumIv = finder.castView(view, R.id.collect_num_iv, "field 'collectNumIv'");
    view = finder.findRequiredView(source, R.id.collect_num_tv, "field 'collectNumTv'");
    target.collectNumTv = finder.castView(view, R.id.collect_num_tv, "field 'collectNumTv'");
    // For the collect, like and comment counters only the container layouts carry listeners; their
    // icon and text children have none.
    view = finder.findRequiredView(source, R.id.collect_num_ll, "field 'collectNumLl' and method 'onViewClicked'");
    target.collectNumLl = finder.castView(view, R.id.collect_num_ll, "field 'collectNumLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.like_num_iv, "field 'likeNumIv'");
    target.likeNumIv = finder.castView(view, R.id.like_num_iv, "field 'likeNumIv'");
    view = finder.findRequiredView(source, R.id.like_num_tv, "field 'likeNumTv'");
    target.likeNumTv = finder.castView(view, R.id.like_num_tv, "field 'likeNumTv'");
    view = finder.findRequiredView(source, R.id.like_num_ll, "field 'likeNumLl' and method 'onViewClicked'");
    target.likeNumLl = finder.castView(view, R.id.like_num_ll, "field 'likeNumLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.comment_num_iv, "field 'commentNumIv'");
    target.commentNumIv = finder.castView(view, R.id.comment_num_iv, "field 'commentNumIv'");
    view = finder.findRequiredView(source, R.id.comment_num_tv, "field 'commentNumTv'");
    target.commentNumTv = finder.castView(view, R.id.comment_num_tv, "field 'commentNumTv'");
    view = finder.findRequiredView(source, R.id.comment_num_ll, "field 'commentNumLl' and method 'onViewClicked'");
    target.commentNumLl = finder.castView(view, R.id.comment_num_ll, "field 'commentNumLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls every field that bind set, in the same order, so the activity stops holding its view
   * tree; the click listeners already attached to the views are left in place.
   */
  @Override
  public void unbind(T target) {
    target.detailPlayer = null;
    target.backIv = null;
    target.shareIv = null;
    target.titleTv = null;
    target.iconIv = null;
    target.nameTv = null;
    target.timeTv = null;
    target.admireTv = null;
    target.mViewPager = null;
    target.mBannerIndicator = null;
    target.watcherNumIv = null;
    target.watcherNumTv = null;
    target.watcherNumLl = null;
    target.collectNumIv = null;
    target.collectNumTv = null;
    target.collectNumLl = null;
    target.likeNumIv = null;
    target.likeNumTv = null;
    target.likeNumLl = null;
    target.commentNumIv = null;
    target.commentNumTv = null;
    target.commentNumLl = null;
  }
}
