/*
 * Binds the views of a DialogShang layout to the dialog's fields and sends its clicks to the
 * dialog's onClick. bind looks each id up as a required view, casts it to the field's declared
 * type and stores it. The shang and close views also get debouncing click listeners that call
 * target.onClick. unbind clears the fields again but leaves those listeners in place.
 */
package com.lorsano.mworking.ldxt.model.attend;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorsano.mworking.ldxt.R;

public class DialogShang$$ViewBinder<T extends com.lorsano.mworking.ldxt.model.attend.DialogShang>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.bg_img, "field 'bgImg'");
        target.bgImg = finder.castView(view, R.id.bg_img, "field 'bgImg'");
        view = finder.findRequiredView(source, R.id.tv5, "field 'tv5'");
        target.tv5 = finder.castView(view, R.id.tv5, "field 'tv5'");
        view = finder.findRequiredView(source, R.id.tv10, "field 'tv10'");
        target.tv10 = finder.castView(view, R.id.tv10, "field 'tv10'");
        view = finder.findRequiredView(source, R.id.credit, "field 'credit'");
        target.credit = finder.castView(view, R.id.credit, "field 'credit'");
        // The shang view is both a field and a click source, so one lookup serves both, and the
        // description names both uses.
        view = finder.findRequiredView(source, R.id.shang, "field 'shang' and method 'onClick'");
        target.shang = finder.castView(view, R.id.shang, "field 'shang'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = finder.findRequiredView(source, R.id.jifen_layout, "field 'jifenLayout'");
        target.jifenLayout = finder.castView(view, R.id.jifen_layout, "field 'jifenLayout'");
        view = finder.findRequiredView(source, R.id.text, "field 'text'");
        target.text = finder.castView(view, R.id.text, "field 'text'");
        // The close view only gets a listener and is not stored, which is why unbind has nothing
        // to clear for it.
        view = finder.findRequiredView(source, R.id.close, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Only the seven stored fields are nulled; the listeners set in bind stay on their views.
     */
    @Override
    public void unbind(T target) {
        target.bgImg = null;
        target.tv5 = null;
        target.tv10 = null;
        target.credit = null;
        target.shang = null;
        target.jifenLayout = null;
        target.text = null;
    }
}
