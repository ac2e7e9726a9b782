/*
 * Extends the parent binder by sending page-change events from the content_view_pager view to the
 * target. The superclass bindings are applied first.
 */
package com.lorsano.mworking.ldxt.model.category;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.lorsano.mworking.ldxt.R;

public class SwitchBoth$$ViewBinder<T extends com.lorsano.mworking.ldxt.model.category.SwitchBoth>
        extends com.lorsano.mworking.ldxt.model.category.CategoryViewpager$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // The description string names the bound methods for ButterKnife's error when the view is
        // missing.
        view = finder.findRequiredView(source, R.id.content_view_pager, "method 'onPageScrolled' and method 'onPageSelected'");
        ((ViewPager) view).setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int p0) {
                target.onPageSelected(p0);
            }

            @Override
            public void onPageScrolled(int p0, float p1, int p2) {
                target.onPageScrolled(p0, p1, p2);
            }

            // Scroll-state changes are dropped because the target has no handler for them.
            @Override
            public void onPageScrollStateChanged(int p0) {
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the parent unbinding runs; the page listener stays on the pager.
        super.unbind(target);

    }
}
