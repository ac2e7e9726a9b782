/*
 * Wires the group-details screen's eleven annotated views into an activity instance and clears
 * them again. bind looks up each view by id in the source, casts it to its field's type and
 * assigns it. The back and add icons also get click listeners that forward to the activity's
 * onViewClicked, which tells them apart by view id. unbind nulls the same fields so the activity
 * no longer holds the views.
 */
package com.lorsano.mworking.ldxt.model.smallexperience.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.lorsano.mworking.ldxt.R;

public class SmallExperienceGroupDetailsActivity$$ViewBinder<T extends SmallExperienceGroupDetailsActivity> implements ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        View view;
        // Every lookup is required, so a layout missing one of these ids makes binding fail; the
        // quoted text names the field and method only for that failure message.
        view = finder.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
        target.backIv = finder.castView(view, R.id.back_iv, "field 'backIv'");
        // The debouncing listener drops further clicks until the main thread's next turn after one
        // is handled, so a fast double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.add_iv, "field 'addIv' and method 'onViewClicked'");
        target.addIv = finder.castView(view, R.id.add_iv, "field 'addIv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The remaining views get no click handling here and are only assigned to their fields.
        view = finder.findRequiredView(source, R.id.icon_sdv, "field 'iconSdv'");
        target.iconSdv = finder.castView(view, R.id.icon_sdv, "field 'iconSdv'");
        view = finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
        target.nameTv = finder.castView(view, R.id.name_tv, "field 'nameTv'");
        view = finder.findRequiredView(source, R.id.num_tv, "field 'numTv'");
        target.numTv = finder.castView(view, R.id.num_tv, "field 'numTv'");
        view = finder.findRequiredView(source, R.id.title_tab_smart, "field 'mSmartTabLayout'");
        target.mSmartTabLayout = finder.castView(view, R.id.title_tab_smart, "field 'mSmartTabLayout'");
        view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
        target.mViewPager = finder.castView(view, R.id.view_pager, "field 'mViewPager'");
        view = finder.findRequiredView(source, R.id.scrollableLayout, "field 'mScrollLayout'");
        target.mScrollLayout = finder.castView(view, R.id.scrollableLayout, "field 'mScrollLayout'");
        view = finder.findRequiredView(source, R.id.is_cover_view, "field 'isCoverView'");
        target.isCoverView = finder.castView(view, R.id.is_cover_view, "field 'isCoverView'");
        view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
        target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
        view = finder.findRequiredView(source, R.id.title_rl, "field 'titleRl'");
        target.titleRl = finder.castView(view, R.id.title_rl, "field 'titleRl'");
    }
    @Override
    public void unbind(T target) {
        // Nulling every field bound above lets the views and their layout be released while the
        // activity object lives on; a field read after unbind gives null.
        target.backIv = null;
        target.addIv = null;
        target.iconSdv = null;
        target.nameTv = null;
        target.numTv = null;
        target.mSmartTabLayout = null;
        target.mViewPager = null;
        target.mScrollLayout = null;
        target.isCoverView = null;
        target.titleTv = null;
        target.titleRl = null;
    }
}
