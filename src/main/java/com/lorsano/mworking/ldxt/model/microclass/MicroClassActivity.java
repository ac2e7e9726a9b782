/*
 * Hosts a tab strip over a two-page pager that holds a FragmentGuangChang and a FragmentPinDao. It
 * also has buttons that finish the activity, open MicroClassMyClassActivity, open search and pick
 * pictures. Picked paths go to MicroClassMakingActivity under request code 11. When that activity
 * returns RESULT_OK, the page selected at that moment is reloaded. pos, kept current by the tab
 * strip's page listener, picks which fragment reloads, and the fragment fields, kept in step by
 * TitleAdapter.instantiateItem, are the instances that get reloaded.
 */
package com.lorsano.mworking.ldxt.model.microclass;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorsano.mworking.ldxt.R;
import com.lorsano.mworking.ldxt.base.BaseActivity;
import com.lorsano.mworking.ldxt.base.BaseFragment;
import com.luck.picture.lib.model.FunctionOptions;
import com.luck.picture.lib.model.PictureConfig;
import com.yalantis.ucrop.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import library.widget.MyViewPager;
import library.widget.RippleView;
import library.widget.smartlayout.SmartTabLayout;

public class MicroClassActivity extends BaseActivity {
    @Bind(R.id.root1)
    RippleView mIvButtonHotList;
    @Bind(R.id.root2)
    RippleView mIvButtonChatterEdit;
    @Bind(R.id.iv_actionbar_right)
    ImageView iv_actionbar_right;
    @Bind(R.id.fragment_images_tab_smart)
    SmartTabLayout mSmartTabLayout;
    @Bind(R.id.view_pager)
    MyViewPager mViewPager;
    /**
     * These are the pages the adapter hands out. They are created at the end of onCreate and
     * replaced by instantiateItem with whatever instance the fragment manager actually shows.
     */
    FragmentGuangChang fGuangChang;
    FragmentPinDao fPinDao;
    /**
     * Index of the selected pager page, 0 or 1, which onActivityResult reads. It starts at 0 to
     * match the first page.
     */
    int pos = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_wk_main);
        ButterKnife.bind(this);
        setSwipeBackEnable(false);
        // Leaves the screen from this button's ripple-complete callback rather than from a plain
        // click listener.
        mIvButtonHotList.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView view) {
                finish();
            }
        });
        mIvButtonChatterEdit.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView view) {
                Intent intent = new Intent(mContext, MicroClassMyClassActivity.class);
                startActivity(intent);
            }
        });

        findViewById(R.id.search_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(WeiKeListComment.getIntent(mContext, "", "", true));
            }
        });
        mViewPager.setCurrentItem(0);
        mViewPager.setAdapter(new TitleAdapter(getSupportFragmentManager()));
        // The tab strip gets the pager after the adapter is set, and page changes are seen only
        // through the listener registered on the strip.
        mSmartTabLayout.setViewPager(mViewPager);
        mSmartTabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Recorded so onActivityResult knows which page to reload.
                pos = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // getItem reads these fields, so they have to be set before the pager first asks for its
        // pages.
        fGuangChang = new FragmentGuangChang();
        fPinDao = new FragmentPinDao();
    }

    @OnClick(R.id.made_micro_class_iv)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.made_micro_class_iv:
                FunctionOptions options = new FunctionOptions.Builder()
                        .setType(1) // 图片or视频or音频
                        .setMaxSelectNum(9)// 可选择图片的数量
                        .setSelectMode(1)// 单选 or 多选
                        .setShowCamera(false) // 是否显示拍照按钮 true or false
                        .setEnablePreview(true) // 是否打开预览选项
                        .setCheckNumMode(true) //显示勾选数字
                        .create();
                // The picker reports its selection through resultCallback, not through
                // onActivityResult.
                PictureConfig.getInstance().init(options).openPhoto(mActivity, resultCallback);
                break;
        }
    }

    /**
     * Both overloads turn the picked media into a list of paths under "IMAGES", with one path for
     * a single selection. They then start MicroClassMakingActivity with request 11, which
     * onActivityResult matches.
     */
    private PictureConfig.OnSelectResultCallback resultCallback = new PictureConfig.OnSelectResultCallback() {
        @Override
        public void onSelectSuccess(List<LocalMedia> resultList) {
            ArrayList<String> pick = new ArrayList<>();
            for (LocalMedia x : resultList) {
                pick.add(x.getPath());
            }
            Intent intent = new Intent(mContext, MicroClassMakingActivity.class);
            intent.putStringArrayListExtra("IMAGES", pick);
            startActivityForResult(intent, 11);
        }

        @Override
        public void onSelectSuccess(LocalMedia media) {
            ArrayList<String> pick = new ArrayList<>();
            pick.add(media.getPath());
            Intent intent = new Intent(mContext, MicroClassMakingActivity.class);
            intent.putStringArrayListExtra("IMAGES", pick);
            startActivityForResult(intent, 11);
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 11 with RESULT_OK triggers a reload. At pos 0 FragmentGuangChang is
        // refreshed, at pos 1 FragmentPinDao.initData runs again, and a fragment that is not
        // currently added is skipped.
        if (resultCode == RESULT_OK && requestCode == 11) {
            switch (pos) {
                case 0:
                    if (fGuangChang != null && fGuangChang.isAdded()) {
                        fGuangChang.refresh();
                    }
                    break;
                case 1:
                    if (fPinDao != null && fPinDao.isAdded()) {
                        fPinDao.initData();
                    }
                    break;
            }
        }
    }

    /**
     * Serves exactly two pages, titled from R.string.guangchang and R.string.pindao.
     */
    class TitleAdapter extends FragmentPagerAdapter {

        public TitleAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The fragment manager may hand back a restored page instead of calling getItem, so
            // keep the fields pointing at the pages actually shown.
            Object o = super.instantiateItem(container, position);
            if (position == 0) {
                fGuangChang = (FragmentGuangChang) o;
            } else if (position == 1) {
                fPinDao = (FragmentPinDao) o;
            }
            return o;
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return getString(R.string.guangchang);
                case 1:
                    return getString(R.string.pindao);
            }
            // getCount limits positions to 0 and 1, so this empty title is only a fallback.
            return "";
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt fragment fields instead of new instances, and any position
            // other than 1 yields fGuangChang.
            BaseFragment f;
            switch (position) {
                case 0:
                    f = fGuangChang;
                    break;
                case 1:
                    f = fPinDao;
                    break;
                default:
                    f = fGuangChang;
                    break;
            }
            return f;
        }
    }

}
