/*
 * Hosts a two-page screen of downloaded videos, with page 0 for finished downloads and page 1 for
 * those still in progress, a header that switches pages and an edit mode for selecting and
 * deleting. onCreate binds the views and calls initData. initData connects the download service,
 * builds or reuses the two page fragments, selects the requested tab and decides from the stored
 * download records whether editing is allowed. After that, the header clicks, the public setters
 * and onEditClick all share currentTab and mEditIng, which decide which fragment receives each
 * action.
 */
package com.lorsano.mworking.ldxt.model.user;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorsano.mworking.ldxt.R;
import com.lorsano.mworking.ldxt.base.BaseActivity;
import com.lorsano.mworking.ldxt.base.BaseFragment;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;

import java.util.ArrayList;
import java.util.List;

import library.db.VideoDownloadDao;
import library.db.VideoDownloadInfo;
import library.util.FileUtil2;
import library.widget.NoScrollViewPager;

import mvp.model.database.SPHelper;

public class MyDownloadActivity extends BaseActivity {
    @Bind(R.id.back_iv)
    ImageView backIv;
    @Bind(R.id.edit_tv)
    TextView editTv;
    @Bind(R.id.cached_tv)
    TextView cachedTv;
    @Bind(R.id.cached_num_tv)
    TextView cachedNumTv;
    @Bind(R.id.cached_view)
    View cachedView;
    @Bind(R.id.cached_rl)
    RelativeLayout cachedRl;
    @Bind(R.id.caching_tv)
    TextView cachingTv;
    @Bind(R.id.caching_num_tv)
    TextView cachingNumTv;
    @Bind(R.id.caching_view)
    View cachingView;
    @Bind(R.id.caching_rl)
    RelativeLayout cachingRl;
    @Bind(R.id.view_pager)
    NoScrollViewPager mViewPager;
    @Bind(R.id.chose_all_iv)
    ImageView choseAllIv;
    @Bind(R.id.chose_all_tv)
    TextView choseAllTv;
    @Bind(R.id.chose_all_rl)
    RelativeLayout choseAllRl;
    @Bind(R.id.delete_tv)
    TextView deleteTv;
    @Bind(R.id.edit_show_rl)
    RelativeLayout editShowRl;

