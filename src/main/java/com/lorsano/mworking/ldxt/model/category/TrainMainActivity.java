/*
 * Runs a four-page catalogue screen (all, unread, hot, history) whose title, startup mode and
 * launched screens depend on the categoryType extra. onCreate binds the views, reads that extra,
 * builds the pager fragments, the category drawer and its background fade, and starts a lookup of
 * the last-viewed record. Tab clicks only move the pager; each page change then runs through
 * toggleTab, which repaints the tab bar, the title and the mode toggle from the current fragment.
 * mPosition is the shared state that onViewClicked, toggleTab and the title setters read to decide
 * which fragment to query or change.
 */
package com.lorsano.mworking.ldxt.model.category;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SlidingDrawer;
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

import mvp.model.bean.category.Classification;
import mvp.model.bean.category.TrainMainCreditConfigBean;
import mvp.model.bean.home.MainIcon;
import mvp.model.bean.user.UserDetail;
import mvp.model.database.SPHelper;
import mvp.usecase.domain.category.GetTrainLastViewU;
import mvp.usecase.domain.category.TrainingMainCreditU;

/**
 * The fields below are package-private so that the view binder can assign them. ButterKnife.bind
 * must run before any method that touches them.
 */
public class TrainMainActivity extends BaseActivity {

    @Bind(R.id.back_iv)
    ImageView backIv;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.search_iv)
    ImageView searchIv;
    @Bind(R.id.last_tv)
    TextView lastTv;
    @Bind(R.id.last_ll)
    LinearLayout lastLl;
    @Bind(R.id.reward_tv)
    TextView rewardTv;
    @Bind(R.id.toggle_layout_tv)
    TextView toggleLayoutTv;
    @Bind(R.id.toggle_layout_iv)
    ImageView toggleLayoutIv;
    @Bind(R.id.toggle_layout_rl)
    RelativeLayout toggleLayoutRl;
    @Bind(R.id.view_pager)
    NoScrollViewPager mViewPager;
    @Bind(R.id.all_iv)
    ImageView allIv;
    @Bind(R.id.all_tv)
    TextView allTv;
    @Bind(R.id.all_ll)
    LinearLayout allLl;
    @Bind(R.id.unread_iv)
    ImageView unreadIv;
    @Bind(R.id.unread_tv)
    TextView unreadTv;
    @Bind(R.id.unread_ll)
    LinearLayout unreadLl;
    @Bind(R.id.hot_iv)
    ImageView hotIv;
    @Bind(R.id.hot_tv)
    TextView hotTv;
    @Bind(R.id.hot_ll)
    LinearLayout hotLl;
    @Bind(R.id.history_iv)
    ImageView historyIv;
    @Bind(R.id.history_tv)
    TextView historyTv;
    @Bind(R.id.history_ll)
    LinearLayout historyLl;
    @Bind(R.id.handle_ll)
    LinearLayout handleLl;
    @Bind(R.id.content_ll)
    LinearLayout contentLl;
    @Bind(R.id.bottom_sheet_sd)
    SlidingDrawer bottomSheetSd;
    @Bind(R.id.slide_bg_view)
    View slideBgView;
    @Bind(R.id.dir_rv)
    RecyclerView dirRv;
    @Bind(R.id.slide_title_tv)
    TextView slideTitleTv;
    @Bind(R.id.slide_info_tv)
    TextView slideInfoTv;

    /**
     * Holds the pager fragments in page order: 0 all, 1 unread, 2 hot, 3 history. The adapter
     * serves entries from this list and later replaces them, so this order must match the position
     * checks in toggleTab, onViewClicked and instantiateItem.
     */
    private List<TrainBaseFragment> mFragments;
    private TrainDirFragment fragmentAll;
    private TrainUnreadFragment fragmentUnread;
    private TrainHotFragment fragmentHot;
    private TrainHistoryFragment fragmentHistory;
    private SwitchFragmentPagerAdapter mFragmentAdapter;
    private String tabName;
    /**
     * Index of the page last reported by onPageSelected. It starts at 0, which matches the
     * setCurrentItem(0) call that runs before the listener is registered.
     */
    private int mPosition = 0;
    private int mTag = 0;
    /**
     * Startup display mode chosen in initFragmentView and exposed through getMode. Mode 0 pairs
     * with the image-type icon and 1 with the list-type icon. Toggle clicks change the fragments'
     * modes, never this field.
     */
    private int mMode = 0;
    /**
     * Set once in onCreate from the intent. The value 4 selects the shelf branches in
     * initFragmentView and initBottomSheet; any other value takes the other branch.
     */
    private int categoryType;

    private AlphaAnimation appearAnimation;
    private AlphaAnimation disappearAnimation;

    private TrainDirAdapter trainDirA;
    private TrainMainCreditDialog creditDialog;
    private TrainingMainCreditU creditU;
    /**
     * Record id returned by the last-view lookup. It stays null unless that call returns a
     * non-empty id, and the hint click only opens a detail screen when it is set.
     */
    private String lastViewRid;

    public int getCategoryType() {
        return categoryType;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_train_main);
        // Must run before initData, which writes to the bound views.
        ButterKnife.bind(this);
        // A missing extra yields 1, so every category check falls to its non-4 branch.
        categoryType = getIntent().getIntExtra("categoryType", 1);
        initData();
    }


    public int getMode() {
        return mMode;
    }

    /**
     * initFragmentView has to come first because it creates the fragments and tabName that later
     * calls read. initSheetBgAnimation can follow initBottomSheet because the drawer's close
     * listener reads disappearAnimation only when the drawer actually closes. The credit dialog
     * built here is rebuilt in showCreditDialog if it is null.
     */
    private void initData() {

        initFragmentView();
        initBottomSheet();
        initSheetBgAnimation();
        getLastView();
        creditDialog = new TrainMainCreditDialog(mContext, R.style.dialog_white_style3);

    }

    /**
     * Hides the hint first, so nothing shows until a record arrives. On success with a non-empty
     * rid it fills in the subject, reveals the hint and keeps the rid for the hint click. A null
     * response, an empty rid or an error code all leave the hint hidden.
     */
    private void getLastView() {
        lastLl.setVisibility(View.GONE);
        GetTrainLastViewU lastViewU = new GetTrainLastViewU(categoryType);
        lastViewU.execute(new BaseSubscriber<GetTrainLastViewU.Response>(mContext) {
            @Override
            public void onResponseSuccess(GetTrainLastViewU.Response data) {
                if (data != null && !TextUtils.isEmpty(data.getRid())) {
                    lastTv.setText(data.getSubject());
                    lastLl.setVisibility(View.VISIBLE);
                    lastViewRid = data.getRid();
                    // Hide the last-viewed hint again after five seconds
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // runOnUiThread keeps the visibility change on the UI thread,
                            // whichever looper the Handler was created on.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    lastLl.setVisibility(View.GONE);
                                }
                            });

                        }
                    }, 5000);
                }
            }

            @Override
            public void onErrorCode(int code) {
            }
        });

    }

    /**
     * Picks the startup mode, the title text and the reward-label layout, then builds the four
     * fragments in page order and wires up the pager. Example: categoryType 1 with
     * SPHelper.getTrainDir() true gives mode 0 and the "图片模式" label. categoryType 4 with
     * getShelfDir() false, or any type other than 1 and 4 (such as 2), gives mode 1 and "列表模式".
     */
    private void initFragmentView() {
        mFragments = new ArrayList<>();
        if (categoryType == 1 && SPHelper.getTrainDir()) {

            mMode = 0;
            toggleLayoutIv.setImageResource(R.drawable.train_main_image_type);
            toggleLayoutTv.setText("图片模式");
        } else if (categoryType == 4 && SPHelper.getShelfDir()) {
            mMode = 0;
            toggleLayoutIv.setImageResource(R.drawable.train_main_image_type);
            toggleLayoutTv.setText("图片模式");
        } else {
            mMode = 1;
            toggleLayoutIv.setImageResource(R.drawable.train_main_list_type);
            toggleLayoutTv.setText("列表模式");
        }

        if (categoryType == 4) {
            // The name of the configured main icon, looked up by key, takes priority over the
            // fixed fallback title. categoryType 4 uses the shelf key and every other type uses
            // the training key.
            MainIcon mainIcon = SPHelper.getShuffle().getMainIcon(mContext, "button_shelf");
            if (mainIcon != null) {
                tabName = mainIcon.getName();
            } else {
                tabName = "橱窗";
            }
        } else {
            MainIcon mainIcon = SPHelper.getShuffle().getMainIcon(mContext, "button_training");
            if (mainIcon != null) {
                tabName = mainIcon.getName();
            } else {
                tabName = "培训";
            }
        }

        UserDetail userDetail = SPHelper.getUserDetail();
        // The reward label is shown only when mall_status is 1. Otherwise, and also when no user
        // detail is stored, the label is removed and the toggle text is pinned to its parent's
        // left edge. The cast requires toggleLayoutTv to sit inside a RelativeLayout.
        if (userDetail != null) {
            if (userDetail.getMall_status() == 1) {
                rewardTv.setVisibility(View.VISIBLE);
            } else {
                rewardTv.setVisibility(View.GONE);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) toggleLayoutTv.getLayoutParams();
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                toggleLayoutTv.setLayoutParams(layoutParams);
            }
        } else {
            rewardTv.setVisibility(View.GONE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) toggleLayoutTv.getLayoutParams();
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            toggleLayoutTv.setLayoutParams(layoutParams);
        }
        titleTv.setText(tabName);
        // fragmentAll is created without categoryType, unlike the other three, which receive it
        // through newInstance.
        fragmentAll = new TrainDirFragment();
        fragmentUnread = TrainUnreadFragment.newInstance(categoryType);
        fragmentHot = TrainHotFragment.newInstance(categoryType);
        fragmentHistory = TrainHistoryFragment.newInstance(categoryType);
        // The order of these adds fixes the page index each fragment gets.
        mFragments.add(fragmentAll);
        mFragments.add(fragmentUnread);
        mFragments.add(fragmentHot);
        mFragments.add(fragmentHistory);
        mFragmentAdapter = new SwitchFragmentPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mFragmentAdapter);
        // This runs before the listener is added, so onPageSelected does not fire for page 0 at
        // startup. The title and toggle keep the values set above until the first page change.
        mViewPager.setCurrentItem(0);
        // With four pages the farthest neighbour is three pages away, so a limit of 4 keeps every
        // page attached. That keeps alive the fragments whose getMode and getTotalCount toggleTab
        // reads.
        mViewPager.setOffscreenPageLimit(4);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // mPosition must be updated before toggleTab, which reads it.
                mPosition = position;
                toggleTab();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Lays out the drawer as a two-column grid with a click handler that either drills into
     * sub-categories or opens a leaf. The item position comes from the clicked view's tag, which
     * must be a non-null Integer or the unboxing cast fails. A node with children replaces the
     * grid's list with them in place. A leaf closes the drawer and launches TrainSingleActivity
     * with the item, its tag and a cType. cType is 4 only for categoryType 4; every other type,
     * such as 2, sends 1.
     */
    private void initBottomSheet() {
        dirRv.setLayoutManager(new GridLayoutManager(mContext, 2));
        trainDirA = new TrainDirAdapter(mContext, (v) -> {
            int pos = (int) v.getTag();
            Classification x = trainDirA.getItem(pos);
            if (x.hasSon()) {
                setSlideData(x.getSon());
            } else {
                closeSlide();
                Intent intent = new Intent(mContext, TrainSingleActivity.class);
                intent.putExtra("data", x);

                if (categoryType == 4) {
                    intent.putExtra("cType", 4);
                    intent.putExtra("tag", x.getTag());
                    startActivity(intent);
                } else {
                    intent.putExtra("cType", 1);
                    intent.putExtra("tag", x.getTag());
                    startActivity(intent);
                }
            }
        });

        dirRv.setAdapter(trainDirA);
        bottomSheetSd.setOnDrawerOpenListener(new SlidingDrawer.OnDrawerOpenListener() {
            @Override
            public void onDrawerOpened() {
            }
        });
        bottomSheetSd.setOnDrawerCloseListener(new SlidingDrawer.OnDrawerCloseListener() {

            @Override
            public void onDrawerClosed() {

                // A drawer closed by dragging still needs its background faded out. After
                // closeSlide, the disappear animation has already set the background to GONE, so
                // this check stops the fade from starting a second time.
                if (slideBgView.getVisibility() == View.VISIBLE) {
                    slideBgView.startAnimation(disappearAnimation);
                }
            }
        });
        bottomSheetSd.setOnDrawerScrollListener(new SlidingDrawer.OnDrawerScrollListener() {

            @Override
            public void onScrollStarted() {
            }

            @Override
            public void onScrollEnded() {
            }
        });
    }


    /**
     * Both fades last 300 ms and change visibility in onAnimationStart. Appear makes the
     * background VISIBLE as it begins, and disappear sets it GONE as it begins. So the
     * background's visibility follows the drawer state at once, which the drawer's close listener
     * depends on.
     */
    private void initSheetBgAnimation() {
        appearAnimation = new AlphaAnimation(0, 1);
        appearAnimation.setDuration(300);
        appearAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                slideBgView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }
        });

        disappearAnimation = new AlphaAnimation(1, 0);
        disappearAnimation.setDuration(300);
        disappearAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                slideBgView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }
        });
    }


    /**
     * Resets all four tab icons and labels to the unselected look, then highlights the tab at
     * mPosition and rebuilds the title and mode toggle from that page's fragment. The unread and
     * hot titles include the fragment's count; for example, a hot count of 12 gives "最热(12)".
     * History hides the toggle row. Any other position is treated as the all page and shows
     * tabName.
     */
    private void toggleTab() {
        allIv.setImageResource(R.drawable.train_main_bottom_all);
        unreadIv.setImageResource(R.drawable.train_main_bottom_unread);
        hotIv.setImageResource(R.drawable.train_main_bottom_hot);
        historyIv.setImageResource(R.drawable.train_main_bottom_history);
        allTv.setTextColor(getResources().getColor(R.color.color_cfd5df));
        unreadTv.setTextColor(getResources().getColor(R.color.color_cfd5df));
        hotTv.setTextColor(getResources().getColor(R.color.color_cfd5df));
        historyTv.setTextColor(getResources().getColor(R.color.color_cfd5df));
        if (mPosition == 1) {
            titleTv.setText("未读(" + fragmentUnread.getTotalCount() + ")");
            if (toggleLayoutRl.getVisibility() == View.GONE) {
                toggleLayoutRl.setVisibility(View.VISIBLE);
            }
            toggleLayoutIv.setImageResource(fragmentUnread.getMode() == 0 ? R.drawable.train_main_image_type : R.drawable.train_main_list_type);
            toggleLayoutTv.setText(fragmentUnread.getMode() == 0 ? "图片模式" : "列表模式");
            unreadIv.setImageResource(R.drawable.train_main_bottom_unread_selected);
            unreadTv.setTextColor(getResources().getColor(R.color.text3));
        } else if (mPosition == 2) {
            titleTv.setText("最热(" + fragmentHot.getTotalCount() + ")");
            if (toggleLayoutRl.getVisibility() == View.GONE) {
                toggleLayoutRl.setVisibility(View.VISIBLE);
            }
            toggleLayoutIv.setImageResource(fragmentHot.getMode() == 0 ? R.drawable.train_main_image_type : R.drawable.train_main_list_type);
            toggleLayoutTv.setText(fragmentHot.getMode() == 0 ? "图片模式" : "列表模式");
            hotIv.setImageResource(R.drawable.train_main_bottom_hot_selected);
            hotTv.setTextColor(getResources().getColor(R.color.text3));
        } else if (mPosition == 3) {
            titleTv.setText("历史记录");
            toggleLayoutRl.setVisibility(View.GONE);
            historyIv.setImageResource(R.drawable.train_main_bottom_history_selected);
            historyTv.setTextColor(getResources().getColor(R.color.text3));
        } else {
            titleTv.setText(tabName);
            if (toggleLayoutRl.getVisibility() == View.GONE) {
                toggleLayoutRl.setVisibility(View.VISIBLE);
            }
            toggleLayoutIv.setImageResource(fragmentAll.getMode() == 0 ? R.drawable.train_main_image_type : R.drawable.train_main_list_type);
            toggleLayoutTv.setText(fragmentAll.getMode() == 0 ? "图片模式" : "列表模式");
            allIv.setImageResource(R.drawable.train_main_bottom_all_selected);
            allTv.setTextColor(getResources().getColor(R.color.text3));
        }

    }

    /**
     * Refreshes the hot title only while that page is selected. On any other page, toggleTab picks
     * up the new count the next time the hot page is chosen.
     */
    public void setTitleTvHot() {
        if (mPosition == 2) {
            titleTv.setText("最热(" + fragmentHot.getTotalCount() + ")");
        }
    }

    /**
     * Same rule as setTitleTvHot, applied to the unread page at position 1.
     */
    public void setTitleTvUnread() {
        if (mPosition == 1) {
            titleTv.setText("未读(" + fragmentUnread.getTotalCount() + ")");
        }
    }

    @OnClick({R.id.back_iv, R.id.reward_tv, R.id.all_ll, R.id.search_iv, R.id.toggle_layout_iv,
            R.id.unread_ll, R.id.hot_ll, R.id.history_ll, R.id.last_ll,R.id.slide_bg_view})
    public void onViewClicked(View view) {
        // Single dispatcher for all ten bound click targets, chosen by view id. Tab clicks only
        // move the pager; the matching repaint happens in the page-change listener.
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.last_ll:
                // With no stored rid the click just hides the hint. Otherwise it opens the detail
                // screen for that rid and category, then hides the hint.
                if (TextUtils.isEmpty(lastViewRid)) {
                    lastLl.setVisibility(View.GONE);
                } else {
                    Intent intent = new Intent(mContext, TrainDetailActivity.class);
                    intent.putExtra("rid", lastViewRid);
                    intent.putExtra("cType", categoryType);
                    startActivity(intent);
                    lastLl.setVisibility(View.GONE);
                }
                break;
            case R.id.reward_tv:
                showCreditDialog();
                break;
            case R.id.all_ll:
                mViewPager.setCurrentItem(0);
                break;
            case R.id.unread_ll:
                mViewPager.setCurrentItem(1);
                break;
            case R.id.hot_ll:
                mViewPager.setCurrentItem(2);
                break;
            case R.id.history_ll:
                mViewPager.setCurrentItem(3);
                break;
            case R.id.search_iv:
                // The search screen receives categoryType directly as cType, together with mTag.
                Intent intent = new Intent(mContext, TrainAndShelfSearchActivity.class);
                intent.putExtra("cType", categoryType);
                intent.putExtra("tag", mTag);
                startActivity(intent);
                break;
            // Flips the current page fragment's mode between 0 and 1 and shows the icon and label
            // for the new mode. For example, unread at mode 0 becomes mode 1 with the list-type
            // icon and "列表模式". On the history page the click hides the toggle row instead.
            case R.id.toggle_layout_iv:
                if (mPosition == 1) {
                    if (fragmentUnread.getMode() == 0) {
                        fragmentUnread.setMode(1);
                        toggleLayoutIv.setImageResource(R.drawable.train_main_list_type);
                        toggleLayoutTv.setText("列表模式");
                    } else {
                        fragmentUnread.setMode(0);
                        toggleLayoutIv.setImageResource(R.drawable.train_main_image_type);
                        toggleLayoutTv.setText("图片模式");
                    }
                } else if (mPosition == 2) {
                    if (fragmentHot.getMode() == 0) {
                        fragmentHot.setMode(1);
                        toggleLayoutIv.setImageResource(R.drawable.train_main_list_type);
                        toggleLayoutTv.setText("列表模式");
                    } else {
                        fragmentHot.setMode(0);
                        toggleLayoutIv.setImageResource(R.drawable.train_main_image_type);
                        toggleLayoutTv.setText("图片模式");
                    }
                } else if (mPosition == 3) {
                    if (toggleLayoutRl.getVisibility() == View.VISIBLE) {
                        toggleLayoutRl.setVisibility(View.GONE);
                    }
                } else {
                    if (fragmentAll.getMode() == 0) {
                        fragmentAll.setMode(1);
                        toggleLayoutIv.setImageResource(R.drawable.train_main_list_type);
                        toggleLayoutTv.setText("列表模式");
                    } else {
                        fragmentAll.setMode(0);
                        toggleLayoutIv.setImageResource(R.drawable.train_main_image_type);
                        toggleLayoutTv.setText("图片模式");
                    }
                }
                break;
            case R.id.slide_bg_view:
                closeSlide();
                break;
        }
    }

    /**
     * Replaces the drawer grid's list, and is also used by the grid click to drill down. It has no
     * effect until initBottomSheet has created the adapter.
     */
    public void setSlideData(List<Classification> list) {
        if (trainDirA != null) {
            trainDirA.setList(list);
        }
    }

    /**
     * Sets the drawer's title and info, fades the background in and opens the drawer, but only if
     * the drawer is bound and currently closed. A call made while the drawer is open does not
     * replace the texts.
     */
    public void openSlide(String title, String info) {
        if (bottomSheetSd != null) {

            if (!bottomSheetSd.isOpened()) {
                slideTitleTv.setText(title);
                slideInfoTv.setText(info);
                slideBgView.startAnimation(appearAnimation);
                bottomSheetSd.animateOpen();
            }
        }
    }

    /**
     * Fades the background out and animates the drawer shut, but only if the drawer is bound and
     * currently open, so repeated calls have no effect.
     */
    public void closeSlide() {
        if (bottomSheetSd != null) {
            if (bottomSheetSd.isOpened()) {
                slideBgView.startAnimation(disappearAnimation);
                bottomSheetSd.animateClose();
            }
        }
    }

    /**
     * Shows a progress dialog, then fetches the credit config and fills the reward dialog from it.
     * The use case is built once and reused on later clicks. The progress dialog is hidden on both
     * success and error. The reward dialog appears only when the response, its cfg and its train
     * config are all non-null.
     */
    private void showCreditDialog() {
        showProgressDialog();
        if (creditU == null) {
            creditU = new TrainingMainCreditU(10001);
        }
        if (creditDialog == null) {
            creditDialog = new TrainMainCreditDialog(mContext, R.style.dialog_white_style3);
        }
        creditU.execute(new BaseSubscriber<TrainingMainCreditU.Response>(mContext) {
            @Override
            public void onResponseSuccess(TrainingMainCreditU.Response data) {
                hideProgressDialog();
                if (data != null && data.getCfg() != null && data.getCfg().getTrainConfig() != null) {

                    TrainMainCreditConfigBean config = data.getCfg().getTrainConfig();

                    // A non-zero status shows the per-study score and today's remaining count with
                    // the flag set to true; for example, score 5 and cnt 3 give
                    // "单次学习课件获得5积分奖励\n今日可获得3次". Status 0 shows the exhausted message with the flag
                    // set to false.
                    if (config.getStatus() != 0) {
                        creditDialog.setData("单次学习课件获得" + config.getScore() + "积分奖励\n今日可获得" + config.getCnt() + "次", true);
                    } else {
                        creditDialog.setData("今日学习积分已领取完~", false);
                    }
                    creditDialog.show();
                }
            }

            @Override
            public void onError(Throwable e) {
                // The base subscriber's error handling runs before the progress dialog is
                // dismissed.
                super.onError(e);
                hideProgressDialog();
            }
        });
    }

    /**
     * Serves the instances built in initFragmentView. FragmentPagerAdapter calls getItem only for
     * positions it has not already added, so instantiateItem points the fields at the fragments
     * the manager restores.
     */
    private class SwitchFragmentPagerAdapter extends FragmentPagerAdapter {

        private SwitchFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        /**
         * Whichever instance the manager returns, new or restored, replaces both the list entry
         * and the typed field for that position. Later getMode, setMode and getTotalCount calls
         * therefore reach the attached fragment. The casts depend on the page order set in
         * initFragmentView.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            TrainBaseFragment fragment = (TrainBaseFragment) super.instantiateItem(container, position);
            mFragments.set(position, fragment);
            if (position == 0) {
                fragmentAll = (TrainDirFragment) fragment;
            } else if (position == 1) {
                fragmentUnread = (TrainUnreadFragment) fragment;
            } else if (position == 2) {
                fragmentHot = (TrainHotFragment) fragment;
            } else if (position == 3) {
                fragmentHistory = (TrainHistoryFragment) fragment;
            }
            return fragment;
        }

        /**
         * Always 4 once initFragmentView has run, because after that the list only has entries
         * replaced, never added or removed.
         */
        @Override
        public int getCount() {
            return mFragments.size();
        }
    }

}
