/*
 * Fills the template screen's start button, template list and cancel text fields. It also routes
 * clicks on the start button and the cancel text to the activity's onViewClicked.
 */
package com.lorsano.mworking.ldxt.model.smallexperience.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorsano.mworking.ldxt.R;

public class ChoseSmallExperienceTemplateActivity$$ViewBinder<T extends ChoseSmallExperienceTemplateActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.start_now_rl, "field 'startNowRl' and method 'onViewClicked'");
        target.startNowRl = finder.castView(view, R.id.start_now_rl, "field 'startNowRl'");
        // The debouncing listener ignores clicks that arrive before the previous click has
        // finished being handled. A quick double tap on start is therefore delivered once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.template_rv, "field 'templateRv'");
        target.templateRv = finder.castView(view, R.id.template_rv, "field 'templateRv'");
        view = finder.findRequiredView(source, R.id.cancel_tv, "field 'cancelTv' and method 'onViewClicked'");
        target.cancelTv = finder.castView(view, R.id.cancel_tv, "field 'cancelTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Unbind clears the three fields only; the click listeners set in bind remain on the
        // views.
        target.startNowRl = null;
        target.templateRv = null;
        target.cancelTv = null;
    }
}
