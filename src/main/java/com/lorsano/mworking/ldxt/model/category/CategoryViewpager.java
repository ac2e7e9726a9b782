/*
 * An activity with a back title bar that shows fragment pages in one ViewPager. onCreate inflates
 * the layout, binds mViewPager, asks the subclass for its adapter and opens page 0. The pager's
 * scroll callback, wired by the binder, keeps currentPos in step with swipes, while setPos moves
 * the pager in code. The remaining methods are helpers that subclasses use to style and extend the
 * title bar.
 */
package com.lorsano.mworking.ldxt.model.category;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnPageChange;

import com.lorsano.mworking.ldxt.R;
import com.lorsano.mworking.ldxt.base.BaseBackActionBar;

/**
 * A title-bar screen of pages with a tab strip above them; a subclass supplies the pages through
 * getFragmentPagerAdapter. currentPos follows the page being shown.
 */
public abstract class CategoryViewpager extends BaseBackActionBar {
    @Bind(R.id.content_view_pager)
    ViewPager mViewPager;
    protected FragmentPagerAdapter mFragmentAdapter;
    protected int currentPos = 0;

    protected abstract FragmentPagerAdapter getFragmentPagerAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_category_viewpager);
        ButterKnife.bind(this);
        // getFragmentPagerAdapter is called only after binding, so a subclass may use mViewPager
        // while building its adapter. The result is kept in mFragmentAdapter for subclasses.
        mFragmentAdapter = getFragmentPagerAdapter();
        mViewPager.setAdapter(mFragmentAdapter);
        setPos(0);
    }

    @OnPageChange(callback = OnPageChange.Callback.PAGE_SCROLLED, value = R.id.content_view_pager)
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // The pager reports the leftmost visible page throughout a swipe. When moving right from 0
        // to 1, currentPos stays 0 until page 1 is fully shown.
        currentPos = position;
    }

    /**
     * Records the shown page and lets the first two pages adjust the title bar.
     */
    public void setPos(int position) {
        currentPos = position;
        // Positions other than 0 and 1 only change currentPos and leave the pager where it is.
        if (position == 0) {
            setPage0();
        } else if (position == 1) {
            setPage1();
        }
    }

    public void setPage0() {
        mViewPager.setCurrentItem(0);
    }

    public void setPage1() {
        mViewPager.setCurrentItem(1);
    }

    public void setActionbarTitleColor22() {
        mTitleTextView.setTextColor(Color.parseColor("#222222"));
    }

    /**
     * An icon button for the title bar.
     */
    public View getDefaultImageView(Context context, int drawableRes) {
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(drawableRes);
        // 10dp converted to pixels with the screen density, e.g. 20px at density 2.0; the cast
        // truncates any fraction.
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        imageView.setPadding(padding, padding, padding, padding);
        return imageView;
    }

    /**
     * Adds a further view to the title bar's right side, before those added later.
     */
    public void addTitleRightView3(View view, View.OnClickListener listener) {
        addTitleRightView(view, listener);
    }
}
