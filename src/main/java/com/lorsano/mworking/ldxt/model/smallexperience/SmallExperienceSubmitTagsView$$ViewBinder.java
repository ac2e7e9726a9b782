/*
 * Binds the single name text view of the tag layout into the target and clears it on unbind.
 * Binding fails if the layout lacks that id.
 */
package com.lorsano.mworking.ldxt.model.smallexperience;

import android.view.View;

import butterknife.ButterKnife;

import com.lorsano.mworking.ldxt.R;

public class SmallExperienceSubmitTagsView$$ViewBinder<T extends SmallExperienceSubmitTagsView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
        target.nameTv = finder.castView(view, R.id.name_tv, "field 'nameTv'");
    }

    @Override
    public void unbind(T target) {
        target.nameTv = null;
    }
}
