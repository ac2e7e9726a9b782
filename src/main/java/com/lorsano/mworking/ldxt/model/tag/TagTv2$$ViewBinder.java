/*
 * Attaches TagTv2's tv and tv_num TextViews and its ll container to the views with those ids
 * inside the chip layout. ll is stored as a plain View without a cast. Unbind clears all three
 * fields.
 */
package com.lorsano.mworking.ldxt.model.tag;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorsano.mworking.ldxt.R;

public class TagTv2$$ViewBinder<T extends TagTv2> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv, "field 'tv'");
    target.tv = finder.<TextView>castView(view, R.id.tv, "field 'tv'");
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tv_num'");
    target.tv_num = finder.<TextView>castView(view, R.id.tv_num, "field 'tv_num'");
    view = finder.findRequiredView(source, R.id.ll, "field 'll'");
    target.ll = view;
  }

  @Override public void unbind(T target) {
    target.tv = null;
    target.tv_num = null;
    target.ll = null;
  }
}
