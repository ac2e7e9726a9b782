/*
 * Shows a list in a pull-to-refresh frame, fed by GetMClassCHnListMainU requests and drawn by
 * PinDaoFragmentAdapter over the shared mDataList. onCreateView binds the views and then calls
 * initData, which builds the list and adapter, attaches the refresh handler and loads page
 * pageNum. A pull calls refresh, which resets pageNum to 1, and a load-more calls loadMore, which
 * advances pageNum and rolls it back when the request fails. Each successful response replaces the
 * list contents and notifies the adapter.
 */
package com.lorsano.mworking.ldxt.model.microclass;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorsano.mworking.ldxt.R;
import com.lorsano.mworking.ldxt.base.BaseFragment;
import com.lorsano.mworking.ldxt.base.BaseSubscriber;
import com.lorsano.mworking.ldxt.model.microclass.adapter.PinDaoFragmentAdapter;

import java.util.ArrayList;
import java.util.List;

import library.widget.refreshview.core.PtrClassicFrameLayout;
import library.widget.refreshview.core.PtrDefaultHandler2;
import library.widget.refreshview.core.PtrFrameLayout;

import mvp.model.bean.category.WeikeChnMainWrapper;
import mvp.usecase.domain.category.GetMClassCHnListMainU;

public class FragmentPinDao extends BaseFragment {
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.ptr_classic_frame_layout)
    PtrClassicFrameLayout ptrClassicFrameLayout;
    PinDaoFragmentAdapter pinDaoFragmentAdapter;
    /**
     * Page number sent with each request. It starts at 1 and refresh sets it back to 1, while
     * loadMore raises it before sending, so from 1 a load-more asks for page 2.
     */
    private int pageNum = 1;
    /**
     * The adapter holds this same list object, so the callbacks clear and refill it and then
     * notify the adapter, with no new adapter needed.
     */
    private List<WeikeChnMainWrapper.ResultBean> mDataList;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.ui_wk_pindao, container, false);
        // Binding has to come before initData, which uses listview and ptrClassicFrameLayout
        // straight away.
        ButterKnife.bind(this, rootView);
        initData();
        return rootView;
    }

    /**
     * MicroClassActivity also calls this after a successful result for request 11. It rebuilds the
     * list and adapter and requests the current pageNum without resetting it, so after two
     * load-mores (pageNum 3) it asks for page 3.
     */
    public void initData() {
        mDataList = new ArrayList<>();
        pinDaoFragmentAdapter = new PinDaoFragmentAdapter(mContext, mDataList);
        listview.setAdapter(pinDaoFragmentAdapter);

        ptrClassicFrameLayout.setMode(PtrFrameLayout.Mode.REFRESH);
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                loadMore();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refresh();
            }
        });

        GetMClassCHnListMainU mChatterListU = new GetMClassCHnListMainU();
        mChatterListU.setPage_no(pageNum);
        // Only success is handled for this first load, and it makes no refreshComplete call.
        mChatterListU.execute(new BaseSubscriber<WeikeChnMainWrapper>(mContext) {
            @Override
            public void onResponseSuccess(WeikeChnMainWrapper data) {
                mDataList.clear();
                mDataList.add(data.getResult());
                mDataList.add(data.getResult());
                pinDaoFragmentAdapter.notifyDataSetChanged();
            }
        });
    }

    private void refresh() {
        pageNum = 1;
        GetMClassCHnListMainU mChatterListU = new GetMClassCHnListMainU();
        mChatterListU.setPage_no(pageNum);
        mChatterListU.execute(new BaseSubscriber<WeikeChnMainWrapper>(mContext) {
            @Override
            public void onResponseSuccess(WeikeChnMainWrapper data) {
                mDataList.clear();
                mDataList.add(data.getResult());
                mDataList.add(data.getResult());
                pinDaoFragmentAdapter.notifyDataSetChanged();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                // unbind in onDestroyView sets this field to null, so a response that arrives
                // after the view is destroyed skips the call.
                if (ptrClassicFrameLayout != null) {
                    ptrClassicFrameLayout.refreshComplete();
                }
            }
        });
    }

    private void loadMore() {
        pageNum++;
        GetMClassCHnListMainU mChatterListU = new GetMClassCHnListMainU();
        mChatterListU.setPage_no(pageNum);
        mChatterListU.execute(new BaseSubscriber<WeikeChnMainWrapper>(mContext) {
            @Override
            public void onResponseSuccess(WeikeChnMainWrapper data) {
                // A null body means no page came back, so the increment is undone and the list is
                // left as it is.
                if (data == null) {
                    pageNum--;
                } else {
                    mDataList.clear();
                    mDataList.add(data.getResult());
                    mDataList.add(data.getResult());
                    pinDaoFragmentAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onErrorCode(int code) {
                // An error code also undoes the increment, so the next load-more requests the same
                // page again.
                pageNum--;
                super.onErrorCode(code);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                ptrClassicFrameLayout.refreshComplete();
            }

        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in onCreateView, setting listview and ptrClassicFrameLayout to
        // null.
        ButterKnife.unbind(this);
    }

}
