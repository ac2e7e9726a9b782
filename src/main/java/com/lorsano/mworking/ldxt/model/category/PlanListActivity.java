/*
 * Shows one stage of a learning plan as a list of resources, with the stage title, a progress
 * counter and a footer button that steps to the next stage. The PlanDetail arrives in the
 * launching intent; initData reads the stage at mPosition, updates the header and adapter state,
 * then loadData fetches that stage's CategoryBase rows and animates them in. Row buttons in
 * PlanListAdapter call back here to open a resource or its comments for a result. A resource
 * result re-requests CategoryDetail by rid and reruns initData, while a comment result only
 * patches that row's count.
 */
package com.lorsano.mworking.ldxt.model.category;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorsano.mworking.ldxt.R;
import com.lorsano.mworking.ldxt.base.BaseActivity;
import com.lorsano.mworking.ldxt.base.BaseSubscriber;
import com.lorsano.mworking.ldxt.receiver.CategoryIntentFactory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import mvp.model.bean.category.CategoryBase;
import mvp.model.bean.category.CategoryDetail;
import mvp.model.bean.category.PlanDetail;
import mvp.model.bean.category.PlanInfo;
import mvp.model.bean.category.PlanStage;
import mvp.usecase.domain.category.CategoryBaseU;
import mvp.usecase.domain.category.CategoryDetailU;

/**
 * 计划资源列表
 */
public class PlanListActivity extends BaseActivity implements AdapterView.OnItemClickListener{

