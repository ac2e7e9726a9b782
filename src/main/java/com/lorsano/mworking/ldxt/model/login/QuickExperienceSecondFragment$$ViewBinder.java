/*
 * Wires up the fragment's views and click handling once its layout exists. bind finds each
 * required id in the inflated source and casts it into the matching field of the target. For the
 * three tab rows and the next, back and close labels, it also attaches a listener that forwards to
 * the target's single onViewClicked. unbind nulls the same ten fields so the fragment stops
 * holding the views. bind must run before any field is read.
 */
package com.lorsano.mworking.ldxt.model.login;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorsano.mworking.ldxt.R;

public class QuickExperienceSecondFragment$$ViewBinder<T extends QuickExperienceSecondFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.platform_tv, "field 'platformTv'");
    target.platformTv = finder.castView(view, R.id.platform_tv, "field 'platformTv'");
    // The description names both the field and the method because this view also gets a listener;
    // ButterKnife puts it in the error it throws when the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.platform_ll, "field 'platformLl' and method 'onViewClicked'");
    target.platformLl = finder.castView(view, R.id.platform_ll, "field 'platformLl'");
    // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession, so a double
    // tap reaches onViewClicked once. Every listener here calls the same handler, which tells the
    // views apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.content_tv, "field 'contentTv'");
    target.contentTv = finder.castView(view, R.id.content_tv, "field 'contentTv'");
    view = finder.findRequiredView(source, R.id.content_ll, "field 'contentLl' and method 'onViewClicked'");
    target.contentLl = finder.castView(view, R.id.content_ll, "field 'contentLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.person_tv, "field 'personTv'");
    target.personTv = finder.castView(view, R.id.person_tv, "field 'personTv'");
    view = finder.findRequiredView(source, R.id.person_ll, "field 'personLl' and method 'onViewClicked'");
    target.personLl = finder.castView(view, R.id.person_ll, "field 'personLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list gets no listener here; the fragment registers itself as the item click listener in
    // code.
    view = finder.findRequiredView(source, R.id.content_lv, "field 'contentLv'");
    target.contentLv = finder.castView(view, R.id.content_lv, "field 'contentLv'");
    view = finder.findRequiredView(source, R.id.next_tv, "field 'nextTv' and method 'onViewClicked'");
    target.nextTv = finder.castView(view, R.id.next_tv, "field 'nextTv'");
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
  }

  /**
   * Clears exactly the fields set in bind; the listeners attached in bind are not removed from the
   * views.
   */
  @Override
  public void unbind(T target) {
    target.platformTv = null;
    target.platformLl = null;
    target.contentTv = null;
    target.contentLl = null;
    target.personTv = null;
    target.personLl = null;
    target.contentLv = null;
    target.nextTv = null;
    target.beforeTv = null;
    target.closeTv = null;
  }
}
