/*
 * Connects the activity's six view fields to views found by id in the given source, and undoes
 * that link. bind casts each required view into its field and gives the back, select-all and
 * submit views a debouncing click listener, each forwarding to the activity's single onViewClicked
 * handler. unbind clears the same six fields so the views can be released.
 */
package com.lorsano.mworking.ldxt.model.smallexperience.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorsano.mworking.ldxt.R;

public class SmallExperienceGroupAddPersonActivity$$ViewBinder<T extends SmallExperienceGroupAddPersonActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description text names the field and method this view serves, for the lookup's failure
    // message.
    view = finder.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
    target.backIv = finder.castView(view, R.id.back_iv, "field 'backIv'");
    // Debouncing drops a second click that comes before the first one has been handled, so one tap
    // cannot fire the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The layout id con feeds flowLayout, the container the activity fills with navigation tags.
    view = finder.findRequiredView(source, R.id.con, "field 'flowLayout'");
    target.flowLayout = finder.castView(view, R.id.con, "field 'flowLayout'");
    view = finder.findRequiredView(source, R.id.content_listView, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.content_listView, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.select_all_tv, "field 'selectAllTv' and method 'onViewClicked'");
    target.selectAllTv = finder.castView(view, R.id.select_all_tv, "field 'selectAllTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.selected_num, "field 'selectedNum'");
    target.selectedNum = finder.castView(view, R.id.selected_num, "field 'selectedNum'");
    view = finder.findRequiredView(source, R.id.submit_tv, "field 'submitTv' and method 'onViewClicked'");
    target.submitTv = finder.castView(view, R.id.submit_tv, "field 'submitTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the listeners set in bind stay on the views.
    target.backIv = null;
    target.flowLayout = null;
    target.mListView = null;
    target.selectAllTv = null;
    target.selectedNum = null;
    target.submitTv = null;
  }
}
