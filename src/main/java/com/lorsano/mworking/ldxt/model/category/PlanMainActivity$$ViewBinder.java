/*
 * Binds the plan screen's views into the fields of a PlanMainActivity and sends clicks back to it.
 * bind looks up each view by its id in the source, casts it to the field's type and stores it on
 * the target. Five of the views (back button, reward button and the three tab rows) also get a
 * listener that forwards the click to onViewClicked. unbind clears every field that bind set, so
 * it belongs after bind, once the views are no longer needed.
 */
package com.lorsano.mworking.ldxt.model.category;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorsano.mworking.ldxt.R;

import library.widget.NoScrollViewPager;

public class PlanMainActivity$$ViewBinder<T extends PlanMainActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Runs once per target after its layout is set. findRequiredView throws if an id is absent
     * from the layout, and the quoted text names the field it was looking for. A renamed or
     * removed view therefore fails here, not later as a null field.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One variable serves every lookup. Each setOnClickListener call comes straight after its
        // lookup so that the listener goes onto the view just found.
        View view;
        view = finder.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
        target.backIv = finder.castView(view, R.id.back_iv, "field 'backIv'");
        // The debouncing listener ignores further clicks until the main thread has handled the
        // current one. A double tap on back or reward therefore does not run onViewClicked twice
        // in a row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The target picks its action from the clicked view's id, so the same forwarding
                // body serves all five listeners.
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
        target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
        view = finder.findRequiredView(source, R.id.reward_iv, "field 'rewardIv' and method 'onViewClicked'");
        target.rewardIv = finder.castView(view, R.id.reward_iv, "field 'rewardIv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // No listener here, since page changes are driven by the tab rows. castView checks that
        // the view really is the library's NoScrollViewPager.
        view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
        target.mViewPager = finder.castView(view, R.id.view_pager, "field 'mViewPager'");
        view = finder.findRequiredView(source, R.id.all_iv, "field 'allIv'");
        target.allIv = finder.castView(view, R.id.all_iv, "field 'allIv'");
        view = finder.findRequiredView(source, R.id.all_tv, "field 'allTv'");
        target.allTv = finder.castView(view, R.id.all_tv, "field 'allTv'");
        view = finder.findRequiredView(source, R.id.all_ll, "field 'allLl' and method 'onViewClicked'");
        target.allLl = finder.castView(view, R.id.all_ll, "field 'allLl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.unfinished_iv, "field 'unfinishedIv'");
        target.unfinishedIv = finder.castView(view, R.id.unfinished_iv, "field 'unfinishedIv'");
        view = finder.findRequiredView(source, R.id.unfinished_tv, "field 'unfinishedTv'");
        target.unfinishedTv = finder.castView(view, R.id.unfinished_tv, "field 'unfinishedTv'");
        view = finder.findRequiredView(source, R.id.unfinished_ll, "field 'unfinishedLl' and method 'onViewClicked'");
        target.unfinishedLl = finder.castView(view, R.id.unfinished_ll, "field 'unfinishedLl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.finished_iv, "field 'finishedIv'");
        target.finishedIv = finder.castView(view, R.id.finished_iv, "field 'finishedIv'");
        view = finder.findRequiredView(source, R.id.finished_tv, "field 'finishedTv'");
        target.finishedTv = finder.castView(view, R.id.finished_tv, "field 'finishedTv'");
        view = finder.findRequiredView(source, R.id.finished_ll, "field 'finishedLl' and method 'onViewClicked'");
        target.finishedLl = finder.castView(view, R.id.finished_ll, "field 'finishedLl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the target's references to the view tree; the click listeners
        // set in bind stay attached to the views themselves.
        target.backIv = null;
        target.titleTv = null;
        target.rewardIv = null;
        target.mViewPager = null;
        target.allIv = null;
        target.allTv = null;
        target.allLl = null;
        target.unfinishedIv = null;
        target.unfinishedTv = null;
        target.unfinishedLl = null;
        target.finishedIv = null;
        target.finishedTv = null;
        target.finishedLl = null;
    }
}
