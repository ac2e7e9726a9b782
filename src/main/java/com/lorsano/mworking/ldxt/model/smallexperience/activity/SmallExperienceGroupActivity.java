/*
 * Shows the user's groups in two sections, those they created and those they joined, each made of
 * a header and a list. Each list has its own adapter over a list the activity fills in place.
 * initData hides both sections, wires the adapters and item clicks, then calls loadData. loadData
 * empties both lists and fetches again, and the response decides which sections become visible and
 * sets isAccess, which is later passed to the create-group screen. Opening a created group or
 * creating a new one uses startActivityForResult, and a RESULT_OK from either reloads the screen;
 * opening a joined group does not.
 */
package com.lorsano.mworking.ldxt.model.smallexperience.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorsano.mworking.ldxt.R;
import com.lorsano.mworking.ldxt.base.BaseActivity;
import com.lorsano.mworking.ldxt.base.BaseSubscriber;
import com.lorsano.mworking.ldxt.model.smallexperience.adapter.SmallExperienceGroupAdapter;

import java.util.ArrayList;
import java.util.List;

import library.widget.MyListView;

import mvp.model.bean.smallexperience.SmallExperienceGroupBean;
import mvp.usecase.domain.smallexperience.SmallExperienceGroupListU;

public class SmallExperienceGroupActivity extends BaseActivity {


    @Bind(R.id.back_iv)
    ImageView backIv;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.add_iv)
    ImageView addIv;
    @Bind(R.id.create_title)
    LinearLayout createTitle;
    @Bind(R.id.create_listView)
    MyListView createListView;
    @Bind(R.id.join_title)
    LinearLayout joinTitle;
    @Bind(R.id.join_listView)
    MyListView joinListView;


    /**
     * Shared by reference with the adapters, so these lists are only cleared and refilled, never
     * reassigned.
     */
    private List<SmallExperienceGroupBean> mCreateList = new ArrayList<>();
    private List<SmallExperienceGroupBean> mJoinList = new ArrayList<>();
    private SmallExperienceGroupAdapter mCreateAdapter, mJoinAdapter;


    /**
     * Stays false until a response arrives, so tapping add before loading finishes passes false to
     * the create screen.
     */
    private boolean isAccess = false;
    /**
     * Created on the first load and reused by every later reload.
     */
    private SmallExperienceGroupListU groupListU;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_small_experience_group);
        ButterKnife.bind(this);
        initData();
    }


    private void initData() {
        titleTv.setText("我的小组");
        // Both sections start hidden. They appear only when the response has a nonzero count and a
        // nonempty result for them.
        createTitle.setVisibility(View.GONE);
        createListView.setVisibility(View.GONE);
        joinTitle.setVisibility(View.GONE);
        joinListView.setVisibility(View.GONE);

        mCreateAdapter = new SmallExperienceGroupAdapter(mContext, mCreateList);
        mJoinAdapter = new SmallExperienceGroupAdapter(mContext, mJoinList);
        createListView.setAdapter(mCreateAdapter);
        joinListView.setAdapter(mJoinAdapter);

        createListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, SmallExperienceGroupDetailsActivity.class);
                intent.putExtra("GROUP_ID", mCreateList.get(position).getId());
                // Started for a result, so a RESULT_OK from the details screen triggers loadData.
                // Joined groups open with plain startActivity, so changes made there cause no
                // reload.
                startActivityForResult(intent,REQUEST_GROUP_DETAILS);
            }
        });

        joinListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, SmallExperienceGroupDetailsActivity.class);
                intent.putExtra("GROUP_ID", mJoinList.get(position).getId());
                startActivity(intent);
            }
        });

        loadData();
    }

    private void loadData() {
        showProgressDialog();
        // Clearing and notifying first empties the lists while the request runs, and keeps a
        // reload from appending onto the old rows.
        mCreateList.clear();
        mJoinList.clear();
        mCreateAdapter.notifyDataSetChanged();
        mJoinAdapter.notifyDataSetChanged();
        if (groupListU==null)
            groupListU = new SmallExperienceGroupListU();

        groupListU.execute(new BaseSubscriber<SmallExperienceGroupListU.Response>(mContext){

            @Override
            public void onResponseSuccess(SmallExperienceGroupListU.Response data) {

                // The total is the sum of both server counts, with an absent section counted as 0.
                // For example, 3 joined and 2 created give a title count of 5.
                long total = (data.getJoin() != null ? data.getJoin().getTtlcnt() : 0)
                        + (data.getMy() != null ? data.getMy().getTtlcnt() : 0);
                titleTv.setText("我的小组("+total+")");
                // Access is granted only when the server returns exactly 1.
                isAccess = data.getAccess()==1;
                // A section is shown only if it is present, its ttlcnt is nonzero and its result
                // list is nonempty. Otherwise its header and list are hidden.
                if (data.getMy()!=null&&data.getMy().getTtlcnt()!=0&&data.getMy().getResult().size()!=0){
                    createTitle.setVisibility(View.VISIBLE);
                    createListView.setVisibility(View.VISIBLE);
                    mCreateList.addAll(data.getMy().getResult());
                    mCreateAdapter.notifyDataSetChanged();
                }else {
                    createTitle.setVisibility(View.GONE);
                    createListView.setVisibility(View.GONE);
                }
                if (data.getJoin()!=null&&data.getJoin().getTtlcnt()!=0&&data.getJoin().getResult().size()!=0){
                    joinTitle.setVisibility(View.VISIBLE);
                    joinListView.setVisibility(View.VISIBLE);
                    mJoinList.addAll(data.getJoin().getResult());
                    mJoinAdapter.notifyDataSetChanged();

                }else {
                    joinTitle.setVisibility(View.GONE);
                    joinListView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                hideProgressDialog();
            }
        });
    }

    @OnClick({R.id.back_iv, R.id.add_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.add_iv:
                // Forwards the permission from the last completed load to the create screen.
                startActivityForResult(new Intent(mContext,SmallExperienceCreateGroupActivity.class).putExtra("isAccess",isAccess),REQUEST_CREATE_GROUP);
                break;
        }
    }

    /**
     * Distinct request codes let onActivityResult tell which screen returned. Both lead to the
     * same reload.
     */
    private static final int REQUEST_CREATE_GROUP = 202;//创建小组
    private static final int REQUEST_GROUP_DETAILS = 203;//小组详情中状态被修改

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK triggers a reload. A cancelled return leaves the lists as they were.
        if (requestCode==REQUEST_GROUP_DETAILS&&resultCode==RESULT_OK){
            //小组详情中状态被修改
            loadData();
        }else if (requestCode==REQUEST_CREATE_GROUP&&resultCode== RESULT_OK){
            //创建小组成功
            loadData();
        }
    }
}
