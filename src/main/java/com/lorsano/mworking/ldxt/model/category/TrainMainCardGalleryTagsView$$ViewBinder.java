/*
 * Binds the two required child views of the tag view by resource id and fails with the quoted
 * field description if either is missing or has the wrong type; unbind clears both references
 * again.
 */
package com.lorsano.mworking.ldxt.model.category;

import android.view.View;

import butterknife.ButterKnife;

import com.lorsano.mworking.ldxt.R;

public class TrainMainCardGalleryTagsView$$ViewBinder<T extends TrainMainCardGalleryTagsView> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tag_name_tv, "field 'tagNameTv'");
    target.tagNameTv = finder.castView(view, R.id.tag_name_tv, "field 'tagNameTv'");
    view = finder.findRequiredView(source, R.id.ll, "field 'll'");
    target.ll = finder.castView(view, R.id.ll, "field 'll'");
  }

  @Override public void unbind(T target) {
    target.tagNameTv = null;
    target.ll = null;
  }
}
