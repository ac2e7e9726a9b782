/*
 * Shows a group's manager and a paged member list inside a scroll view, with pull-to-refresh,
 * load-more and long-press removal; it must be hosted by SmallExperienceGroupDetailsActivity.
 * loadData(true) fetches page page_num, fills the manager header, replaces the list and scrolls to
 * the top. loadData(false) fetches page_num + 1 and appends it. A long press asks for
 * confirmation, then runs the delete use case; on success it notifies the activity, removes the
 * row and lowers the shown member count.
 */
package com.lorsano.mworking.ldxt.model.smallexperience.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lorsano.mworking.ldxt.R;
import com.lorsano.mworking.ldxt.base.BaseSubscriber;
import com.lorsano.mworking.ldxt.model.microclass.fragment.MicroClassScrollAbleFragment;
import com.lorsano.mworking.ldxt.model.smallexperience.activity.SmallExperienceGroupDetailsActivity;
import com.lorsano.mworking.ldxt.model.smallexperience.adapter.SmallExperienceGroupMemberAdapter;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

import library.other.OnButtonClick;
import library.util.DialogUtil;
import library.widget.MyListView;
import library.widget.refreshview.core.PtrClassicFrameLayout;
import library.widget.refreshview.core.PtrDefaultHandler2;
import library.widget.refreshview.core.PtrFrameLayout;

import mvp.model.bean.smallexperience.SmallExperienceGroupPersonBean;
import mvp.model.bean.smallexperience.SmallExperienceItemUserBean;
import mvp.usecase.domain.smallexperience.SmallExperienceGetMemberListU;
import mvp.usecase.domain.smallexperience.SmallExperienceGroupMemberDeleteU;
import mvp.usecase.net.BSubscriber3;

/**
 * @Description:小体验-社群-成员Fragment
 */
