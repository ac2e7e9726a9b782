/*
 * Binds the avatar, name and dpt fields of TagAdapter.MyViewHolder to their views by id.
 * findRequiredView fails with the quoted field description if the row layout lacks a view, and
 * castView converts each view to the field's type. unbind sets the three fields back to null.
 */
package com.lorsano.mworking.ldxt.model.tag;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorsano.mworking.ldxt.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class TagAdapter$MyViewHolder$$ViewBinder<T extends TagAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.avatar, "field 'avatar'");
    target.avatar = finder.castView(view, R.id.avatar, "field 'avatar'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.dpt, "field 'dpt'");
    target.dpt = finder.castView(view, R.id.dpt, "field 'dpt'");
  }

  @Override public void unbind(T target) {
    target.avatar = null;
    target.name = null;
    target.dpt = null;
  }
}
