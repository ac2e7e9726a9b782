/*
 * Connects LivePlayActivity's layout views to its fields and sends clicks on six of them to
 * onViewClicked. ButterKnife.bind(this) in the activity's onCreate reaches bind, which must run
 * before any code reads those fields. unbind clears the same fields afterwards.
 */
package com.lorsano.mworking.ldxt.model.live.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorsano.mworking.ldxt.R;
import com.tencent.ilivesdk.view.AVRootView;

import library.widget.NoScrollViewPager;
import library.widget.smartlayout.SmartTabLayout;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class LivePlayActivity$$ViewBinder<T extends LivePlayActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Looks up 18 views in source by id and assigns each one to the matching field of target.
   * findRequiredView fails with the quoted description if the layout lacks the id, and castView
   * fails if the view is not of the field's type. A layout change therefore breaks binding at once
   * instead of leaving a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.av_root_view, "field 'mRootView'");
    target.mRootView = finder.castView(view, R.id.av_root_view, "field 'mRootView'");
    // The description names both the field and onViewClicked because this view fills a field and
    // also gets a click listener.
    view = finder.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
    target.backIv = finder.castView(view, R.id.back_iv, "field 'backIv'");
    // DebouncingOnClickListener drops a click that arrives before the main thread has run again
    // after the previous one, so a fast double tap calls onViewClicked only once. All six
    // clickable views share this single handler, which tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.collection_iv, "field 'collectionIv' and method 'onViewClicked'");
    target.collectionIv = finder.castView(view, R.id.collection_iv, "field 'collectionIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.share_iv, "field 'shareIv' and method 'onViewClicked'");
    target.shareIv = finder.castView(view, R.id.share_iv, "field 'shareIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.top_rl, "field 'topRl'");
    target.topRl = finder.castView(view, R.id.top_rl, "field 'topRl'");
    view = finder.findRequiredView(source, R.id.watcher_num_text, "field 'watcherNumText'");
    target.watcherNumText = finder.castView(view, R.id.watcher_num_text, "field 'watcherNumText'");
    view = finder.findRequiredView(source, R.id.full_screen_iv, "field 'fullScreenIv' and method 'onViewClicked'");
    target.fullScreenIv = finder.castView(view, R.id.full_screen_iv, "field 'fullScreenIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bottom_ll, "field 'bottomLl'");
    target.bottomLl = finder.castView(view, R.id.bottom_ll, "field 'bottomLl'");
    view = finder.findRequiredView(source, R.id.no_live_text, "field 'noLiveText'");
    target.noLiveText = finder.castView(view, R.id.no_live_text, "field 'noLiveText'");
    view = finder.findRequiredView(source, R.id.main_ll, "field 'mainLl'");
    target.mainLl = finder.castView(view, R.id.main_ll, "field 'mainLl'");
    view = finder.findRequiredView(source, R.id.bottom_view_ll, "field 'bottomViewLl'");
    target.bottomViewLl = finder.castView(view, R.id.bottom_view_ll, "field 'bottomViewLl'");
    view = finder.findRequiredView(source, R.id.center_label_rl, "field 'centerLabelRl'");
    target.centerLabelRl = finder.castView(view, R.id.center_label_rl, "field 'centerLabelRl'");
    view = finder.findRequiredView(source, R.id.send_message_rl, "field 'sendMessageRl' and method 'onViewClicked'");
    target.sendMessageRl = finder.castView(view, R.id.send_message_rl, "field 'sendMessageRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // The tab strip and the pager are bound separately; the activity links them with setViewPager
    // in initLiveData.
    view = finder.findRequiredView(source, R.id.title_tab_smart, "field 'mSmartTabLayout'");
    target.mSmartTabLayout = finder.castView(view, R.id.title_tab_smart, "field 'mSmartTabLayout'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.view_pager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.toggle_chat_iv, "field 'toggleChatIv' and method 'onViewClicked'");
    target.toggleChatIv = finder.castView(view, R.id.toggle_chat_iv, "field 'toggleChatIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.message_text, "field 'messageText'");
    target.messageText = finder.castView(view, R.id.message_text, "field 'messageText'");
    view = finder.findRequiredView(source, R.id.top_view_fl, "field 'topViewFl'");
    target.topViewFl = finder.castView(view, R.id.top_view_fl, "field 'topViewFl'");
  }

  /**
   * Sets each of the 18 fields that bind assigned back to null, so the activity no longer holds
   * the views. The click listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.mRootView = null;
    target.backIv = null;
    target.collectionIv = null;
    target.shareIv = null;
    target.topRl = null;
    target.watcherNumText = null;
    target.fullScreenIv = null;
    target.bottomLl = null;
    target.noLiveText = null;
    target.mainLl = null;
    target.bottomViewLl = null;
    target.centerLabelRl = null;
    target.sendMessageRl = null;
    target.mSmartTabLayout = null;
    target.mViewPager = null;
    target.toggleChatIv = null;
    target.messageText = null;
    target.topViewFl = null;
  }
}
