/*
 * Binds the arrow image and name text of the breadcrumb item layout into the target, and nulls
 * both on unbind. A missing id makes bind fail with a message naming the field.
 */
package com.lorsano.mworking.ldxt.model.smallexperience;

import android.view.View;

import butterknife.ButterKnife;

import com.lorsano.mworking.ldxt.R;

public class SmallExperienceGroupAddPersonBreadItemView$$ViewBinder<T extends SmallExperienceGroupAddPersonBreadItemView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.arrow_iv, "field 'arrowIv'");
        target.arrowIv = finder.castView(view, R.id.arrow_iv, "field 'arrowIv'");
        view = finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
        target.nameTv = finder.castView(view, R.id.name_tv, "field 'nameTv'");
    }

    @Override
    public void unbind(T target) {
        // Clearing both fields drops the target's references to the views it was bound to.
        target.arrowIv = null;
        target.nameTv = null;
    }
}
