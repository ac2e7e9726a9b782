/*
 * Binds the four child views of a TrainTagsItemView to its fields once its layout is inflated, and
 * clears them on unbind. Each lookup uses findRequiredView, so a missing id makes bind fail.
 */
package com.lorsano.mworking.ldxt.model.category;

import android.view.View;

import butterknife.ButterKnife;

import com.lorsano.mworking.ldxt.R;

public class TrainTagsItemView$$ViewBinder<T extends TrainTagsItemView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tag_name_tv, "field 'tagNameTv'");
    target.tagNameTv = finder.castView(view, R.id.tag_name_tv, "field 'tagNameTv'");
    view = finder.findRequiredView(source, R.id.num_tv, "field 'numTv'");
    target.numTv = finder.castView(view, R.id.num_tv, "field 'numTv'");
    view = finder.findRequiredView(source, R.id.iv, "field 'mBg'");
    target.mBg = finder.castView(view, R.id.iv, "field 'mBg'");
    view = finder.findRequiredView(source, R.id.ll, "field 'll'");
    // ll is stored as a plain View, so it needs no cast.
    target.ll = view;
  }

  @Override
  public void unbind(T target) {
    target.tagNameTv = null;
    target.numTv = null;
    target.mBg = null;
    target.ll = null;
  }
}
