/*
 * Binds the tag view's name label and background container from its own layout, throwing if either
 * id is missing; unbind nulls both fields, and no click handling is attached.
 */
package com.lorsano.mworking.ldxt.model.login;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorsano.mworking.ldxt.R;

public class QuickExperienceTagsView$$ViewBinder<T extends QuickExperienceTagsView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.name_tv, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.bg_rl, "field 'bgRl'");
    target.bgRl = finder.castView(view, R.id.bg_rl, "field 'bgRl'");
  }

  @Override
  public void unbind(T target) {
    target.nameTv = null;
    target.bgRl = null;
  }
}
