/*
 * Hosts the plan screen: a title bar, a three-page pager of plans (all, unfinished, finished) and
 * a row of tabs. onCreate inflates the layout, binds the views, reads the category type from the
 * intent and builds the pages, passing categoryType to the unfinished and finished pages. Every
 * page change goes through onPageSelected, which stores mPosition and calls toggleTab to redraw
 * the tab icons, colours and title. The reward button fetches a credit configuration and shows it
 * in a TrainMainCreditDialog, with a progress dialog up while the request runs.
 */
package com.lorsano.mworking.ldxt.model.category;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorsano.mworking.ldxt.R;
import com.lorsano.mworking.ldxt.base.BaseActivity;
import com.lorsano.mworking.ldxt.base.BaseSubscriber;

import java.util.ArrayList;
import java.util.List;

import library.widget.NoScrollViewPager;

import mvp.model.bean.category.TrainMainCreditConfigBean;
import mvp.model.bean.home.MainIcon;
import mvp.model.bean.user.UserDetail;
import mvp.model.database.SPHelper;
import mvp.usecase.domain.category.TrainingMainCreditU;

/**
 *
 * 计划
 *
 */

public class PlanMainActivity extends BaseActivity {
    @Bind(R.id.back_iv)
    ImageView backIv;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.reward_iv)
    ImageView rewardIv;
    @Bind(R.id.view_pager)
    NoScrollViewPager mViewPager;
    @Bind(R.id.all_iv)
    ImageView allIv;
    @Bind(R.id.all_tv)
    TextView allTv;
    @Bind(R.id.all_ll)
    LinearLayout allLl;
    @Bind(R.id.unfinished_iv)
    ImageView unfinishedIv;
    @Bind(R.id.unfinished_tv)
    TextView unfinishedTv;
    @Bind(R.id.unfinished_ll)
    LinearLayout unfinishedLl;
    @Bind(R.id.finished_iv)
    ImageView finishedIv;
    @Bind(R.id.finished_tv)
    TextView finishedTv;
    @Bind(R.id.finished_ll)
    LinearLayout finishedLl;

    /**
     * Created on the first reward tap and reused for later taps.
     */
    private TrainingMainCreditU creditU;
    /**
     * Created in initData; showCreditDialog makes a new one only if this is still null.
     */
    private TrainMainCreditDialog creditDialog;
    private PlanAllFragment fragmentAll;
    private PlanUnfinishedFragment fragmentUnfinished;
    private PlanFinishedFragment fragmentFinished;
    /**
     * The order of pages fixes the positions used everywhere: 0 is all, 1 unfinished, 2 finished.
     * toggleTab and onViewClicked both rely on this order.
     */
    private List<TrainBaseFragment> mFragments;
    private SwitchFragmentPagerAdapter mFragmentAdapter;
    /**
     * Read from the intent extra "categoryType", and 1 when that extra is absent.
     */
    private int categoryType;
    /**
     * Title of the "all" page, which toggleTab restores whenever position 0 is selected.
     */
    private String tabName;
    /**
     * Index of the selected page; it starts at 0 to match setCurrentItem(0) in initFragmentView.
     */
    private int mPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plan_main);
        // Must follow setContentView so the views exist when the fields are bound; initData below
        // reads those fields.
        ButterKnife.bind(PlanMainActivity.this);
        categoryType = getIntent().getIntExtra("categoryType", 1);
        initData();
    }

    private void initData() {
        initFragmentView();
        creditDialog = new TrainMainCreditDialog(mContext,R.style.dialog_white_style3);
    }

    private void initFragmentView() {
        mFragments = new ArrayList<>();

        // The label comes from a stored icon entry keyed "button_plan"; when no entry is stored,
        // the fixed text "计划" is used.
        MainIcon icon = SPHelper.getShuffle().getMainIcon(mContext, "button_plan");
        if(icon!=null){
            tabName = icon.getName();
        }else {
            tabName = "计划";
        }

        // The reward button shows only when user details exist and mall status is exactly 1; a
        // missing user or any other status hides it.
        UserDetail userDetail = SPHelper.getUserDetail();
        if(userDetail!=null){
            if(userDetail.getMall_status()==1){//积分商城开启 显示按钮
                rewardIv.setVisibility(View.VISIBLE);
            }else {
                rewardIv.setVisibility(View.GONE);
            }
        }else {
            rewardIv.setVisibility(View.GONE);
        }

        titleTv.setText(tabName);
        fragmentAll = new PlanAllFragment();
        fragmentUnfinished = PlanUnfinishedFragment.newInstance(categoryType);
        fragmentFinished = PlanFinishedFragment.newInstance(categoryType);
        mFragments.add(fragmentAll);
        mFragments.add(fragmentUnfinished);
        mFragments.add(fragmentFinished);
        mFragmentAdapter = new SwitchFragmentPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mFragmentAdapter);
        // This runs before the page listener is attached, so it does not trigger toggleTab.
        mViewPager.setCurrentItem(0);
        // With three pages, a limit of 3 keeps every created page in place instead of destroying
        // pages that scroll off screen.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                mPosition = position;
                toggleTab();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Resets all three tabs to the unselected icon and colour, then highlights only the selected
     * one, so no earlier tab stays lit. For example, moving from 2 to 1 greys the finished tab,
     * lights the unfinished tab and sets the title "未完成". Any position other than 1 or 2 falls to
     * the "all" branch and restores tabName.
     */
    private void toggleTab() {
        allIv.setImageResource(R.drawable.train_main_bottom_all);
        unfinishedIv.setImageResource(R.drawable.train_main_bottom_unread);
        finishedIv.setImageResource(R.drawable.plan_main_bottom_finished);
        allTv.setTextColor(getResources().getColor(R.color.color_cfd5df));
        unfinishedTv.setTextColor(getResources().getColor(R.color.color_cfd5df));
        finishedTv.setTextColor(getResources().getColor(R.color.color_cfd5df));
        if (mPosition == 1) {
            titleTv.setText("未完成");
            unfinishedIv.setImageResource(R.drawable.train_main_bottom_unread_selected);
            unfinishedTv.setTextColor(getResources().getColor(R.color.text3));
        } else if (mPosition == 2) {
            titleTv.setText("已完成");
            finishedIv.setImageResource(R.drawable.plan_main_bottom_finished_selected);
            finishedTv.setTextColor(getResources().getColor(R.color.text3));
        } else {
            titleTv.setText(tabName);
            allIv.setImageResource(R.drawable.train_main_bottom_all_selected);
            allTv.setTextColor(getResources().getColor(R.color.text3));
        }
    }

    public int getCategoryType() {
        return categoryType;
    }

    @OnClick({R.id.back_iv, R.id.reward_iv, R.id.all_ll, R.id.unfinished_ll, R.id.finished_ll})
    public void onViewClicked(View view) {
        // Tab rows only move the pager; the tab highlight and title follow through onPageSelected.
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.reward_iv:
                showCreditDialog();
                break;
            case R.id.all_ll:
                mViewPager.setCurrentItem(0);
                break;
            case R.id.unfinished_ll:
                mViewPager.setCurrentItem(1);
                break;
            case R.id.finished_ll:
                mViewPager.setCurrentItem(2);
                break;
            default:
                break;
        }
    }

    /**
     * 显示积分弹窗
     */
    private void showCreditDialog() {
        // The progress dialog is dismissed in onCompleted of the subscriber below.
        showProgressDialog();
        if (creditU == null) {
            creditU = new TrainingMainCreditU(10004);
        }
        if (creditDialog == null) {
            creditDialog = new TrainMainCreditDialog(mContext, R.style.dialog_white_style3);
        }

        creditU.execute(new BaseSubscriber<TrainingMainCreditU.Response>(mContext) {
            @Override
            public void onCompleted() {
                super.onCompleted();
                hideProgressDialog();
            }

            @Override
            public void onResponseSuccess(TrainingMainCreditU.Response data) {
                // Any link of the response chain may be null; in that case no credit dialog is
                // shown.
                if (data != null && data.getCfg() != null && data.getCfg().getPlanConfig() != null) {
                    TrainMainCreditConfigBean bean = data.getCfg().getPlanConfig();
                    // For example, score 5 and cnt 3 give "单次学习课件获得5积分奖励\n今日可获得3次", passed with
                    // true. Status 0 shows the used-up message, passed with false.
                    if (bean.getStatus() != 0) {//不为0 表示还有可以领取的次数
                        creditDialog.setData("单次学习课件获得" + bean.getScore() + "积分奖励\n今日可获得" + bean.getCnt() + "次", true);
                    } else {
                        creditDialog.setData("今日学习积分已领取完~", false);
                    }
                    creditDialog.show();
                }
            }
        });
    }

    /**
     * 页面切换适配器
     */
    private class SwitchFragmentPagerAdapter extends FragmentPagerAdapter {

        private SwitchFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instance held in mFragments rather than creating a new one, so positions
            // map straight onto that list.
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }
    }
}
