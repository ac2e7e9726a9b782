/*
 * Loads a two-column grid of micro classes page by page through GetMClassCHnListMainU. Pull-down
 * and refresh() reload page 1 and empty the list first, while pull-up asks for the page after the
 * last one that loaded. mDataList holds the rows, and a tap opens MicroClassDetailsActivity with
 * that row's mcid. The pull layout is released whether a request succeeds or fails.
 */
package com.lorsano.mworking.ldxt.model.microclass;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorsano.mworking.ldxt.R;
import com.lorsano.mworking.ldxt.base.BaseFragment;
import com.lorsano.mworking.ldxt.base.BaseSubscriber;
import com.lorsano.mworking.ldxt.model.microclass.adapter.MicroClassAdapter;

import java.util.ArrayList;
import java.util.List;

import library.widget.refreshview.core.PtrClassicFrameLayout;
import library.widget.refreshview.core.PtrDefaultHandler2;
import library.widget.refreshview.core.PtrFrameLayout;

import mvp.model.bean.category.WeiKe;
import mvp.model.bean.category.WeikeChnMainWrapper;
import mvp.usecase.domain.category.GetMClassCHnListMainU;

/**
 * The square tab of MicroClassActivity: everyone's micro classes, newest first, page by page; a
 * tap opens the class.
 */
public class FragmentGuangChang extends BaseFragment {
    private final List<WeiKe> mDataList = new ArrayList<>();
    private PtrClassicFrameLayout mPtrLayout;
    private View mNoneResultView;
    private MicroClassAdapter mAdapter;
    /**
     * The last page that loaded; it starts at 1 and moves only when a response arrives.
     */
    private int mPage = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.base_list_activity, container, false);
        mPtrLayout = (PtrClassicFrameLayout) view.findViewById(R.id.ptr_classic_frame_layout);
        mNoneResultView = view.findViewById(R.id.none_result_view);
        RecyclerView listView = (RecyclerView) view.findViewById(R.id.content_list_view);
        listView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mAdapter = new MicroClassAdapter(getActivity());
        mAdapter.setList(mDataList);
        // The view tag is taken as a position into mDataList, so the adapter has to tag each item
        // with its index.
        mAdapter.setClickListener(v -> startActivity(new Intent(mContext, MicroClassDetailsActivity.class)
                .putExtra("ID", mDataList.get((int) v.getTag()).getMcid())));
        listView.setAdapter(mAdapter);
        // BOTH enables pull-down refresh and pull-up load-more, handled below.
        mPtrLayout.setMode(PtrFrameLayout.Mode.BOTH);
        mPtrLayout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // For example, after pages 1 and 2 mPage is 2, so this asks for 3; if that fails,
                // mPage stays 2 and the next pull asks for 3 again.
                load(mPage + 1);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                load(1);
            }
        });
        load(1);
        return view;
    }

    /**
     * Reloads the first page, as after a class was made.
     */
    public void refresh() {
        load(1);
    }

    private void load(final int page) {
        GetMClassCHnListMainU listU = new GetMClassCHnListMainU();
        listU.setPage_no(page);
        listU.execute(new BaseSubscriber<WeikeChnMainWrapper>(mContext) {
            @Override
            public void onResponseSuccess(WeikeChnMainWrapper data) {
                // mPage is set only here, on success, which is why a failed page gets asked for
                // again.
                mPage = page;
                // Page 1 replaces the list, so an empty page 1 clears it and shows the no-result
                // view.
                if (page == 1) {
                    mDataList.clear();
                }
                // A missing result or list adds nothing but still refreshes the grid and the empty
                // view.
                if (data != null && data.getResult() != null && data.getResult().getNew_list() != null) {
                    mDataList.addAll(data.getResult().getNew_list());
                }
                mAdapter.notifyDataSetChanged();
                mNoneResultView.setVisibility(mDataList.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                // Both paths end the pull animation; without that the layout stays in its loading
                // state.
                mPtrLayout.refreshComplete();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mPtrLayout.refreshComplete();
            }
        });
    }
}
