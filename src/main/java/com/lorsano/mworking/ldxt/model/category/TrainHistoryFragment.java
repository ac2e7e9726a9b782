/*
 * Shows a category's training history as a sticky-header list grouped into today, yesterday and
 * earlier entries, refreshed only by pulling down. onCreateView binds the views, and onViewCreated
 * wires the adapter and pull handler and starts a first quiet load. Each successful load refills
 * the shared trainDataList in group order, passes the today and yesterday counts to the adapter,
 * and switches between the list container and an empty-result panel. Tapping a row opens the
 * detail screen for that row's rid; an OK result from it copies the returned counters back into
 * the same row.
 */
package com.lorsano.mworking.ldxt.model.category;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorsano.mworking.ldxt.R;
import com.lorsano.mworking.ldxt.base.BaseSubscriber;

import java.util.ArrayList;
import java.util.List;

import library.widget.refreshview.core.PtrClassicFrameLayout;
import library.widget.refreshview.core.PtrDefaultHandler2;
import library.widget.refreshview.core.PtrFrameLayout;

import mvp.model.bean.category.CategoryDetail;
import mvp.model.bean.category.TrainHistoryItemBean;
import mvp.usecase.domain.category.GetTrainHistoryListU;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class TrainHistoryFragment extends TrainBaseFragment implements AdapterView.OnItemClickListener {
    @Bind(R.id.content_slv)
    StickyListHeadersListView contentLv;
    @Bind(R.id.ptr_classic_frame_layout)
    PtrClassicFrameLayout ptrClassicFrameLayout;
    @Bind(R.id.none_result_rl)
    RelativeLayout noneResultView;
    private TrainListHistoryAdapter trainListAdapter;
    /**
     * Held by this fragment and handed to the adapter at creation; it is cleared and refilled
     * rather than reassigned.
     */
    private List<TrainHistoryItemBean> trainDataList = new ArrayList<>();
    private GetTrainHistoryListU mHistoryU;
    /**
     * Sizes of the today and yesterday groups from the last load. The list holds today first, then
     * yesterday, then earlier, so counts 3 and 2 mean indices 0–2 are today, 3–4 yesterday and 5
     * onward earlier.
     */
    private int todayNum;
    private int yesterdayNum;
    /**
     * Category type read from the arguments in onCreate; it goes to the history request and to the
     * detail screen as cType.
     */
    private int mType;
    /**
     * Lets onActivityResult recognise a return from the detail screen started in onItemClick.
     */
    private static final int REQUEST_DETAILS = 204;
    /**
     * Row last opened, kept so onActivityResult knows which row to update; it is range-checked
     * against the list there before use.
     */
    private int mClickPosition;

    /**
     * The type goes into the arguments bundle under CATEGORY_TYPE, which onCreate reads back, so
     * it survives the system recreating the fragment.
     */
    public static TrainHistoryFragment newInstance(int type){
        Bundle bundle = new Bundle();
        TrainHistoryFragment fragment = new TrainHistoryFragment();
        bundle.putInt("CATEGORY_TYPE", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mType = getArguments().getInt("CATEGORY_TYPE");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_train_history, container, false);
        // The @Bind fields stay null until this call and are nulled again in onDestroyView.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initData runs here rather than in onCreate because it needs the views bound in
        // onCreateView.
        initData();
    }

    private void initData() {
        trainListAdapter = new TrainListHistoryAdapter(getActivity(), trainDataList);
        contentLv.setAdapter(trainListAdapter);
        contentLv.setOnItemClickListener(this);
        ptrClassicFrameLayout.setMode(PtrFrameLayout.Mode.REFRESH);
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Refresh-only mode: nothing to load
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A user pull passes true so the load shows the progress dialog and ends the pull
                // indicator when done.
                refresh(true);
            }
        });
        // The first load passes false: no dialog appears and refreshComplete is not called, since
        // no pull is in progress.
        refresh(false);
    }

    /**
     * Fetches the whole history in one request. needClose is true only for a user pull and
     * controls both the dialog opened here and the cleanup in onCompleted.
     */
    private void refresh(final boolean needClose){
        // Created on first use and reused by every later refresh.
        if (mHistoryU == null){
            mHistoryU = new GetTrainHistoryListU(mType);
        }
        if (needClose){
            showProgressDialog();
        }
        mHistoryU.execute(new BaseSubscriber<GetTrainHistoryListU.Response>(getActivity()) {
            @Override
            public void onResponseSuccess(GetTrainHistoryListU.Response data) {
                // The response can arrive after onDestroyView has nulled the bound views, so it
                // returns without touching them.
                if (noneResultView == null || contentLv == null || trainListAdapter == null){
                    return;
                }
                // Clearing happens only on success, so a failed refresh leaves the rows already
                // shown.
                trainDataList.clear();
                // A null group adds no rows and counts as 0. For example, today null, yesterday
                // with 2 items and earlier with 4 gives todayNum 0, yesterdayNum 2 and 6 rows in
                // all.
                if (data.getToday() != null) {
                    todayNum = data.getToday().size();
                    trainDataList.addAll(data.getToday());
                } else {
                    todayNum = 0;
                }
                if (data.getYesterday() != null) {
                    yesterdayNum = data.getYesterday().size();
                    trainDataList.addAll(data.getYesterday());
                } else {
                    yesterdayNum = 0;
                }
                if (data.getEarly() != null) {
                    trainDataList.addAll(data.getEarly());
                }
                trainListAdapter.setTodayNum(todayNum);
                trainListAdapter.setYesterdayNum(yesterdayNum);
                trainListAdapter.notifyDataSetChanged();
                // With no rows, the pull container is hidden and the empty panel shown instead;
                // otherwise the reverse.
                if (trainDataList.size() == 0){
                    noneResultView.setVisibility(View.VISIBLE);
                    ptrClassicFrameLayout.setVisibility(View.GONE);
                }else {
                    noneResultView.setVisibility(View.GONE);
                    ptrClassicFrameLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                // Only a user pull opened the dialog and started the indicator, so only then are
                // they closed. refreshComplete is null-guarded because the views may already be
                // unbound.
                if (needClose){
                    TrainHistoryFragment.this.hideProgressDialog();
                    if (ptrClassicFrameLayout != null) ptrClassicFrameLayout.refreshComplete();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (noneResultView == null || contentLv == null){
                    return;
                }
                // After a failure, visibility follows whatever rows are still held from earlier
                // loads.
                if (trainDataList.size() == 0){
                    noneResultView.setVisibility(View.VISIBLE);
                    ptrClassicFrameLayout.setVisibility(View.GONE);
                }else {
                    noneResultView.setVisibility(View.GONE);
                    ptrClassicFrameLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views, which is what the null checks in the request callbacks test for.
        ButterKnife.unbind(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position >= 0 && position < trainDataList.size()){
            TrainHistoryItemBean train = trainDataList.get(position);
            mClickPosition = position;
            Intent intent = new Intent(getActivity(), TrainDetailActivity.class);
            // The detail screen receives the row's rid and the category type under the keys rid
            // and cType.
            intent.putExtra("rid", train.getRid());
            intent.putExtra("cType", mType);
            startActivityForResult(intent, REQUEST_DETAILS);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK return from this fragment's own detail request updates a row.
        if (requestCode == REQUEST_DETAILS && resultCode == Activity.RESULT_OK){
            if (mClickPosition >= 0 && mClickPosition < trainDataList.size()){
                // The detail screen returns a CategoryDetail as a Serializable under data; if it
                // is absent, nothing changes.
                CategoryDetail item = (CategoryDetail) data.getSerializableExtra("data");
                if (item != null){
                    TrainHistoryItemBean train = trainDataList.get(mClickPosition);
                    train.setRead_second(item.getRead_second());
                    train.setCommentNum(item.getCcnt());
                    train.setRatingPeopleNum(item.getEcnt());
                    train.setRatingStarNum(item.getEval());
                    // The view count is raised locally by one instead of being read from the
                    // detail, so 10 becomes 11.
                    train.setViewNum(train.getViewNum() + 1);
                    // Removing and re-inserting the same object at the same index keeps the order
                    // unchanged; notifyDataSetChanged then redraws the updated row.
                    trainDataList.remove(mClickPosition);
                    trainDataList.add(mClickPosition, train);
                    trainListAdapter.notifyDataSetChanged();
                }
            }
        }
    }
}
