/*
 * Binds the my-groups screen's seven views into SmallExperienceGroupActivity's fields. Taps on the
 * back and add icons go to its onViewClicked, which tells them apart by view id. Every lookup is
 * required, so a layout missing one of the ids fails at bind time. unbind nulls the same seven
 * fields.
 */
package com.lorsano.mworking.ldxt.model.smallexperience.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorsano.mworking.ldxt.R;

import library.widget.MyListView;

public class SmallExperienceGroupActivity$$ViewBinder<T extends com.lorsano.mworking.ldxt.model.smallexperience.activity.SmallExperienceGroupActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
    target.backIv = finder.castView(view, R.id.back_iv, "field 'backIv'");
    // Debounced listener that collapses rapid repeated taps. Both clickable views share this one
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // The activity later rewrites this title with the group count, so it is bound without a
    // listener.
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.add_iv, "field 'addIv' and method 'onViewClicked'");
    target.addIv = finder.castView(view, R.id.add_iv, "field 'addIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // The section headers and lists for created and joined groups have no click listeners here.
    // The activity shows or hides them and sets its own item-click listeners.
    view = finder.findRequiredView(source, R.id.create_title, "field 'createTitle'");
    target.createTitle = finder.castView(view, R.id.create_title, "field 'createTitle'");
    view = finder.findRequiredView(source, R.id.create_listView, "field 'createListView'");
    target.createListView = finder.castView(view, R.id.create_listView, "field 'createListView'");
    view = finder.findRequiredView(source, R.id.join_title, "field 'joinTitle'");
    target.joinTitle = finder.castView(view, R.id.join_title, "field 'joinTitle'");
    view = finder.findRequiredView(source, R.id.join_listView, "field 'joinListView'");
    target.joinListView = finder.castView(view, R.id.join_listView, "field 'joinListView'");
  }

  /**
   * Clears only the fields. The listeners stay attached to the views.
   */
  @Override
  public void unbind(T target) {
    target.backIv = null;
    target.titleTv = null;
    target.addIv = null;
    target.createTitle = null;
    target.createListView = null;
    target.joinTitle = null;
    target.joinListView = null;
  }
}