    /**
     * Distinct request codes let onActivityResult tell a returning comment screen from a returning
     * resource screen.
     */
    private static final int REQUEST_COMMENT = 0xCA;
    private static final int REQUEST_DETAILS = 0xCC;
    @Bind(R.id.back_iv)
    ImageView backIv;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.current_tv)
    TextView currentTv;
    @Bind(R.id.total_tv)
    TextView totalTv;
    /**
     * Not bound by ButterKnife; it lives in the footer layout and is assigned in addFooterView.
     */
    TextView nextTv;
    @Bind(R.id.content_lv)
    ListView contentLv;
    /**
     * Index of the stage being shown, taken from the "pos" extra; the footer button advances it
     * and initData reads it.
     */
    private int mPosition;

    private List<CategoryBase> mDataList;//课程列表的数据
    private PlanListAdapter itemAdapter;//课程计划资源列表的适配器
    private PlanDetail planDetail;//计划详情的数据模型
    /**
     * Taken from the "rid" extra; used only to re-request CategoryDetail after a resource screen
     * returns OK.
     */
    private String rid;

    private int mVisiblePosition = 0;//列表中展开项的index
    /**
     * Kept so onActivityResult knows which row a returning screen belongs to.
     */
    private int mClickPosition = 0;//列表点击项index

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plan_list);
        ButterKnife.bind(this);
        setSwipeBackEnable(false);

        mPosition = getIntent().getIntExtra("pos",0);
        rid = getIntent().getStringExtra("rid");

        // Anything other than a PlanDetail under this key leaves planDetail null, which closes the
        // screen below before any list setup runs.
        Serializable serializable = getIntent().getSerializableExtra("PlanDetail");
        if(serializable instanceof PlanDetail){
            planDetail = (PlanDetail) serializable;
        }

        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        if(planDetail == null){
            finish();
        }else{
            // Adds the footer before setAdapter and assigns nextTv, which initData needs non-null
            // before it updates anything.
            addFooterView();//添加footer view

            /**
             * 创建listView的item进入动画
             */
            AnimationSet set = new AnimationSet(false);
            // Rows fade in over 500 ms while turning from 30 degrees back to 0 over 300 ms;
            // AnimationSet(false) lets each keep its own interpolator, and a RotateAnimation with
            // no pivot turns around the row's top-left corner.
            Animation animation = new AlphaAnimation(0.0f, 1.0f);
            animation.setDuration(500);
            set.addAnimation(animation);
            animation = new RotateAnimation(30.0f, 0);
            animation.setDuration(300);
            set.addAnimation(animation);
            // A delay of 1.0 starts each row one full animation duration after the previous one,
            // so rows appear in sequence; it plays when loadData calls startLayoutAnimation.
            LayoutAnimationController controller = new LayoutAnimationController(set, 1.0f);

            // The adapter keeps this same list object, so loadData changes it in place rather than
            // replacing it.
            mDataList = new ArrayList<>();
            itemAdapter = new PlanListAdapter(mContext,mDataList);
            contentLv.setAdapter(itemAdapter);
            contentLv.setOnItemClickListener(this);
            contentLv.setLayoutAnimation(controller);

            itemAdapter.setOnPlanItemClickListener(new PlanListAdapter.onPlanItemClickListener() {
                @Override
                public void onStudyClick(int position) {
                    // Positions outside the current rows are ignored, which also covers a callback
                    // arriving after the list was cleared for a reload.
                    if(position >= 0 && position < mDataList.size()){
                        mClickPosition = position;

                        PlanInfo plan;

                        //判断课程是否完结
                        if (PlanDetail.isFinish(planDetail.getNow(), mPosition, position)) {
                            int period = planDetail.getStage(mPosition).getPeriod().get(position);
                            plan = new PlanInfo(planDetail.getStage(mPosition).getSubject(), period * 60, period);//完结，已学时长取满
                        } else {
                            plan = new PlanInfo(planDetail.getStage(mPosition).getSubject(), planDetail.getCurrentCoursePeriod() * 60, planDetail.getStage(mPosition).getPeriod().get(planDetail.getNow().getResourceIndex()));//不完结，此处为当前课程时长
                        }

                        // Opens the resource screen chosen by the row's type and rid; its OK
                        // result triggers a full plan refresh in onActivityResult.
                        startActivityForResult(CategoryIntentFactory.getIntentForPlan(mContext,mDataList.get(mClickPosition).getType(),mDataList.get(mClickPosition).getRid(),plan),REQUEST_DETAILS);
                    }
                }

                @Override
                public void onRestudyClick(int position) {
                    // Same flow as onStudyClick; the adapter routes completed rows here and the
                    // rest to onStudyClick.
                    if(position >= 0 && position < mDataList.size()){
                        mClickPosition = position;
                        PlanInfo plan;

                        //判断课程是否完结
                        if (PlanDetail.isFinish(planDetail.getNow(), mPosition, position)) {
                            int period = planDetail.getStage(mPosition).getPeriod().get(position);
                            plan = new PlanInfo(planDetail.getStage(mPosition).getSubject(), period * 60, period);//完结，已学时长取满
                        } else {
                            plan = new PlanInfo(planDetail.getStage(mPosition).getSubject(), planDetail.getCurrentCoursePeriod() * 60, planDetail.getStage(mPosition).getPeriod().get(planDetail.getNow().getResourceIndex()));//不完结，此处为当前课程时长
                        }

                        startActivityForResult(CategoryIntentFactory.getIntentForPlan(mContext,mDataList.get(mClickPosition).getType(),mDataList.get(mClickPosition).getRid(),plan),REQUEST_DETAILS);
                    }
                }

                @Override
                public void onCommentClick(int position) {
                    if(position >= 0 && position < mDataList.size()){
                        mClickPosition = position;
                        // The comment screen is expected to return the new total under "count",
                        // which onActivityResult writes into this row.
                        startActivityForResult(Comments.getIntent(mContext,mDataList.get(position).getRid()),REQUEST_COMMENT);
                    }
                }
            });

            // Starts with the user's current resource row expanded, e.g. resource index 3 opens
            // the fourth row.
            mVisiblePosition = planDetail.getNow().getResourceIndex();

            initData();
        }
    }

    /**
     * 向ListView添加footer view，这里是一个textView
     */
    private void addFooterView(){

        View footView = LayoutInflater.from(mContext).inflate(R.layout.footer_plan_list, null);
        nextTv = (TextView) footView.findViewById(R.id.next_tv);
        contentLv.addFooterView(footView);

        nextTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only reachable while initData leaves the button enabled, that is, when mPosition
                // is below the user's stage index and is not the last stage, so the next index
                // stays in range.
                mPosition = mPosition + 1;
                mVisiblePosition = planDetail.getNow().getResourceIndex();//刷新课程列表中需要打开的Item的指向
                initData();

            }
        });
    }

    /**
     * 设置选中项的指向，如果选中未学习的项，则不做任何响应，否则选中。
     * @param parent
     * @param view
     * @param position
     * @param id
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Mirrors the adapter's lock rule: later stages ignore taps, the user's own stage accepts
        // rows up to the current resource index, and earlier stages accept any row. With the user
        // at stage 1, resource 2, a tap on row 3 of stage 1 does nothing, while row 3 of stage 0
        // expands.
        if(mPosition <= planDetail.getNow().getStageIndex()){
            if(mPosition == planDetail.getNow().getStageIndex()){
                if(position <= planDetail.getNow().getResourceIndex()){
                    // Tapping the already open row does nothing; otherwise the adapter redraws
                    // with the new expanded row and the list scrolls it to the top.
                    if(mVisiblePosition != position){
                        mVisiblePosition = position;
                        itemAdapter.setVisiblePosition(mVisiblePosition);
                        itemAdapter.notifyDataSetChanged();
                        contentLv.smoothScrollToPositionFromTop(mVisiblePosition, 0);
                        contentLv.setSelection(mVisiblePosition);
                    }
                }
            }else{
                if(mVisiblePosition != position){
                    mVisiblePosition = position;
                    itemAdapter.setVisiblePosition(mVisiblePosition);
                    itemAdapter.notifyDataSetChanged();
                    contentLv.smoothScrollToPositionFromTop(mVisiblePosition, 0);
                    contentLv.setSelection(mVisiblePosition);
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        // mClickPosition is checked against the current list because a reload may have shrunk it
        // since the row was tapped.
        if(mClickPosition >= 0 && mClickPosition < mDataList.size()){
            if(resultCode == RESULT_OK){
                if(requestCode == REQUEST_COMMENT){
                    // A missing extra sets the count to 0.
                    int commentNum = data.getIntExtra("count", 0);
                    mDataList.get(mClickPosition).setCommentNum(commentNum);
                    itemAdapter.notifyDataSetChanged();
                }else if(requestCode == REQUEST_DETAILS){
                    // Progress may have changed in the resource screen, so the whole plan is
                    // fetched again rather than one row being patched.
                    getCategoryDetail();
                }
            }
        }
    }

    /**
     * 重新请求CategoryDetail，用于更新计划数据
     */
    private void getCategoryDetail() {

        showProgressDialog();
        new CategoryDetailU(rid).execute(new BaseSubscriber<CategoryDetail>(mContext) {
            @Override
            public void onCompleted() {
                hideProgressDialog();
            }

            @Override
            public void onResponseSuccess(CategoryDetail data) {
                // Replacing planDetail changes what isFinish, the lock rule and the next button
                // see; mPosition is kept, so the same stage is redrawn.
                planDetail = data.getPlan();
                initData();
                // Marks this screen's own result OK so its caller also learns the plan changed.
                setResult(RESULT_OK);
            }

            @Override
            public void onErrorCode(int errorCode) {
                //请求失败时提示该资源不存在，并关闭页面
                showToast(R.string.tip_message_center_resource_gone, 2);
                finish();
            }
        });
    }

    /**
     * 更新页面上现有的数据，同时更新资源列表上现有的数据
     */
    private void initData(){
        // A null stage for mPosition closes the screen in the else branch.
        PlanStage plan = planDetail.getStage(mPosition);
        if(plan != null){
            // Skips the whole update if any view or the adapter is unset; nextTv is set only in
            // addFooterView.
            if(nextTv != null
                    && titleTv != null
                    && currentTv != null
                    && totalTv != null
                    && itemAdapter != null){

                //判断下一节按钮是否可用
                if(mPosition >= planDetail.getNow().getStageIndex() || mPosition == planDetail.getStages().size()-1){
                    nextTv.setEnabled(false);
                    nextTv.setClickable(false);
                }else{
                    nextTv.setEnabled(true);
                    nextTv.setClickable(true);
                }

                titleTv.setText(plan.getSubject());

                //判断计划列表当前指向的节点是否是已完成节点，并设置学习进度
                if(mPosition < planDetail.getNow().getStageIndex()){//已经完成节，则需要显示完全
                    currentTv.setText(String.valueOf(planDetail.getStage(mPosition).getLink().size()));
                    totalTv.setText(String.format("/%s",String.valueOf(planDetail.getStage(mPosition).getLink().size())));
                }else{//当前节，分节是进行中
                    currentTv.setText(String.valueOf(planDetail.getNow().getResourceIndex()));
                    totalTv.setText(String.format("/%s",String.valueOf(plan.getLink().size())));
                }

                // setIndex must come before loadData because the adapter reads the index in
                // getView for every row it draws.
                itemAdapter.setIndex(mPosition, planDetail.getNow());
                itemAdapter.setVisiblePosition(mVisiblePosition);

                // link and period are parallel per-resource lists of this stage, and CategoryBaseU
                // receives both.
                loadData(plan.getLink(),plan.getPeriod());
            }
        }else{
            finish();
        }
    }

    /**
     * 网络请求CategoryBase，并更新View
     *
     * @param link
     * @param period
     */
    private void loadData(List<String> link,List<Integer> period) {

        // Clearing and notifying first hides the previous stage's rows while the request is in
        // flight, and keeps onResponseSuccess from appending to them.
        mDataList.clear();
        itemAdapter.notifyDataSetChanged();
        showProgressDialog();
        new CategoryBaseU(link,period).execute(new BaseSubscriber<List<CategoryBase>>(mContext) {
            @Override
            public void onCompleted() {
                super.onCompleted();
                hideProgressDialog();
            }

            @Override
            public void onResponseSuccess(List<CategoryBase> data) {
                // Rows are appended to the shared list, then the list jumps to the expanded row
                // and replays the entry animation.
                if(data != null && mDataList != null && contentLv != null && itemAdapter != null){

                    mDataList.addAll(data);
                    itemAdapter.notifyDataSetChanged();
                    contentLv.smoothScrollToPositionFromTop(mVisiblePosition, 0);
                    contentLv.setSelection(mVisiblePosition);
                    contentLv.startLayoutAnimation();
                }
            }
        });
    }
}
