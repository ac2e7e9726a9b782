/*
 * Binds a CategoryViewpager with ButterKnife. bind looks up the required pager view, stores it in
 * the target's package-private mViewPager and attaches a page listener that forwards only scroll
 * events; unbind clears the field again. It must run after the layout is set, because
 * findRequiredView throws when the id is absent.
 */
package com.lorsano.mworking.ldxt.model.category;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.lorsano.mworking.ldxt.R;

/**
 * Binds mViewPager and forwards its scrolls to onPageScrolled. A subclass's binder sets its own
 * page listener after this one, which replaces it.
 */
public class CategoryViewpager$$ViewBinder<T extends CategoryViewpager> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view = finder.findRequiredView(source, R.id.content_view_pager, "field 'mViewPager' and method 'onPageScrolled'");
        target.mViewPager = finder.castView(view, R.id.content_view_pager, "field 'mViewPager'");
        target.mViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int p0, float p1, int p2) {
                target.onPageScrolled(p0, p1, p2);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the view reference is released; the listener stays attached to the pager.
        target.mViewPager = null;
    }
}
