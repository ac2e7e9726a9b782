/*
 * Shows two approval list pages inside CategoryViewpager, to-do first and done second. The title
 * bar's menu image opens the filter popup of the page at currentPos, anchored at the image. The
 * adapter keeps mPages pointing at the fragments the pager really shows.
 */
package com.lorsano.mworking.ldxt.model.performance.shenpi;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.lorsano.mworking.ldxt.R;
import com.lorsano.mworking.ldxt.model.category.CategoryViewpager;

/**
 * Performance approvals (from an approval push): the to-do and the done lists as two pages, with
 * the filter of the page on show in the title bar.
 */
public class ApprovalActivity extends CategoryViewpager {
    /**
     * Holds the fragments on show; instantiateItem puts the instances that FragmentManager
     * restored in place of the new ones, so the filter acts on the visible page.
     */
    private final ApprovalListFragment[] mPages = new ApprovalListFragment[2];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionbarTitle(R.string.approval);
        setRightImage(R.drawable.kq_menu, v -> mPages[currentPos].showFilter().showPopupWindow(v));
    }

    @Override
    protected FragmentPagerAdapter getFragmentPagerAdapter() {
        mPages[0] = ApprovalListFragment.newInstance(ApprovalListFragment.APPROVAL_TYPE_TODO, getString(R.string.approval_todo));
        mPages[1] = ApprovalListFragment.newInstance(ApprovalListFragment.APPROVAL_TYPE_DONE, getString(R.string.approval_done));
        return new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mPages[position];
            }

            @Override
            public int getCount() {
                return mPages.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Tab titles are the names the fragments read from their arguments: approval_todo
                // and approval_done.
                return mPages[position].getFragmentName();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // After a restore, super returns the existing fragment instead of calling getItem,
                // so that fragment is written back into the array.
                Object item = super.instantiateItem(container, position);
                mPages[position] = (ApprovalListFragment) item;
                return item;
            }
        };
    }
}
