/*
 * Shows pages of WeiKe items from GetMyMClassListU2 in a grid with pull-down refresh and pull-up
 * load-more. onCreateView inflates the layout, onActivityCreated looks up the grid and the refresh
 * frame, and initData then wires the adapter, the item click and the refresh handler before
 * loading the first page. loadData requests one page and either replaces or extends mDataList
 * before notifying the adapter. A pull can start only when the host activity's scroll layout
 * reports that it may, and getScrollableView hands the grid to that host.
 */
package com.lorsano.mworking.ldxt.model.microclass.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.lorsano.mworking.ldxt.R;
import com.lorsano.mworking.ldxt.base.BaseSubscriber;
import com.lorsano.mworking.ldxt.model.microclass.MicroClassDetailsActivity;
import com.lorsano.mworking.ldxt.model.microclass.MicroClassMyClassActivity;
import com.lorsano.mworking.ldxt.model.microclass.adapter.MicroClassMyClassLikeAdapter;

import java.util.ArrayList;
import java.util.List;

import library.widget.refreshview.core.PtrClassicFrameLayout;
import library.widget.refreshview.core.PtrDefaultHandler2;
import library.widget.refreshview.core.PtrFrameLayout;

import mvp.model.bean.category.WeiKe;
import mvp.model.bean.category.WeikeMeLiked;
import mvp.usecase.domain.category.GetMyMClassListU2;

public class MicroClassMyClassLikedFragment extends MicroClassScrollAbleFragment {
    /**
     * Pages are 1-based. Refresh resets to 1, and load-more advances it once the next page arrives.
     */
    private int page_num = 1;

    /**
     * Root view kept from onCreateView so that onActivityCreated can look up the child views in
     * it.
     */
    private View view;
    private PtrClassicFrameLayout mPtrClassicFrameLayout;
    private GridView dataXrv;

    /**
     * Handed to the adapter once in initData; later loads change this same list and call
     * notifyDataSetChanged instead of creating a new list.
     */
    private List<WeiKe> mDataList;
    private MicroClassMyClassLikeAdapter mAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_micro_class_my_class_liked, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // These lookups depend on onCreateView having already set view.
        dataXrv = (GridView) view.findViewById(R.id.data_xrv);
        mPtrClassicFrameLayout = (PtrClassicFrameLayout) view.findViewById(R.id.ptr_classic_frame_layout);

        initData();
    }

    private void initData() {
        mDataList = new ArrayList<>();
        mAdapter = new MicroClassMyClassLikeAdapter(getActivity(), mDataList);
        dataXrv.setAdapter(mAdapter);
        dataXrv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes mDataList directly, the same list the adapter was constructed
                // with.
                startActivity(new Intent(mContext, MicroClassDetailsActivity.class).putExtra("ID", mDataList.get(position).getMcid()));
            }
        });

        // BOTH turns on pull-down refresh and pull-up load-more, which arrive at onRefreshBegin
        // and onLoadMoreBegin.
        mPtrClassicFrameLayout.setMode(PtrFrameLayout.Mode.BOTH);
        mPtrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                loadData(false);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Reset before the call so the refresh request targets page 1.
                page_num = 1;
                loadData(true);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // The cast requires the host to be MicroClassMyClassActivity; any other host
                // throws ClassCastException here.
                return ((MicroClassMyClassActivity) getActivity()).mScrollLayout.canPtr();
            }
        });
        loadData(true);
    }

    private void loadData(final boolean refresh) {
        GetMyMClassListU2 usercase = new GetMyMClassListU2();
        // A refresh requests page_num, and a load-more requests the page after the last one
        // received; for example, with page_num at 3 a load-more requests page 4.
        final int page = refresh ? page_num : page_num + 1;
        usercase.setPage_no(page);
        usercase.execute(new BaseSubscriber<WeikeMeLiked>(mContext) {
            @Override
            public void onResponseSuccess(WeikeMeLiked data) {
                // page_num changes only here, on success, so a load-more that does not succeed
                // leaves it unchanged and the next attempt requests the same page.
                page_num = page;
                if (refresh) {
                    // Clearing on arrival instead of before the request keeps the old rows on
                    // screen until the new page is ready.
                    mDataList.clear();
                }
                mDataList.addAll(data.getResult().getData());
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onCompleted() {
                // The refresh frame is told it is finished 1000 ms later, posted through the grid
                // so the call runs on its thread.
                dataXrv.postDelayed(new Runnable() {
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
    public View getScrollableView() {
        // Exposes the grid as this fragment's scrollable view for MicroClassScrollAbleFragment.
        return dataXrv;
    }
}