    /**
     * Pages in fixed order: index 0 is cachedFragment and index 1 is cachingFragment, and
     * TitleAdapter reads them by these indexes.
     */
    private List<BaseFragment> fragments = new ArrayList<>();
    private MyDownloadCachedFragment cachedFragment;
    private MyDownloadCachingFragment cachingFragment;
    /**
     * The selected page, 0 or 1; every tab-specific branch below treats any value other than 1 as
     * page 0.
     */
    private int currentTab = 0;
    /**
     * True while edit mode is on; while it is set, setEditAble ignores calls and setDeleteAble is
     * allowed to act.
     */
    private boolean mEditIng = false;
    private boolean selectAll;
    private VideoDownloadDao videoDownloadDao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_download);
        ButterKnife.bind(this);
        // The caller may request the starting page through the TAB extra; without it the finished
        // page opens.
        int needTab = getIntent().getIntExtra("TAB", 0);
        initData(needTab);
    }

    private void initData(int needTab) {
        // Connects the download service if it is not connected yet, before any task status is read
        // below.
        if (!FileDownloader.getImpl().isServiceConnected()) {
            FileDownloader.getImpl().bindService();
        }
        currentTab = needTab;
        // Reuse the fragments the fragment manager restored for this pager, so the fields point to
        // the attached instances.
        cachedFragment = (MyDownloadCachedFragment) restoredPage(mViewPager.getId(), 0);
        if (cachedFragment == null) {
            cachedFragment = new MyDownloadCachedFragment();
        }
        cachingFragment = (MyDownloadCachingFragment) restoredPage(mViewPager.getId(), 1);
        if (cachingFragment == null) {
            cachingFragment = new MyDownloadCachingFragment();
        }
        // The order of adding matters, because TitleAdapter maps positions 0 and 1 straight to
        // these list indexes.
        fragments.add(cachedFragment);
        fragments.add(cachingFragment);

        mViewPager.setAdapter(new TitleAdapter(getSupportFragmentManager()));
        mViewPager.setNoScroll(true);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                currentTab = position;
                togglePagerTab(currentTab);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        mViewPager.setCurrentItem(currentTab);

        // ViewPager does not report page 0 as newly selected when it is already current, so the
        // header is set here directly for either start page.
        togglePagerTab(currentTab);

        // Edit starts disabled and the loop below only ever turns it on, so it ends enabled if at
        // least one record fits the shown page.
        setEditAble(false);

        videoDownloadDao = new VideoDownloadDao(mContext);
        List<VideoDownloadInfo> infoList = videoDownloadDao.selectTotal(SPHelper.getUserInfo().getUid());
        if (infoList != null && infoList.size() > 0) {
            // Example: on page 1, one record whose task reports -3 leaves edit off, and a second
            // record with any other nonzero status turns it on. On page 0 the test is reversed.
            for (VideoDownloadInfo info : infoList) {
                // Each record is matched to a download task by its URL and a cache path built from
                // the user id and the record's rid. Only the task's status is read; the task is
                // never started here.
                BaseDownloadTask downloadTask = FileDownloader.getImpl().create(info.getUrl())
                        .setPath(FileUtil2.getDownloadCacheFile(mContext, SPHelper.getUserInfo().getUid(), info.getRid()));
                // status -3 is completed, 0 is the invalid (not started) status
                if (currentTab == 1) {
                    if (downloadTask.getStatus() != -3 && downloadTask.getStatus() != 0) {
                        setEditAble(true);
                    }
                } else {
                    if (downloadTask.getStatus() == -3 || downloadTask.getStatus() == 0) {
                        setEditAble(true);
                    }
                }
            }
        } else {
            setEditAble(false);
        }
    }

    /**
     * Both branches keep the same text and change only clickability and colour. Because nothing
     * happens during edit mode, leaving edit mode must clear mEditIng before calling this.
     */
    public void setEditAble(boolean isEditAble) {
        if (editTv != null && !mEditIng) {
            if (isEditAble) {
                editTv.setClickable(true);
                editTv.setText("编辑");
                editTv.setTextColor(mContext.getResources().getColor(R.color.color_3c31f3));
            } else {
                editTv.setClickable(false);
                editTv.setText("编辑");
                editTv.setTextColor(mContext.getResources().getColor(R.color.text9));
            }
        }
    }

    /**
     * Acts only during edit mode; outside it, the delete label's enabled state is left as it is.
     */
    public void setDeleteAble(boolean isDeleteAble) {
        if (deleteTv != null && mEditIng) {
            deleteTv.setEnabled(isDeleteAble);
        }
    }

    public void addToComplete(VideoDownloadInfo item) {
        if (cachedFragment != null) {
            cachedFragment.addInfo(item);
        }
    }

    /**
     * Takes edit availability from the fragment of the chosen page, enables that page's header
     * texts and shows only that page's cachedView or cachingView.
     */
    private void togglePagerTab(int position) {
        if (position == 1) {
            setEditAble(cachingFragment.isEditAble);

            cachedTv.setEnabled(false);
            cachedNumTv.setEnabled(false);
            cachingTv.setEnabled(true);
            cachingNumTv.setEnabled(true);

            cachedView.setVisibility(View.GONE);
            cachingView.setVisibility(View.VISIBLE);
        } else {
            setEditAble(cachedFragment.isEditAble);

            cachedTv.setEnabled(true);
            cachedNumTv.setEnabled(true);
            cachingTv.setEnabled(false);
            cachingNumTv.setEnabled(false);

            cachedView.setVisibility(View.VISIBLE);
            cachingView.setVisibility(View.GONE);
        }
    }

    /**
     * The count text is skipped once the views have been unbound.
     */
    public void setCachedNum(int num) {
        if (cachedNumTv != null) {
            cachedNumTv.setText(String.valueOf(num));
        }
    }

    public void setCachingNum(int num) {
        if (cachingNumTv != null) {
            cachingNumTv.setText(String.valueOf(num));
        }
    }

    /**
     * Only records the flag and swaps the icon; unlike the select-all click, it passes nothing on
     * to a fragment.
     */
    public void setSelectAll(boolean select) {
        selectAll = select;
        if (selectAll) {
            choseAllIv.setImageResource(R.drawable.video_download_selected);
        } else {
            choseAllIv.setImageResource(R.drawable.video_download_select);
        }
    }

    public void refreshMemoryData() {
        cachingFragment.refreshMemoryData();
    }

    @OnClick({R.id.back_iv, R.id.edit_tv, R.id.cached_rl, R.id.caching_rl, R.id.chose_all_rl, R.id.delete_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.edit_tv:
                onEditClick();
                break;
            case R.id.cached_rl:
                // Page switches are refused during edit mode; the resulting onPageSelected updates
                // currentTab and the header.
                if (!mEditIng && currentTab == 1) {
                    mViewPager.setCurrentItem(0);
                }
                break;
            case R.id.caching_rl:
                if (!mEditIng && currentTab == 0) {
                    mViewPager.setCurrentItem(1);
                }
                break;
            case R.id.chose_all_rl:
                // Flips the flag and hands it to the page on screen; the icon itself changes only
                // through setSelectAll.
                if (selectAll) {
                    selectAll = false;
                } else {
                    selectAll = true;
                }
                if (currentTab == 1) {
                    cachingFragment.setSelectAll(selectAll);
                } else {
                    cachedFragment.setSelectAll(selectAll);
                }
                break;
            case R.id.delete_tv:
                if (currentTab == 1) {
                    cachingFragment.onDeleteClick();
                } else {
                    cachedFragment.onDeleteClick();
                }
                break;
        }
    }

    /**
     * Toggles edit mode for the page on screen. Leaving it hides editShowRl, restores the label
     * and recomputes availability from the page's fragment. mEditIng is cleared first because
     * setEditAble ignores calls while it is set.
     */
    public void onEditClick() {
        if (mEditIng) {
            mEditIng = false;
            editShowRl.setVisibility(View.GONE);
            editTv.setText("编辑");
            if (currentTab == 1) {
                setEditAble(cachingFragment.isEditAble);
            } else {
                setEditAble(cachedFragment.isEditAble);
            }
        } else {
            mEditIng = true;
            editShowRl.setVisibility(View.VISIBLE);
            editTv.setText("取消");
        }
        // Only the in-progress page also gets setBottomViewVisible, which is false during edit and
        // true otherwise.
        if (currentTab == 1) {
            cachingFragment.setBottomViewVisible(mEditIng ? false : true);
            cachingFragment.setEdit(mEditIng);
        } else {
            cachedFragment.setEdit(mEditIng);
        }
    }

    /**
     * Serves the two prebuilt fragments by position; FragmentPagerAdapter asks for a page only
     * when its manager holds no fragment for it yet.
     */
    class TitleAdapter extends FragmentPagerAdapter {
        public TitleAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Any position outside 0 and 1 falls back to page 0, and getCount keeps positions
            // within that range.
            Fragment fragment = fragments.get(0);
            switch (position) {
                case 0:
                    fragment = fragments.get(0);
                    break;
                case 1:
                    fragment = fragments.get(1);
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return 2;
        }
    }
}
