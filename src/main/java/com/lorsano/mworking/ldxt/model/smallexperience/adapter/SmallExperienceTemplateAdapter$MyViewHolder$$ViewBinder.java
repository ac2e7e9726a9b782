/*
 * Fills the five views of a template row into MyViewHolder by looking each up by id: the top and
 * bottom line views, the title, the content text and the content container. unbind clears all five
 * again.
 */
package com.lorsano.mworking.ldxt.model.smallexperience.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorsano.mworking.ldxt.R;

public class SmallExperienceTemplateAdapter$MyViewHolder$$ViewBinder<T extends SmallExperienceTemplateAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Binding fails if any of these ids is missing from the inflated row. castView requires title_tv
   * and content_tv to be TextViews and content_ll a LinearLayout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_line_view, "field 'topLineView'");
    target.topLineView = view;
    view = finder.findRequiredView(source, R.id.bottom_line_view, "field 'bottomLineView'");
    target.bottomLineView = view;
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.content_tv, "field 'contentTv'");
    target.contentTv = finder.castView(view, R.id.content_tv, "field 'contentTv'");
    view = finder.findRequiredView(source, R.id.content_ll, "field 'contentLl'");
    target.contentLl = finder.castView(view, R.id.content_ll, "field 'contentLl'");
  }

  @Override public void unbind(T target) {
    target.topLineView = null;
    target.bottomLineView = null;
    target.titleTv = null;
    target.contentTv = null;
    target.contentLl = null;
  }
}
