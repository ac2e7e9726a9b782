/*
 * Binds a template step row holder. The record status image, title text and description text are
 * each found in the row by id as required views, cast to their field types and assigned. Unbind
 * sets all three back to null.
 */
package com.lorsano.mworking.ldxt.model.smallexperience.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorsano.mworking.ldxt.R;

public class SmallExperienceMakingTemplateAdapter$MyViewHolder$$ViewBinder<T extends SmallExperienceMakingTemplateAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.record_status_iv, "field 'recordStatusIv'");
    target.recordStatusIv = (ImageView) finder.castView(view, R.id.record_status_iv, "field 'recordStatusIv'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = (TextView) finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.desc_tv, "field 'descTv'");
    target.descTv = (TextView) finder.castView(view, R.id.desc_tv, "field 'descTv'");
  }

  @Override public void unbind(T target) {
    target.recordStatusIv = null;
    target.titleTv = null;
    target.descTv = null;
  }
}
