/*
 * Connects SmallExperienceActivity's annotated fields to the views of its content layout through
 * ButterKnife. bind looks up each view by id in source and casts it into the matching field of
 * target. For the nine clickable views it also attaches a debouncing listener that passes the
 * click to target.onViewClicked, where the view id decides the action. unbind clears the same
 * twenty-one fields, so it belongs after bind.
 */
package com.lorsano.mworking.ldxt.model.smallexperience.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorsano.mworking.ldxt.R;
import com.lorsano.mworking.ldxt.widget.SmartisanSmallExperienceRefreshableLayout;

/**
 * T is bounded to the activity so the binder can write its package-private fields directly and
 * call its onViewClicked.
 */
public class SmallExperienceActivity$$ViewBinder<T extends com.lorsano.mworking.ldxt.model.smallexperience.activity.SmallExperienceActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup carries a description naming the field and method, and findRequiredView fails with
   * it when the id is absent. A layout missing any of these ids therefore stops binding at that
   * view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for every lookup; each listener captures target rather than view, so later
    // reassignment does not change earlier listeners.
    View view;
    view = finder.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
    target.backIv = finder.castView(view, R.id.back_iv, "field 'backIv'");
    // DebouncingOnClickListener drops a click that arrives before the previous one has been let
    // through, so a quick double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so onViewClicked can switch on its id; all nine listeners
        // share this one handler.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.search_iv, "field 'searchIv' and method 'onViewClicked'");
    target.searchIv = finder.castView(view, R.id.search_iv, "field 'searchIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The icon gets a field but no listener; the click is taken by the surrounding RelativeLayout
    // bound next, and the same holds for the group, collect, msg and admired icons.
    view = finder.findRequiredView(source, R.id.my_iv, "field 'myIv'");
    target.myIv = finder.castView(view, R.id.my_iv, "field 'myIv'");
    view = finder.findRequiredView(source, R.id.my_rl, "field 'myRl' and method 'onViewClicked'");
    target.myRl = finder.castView(view, R.id.my_rl, "field 'myRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.group_iv, "field 'groupIv'");
    target.groupIv = finder.castView(view, R.id.group_iv, "field 'groupIv'");
    view = finder.findRequiredView(source, R.id.group_rl, "field 'groupRl' and method 'onViewClicked'");
    target.groupRl = finder.castView(view, R.id.group_rl, "field 'groupRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.collect_iv, "field 'collectIv'");
    target.collectIv = finder.castView(view, R.id.collect_iv, "field 'collectIv'");
    view = finder.findRequiredView(source, R.id.collect_rl, "field 'collectRl' and method 'onViewClicked'");
    target.collectRl = finder.castView(view, R.id.collect_rl, "field 'collectRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.msg_iv, "field 'msgIv'");
    target.msgIv = finder.castView(view, R.id.msg_iv, "field 'msgIv'");
    // The red marker gets no listener; the activity toggles its visibility from the new-message
    // count in each feed response.
    view = finder.findRequiredView(source, R.id.msg_red_tv, "field 'msgRedTv'");
    target.msgRedTv = finder.castView(view, R.id.msg_red_tv, "field 'msgRedTv'");
    view = finder.findRequiredView(source, R.id.msg_rl, "field 'msgRl' and method 'onViewClicked'");
    target.msgRl = finder.castView(view, R.id.msg_rl, "field 'msgRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.admired_iv, "field 'admiredIv'");
    target.admiredIv = finder.castView(view, R.id.admired_iv, "field 'admiredIv'");
    view = finder.findRequiredView(source, R.id.admired_red_tv, "field 'admiredRedTv'");
    target.admiredRedTv = finder.castView(view, R.id.admired_red_tv, "field 'admiredRedTv'");
    view = finder.findRequiredView(source, R.id.admired_rl, "field 'admiredRl' and method 'onViewClicked'");
    target.admiredRl = finder.castView(view, R.id.admired_rl, "field 'admiredRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.filter_tv, "field 'filterTv' and method 'onViewClicked'");
    target.filterTv = finder.castView(view, R.id.filter_tv, "field 'filterTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // total_content_tv and share_you_experience_tv are bound without listeners; the share click is
    // taken by share_experience_rl, bound after them.
    view = finder.findRequiredView(source, R.id.total_content_tv, "field 'totalContentTv'");
    target.totalContentTv = finder.castView(view, R.id.total_content_tv, "field 'totalContentTv'");
    view = finder.findRequiredView(source, R.id.share_you_experience_tv, "field 'shareYouExperienceTv'");
    target.shareYouExperienceTv = finder.castView(view, R.id.share_you_experience_tv, "field 'shareYouExperienceTv'");
    view = finder.findRequiredView(source, R.id.share_experience_rl, "field 'shareExperienceRl' and method 'onViewClicked'");
    target.shareExperienceRl = finder.castView(view, R.id.share_experience_rl, "field 'shareExperienceRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    // The activity swaps visibility between this layout and none_result_rl depending on whether
    // the feed list is empty.
    view = finder.findRequiredView(source, R.id.refreshable_view, "field 'mSmartisanRefreshableLayout'");
    target.mSmartisanRefreshableLayout = finder.castView(view, R.id.refreshable_view, "field 'mSmartisanRefreshableLayout'");
    view = finder.findRequiredView(source, R.id.none_result_rl, "field 'noneResultView'");
    target.noneResultView = finder.castView(view, R.id.none_result_rl, "field 'noneResultView'");
  }

  /**
   * Nulls every field set in bind so the activity no longer holds the views; the click listeners
   * stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.backIv = null;
    target.searchIv = null;
    target.myIv = null;
    target.myRl = null;
    target.groupIv = null;
    target.groupRl = null;
    target.collectIv = null;
    target.collectRl = null;
    target.msgIv = null;
    target.msgRedTv = null;
    target.msgRl = null;
    target.admiredIv = null;
    target.admiredRedTv = null;
    target.admiredRl = null;
    target.filterTv = null;
    target.totalContentTv = null;
    target.shareYouExperienceTv = null;
    target.shareExperienceRl = null;
    target.listView = null;
    target.mSmartisanRefreshableLayout = null;
    target.noneResultView = null;
  }
}
