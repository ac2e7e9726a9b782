/*
 * Lets the user pick one group and a start and end date, then returns them to the caller through
 * setResult. onCreate binds the views and calls initData, which puts the adapter over mDataList
 * and fetches the group list asynchronously. Before the server rows it inserts an entry with id 0
 * that means no group filter. List item clicks update group_id, group_name and selectedPosition,
 * and the date picker updates startTime and endTime. Submit packs these four values into the
 * result Intent. A time of 0 means not yet chosen.
 */
package com.lorsano.mworking.ldxt.model.smallexperience.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorsano.mworking.ldxt.R;
import com.lorsano.mworking.ldxt.base.BaseActivity;
import com.lorsano.mworking.ldxt.base.BaseSubscriber;
import com.lorsano.mworking.ldxt.model.smallexperience.adapter.SmallExperienceFilterAdapter;
import com.bigkoo.pickerview.TimePickerView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import library.util.TimeUtil;
import library.util.ToastUtil;
import library.widget.MyListView;

import mvp.model.bean.smallexperience.SmallExperienceGroupBean;
import mvp.usecase.domain.smallexperience.SmallExperienceGroupListSimpleU;

public class SmallExperienceFilterActivity extends BaseActivity {


    @Bind(R.id.back_iv)
    ImageView backIv;
    @Bind(R.id.submit_tv)
    TextView submitTv;
    @Bind(R.id.start_time_tv)
    TextView startTimeTv;
    @Bind(R.id.start_time_rl)
    RelativeLayout startTimeRl;
    @Bind(R.id.end_time_tv)
    TextView endTimeTv;
    @Bind(R.id.end_time_rl)
    RelativeLayout endTimeRl;
    @Bind(R.id.group_listView)
    MyListView groupListView;

    private SmallExperienceFilterAdapter mAdapter;
    /**
     * Shared with the adapter by reference, so it is changed in place with clear and addAll,
     * followed by notifyDataSetChanged, rather than replaced.
     */
    private List<SmallExperienceGroupBean> mDataList;
    /**
     * Empty means the position-0 all-groups entry is selected. That is what submit returns until a
     * real group is tapped.
     */
    private String group_name = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_small_experience_filter);
        ButterKnife.bind(this);
        initData();
    }
    /**
     * Epoch milliseconds from the picker. 0 means unset, and it is also the value submit sends
     * when no date was picked.
     */
    private long startTime, endTime;
    /**
     * Defaults to 0, which matches the id of the inserted first entry, so submitting without a tap
     * reports no group filter.
     */
    private int group_id;
    /**
     * Kept across the fetch so the highlight can be applied again once the list arrives.
     */
    private int selectedPosition = 0;
    private void initData() {
        mDataList = new ArrayList<>();
        mAdapter = new SmallExperienceFilterAdapter(mContext, mDataList);
        groupListView.setAdapter(mAdapter);
        groupListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped item's id becomes the filter. Position 0 is the id-0 entry added in
                // onResponseSuccess.
                group_id = mDataList.get(position).getId();
                selectedPosition = position;
                // Position 0 clears the name, so the caller gets an empty name for all groups. Any
                // other position takes that item's name.
                if(selectedPosition != 0){
                    for(int n = 0; n < mDataList.size(); n++){
                        if(mDataList.get(position).getId() == group_id){
                            group_name = mDataList.get(position).getName();
                        }
                    }
                }else {
                    group_name = "";
                }
                // The adapter is given the new position and redrawn so the highlight moves to the
                // tapped row.
                mAdapter.setSelectedPosition(selectedPosition);
                mAdapter.notifyDataSetChanged();
            }
        });

        // Shown before the request and hidden in onCompleted.
        showProgressDialog();
        final SmallExperienceGroupListSimpleU simpleU = new SmallExperienceGroupListSimpleU();
        simpleU.execute(new BaseSubscriber<SmallExperienceGroupListSimpleU.Response>(mContext){

            @Override
            public void onResponseSuccess(SmallExperienceGroupListSimpleU.Response data) {

                // Cleared before the null check, so a failed response leaves the list empty rather
                // than showing stale rows.
                mDataList.clear();

                if (data!=null&&data.getResult()!=null){
                    // Synthetic first row with id 0. Every server row sits one position after its
                    // index in the result list.
                    mDataList.add(new SmallExperienceGroupBean(0,"全部小组","",0l));
                    mDataList.addAll(data.getResult());
                    // Applies the saved selection again, so a row tapped before loading keeps its
                    // highlight.
                    mAdapter.setSelectedPosition(selectedPosition);
                    mAdapter.notifyDataSetChanged();

                }else {
                    ToastUtil.s(mContext,"获取小组列表失败，请稍后重试！");
                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ToastUtil.s(mContext,"获取小组列表失败，请稍后重试！");

            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                hideProgressDialog();
            }
        });

    }

    /**
     * Submit returns the current selection with RESULT_OK and finishes. Back finishes without
     * calling setResult, so the caller gets the default cancelled result.
     */
    @OnClick({R.id.submit_tv, R.id.back_iv, R.id.start_time_rl, R.id.end_time_rl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.submit_tv:
                Intent intent = new Intent();
                intent.putExtra("group_name", group_name);
                intent.putExtra("group_id", group_id);
                intent.putExtra("start_time", startTime);
                intent.putExtra("end_time", endTime);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.back_iv:
                finish();
                break;
            case R.id.start_time_rl:
                // A stored time reopens the picker at that date. When the time is 0 (unset), the
                // picker starts at the current time.
                if (startTime!=0)
                    showTimerChose(true, new Date(startTime));
                else
                    showTimerChose(true,null);
                break;
            case R.id.end_time_rl:
                if (endTime!=0)
                    showTimerChose(false,new Date(endTime));
                else
                    showTimerChose(false,null);

                break;
        }
    }

    /**
     * A new picker is created on every call to showTimerChose.
     */
    private TimePickerView pvTime;

    /**
     * 时间选择器
     */
    private void showTimerChose(final boolean isStart,Date date) {
        //时间选择器

        pvTime = new TimePickerView(mContext, TimePickerView.Type.YEAR_MONTH_DAY);

        //控制时间范围
        pvTime.setRange(2000, 2050);
        pvTime.setCancelable(true);
        if (isStart){

            pvTime.setTitle("请选择开始时间");
        }else {
            pvTime.setTitle("请选择结束时间");
        }
        pvTime.setTextSize(16);
        // Opens at the given date, or at the current time when none has been chosen.
        if (date==null)
            pvTime.setTime(new Date(System.currentTimeMillis()));
        else
            pvTime.setTime(date);

        //时间选择后回调
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {

                // Picking a start date also fills the end date while the end is still 0, so a
                // single pick gives a one-day range. Picking an end date never changes the start.
                if (isStart){
                    startTime = date.getTime();
                    startTimeTv.setText(TimeUtil.yyyyMMdd(startTime));
                    if (endTime==0){
                        endTime = date.getTime();
                        endTimeTv.setText(TimeUtil.yyyyMMdd(endTime));
                    }

                }else {
                    endTime = date.getTime();
                    endTimeTv.setText(TimeUtil.yyyyMMdd(endTime));
                }

            }
        });

        pvTime.show();
    }
}
