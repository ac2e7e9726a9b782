/*
 * Binds the filter screen's layout views into SmallExperienceFilterActivity's package-visible
 * fields and sends taps on four of them to its single onViewClicked handler, which tells them
 * apart by view id. bind must run after the layout is set, because every lookup is required and
 * fails if the id is absent. unbind nulls the same seven fields, so the activity stops holding its
 * views after teardown.
 */
package com.lorsano.mworking.ldxt.model.smallexperience.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorsano.mworking.ldxt.R;

import library.widget.MyListView;

public class SmallExperienceFilterActivity$$ViewBinder<T extends com.lorsano.mworking.ldxt.model.smallexperience.activity.SmallExperienceFilterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The message string names both the field and the method, so a failed lookup reports which
    // binding was missing.
    view = finder.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
    target.backIv = finder.castView(view, R.id.back_iv, "field 'backIv'");
    // The debouncing listener collapses rapid repeated taps into one call. The back icon, the
    // submit text and both time rows all route to the same target method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.submit_tv, "field 'submitTv' and method 'onViewClicked'");
    target.submitTv = finder.castView(view, R.id.submit_tv, "field 'submitTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // The time text views get no listener. Taps are caught on their enclosing rows, start_time_rl
    // and end_time_rl, instead.
    view = finder.findRequiredView(source, R.id.start_time_tv, "field 'startTimeTv'");
    target.startTimeTv = finder.castView(view, R.id.start_time_tv, "field 'startTimeTv'");
    view = finder.findRequiredView(source, R.id.start_time_rl, "field 'startTimeRl' and method 'onViewClicked'");
    target.startTimeRl = finder.castView(view, R.id.start_time_rl, "field 'startTimeRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.end_time_tv, "field 'endTimeTv'");
    target.endTimeTv = finder.castView(view, R.id.end_time_tv, "field 'endTimeTv'");
    view = finder.findRequiredView(source, R.id.end_time_rl, "field 'endTimeRl' and method 'onViewClicked'");
    target.endTimeRl = finder.castView(view, R.id.end_time_rl, "field 'endTimeRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // The group list is bound without a click listener, because the activity sets its own
    // item-click listener.
    view = finder.findRequiredView(source, R.id.group_listView, "field 'groupListView'");
    target.groupListView = finder.castView(view, R.id.group_listView, "field 'groupListView'");
  }

  /**
   * Clears exactly the fields that bind assigned. The click listeners set on the views are not
   * removed here.
   */
  @Override
  public void unbind(T target) {
    target.backIv = null;
    target.submitTv = null;
    target.startTimeTv = null;
    target.startTimeRl = null;
    target.endTimeTv = null;
    target.endTimeRl = null;
    target.groupListView = null;
  }
}
