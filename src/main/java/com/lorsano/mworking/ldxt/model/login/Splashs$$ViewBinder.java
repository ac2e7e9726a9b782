/*
 * Wires the splash screen's views into a Splashs instance: bind looks up each view by resource id
 * in the source and stores it in the matching field, and unbind clears each of those fields. Every
 * lookup uses findRequiredView, so a layout missing any of these six ids fails while binding
 * instead of leaving a null field for initData to hit later.
 */
package com.lorsano.mworking.ldxt.model.login;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorsano.mworking.ldxt.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class Splashs$$ViewBinder<T extends Splashs> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name only labels the error if the view is missing; castView then converts
    // the found view to the field's declared type, SimpleDraweeView or TextView.
    view = finder.findRequiredView(source, R.id.background_image_view, "field 'mBackgroundImageView'");
    target.mBackgroundImageView = finder.castView(view, R.id.background_image_view, "field 'mBackgroundImageView'");
    view = finder.findRequiredView(source, R.id.logo, "field 'logo'");
    target.logo = finder.castView(view, R.id.logo, "field 'logo'");
    view = finder.findRequiredView(source, R.id.app_name, "field 'appName'");
    target.appName = finder.castView(view, R.id.app_name, "field 'appName'");
    view = finder.findRequiredView(source, R.id.company, "field 'company'");
    target.company = finder.castView(view, R.id.company, "field 'company'");
    // l1 and zhongzhi_layout are declared as plain View, so they are assigned without a cast step.
    target.l1 = finder.findRequiredView(source, R.id.l1, "field 'l1'");
    target.zhongzhi_layout = finder.findRequiredView(source, R.id.zhongzhi_layout, "field 'zhongzhi_layout'");
  }

  /**
   * Setting the fields to null drops the activity's references to the view tree.
   */
  @Override public void unbind(T target) {
    target.mBackgroundImageView = null;
    target.logo = null;
    target.appName = null;
    target.company = null;
    target.l1 = null;
    target.zhongzhi_layout = null;
  }
}
