/*
 * Looks up the title text view and the start layout in a template row's view by id, as required
 * views, and stores them in the holder's fields. Unbind sets both fields back to null.
 */
package com.lorsano.mworking.ldxt.model.smallexperience.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorsano.mworking.ldxt.R;

public class ChoseSmallExperienceTemplateAdapter$MyViewHolder$$ViewBinder<T extends ChoseSmallExperienceTemplateAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = (TextView) finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.start_rl, "field 'startRl'");
    target.startRl = (RelativeLayout) finder.castView(view, R.id.start_rl, "field 'startRl'");
  }

  @Override public void unbind(T target) {
    target.titleTv = null;
    target.startRl = null;
  }
}
