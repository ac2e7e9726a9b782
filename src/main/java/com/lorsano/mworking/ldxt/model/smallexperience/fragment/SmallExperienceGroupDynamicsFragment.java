/*
 * Shows a group's feed as a paged list with pull-down refresh and pull-up load-more, and must be
 * hosted by SmallExperienceGroupDetailsActivity because getActivity() is cast to it throughout.
 * onActivityCreated finds the views and calls initData, which binds the adapter to mDataList,
 * opens the play screen on item tap and loads the first page. refresh replaces the list with page
 * page_num, while loadMore appends page page_num + 1 and raises page_num only on success. Both
 * share one lazily created feedListU, setting its group and page before each execute.
 */
package com.lorsano.mworking.ldxt.model.smallexperience.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.lorsano.mworking.ldxt.R;
import com.lorsano.mworking.ldxt.base.BaseSubscriber;
import com.lorsano.mworking.ldxt.model.microclass.fragment.MicroClassScrollAbleFragment;
import com.lorsano.mworking.ldxt.model.smallexperience.activity.SmallExperienceGroupDetailsActivity;
import com.lorsano.mworking.ldxt.model.smallexperience.activity.SmallExperiencePlayActivity;
import com.lorsano.mworking.ldxt.model.smallexperience.adapter.SmallExperienceListAdapter;

import java.util.ArrayList;
import java.util.List;

import library.widget.refreshview.core.PtrClassicFrameLayout;
import library.widget.refreshview.core.PtrDefaultHandler2;
import library.widget.refreshview.core.PtrFrameLayout;

import mvp.model.bean.smallexperience.SmallExperienceItemBean;
import mvp.usecase.domain.smallexperience.SmallExperienceFeedListU;

/**
 * @Description:小体验-社群-动态fragment
 */
public class SmallExperienceGroupDynamicsFragment extends MicroClassScrollAbleFragment {
    private View view;
    private ListView mListView;
    private SmallExperienceListAdapter mAdapter;
    /**
     * The adapter keeps this same list instance, so responses change it in place and then call
     * notifyDataSetChanged; replacing the list object would leave the adapter showing stale data.
     */
    private List<SmallExperienceItemBean> mDataList;
    private RelativeLayout mNoneResultRl;
    private PtrClassicFrameLayout mPtrClassicFrameLayout;
    /**
     * Holds the page last loaded. It starts at 1, is reset to 1 on pull-down and is raised
     * after each successful load-more request.
     */
    private int page_num = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_small_experience_group_dynamics, container, false);
        return
                view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The views are looked up from the root saved in onCreateView, so this step depends on
        // onCreateView having run first.
        mListView = (ListView) view.findViewById(R.id.data_xrv);
        mNoneResultRl = (RelativeLayout) view.findViewById(R.id.none_result_rl);
        mPtrClassicFrameLayout = (PtrClassicFrameLayout) view.findViewById(R.id.ptr_classic_frame_layout);
        initData();
    }

    private void initData() {
        // The list starts visible and the empty-state view hidden; the first response then decides
        // which of the two stays on screen.
        mNoneResultRl.setVisibility(View.GONE);
        mPtrClassicFrameLayout.setVisibility(View.VISIBLE);
        mDataList = new ArrayList<>();
        mAdapter = new SmallExperienceListAdapter(mContext, mDataList);
        mListView.setAdapter(mAdapter);
        mListView
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The click position is used as a direct index into mDataList, and that
                        // item's id is passed to the play screen under the "ID" extra.
                        SmallExperienceItemBean itemBean = mDataList.get(position);
                        startActivity(new Intent(mContext, SmallExperiencePlayActivity.class).putExtra("ID", itemBean.getId()));
                    }
                });
        // BOTH enables pull-down, which calls onRefreshBegin, and pull-up, which calls
        // onLoadMoreBegin.
        mPtrClassicFrameLayout.setMode(PtrFrameLayout.Mode.BOTH);
        mPtrClassicFrameLayout.setPtrHandler(new
                PtrDefaultHandler2() {
                    @Override
                    public void onLoadMoreBegin(PtrFrameLayout frame) {
                        loadMore();
                    }

                    @Override
                    public void onRefreshBegin(PtrFrameLayout frame) {
                        // Resetting to 1 makes a pull-down always reload the first page and drop
                        // any later pages already appended.
                        page_num = 1;
                        refresh(true);
                    }

                    @Override
                    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                        // A pull is allowed only when the host's cover view is not covering and
                        // its scroll layout reports canPtr.
                        return !((SmallExperienceGroupDetailsActivity) getActivity()).isCoverView.isCover
                                () && ((SmallExperienceGroupDetailsActivity) getActivity()).mScrollLayout.canPtr();
                    }
                });
        // The first load passes false because no pull gesture is in progress, so onCompleted skips
        // refreshComplete.
        refresh(false);
    }

    private void refresh(boolean refresh) {
        // This one use case object is shared with loadMore, which is why each caller sets group
        // and page again before executing it.
        if (feedListU == null)
            feedListU = new SmallExperienceFeedListU();
        feedListU.setGroup_id((((SmallExperienceGroupDetailsActivity) getActivity()).getGroup_id()));
        feedListU.setPage_num(page_num);
        feedListU.execute(new BaseSubscriber<SmallExperienceFeedListU.Response>(mContext) {
            @Override
            public void onResponseSuccess(SmallExperienceFeedListU.Response data) {
                List<SmallExperienceItemBean> dataList = data.getResult();
                // Clearing first means a refresh replaces the content rather than adding to it.
                mDataList.clear();
                mDataList.addAll(dataList);
                // With no items, the whole pull layout is hidden and only the empty-state view
                // shows.
                if (mDataList.size() == 0) {
                    mNoneResultRl.setVisibility(View.VISIBLE);
                    mPtrClassicFrameLayout.setVisibility(View.GONE);
                } else {
                    mNoneResultRl.setVisibility(View.GONE);
                    mPtrClassicFrameLayout.setVisibility(View.VISIBLE);
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onCompleted() {
                // refreshComplete is delayed 1000 ms, so the refresh indicator stays visible for
                // about a second after the request ends.
                if (refresh)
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

    private void loadMore() {
        if (feedListU == null)
            feedListU = new SmallExperienceFeedListU();
        feedListU.setGroup_id((((SmallExperienceGroupDetailsActivity) getActivity()).getGroup_id()));
        // The next page is requested without touching page_num. For example, after page 1 loads it
        // asks for 2, and page_num becomes 2 only when that succeeds. A failed request therefore
        // makes the next pull-up ask for 2 again.
        feedListU.setPage_num(page_num + 1);
        feedListU.execute(new BaseSubscriber<SmallExperienceFeedListU.Response>(mContext) {
            @Override
            public void onResponseSuccess(SmallExperienceFeedListU.Response data) {
                List<SmallExperienceItemBean> dataList = data.getResult();
                page_num++;
                // Appended without clearing, so earlier pages stay above the new ones.
                mDataList.addAll(dataList);
                if (mDataList.size() == 0) {
                    mNoneResultRl.setVisibility(View.VISIBLE);
                    mPtrClassicFrameLayout.setVisibility(View.GONE);
                } else {
                    mNoneResultRl.setVisibility(View.GONE);
                    mPtrClassicFrameLayout.setVisibility(View.VISIBLE);
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onCompleted() {
                // Load-more is only started by a pull-up gesture, so the indicator is always
                // closed here, 1000 ms after completion.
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

    private SmallExperienceFeedListU feedListU;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public View getScrollableView() {
        // mListView is only assigned in onActivityCreated, so a call made before that returns
        // null.
        return mListView;
    }
}
