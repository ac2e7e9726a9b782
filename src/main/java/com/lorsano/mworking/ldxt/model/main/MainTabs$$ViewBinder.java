/*
 * Connects a MainTabs instance to its inflated layout. bind looks up nine required views through
 * the ButterKnife Finder and casts each into the matching target field. It also gives the four tab
 * radio buttons debouncing click listeners that all call onHomeClick. unbind nulls the same nine
 * fields so the target stops holding the views. bind must run before any of these fields are read,
 * and a missing id stops binding with an error.
 */
package com.lorsano.mworking.ldxt.model.main;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorsano.mworking.ldxt.R;

public class MainTabs$$ViewBinder<T extends MainTabs> implements ButterKnife.ViewBinder<T> {
  /**
   * The same local view is reused for every lookup, so each setOnClickListener has to come right
   * after its own lookup. The description strings only appear in the error raised when a view is
   * missing or has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.radiobutton_main_home, "field 'radioButtonHome' and method 'onHomeClick'");
    target.radioButtonHome = finder.castView(view, R.id.radiobutton_main_home, "field 'radioButtonHome'");
    // The debouncing listener ignores a click that arrives while an earlier one is still being
    // handled, so a fast double tap reaches onHomeClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onHomeClick(p0);
      }
    });
    // Apps, circle and user center share one handler; onHomeClick tells the buttons apart by view
    // id.
    view = finder.findRequiredView(source, R.id.radiobutton_main_apps, "field 'radioButtonApps' and method 'onHomeClick'");
    target.radioButtonApps = finder.castView(view, R.id.radiobutton_main_apps, "field 'radioButtonApps'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onHomeClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.radiobutton_main_circle, "field 'radioButtonCircle' and method 'onHomeClick'");
    target.radioButtonCircle = finder.castView(view, R.id.radiobutton_main_circle, "field 'radioButtonCircle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onHomeClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.radiobutton_main_user_center, "field 'radioButtonUserCenter' and method 'onHomeClick'");
    target.radioButtonUserCenter = finder.castView(view, R.id.radiobutton_main_user_center, "field 'radioButtonUserCenter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onHomeClick(p0);
      }
    });
    // The badges, the pager and info are bound without listeners.
    view = finder.findRequiredView(source, R.id.home_unread, "field 'unread1'");
    target.unread1 = finder.castView(view, R.id.home_unread, "field 'unread1'");
    view = finder.findRequiredView(source, R.id.home_unread2, "field 'unread3'");
    target.unread3 = finder.castView(view, R.id.home_unread2, "field 'unread3'");
    view = finder.findRequiredView(source, R.id.home_unread4, "field 'unread4'");
    target.unread4 = finder.castView(view, R.id.home_unread4, "field 'unread4'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mPager'");
    target.mPager = finder.castView(view, R.id.viewpager, "field 'mPager'");
    view = finder.findRequiredView(source, R.id.info, "field 'info'");
    target.info = finder.castView(view, R.id.info, "field 'info'");
  }

  /**
   * Clears exactly the fields bind set; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.radioButtonHome = null;
    target.radioButtonApps = null;
    target.radioButtonCircle = null;
    target.radioButtonUserCenter = null;
    target.unread1 = null;
    target.unread3 = null;
    target.unread4 = null;
    target.mPager = null;
    target.info = null;
  }
}
