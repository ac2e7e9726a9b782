/*
 * Connects TagDel's con field to the FlowLayout with id con in the bound source when binding runs,
 * and sets that field back to null on unbind so the activity no longer holds the view.
 */
package com.lorsano.mworking.ldxt.model.tag;

import android.view.View;

import butterknife.ButterKnife;

import com.lorsano.mworking.ldxt.R;

import library.widget.FlowLayout;

public class TagDel$$ViewBinder<T extends TagDel> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.con, "field 'con'");
    target.con = finder.<FlowLayout>castView(view, R.id.con, "field 'con'");
  }

  @Override public void unbind(T target) {
    target.con = null;
  }
}
