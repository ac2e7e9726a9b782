/*
 * Keeps the logo URL, banner list and red-mark flag in fields so MainTabs can set them at any
 * time. Each setter also updates the view when it exists, and onCreateView applies the stored
 * values. The banner Gallery starts mid-way through a very long position range, and the dot row
 * follows its selection by taking the position modulo the banner count. The message menu has two
 * items in fixed order: showRed marks both unread, and opening one clears only that one.
 */
package com.lorsano.mworking.ldxt.model.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorsano.mworking.ldxt.R;
import com.lorsano.mworking.ldxt.base.BaiDuTongJiUtils;
import com.lorsano.mworking.ldxt.base.BaseFragment;
import com.lorsano.mworking.ldxt.model.performance.shenpi.MessageListActivity;
import com.lorsano.mworking.ldxt.widget.ContextMenu;
import com.lorsano.mworking.ldxt.widget.FeedContextMenuM;

import java.util.ArrayList;
import java.util.List;

import library.util.UriUtil;
import mvp.model.bean.home.MainBanner;
import mvp.model.database.SPHelper;

/**
 * The home tab: the company logo, the endless banner with its page dots, and a menu of where new
 * messages arrive (the colleague circle, performance messages), marked red when MainTabs hears of
 * one. MainTabs may call in before the view exists; the values then wait for it.
 */
public class FragmentTabHome extends BaseFragment {

    private SimpleDraweeView mLogoView;
    private Gallery mBannerGallery;
    private LinearLayout mIndicatorLayout;
    private View mRedView;
    private BannerAdapter mBannerAdapter;
    private final FeedContextMenuM mMenu = new FeedContextMenuM(0);
    /**
     * Index 0 is the colleague circle and index 1 is performance messages; openMenuItem depends on
     * this order.
     */
    private final List<ContextMenu> mMenuItems = new ArrayList<>();
    /**
     * These three keep what MainTabs sent before the view existed, for onCreateView to apply.
     */
    private String mLogoUrl;
    private List<MainBanner> mBanners;
    private boolean mRed;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ui_tab_home, container, false);
        mLogoView = (SimpleDraweeView) view.findViewById(R.id.home_logo);
        mBannerGallery = (Gallery) view.findViewById(R.id.home_banner);
        mIndicatorLayout = (LinearLayout) view.findViewById(R.id.home_indicator);
        mRedView = view.findViewById(R.id.home_red);
        mBannerAdapter = new BannerAdapter(mContext);
        mBannerGallery.setAdapter(mBannerAdapter);
        mBannerGallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectIndicator(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        mBannerGallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BaiDuTongJiUtils.sendIndexBannerEvent();
            }
        });
        mMenuItems.add(new ContextMenu(getString(R.string.home_menu_chatter)));
        mMenuItems.add(new ContextMenu(getString(R.string.title_performance_message)));
        view.findViewById(R.id.home_menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMenu.toggleContextMenuFromView(v, 0, true, true, mMenuItems, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View item, int position, long id) {
                        openMenuItem(position);
                    }
                });
            }
        });
        if (mLogoUrl != null) {
            setLogoImage(mLogoUrl);
        }
        // When nothing has been sent yet, the banners saved in SPHelper are shown.
        List<MainBanner> banners = mBanners != null ? mBanners : SPHelper.getMainBanner();
        updateBanner(banners);
        // Runs after updateBanner so the Gallery's starting selection is already set when the dots
        // pick their blue one.
        updateIndicator(banners);
        if (mRed) {
            showRed();
        }
        return view;
    }

    /**
     * The URL is stored even before the view exists; an empty one loads nothing.
     */
    public void setLogoImage(String url) {
        mLogoUrl = url;
        if (mLogoView != null && !TextUtils.isEmpty(url)) {
            mLogoView.setImageURI(UriUtil.getHttpUri(url));
        }
    }

    public void updateBanner(List<MainBanner> banners) {
        mBanners = banners;
        if (mBannerAdapter != null) {
            mBannerAdapter.setList(banners);
            int size = banners == null ? 0 : banners.size();
            if (size > 0) {
                // Starts far from both ends of the endless list, on the first banner.
                int middle = Integer.MAX_VALUE / 2;
                mBannerGallery.setSelection(middle - middle % size);
            }
        }
    }

    /**
     * One dot per banner; the one of the banner on show is blue.
     */
    public void updateIndicator(List<MainBanner> banners) {
        // No view yet: the dots are built when onCreateView calls this again.
        if (mIndicatorLayout == null) {
            return;
        }
        mIndicatorLayout.removeAllViews();
        int count = banners == null ? 0 : banners.size();
        for (int i = 0; i < count; i++) {
            ImageView dot = new ImageView(mContext);
            dot.setPadding(4, 0, 4, 0);
            // The dots get their image only in selectIndicator.
            mIndicatorLayout.addView(dot);
        }
        selectIndicator(mBannerGallery.getSelectedItemPosition());
    }

    /**
     * Position modulo dot count picks the blue dot; for example, position 1073741821 with 4 dots
     * gives dot 1. A negative position, as when nothing is selected, leaves every dot grey, and
     * with no dots the loop never runs, so nothing is divided by zero.
     */
    private void selectIndicator(int position) {
        int count = mIndicatorLayout.getChildCount();
        for (int i = 0; i < count; i++) {
            ((ImageView) mIndicatorLayout.getChildAt(i)).setImageResource(
                    position >= 0 && i == position % count
                            ? R.drawable.quick_experience_point_blue : R.drawable.quick_experience_point_grey);
        }
    }

    /**
     * Closes the message menu, when the user leaves the home tab.
     */
    public void hideMenu() {
        if (mMenu.isContextMenuShowing()) {
            mMenu.hideContextMenu();
        }
    }

    /**
     * Marks that a new message has come.
     */
    public void showRed() {
        // The flag outlives the view, so a recreated view shows the mark again.
        mRed = true;
        for (ContextMenu item : mMenuItems) {
            item.setUnread(true);
        }
        if (mRedView != null) {
            mRedView.setVisibility(View.VISIBLE);
        }
    }

    private void openMenuItem(int position) {
        mMenu.hideContextMenu();
        mMenuItems.get(position).setUnread(false);
        // The red mark stays while the other item is still unread.
        mRed = mMenuItems.get(0).isUnread() || mMenuItems.get(1).isUnread();
        // mRedView is touched only from the menu, which can be opened only once the view is built.
        mRedView.setVisibility(mRed ? View.VISIBLE : View.GONE);
        if (position == 0) {
            ((MainTabs) getActivity()).setChatter();
        } else {
            startActivity(new Intent(mContext, MessageListActivity.class));
        }
    }
}
