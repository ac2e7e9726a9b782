/*
 * Shows one learning plan's stages as a horizontal card gallery with a dot indicator, along with
 * the plan's title, info, description, progress and an enroll or study button. onCreate reads the
 * rid extra and calls initData, which wires up the gallery and then loads the detail through
 * CategoryDetailU. The success callback stores mCategoryDetail, refills the stage list, fills the
 * header texts and calls toggleEnrollStatus. Clicks on cards and on the status text open
 * PlanListActivity for a stage only when the enroll state and current stage index allow it, and a
 * RESULT_OK return reloads the detail. Collect, enroll and delete-enroll requests update
 * mCategoryDetail in place, and finish hands it back to the caller as the "data" extra.
 */
package com.lorsano.mworking.ldxt.model.category;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorsano.mworking.ldxt.R;
import com.lorsano.mworking.ldxt.base.BaseActivity;
import com.lorsano.mworking.ldxt.base.BaseSubscriber;
import com.lorsano.mworking.ldxt.widget.recyclerviewcardgallery.CardScaleHelper;
import com.lorsano.mworking.ldxt.widget.recyclerviewcardgallery.SpeedRecyclerView;

import java.util.ArrayList;
import java.util.List;

import library.util.DialogUtil;
import library.util.TimeUtil;
import library.util.ToastUtil;
import library.util.ToolsUtil;

import mvp.model.bean.category.CategoryDetail;
import mvp.model.bean.category.PlanDetail;
import mvp.model.bean.category.PlanStage;
import mvp.usecase.domain.category.CategoryDetailU;
import mvp.usecase.domain.category.EnrollU;
import mvp.usecase.domain.category.PlanDeleteEnrollU;
import mvp.usecase.domain.category.StoreU;
import mvp.usecase.net.BSubscriber3;

/**
 * @类名：PlanStageActivity
 * @描述：学习计划阶段页
 */

