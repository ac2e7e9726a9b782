/*
 * Binds the views of a DialogSmallExperienceShang layout to the dialog's fields and routes close
 * and shang clicks to its onClick. bind finds each id as a required view, casts it to the field's
 * declared type and assigns it. Both click views get debouncing listeners, while the six amount
 * buttons get none here because the dialog attaches its own. unbind clears every field bind set.
 */
package com.lorsano.mworking.ldxt.model.attend;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorsano.mworking.ldxt.R;

public class DialogSmallExperienceShang$$ViewBinder<T extends com.lorsano.mworking.ldxt.model.attend.DialogSmallExperienceShang>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The close view is both stored and a click source, so a single lookup feeds both, unlike
        // the plain dialog where close is not kept.
        view = finder.findRequiredView(source, R.id.close, "field 'close' and method 'onClick'");
        target.close = finder.castView(view, R.id.close, "field 'close'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = finder.findRequiredView(source, R.id.bg_img, "field 'bgImg'");
        target.bgImg = finder.castView(view, R.id.bg_img, "field 'bgImg'");
        view = finder.findRequiredView(source, R.id.text, "field 'text'");
        target.text = finder.castView(view, R.id.text, "field 'text'");
        // The six amount buttons are bound only as fields; their click handling is set up in the
        // dialog's constructor.
        view = finder.findRequiredView(source, R.id.tv2, "field 'tv2'");
        target.tv2 = finder.castView(view, R.id.tv2, "field 'tv2'");
        view = finder.findRequiredView(source, R.id.tv5, "field 'tv5'");
        target.tv5 = finder.castView(view, R.id.tv5, "field 'tv5'");
        view = finder.findRequiredView(source, R.id.tv10, "field 'tv10'");
        target.tv10 = finder.castView(view, R.id.tv10, "field 'tv10'");

        view = finder.findRequiredView(source, R.id.tv15, "field 'tv15'");
        target.tv15 = finder.castView(view, R.id.tv15, "field 'tv15'");
        view = finder.findRequiredView(source, R.id.tv25, "field 'tv25'");
        target.tv25 = finder.castView(view, R.id.tv25, "field 'tv25'");
        view = finder.findRequiredView(source, R.id.tv50, "field 'tv50'");
        target.tv50 = finder.castView(view, R.id.tv50, "field 'tv50'");


        // The cast uses the field's declared type, so the view with this id must be a LinearLayout
        // in this layout.
        view = finder.findRequiredView(source, R.id.jifen_layout, "field 'jifenLayout'");
        target.jifenLayout = finder.castView(view, R.id.jifen_layout, "field 'jifenLayout'");
        view = finder.findRequiredView(source, R.id.shang, "field 'shang' and method 'onClick'");
        target.shang = finder.castView(view, R.id.shang, "field 'shang'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = finder.findRequiredView(source, R.id.credit, "field 'credit'");
        target.credit = finder.castView(view, R.id.credit, "field 'credit'");
        view = finder.findRequiredView(source, R.id.bg, "field 'bg'");
        target.bg = finder.castView(view, R.id.bg, "field 'bg'");
    }

    /**
     * All thirteen fields are nulled; the debouncing listeners on close and shang stay attached.
     */
    @Override
    public void unbind(T target) {
        target.close = null;
        target.bgImg = null;
        target.text = null;
        target.tv2 = null;
        target.tv5 = null;
        target.tv10 = null;

        target.tv15 = null;
        target.tv25 = null;
        target.tv50 = null;

        target.jifenLayout = null;
        target.shang = null;
        target.credit = null;
        target.bg = null;
    }
}
