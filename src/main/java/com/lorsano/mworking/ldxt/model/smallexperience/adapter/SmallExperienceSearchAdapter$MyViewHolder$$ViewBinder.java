/*
 * Binds the divider, title and info views of a search result row into MyViewHolder by id, and
 * nulls them on unbind. A missing id makes bind fail.
 */
package com.lorsano.mworking.ldxt.model.smallexperience.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorsano.mworking.ldxt.R;

public class SmallExperienceSearchAdapter$MyViewHolder$$ViewBinder<T extends SmallExperienceSearchAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.divider, "field 'divider'");
    // divider is stored as a plain View, so no cast is needed.
    target.divider = view;
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.info_tv, "field 'infoTv'");
    target.infoTv = finder.castView(view, R.id.info_tv, "field 'infoTv'");
  }

  @Override public void unbind(T target) {
    target.divider = null;
    target.titleTv = null;
    target.infoTv = null;
  }
}
