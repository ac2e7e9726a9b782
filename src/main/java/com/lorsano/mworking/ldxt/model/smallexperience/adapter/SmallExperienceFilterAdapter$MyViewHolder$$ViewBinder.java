/*
 * Finds the required name text view in a filter row by id and assigns it to the holder's field.
 * Unbind clears that field to null.
 */
package com.lorsano.mworking.ldxt.model.smallexperience.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorsano.mworking.ldxt.R;

public class SmallExperienceFilterAdapter$MyViewHolder$$ViewBinder<T extends SmallExperienceFilterAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
    target.nameTv = (TextView) finder.castView(view, R.id.name_tv, "field 'nameTv'");
  }

  @Override public void unbind(T target) {
    target.nameTv = null;
  }
}