public class PlanStageActivity extends BaseActivity {
    /**
     * Request code for PlanListActivity; onActivityResult reloads the detail only when this code
     * comes back with RESULT_OK.
     */
    private static final int REQUEST_DETAILS = 205;
    @Bind(R.id.close_iv)
    ImageView closeIv;
    @Bind(R.id.collect_iv)
    ImageView collectIv;
    @Bind(R.id.comment_iv)
    ImageView commentIv;
    @Bind(R.id.delete_iv)
    ImageView deleteIv;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.info_tv)
    TextView infoTv;
    @Bind(R.id.desc_tv)
    TextView descTv;
    @Bind(R.id.progress_tv)
    TextView progressTv;
    @Bind(R.id.card_gallery_srv)
    SpeedRecyclerView mCardGallerySrv;
    @Bind(R.id.banner_indicator)
    RadioGroup mBannerIndicator;

    @Bind(R.id.status_tv)
    TextView statusTv;

    /**
     * Stays null until the first detail request succeeds. The click handlers check it before use,
     * and every enroll, collect and progress decision reads from it.
     */
    private CategoryDetail mCategoryDetail;
    private PlanStageCardGalleryAdapter cardGalleryAdapter;


    /**
     * Created once in initData and refilled in place on every load, so it stays the same list
     * object that was passed to cardGalleryAdapter.
     */
    private List<PlanStage> planStages;
    private String rid;

    /**
     * Snaps the gallery to cards and reports the current card position, which both the scroll
     * listener and the status button use as the selected stage.
     */
    private CardScaleHelper mCardScaleHelper = null;
    /**
     * Holds one RadioButton per stage in stage order. updateIndicator rebuilds it and setIndicator
     * reads it, where index i marks stage i.
     */
    private List<RadioButton> mIndicatorRadioButtonList;


    /**
     * Created on the first collect tap and reused afterwards; its add or remove mode is set before
     * each execute.
     */
    private StoreU mStoreU;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plan_stage);
        // Fields must be bound before initData runs, because initData uses mCardGallerySrv
        // straight away.
        ButterKnife.bind(this);
        setSwipeBackEnable(false);


        // The plan's resource id, used by every request here and passed on to PlanListActivity and
        // the comments screen.
        rid = getIntent().getStringExtra("rid");

        initData();
    }

    @Override
    public void finish() {
        // A result is set only once the detail has loaded. setResult has to come before
        // super.finish for the caller to receive it, and the returned object carries any enroll or
        // collect changes made on this screen.
        if (mCategoryDetail != null){
            Intent intent = new Intent();
            intent.putExtra("data",mCategoryDetail);
            setResult(RESULT_OK,intent);
        }
        super.finish();
        // Replaces the default exit animation with a slide toward the bottom.
        overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_out_to_bottom);
    }

    private void initData() {
        planStages = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        mCardGallerySrv.setLayoutManager(linearLayoutManager);
        cardGalleryAdapter = new PlanStageCardGalleryAdapter(mContext, planStages);
        mCardGallerySrv.setAdapter(cardGalleryAdapter);
        mCardScaleHelper = new CardScaleHelper();
        mCardScaleHelper.attachToRecyclerView(mCardGallerySrv);

        // The indicator moves only when scrolling settles, so the selected dot follows the card
        // the helper snapped to rather than each intermediate scroll position.
        mCardGallerySrv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int currentItemPos = mCardScaleHelper.getCurrentItemPos();
                    setIndicator(currentItemPos);
                }
            }
        });

        cardGalleryAdapter.setOnItemClickListener(new PlanStageCardGalleryAdapter.onStageClickListener() {
            @Override
            public void onClickPosition(int position) {
                goToPlanList(position);
            }
        });

        // Called last because its callback fills planStages and the adapter configured above.
        getCategoryDetail();
    }

    private void setIndicator(int index) {
        // Before the first load the group is empty and the call does nothing. An index at or past
        // the list size is ignored, and a negative index matches no button, which leaves every dot
        // normal. Otherwise exactly the dot at index is drawn selected; for example, 4 dots with
        // index 2 give normal, normal, selected, normal.
        if (mBannerIndicator.getChildCount() > 0) {
            if (mIndicatorRadioButtonList == null || index >= mIndicatorRadioButtonList.size()) return;


            for (int i = 0; i < mIndicatorRadioButtonList.size(); i++) {
                if (i == index) {
                    mIndicatorRadioButtonList.get(i).setBackgroundResource(R.drawable.plan_stage_radio_selected);
                } else {
                    mIndicatorRadioButtonList.get(i).setBackgroundResource(R.drawable.plan_stage_radio_normal);
                }
            }
        }
    }

    /**
     * A tapped card opens PlanListActivity only for stages up to the current stage index. With
     * stageIndex 2, positions 0 to 2 open and position 3 shows the unreadable toast. When the plan
     * has an enroll state, that check applies only if getEnroll() is 2, and any other value shows
     * the enroll-first toast. Plans without an enroll state go straight to the stage check.
     */
    private void goToPlanList(int position){
        if (mCategoryDetail.getPlan().hasEnroll()) {
            if (mCategoryDetail.getPlan().getEnroll() == 2) {
                if (position <= mCategoryDetail.getPlan().getNow().getStageIndex()) {
                    PlanDetail detail = mCategoryDetail.getPlan();
                    Intent intent = new Intent(mContext, PlanListActivity.class);
                    intent.putExtra("PlanDetail",detail);
                    intent.putExtra("pos",position);
                    intent.putExtra("rid",rid);
                    // Every branch that opens the list passes the same PlanDetail, position and
                    // rid, and the outcome comes back through onActivityResult.
                    startActivityForResult(intent,REQUEST_DETAILS);
                } else {
                    ToastUtil.s(mContext, getString(R.string.plan_stage_unreadable));
                }

            }else{
                ToastUtil.s(mContext, "报名后方可查看");
            }
        }else{
            if (position <= mCategoryDetail.getPlan().getNow().getStageIndex()) {
                PlanDetail detail = mCategoryDetail.getPlan();
                Intent intent = new Intent(mContext, PlanListActivity.class);
                intent.putExtra("PlanDetail",detail);
                intent.putExtra("pos",position);
                intent.putExtra("rid",rid);
                startActivityForResult(intent,REQUEST_DETAILS);
            } else {
                ToastUtil.s(mContext, getString(R.string.plan_stage_unreadable));
            }
        }

    }

    private void getCategoryDetail() {
        // onCompleted hides this dialog; onErrorCode closes the screen with a toast instead.
        showProgressDialog();

        new CategoryDetailU(rid).execute(new BaseSubscriber<CategoryDetail>(mContext) {
            @Override
            public void onCompleted() {
                hideProgressDialog();
            }
            @Override
            public void onResponseSuccess(CategoryDetail categoryDetail) {
                mCategoryDetail = categoryDetail;
                // Clearing and refilling keeps the same list object that initData gave the
                // adapter, so the notifyDataSetChanged below redraws from the new stages.
                planStages.clear();
                planStages.addAll(mCategoryDetail.getPlan().getStages());
                cardGalleryAdapter.setPlanIndex(mCategoryDetail.getPlan().getNow());

                // Cards need enrollment only when the plan has an enroll state other than 2; plans
                // without an enroll state never need it.
                if (mCategoryDetail.getPlan().hasEnroll()) {
                    if (mCategoryDetail.getPlan().getEnroll() != 2) {
                        cardGalleryAdapter.setNeedEnroll(true);
                    } else {
                        cardGalleryAdapter.setNeedEnroll(false);
                    }
                } else {
                    cardGalleryAdapter.setNeedEnroll(false);
                }
                cardGalleryAdapter.notifyDataSetChanged();

                // Rebuilds one dot per stage and selects the first, before the delayed scroll
                // below may move the selection.
                updateIndicator(planStages);

                titleTv.setText(mCategoryDetail.getSubject());
                infoTv.setText(String.format("发布于：%s    分类：%s", TimeUtil.yyMMddhhmm(mCategoryDetail.getPublishTime()), mCategoryDetail.getTagName()));
                descTv.setText(mCategoryDetail.getPlan().getDescription());
                // Default progress label; toggleEnrollStatus overwrites it with a completed count
                // when getCurrentPlanPeriod() is positive.
                progressTv.setText("未完成 ");

                if (mCategoryDetail.isStore()) {
                    collectIv.setImageResource(R.drawable.plan_stage_collected);
                } else {
                    collectIv.setImageResource(R.drawable.plan_stage_collect);
                }

                toggleEnrollStatus();

                //判断是否能跳
                if (mCategoryDetail.getPlan().getNow().getStageIndex() >= 0) {
                    // 跳转到某页
                    mCardGallerySrv.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The runnable reads mCategoryDetail again when it runs 500 ms later.
                            // A stage index past the end is clamped to the last card: with 5
                            // stages, stageIndex 7 scrolls to and selects card 4, while stageIndex
                            // 2 goes to card 2.
                            if (mCategoryDetail.getPlan().getNow().getStageIndex() >= mCategoryDetail.getPlan().getStages().size()) {
                                mCardGallerySrv.smoothScrollToPosition(mCategoryDetail.getPlan().getStages().size() - 1);
                                setIndicator(mCategoryDetail.getPlan().getStages().size() - 1);
                            } else {
                                mCardGallerySrv.smoothScrollToPosition(mCategoryDetail.getPlan().getNow().getStageIndex());
                                setIndicator(mCategoryDetail.getPlan().getNow().getStageIndex());
                            }
                        }
                    }, 500);
                }
            }

            @Override
            public void onErrorCode(int errorCode) {
                // Any error code shows a toast and closes the screen. On the first load
                // mCategoryDetail is still null, so finish sets no result.
                showToast(R.string.tip_message_center_resource_gone, 2);
                finish();
            }
        });
    }

    /**
     * 添加RadioButton状态指示器
     *
     * @param bannerList 用来控制RadioButton数量的 bannerList
     */
    private void updateIndicator(List<PlanStage> bannerList) {
        // Old dots are removed first so a reload does not stack new ones on top of them; a null or
        // empty list adds no dots.
        mBannerIndicator.removeAllViews();
        if (bannerList != null && bannerList.size() > 0) {
            // Each dot is 10 dp square with a 5 dp margin on each side, so dot centres are 20 dp
            // apart.
            int radioButtonWidth = ToolsUtil.dp2px(mContext, 10);
            mIndicatorRadioButtonList = new ArrayList<>();
            for (int i = 0; i < bannerList.size(); i++) {
                RadioButton radioButton = new RadioButton(mContext);
                // The ids are the stage positions 0, 1, 2 and so on.
                radioButton.setId(i);
                RadioGroup.LayoutParams localLayoutParams2 =
                        new RadioGroup.LayoutParams(radioButtonWidth, radioButtonWidth);
                localLayoutParams2.setMargins(radioButtonWidth / 2, 0, radioButtonWidth / 2, 0);
                radioButton.setLayoutParams(localLayoutParams2);
                // A transparent button drawable hides the radio circle, so only the background
                // drawable shows whether a dot is selected.
                radioButton.setButtonDrawable(R.color.transparent);
                radioButton.setBackgroundResource(R.drawable.plan_stage_radio_normal);
                mIndicatorRadioButtonList.add(radioButton);
                mBannerIndicator.addView(radioButton);
            }
            //默认第一个为选中状态
            setIndicator(0);
        }
    }

    /**
     * 刷新报名状态
     */
    private void toggleEnrollStatus() {
        // The status text and colour follow getEnroll(). A value of 0 shows the enroll-now label
        // with the deadline, 1 the under-review label, and 3 the failed label plus the delete
        // icon. Any other value falls through to the study states, and plans without an enroll
        // state go straight to them.
        if (mCategoryDetail.getPlan().hasEnroll()) {
            if (mCategoryDetail.getPlan().getEnroll() == 0) {
                // getDeadline() is multiplied by 1000L before formatting, so the scaling happens
                // in long arithmetic and a large value cannot overflow int.
                statusTv.setText(String.format("立即报名（截止于%s）", TimeUtil.MMddhhmm(mCategoryDetail.getPlan().getDeadline() * 1000L)));
                statusTv.setBackgroundColor(mContext.getResources().getColor(R.color.color_f5a623));
            } else if (mCategoryDetail.getPlan().getEnroll() == 1) {
                statusTv.setText("报名审核中");
                statusTv.setBackgroundColor(mContext.getResources().getColor(R.color.color_f5a623));
            } else if (mCategoryDetail.getPlan().getEnroll() == 3) {
                //报名失败
                deleteIv.setVisibility(View.VISIBLE);
                statusTv.setText("审核失败");
                statusTv.setBackgroundColor(mContext.getResources().getColor(R.color.color_3e));
            } else {
                // The completed count is stageIndex + 1, capped at the stage count. With 5 stages,
                // stageIndex 2 gives "已完成 3/5 " and stageIndex 6 gives "已完成 5/5 ". When
                // getCurrentPlanPeriod() is not positive, the start-study label is shown and
                // progress keeps its earlier text.
                if (mCategoryDetail.getPlan().getCurrentPlanPeriod() > 0){
                    //正在学习
                    progressTv.setText("已完成 " +
                            (mCategoryDetail.getPlan().getNow().getStageIndex() + 1 > mCategoryDetail.getPlan().getStages().size()  ? mCategoryDetail.getPlan().getStages().size() : mCategoryDetail.getPlan().getNow().getStageIndex() + 1)
                            + "/" + mCategoryDetail.getPlan().getStages().size() + " ");
                    statusTv.setText("继续学习");
                    statusTv.setBackgroundResource(R.drawable.btn_plan_stage_study_bg);
                }else{
                    //未开始学习
                    statusTv.setText("开始学习");
                    statusTv.setBackgroundResource(R.drawable.btn_plan_stage_study_bg);
                }

            }
        } else {
            // The same study states as the enrolled branch above, applied to plans without an
            // enroll state.
            if (mCategoryDetail.getPlan().getCurrentPlanPeriod() > 0){
                //正在学习
                progressTv.setText("已完成 " +
                        (mCategoryDetail.getPlan().getNow().getStageIndex() + 1 > mCategoryDetail.getPlan().getStages().size()  ? mCategoryDetail.getPlan().getStages().size() : mCategoryDetail.getPlan().getNow().getStageIndex() + 1)
                        + "/" + mCategoryDetail.getPlan().getStages().size() + " ");
                statusTv.setText("继续学习");
                statusTv.setBackgroundResource(R.drawable.btn_plan_stage_study_bg);
            }else{
                //未开始学习
                statusTv.setText("开始学习");
                statusTv.setBackgroundResource(R.drawable.btn_plan_stage_study_bg);
            }
        }
    }

    @OnClick({R.id.close_iv, R.id.collect_iv, R.id.comment_iv, R.id.delete_iv, R.id.status_tv})
    public void onViewClicked(View view) {
        // Every case except close needs the loaded detail, so taps made before the first load do
        // nothing.
        switch (view.getId()) {
            case R.id.close_iv:
                finish();
                break;
            case R.id.collect_iv:
                if (mCategoryDetail != null) {
                    toggleCollect();
                }
                break;
            case R.id.comment_iv:
                if (mCategoryDetail != null) {
                    startActivity(Comments.getIntent(mContext, rid));
                }
                break;
            case R.id.delete_iv:
                if (mCategoryDetail != null) {
                    delEnroll();
                }
                break;
            case R.id.status_tv:
                if (mCategoryDetail != null && mCardScaleHelper != null) {
                    // The stage used is the card the gallery currently shows, not a tapped one.
                    int position = mCardScaleHelper.getCurrentItemPos();
                    // Mirrors goToPlanList, except that getEnroll() of 0 starts enrollment instead
                    // of showing a toast, and any other value besides 2 does nothing.
                    if (mCategoryDetail.getPlan().hasEnroll()) {
                        if (mCategoryDetail.getPlan().getEnroll() == 2) {
                            if (position <= mCategoryDetail.getPlan().getNow().getStageIndex()) {
                                PlanDetail detail = mCategoryDetail.getPlan();
                                Intent intent = new Intent(mContext, PlanListActivity.class);
                                intent.putExtra("PlanDetail",detail);
                                intent.putExtra("pos",position);
                                intent.putExtra("rid",rid);
                                startActivityForResult(intent,REQUEST_DETAILS);
                            } else {
                                ToastUtil.s(mContext, getString(R.string.plan_stage_unreadable));
                            }
                        } else if (mCategoryDetail.getPlan().getEnroll() == 0) {
                            planEnroll();
                        }
                    } else {
                        if (position <= mCategoryDetail.getPlan().getNow().getStageIndex()) {
                            PlanDetail detail = mCategoryDetail.getPlan();
                            Intent intent = new Intent(mContext, PlanListActivity.class);
                            intent.putExtra("PlanDetail",detail);
                            intent.putExtra("pos",position);
                            intent.putExtra("rid",rid);
                            startActivityForResult(intent,REQUEST_DETAILS);
                        } else {
                            ToastUtil.s(mContext, getString(R.string.plan_stage_unreadable));
                        }
                    }
                }
                break;
            default:
                break;
        }
    }


    private void toggleCollect() {
        if (mStoreU == null) {
            mStoreU = new StoreU(rid, "plan");
        }
        // The dialog text matches the direction of the request: removing when the plan is already
        // collected, adding otherwise.
        if (mCategoryDetail.isStore()) {
            showProgressDialog(R.string.progress_tips_delete_store_ing);
        } else {
            showProgressDialog(R.string.progress_tips_store_ing);
        }
        // The request always asks for the opposite of the current collected flag.
        mStoreU.setIsAdd(!mCategoryDetail.isStore());
        mStoreU.execute(new BSubscriber3(mContext) {
            @Override
            public void onCompleted() {
                super.onCompleted();
                hideProgressDialog();
            }

            @Override
            public void onResponseSuccess() {
                // On success the local flag is flipped and the icon redrawn to match; a failed
                // request leaves both unchanged.
                boolean isStore = false;
                if (!mCategoryDetail.isStore()) {
                    isStore = true;
                }
                mCategoryDetail.setStore(isStore);
                if (mCategoryDetail.isStore()) {
                    collectIv.setImageResource(R.drawable.plan_stage_collected);
                } else {
                    collectIv.setImageResource(R.drawable.plan_stage_collect);
                }
            }
        });
    }

    /**
     * 删除自己的报名
     */
    private void delEnroll() {
        // This dialog is hidden in onError or onResponseSuccess, the two outcomes handled here.
        showProgressDialog();
        PlanDeleteEnrollU deleteEnrollU = new PlanDeleteEnrollU(rid);
        deleteEnrollU.execute(new BSubscriber3(mContext) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                hideProgressDialog();
            }

            @Override
            public void onResponseSuccess() {
                hideProgressDialog();
                deleteIv.setVisibility(View.GONE);
                // Resets the state to 0 and lowers the enroll count before finish, so the detail
                // returned to the caller reflects the deleted enrollment.
                mCategoryDetail.getPlan().setEnroll(0);
                mCategoryDetail.getPlan().decrementEnroll();
                toggleEnrollStatus();
                ToastUtil.s(mContext, "计划报名删除成功");
                finish();
            }
        });
    }

    /**
     * 计划报名
     */
    private void planEnroll() {
        // When getOffline() returns 1, only a toast is shown and no request is made; otherwise the
        // user confirms in a dialog first.
        if (mCategoryDetail.getPlan().getOffline() == 1) {
            showToast(mContext.getString(R.string.plan_baoming_guoqi), 2);
        } else {
            DialogUtil.showNormalDialog(mContext, "你确定报名该学习计划么?", "报名经管理员审核通过后,可开始学习课件", false, "报名", "取消", new DialogUtil.onDialogButtonClickListener() {
                @Override
                public void onConfirm() {
                    showProgressDialog();
                    EnrollU mEnrollU = new EnrollU(rid);
                    mEnrollU.setIsEnroll(true);
                    mEnrollU.execute(new BaseSubscriber(mContext) {
                        @Override
                        public void onResponseSuccess(Object o) {
                            showToast(R.string.entry_tip_enroll_success, 1);
                            // A successful request moves the state to 1, raises the enroll count
                            // and redraws the status, which then shows the under-review label.
                            mCategoryDetail.getPlan().setEnroll(1);
                            mCategoryDetail.getPlan().incrementEnroll();
                            toggleEnrollStatus();
                        }

                        @Override
                        public void onCompleted() {
                            // onCompleted hides the dialog when the request ends, so the progress
                            // dialog does not stay on screen.
                            super.onCompleted();
                            hideProgressDialog();
                        }
                    });
                }

                @Override
                public void onCancel() {
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK return from PlanListActivity reloads the whole detail, which rebuilds the
        // cards, dots and status from fresh data.
        if (requestCode == REQUEST_DETAILS && resultCode == RESULT_OK){
            getCategoryDetail();
        }
    }

}
