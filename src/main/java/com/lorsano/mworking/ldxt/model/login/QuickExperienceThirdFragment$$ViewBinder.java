/*
 * Connects the fragment's layout to its fields and click handler. bind looks up each required view
 * by id, casts it to the field's type and stores it on the target. The five clickable views (next,
 * before, close, "now" time and picked time) all route to the single onViewClicked, which switches
 * on the view id. unbind clears every field again so the fragment keeps no references to views
 * after its view is gone.
 */
package com.lorsano.mworking.ldxt.model.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorsano.mworking.ldxt.R;

import library.widget.AverageBlankFlowLayout;

/**
 * Typed on the fragment class or a subclass, so the same binder serves both and can write the
 * package-private fields directly.
 */
public class QuickExperienceThirdFragment$$ViewBinder<T extends QuickExperienceThirdFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the layout lacks the id, so a renamed
    // or removed view shows up at bind time, not as a later null field.
    view = finder.findRequiredView(source, R.id.chat_fl, "field 'chatFl'");
    target.chatFl = finder.castView(view, R.id.chat_fl, "field 'chatFl'");
    view = finder.findRequiredView(source, R.id.tel_et, "field 'telEt'");
    target.telEt = finder.castView(view, R.id.tel_et, "field 'telEt'");
    view = finder.findRequiredView(source, R.id.channel_fl, "field 'channelFl'");
    target.channelFl = finder.castView(view, R.id.channel_fl, "field 'channelFl'");
    view = finder.findRequiredView(source, R.id.channel_et, "field 'channelEt'");
    target.channelEt = finder.castView(view, R.id.channel_et, "field 'channelEt'");
    // The description names both the field and the click method, so a missing view's error points
    // to both uses.
    view = finder.findRequiredView(source, R.id.next_tv, "field 'nextTv' and method 'onViewClicked'");
    target.nextTv = finder.castView(view, R.id.next_tv, "field 'nextTv'");
    // DebouncingOnClickListener drops a second click that arrives before the first one's reset
    // runs on the main thread, so a double tap on next cannot submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.before_tv, "field 'beforeTv' and method 'onViewClicked'");
    target.beforeTv = finder.castView(view, R.id.before_tv, "field 'beforeTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.close_tv, "field 'closeTv' and method 'onViewClicked'");
    target.closeTv = finder.castView(view, R.id.close_tv, "field 'closeTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.time_now_tv, "field 'timeNowTv'");
    target.timeNowTv = finder.castView(view, R.id.time_now_tv, "field 'timeNowTv'");
    view = finder.findRequiredView(source, R.id.time_now_rl, "field 'timeNowRl' and method 'onViewClicked'");
    target.timeNowRl = finder.castView(view, R.id.time_now_rl, "field 'timeNowRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.time_iv, "field 'timeIv'");
    target.timeIv = finder.castView(view, R.id.time_iv, "field 'timeIv'");
    view = finder.findRequiredView(source, R.id.time_tv, "field 'timeTv'");
    target.timeTv = finder.castView(view, R.id.time_tv, "field 'timeTv'");
    view = finder.findRequiredView(source, R.id.time_ll, "field 'timeLl' and method 'onViewClicked'");
    target.timeLl = finder.castView(view, R.id.time_ll, "field 'timeLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears every field bound above but leaves the click listeners on the views, which go away
    // together with the view tree.
    target.chatFl = null;
    target.telEt = null;
    target.channelFl = null;
    target.channelEt = null;
    target.nextTv = null;
    target.beforeTv = null;
    target.closeTv = null;
    target.timeNowTv = null;
    target.timeNowRl = null;
    target.timeIv = null;
    target.timeTv = null;
    target.timeLl = null;
  }
}