public class SmallExperienceGroupPersonFragment extends MicroClassScrollAbleFragment {
    private View view;
    private SimpleDraweeView mIconIv;
    private TextView mNameTv;
    private TextView mPersonTv;
    private MyListView mListView;
    private SmallExperienceGroupMemberAdapter mAdapter;
    private List<SmallExperienceItemUserBean> mDataList;
    private PtrClassicFrameLayout mPtrClassicFrameLayout;
    /**
     * Holds the last page loaded. A pull-down resets it to 1, and it is raised only after a
     * successful load-more.
     */
    private int page_num = 1;
    private ScrollView mScrollView;
    /**
     * Holds the member total reported by the server. It is lowered locally on each delete and
     * overwritten by the next response.
     */
    private int personNum;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_small_experience_group_person, container, false);
        return
                view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mPtrClassicFrameLayout = (PtrClassicFrameLayout) view.findViewById(R.id.ptr_classic_frame_layout);
        mScrollView = (ScrollView) view.findViewById(R.id.scroll_view);
        mIconIv = (SimpleDraweeView) view.findViewById(R.id.icon_iv);
        mNameTv = (TextView) view.findViewById(R.id.name_tv);
        mPersonTv = (TextView) view.findViewById(R.id.person_tv);
        mListView = (MyListView) view.findViewById(R.id.person_listView);
        initData();
    }

    private void initData() {
        mDataList = new ArrayList<>();
        mAdapter = new SmallExperienceGroupMemberAdapter(mContext, mDataList);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // The item and the position are captured at long-press time and used later, after
                // the dialog is confirmed and the request succeeds.
                final SmallExperienceItemUserBean item = mDataList.get(position);
                DialogUtil.d(mContext, "确定删除该成员吗？", false, R
                                .string.confirm, R.string.cancel, new OnButtonClick() {
                            @Override
                            public void buttonClick() {
                                // The progress dialog shown here is hidden in onCompleted, so it
                                // is dismissed once the delete request completes.
                                showProgressDialog();
                                SmallExperienceGroupMemberDeleteU deleteU = new
                                        SmallExperienceGroupMemberDeleteU((((SmallExperienceGroupDetailsActivity)
                                                getActivity()).getGroup_id()), item.getEmployee_id());
                                deleteU.execute(new BSubscriber3(mContext) {
                                    @Override
                                    public void onResponseSuccess() {
                                        // If the fragment is no longer attached, getActivity() is
                                        // null and the local updates are skipped.
                                        if (getActivity() == null) return;
                                        ((SmallExperienceGroupDetailsActivity) getActivity()).deletePerson();
                                        mDataList.remove(position);
                                        mAdapter.notifyDataSetChanged();
                                        // The count is kept in step without a reload. For example,
                                        // a header showing "成员列表 10人" shows "成员列表 9人" after one
                                        // deletion.
                                        personNum--;
                                        mPersonTv.setText("成员列表 " + personNum + "人");
                                    }

                                    @Override
                                    public void onCompleted() {
                                        super.onCompleted();
                                        hideProgressDialog();
                                    }
                                });
                            }
                        }
                );
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
        mPtrClassicFrameLayout.setMode(PtrFrameLayout.Mode.BOTH);
        mPtrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                loadData(false);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                page_num = 1;
                loadData(true);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return !((SmallExperienceGroupDetailsActivity) getActivity()).isCoverView.isCover()
                        && ((SmallExperienceGroupDetailsActivity) getActivity())
                        .mScrollLayout.canPtr();
            }
        });
        // The first load uses the refresh path so that the manager header is filled and the list
        // starts empty.
        loadData(true);
    }

    private void loadData(final boolean refresh) {
        mListView.setFocusable(false);
        SmallExperienceGetMemberListU usercase = new SmallExperienceGetMemberListU(((SmallExperienceGroupDetailsActivity)
                getActivity())
                .getGroup_id());
        // The page choice is refresh ? page_num : page_num + 1. After a pull-down page_num is 1,
        // so page 1 is fetched. With page 2 loaded, a load-more fetches page 3.
        usercase.setPage_no(refresh ? page_num : page_num + 1);
        usercase.execute(new BaseSubscriber<SmallExperienceGroupPersonBean>(mContext) {
            @Override
            public void onResponseSuccess(SmallExperienceGroupPersonBean data) {
                // page_num is raised only here, inside the success callback, so a failed load-more
                // retries the same page.
                if (!refresh) page_num++;
                List<SmallExperienceItemUserBean> dataList = data.getMember().getResult();
                if (refresh) {
                    // The manager header is set only on refresh. The department follows the name
                    // after a space, so an empty department leaves the name followed by a single
                    // space.
                    SmallExperienceItemUserBean item = data.getManager();
                    mIconIv.setImageURI(item.getAvator());
                    mNameTv.setText(item.getName() + " " + (TextUtils.isEmpty(item.getDpt()) ? "" : item.getDpt
                            ()));
                    mDataList.clear();
                }

                mDataList.addAll(dataList);
                // The server total replaces personNum on every response, including load-more,
                // which undoes any local decrements made since the last response.
                personNum = data.getMember().getTtlcnt();
                mPersonTv.setText("成员列表 " + personNum + "人");
                // When nothing is loaded, both the count label and the list are hidden.
                if (mDataList.size() == 0) {
                    mPersonTv.setVisibility(View.GONE);
                    mListView.setVisibility(View.GONE);
                } else {
                    mPersonTv.setVisibility(View.VISIBLE);
                    mListView.setVisibility(View.VISIBLE);
                }
                mAdapter.notifyDataSetChanged();
                // Only a refresh scrolls back to the top; a load-more keeps the current scroll
                // position.
                if (refresh)
                    mScrollView.smoothScrollTo(0, 0);
            }

            @Override
            public void onCompleted() {
                // refreshComplete runs 1000 ms after every request, including the first load.
                mListView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPtrClassicFrameLayout.refreshComplete();
                    }
                }, 1000);
                super.onCompleted();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public View getScrollableView() {
        // Reports the ScrollView, not the member list, as this fragment's scrollable view.
        return mScrollView;
    }
}
