/*
 * Binds the three image views of the group icon item layout into the target's fields, and clears
 * them on unbind. The layout must already be inflated into the source before bind runs.
 */
package com.lorsano.mworking.ldxt.model.smallexperience;

import android.view.View;

import butterknife.ButterKnife;

import com.lorsano.mworking.ldxt.R;

public class SmallExperienceChoseGroupIconItemView$$ViewBinder<T extends SmallExperienceChoseGroupIconItemView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each required lookup fails with an error that names the field if the id is missing from
        // the layout. A renamed id therefore breaks binding at runtime instead of leaving a null
        // field.
        view = finder.findRequiredView(source, R.id.icon_iv, "field 'icon_iv'");
        target.icon_iv = finder.castView(view, R.id.icon_iv, "field 'icon_iv'");
        view = finder.findRequiredView(source, R.id.camera_iv, "field 'camera_iv'");
        target.camera_iv = finder.castView(view, R.id.camera_iv, "field 'camera_iv'");
        view = finder.findRequiredView(source, R.id.cover_iv, "field 'cover_iv'");
        target.cover_iv = finder.castView(view, R.id.cover_iv, "field 'cover_iv'");
    }

    @Override
    public void unbind(T target) {
        target.icon_iv = null;
        target.camera_iv = null;
        target.cover_iv = null;
    }
}
