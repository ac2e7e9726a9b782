package com.lorsano.mworking.ldxt.model.category;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnPageChange;

import com.lorsano.mworking.ldxt.R;

import java.util.ArrayList;
import java.util.List;

import mvp.model.database.SPHelper;

/**
 * Description: 带全部/未读/热门标签页的分类页
 */
public class SwitchBoth extends CategoryViewpager {
    Fragment fragmentAll;
    FragmentListBBase fragmentUnread;
    FragmentListHotBase fragmentHot;
    /**
     * Static, so every instance of this page shares one value, and a newer instance overwrites it
     * for older ones. The click listeners read it at click time, not at creation.
     */
    private static int categoryType;

    private View menuImageView;
    private View searchImageView;
    int title = R.string.unread_default;

    public int getCategoryType() {
        return categoryType;
    }

    /**
     * categoryType is set only in getFragmentPagerAdapter, so these branches use whatever value it
     * holds at this point.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        menuImageView = getDefaultImageView(mContext, R.drawable.kq_menu);
        searchImageView = getDefaultImageView(mContext, R.drawable.ic_main_title_search);
        // For types 1 and 4 with directory mode on, only search is offered. With it off, search
        // moves to addTitleRightView3 and the filter menu is added.
        if (categoryType == 1) {
            if (SPHelper.getTrainDir()) {
                addTitleRightView(searchImageView, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, TrainAndShelfSearchActivity.class);
                        intent.putExtra("cType", categoryType);
                        intent.putExtra("tag", 0);
                        startActivity(intent);
                    }
                });
            } else {
                addTitleRightView3(searchImageView, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, TrainAndShelfSearchActivity.class);
                        intent.putExtra("cType", categoryType);
                        intent.putExtra("tag", 0);
                        startActivity(intent);
                    }
                });
                // The current page is cast to FragmentListBBase. If the cast or popup fails, the
                // exception is only logged and the tap does nothing.
                addTitleRightView(menuImageView, view -> {
                    try {
                        ((FragmentListBBase) mFragmentAdapter.getItem(currentPos)).showFilter().showPopupWindow(view);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            }
        } else if (categoryType == 4) {
            if (SPHelper.getShelfDir()) {
                addTitleRightView(searchImageView, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, TrainAndShelfSearchActivity.class);
                        intent.putExtra("cType", categoryType);
                        intent.putExtra("tag", 0);
                        startActivity(intent);
                    }
                });
            } else {
                addTitleRightView3(searchImageView, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, TrainAndShelfSearchActivity.class);
                        intent.putExtra("cType", categoryType);
                        intent.putExtra("tag", 0);
                        startActivity(intent);
                    }
                });
                addTitleRightView(menuImageView, view -> {
                    try {
                        ((FragmentListBBase) mFragmentAdapter.getItem(currentPos)).showFilter().showPopupWindow(view);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            }
        } else {
            addTitleRightView(menuImageView, view -> {
                try {
                    ((FragmentListBBase) mFragmentAdapter.getItem(currentPos)).showFilter().showPopupWindow(view);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }
    }

    /**
     * Runs on every scroll frame with the leftmost visible page, so currentPos can change
     * mid-swipe before a page is selected.
     */
    @Override
    @OnPageChange(callback = OnPageChange.Callback.PAGE_SCROLLED, value = R.id.content_view_pager)
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        currentPos = position;
    }

    @OnPageChange(callback = OnPageChange.Callback.PAGE_SELECTED, value = R.id.content_view_pager)
    void onPageSelected(int position) {
        setPos(position);
    }

    @Override
    protected FragmentPagerAdapter getFragmentPagerAdapter() {
        // Must run before the adapter is built, because its constructor branches on categoryType;
        // a missing extra gives -1.
        categoryType = getIntent().getIntExtra("categoryType", -1);
        return new SwitchFragmentPagerAdapter(getSupportFragmentManager());
    }

    /**
     * Only the page at index 0 or 2 receives results; the unread page at index 1 never does.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (currentPos == 0 && fragmentAll != null) {
            //目录返回刷新
            if (SPHelper.getTrainDir() && categoryType == 1) {
                fragmentAll.onActivityResult(requestCode, resultCode, data);
            } else if (SPHelper.getShelfDir() && categoryType == 4) {
                fragmentAll.onActivityResult(requestCode, resultCode, data);
            } else {
                try {
                    ((FragmentListBBase) fragmentAll).getmPresenter().onActivityResult(requestCode, resultCode, data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (currentPos == 2 && fragmentHot != null) {
            fragmentHot.getmPresenter().onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void finish() {
        // Result code 4 is returned however the page closes, including through back.
        setResult(4);
        super.finish();
    }

    /**
     * super.onBackPressed runs only when the current page declines the press. On page 0, a
     * fragment of an unexpected type swallows the press entirely.
     */
    @Override
    public void onBackPressed() {
        switch (currentPos) {
            case 0:
                if (SPHelper.getTrainDir() && categoryType == 1) {
                    if (fragmentAll instanceof FragmentTrainDir) {
                        if (!((FragmentTrainDir) fragmentAll).onBackPressed()) {
                            super.onBackPressed();
                        }
                    }
                } else if (SPHelper.getShelfDir() && categoryType == 4) {
                    if (fragmentAll instanceof FragmentTrainDir) {
                        if (!((FragmentTrainDir) fragmentAll).onBackPressed()) {
                            super.onBackPressed();
                        }
                    }
                } else {
                    if (fragmentAll instanceof FragmentListBBase) {
                        if (!((FragmentListBBase) fragmentAll).onBackPressed()) {
                            super.onBackPressed();
                        }
                    }
                }
                break;
            case 1:
                if (!fragmentUnread.onBackPressed()) {
                    super.onBackPressed();
                }
                break;
            case 2:
                if (!fragmentHot.onBackPressed()) {
                    super.onBackPressed();
                }
                break;
        }
    }

    /**
     * Page order is fixed: 0 all, 1 unread, 2 hot. Every index check against currentPos depends on
     * it.
     */
    class SwitchFragmentPagerAdapter extends FragmentPagerAdapter {
        List<Fragment> mFragments = new ArrayList<>();

        public SwitchFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
            if (SPHelper.getTrainDir() && categoryType == 1) {
                fragmentAll = new FragmentTrainDir();
            } else if (SPHelper.getShelfDir() && categoryType == 4) {
                fragmentAll = new FragmentTrainDir();
            } else {
                // First argument 0 builds the all list; the unread tab passes 1.
                fragmentAll = FragmentListBBase.newInstance(0, categoryType);
            }
            fragmentUnread = FragmentListBBase.newInstance(1, categoryType);
            // Created for every type but added only for types 1 and 4, so elsewhere it is never
            // shown and currentPos never reaches 2.
            fragmentHot = FragmentListHotBase.newInstance(categoryType);
            mFragments.add(fragmentAll);
            mFragments.add(fragmentUnread);
            if (categoryType == 1 || categoryType == 4) {
                mFragments.add(fragmentHot);
            }
        }

        @Override
        public Fragment getItem(int i) {
            return mFragments.get(i);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // After recreation the manager returns its restored fragment without calling getItem.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            mFragments.set(position, fragment);
            if (position == 0) {
                fragmentAll = fragment;
            } else if (position == 1) {
                fragmentUnread = (FragmentListBBase) fragment;
            } else if (position == 2) {
                fragmentHot = (FragmentListHotBase) fragment;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The index 1 title depends on type: 0, 1 and 4 share the default text, and unknown
            // types fall back to the hot label. Each case also overwrites the title field.
            switch (position) {
                case 0:
                    return getString(R.string.notice_all);
                case 1:
                    switch (categoryType) {
                        case 0:
                            title = R.string.unread_default;
                            return getResources().getString(title);
                        case 1:
                            title = R.string.unread_default;
                            return getResources().getString(title);
                        case 2:
                            title = R.string.unread_exam;
                            return getResources().getString(title);
                        case 3:
                            title = R.string.unread_task;
                            return getResources().getString(title);
                        case 4:
                            title = R.string.unread_default;
                            return getResources().getString(title);
                        case 7:
                            title = R.string.unread_survey;
                            return getResources().getString(title);
                        default:
                            return getString(R.string.remen);
                    }
                case 2:
                    return getString(R.string.remen);
                default:
                    return "";
            }
        }
    }
}
