/*
 * Keeps the rows in mData and acts as the VBaseList of a PresenterList: the presenter calls the
 * list methods, each of which changes mData and then calls showList so the subclass redraws. Pull
 * down refreshes and pull up loads more, both through the presenter; disablePullUp switches the
 * layout to refresh-only when there is nothing more to load. mRefreshing is set when a refresh
 * starts and cleared by refreshComplete, and isRefreshing reports it.
 */
package com.lorsano.mworking.ldxt.model.category;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorsano.mworking.ldxt.R;
import com.lorsano.mworking.ldxt.base.BaseFragment;
import com.lorsano.mworking.ldxt.base.PresenterList;
import com.lorsano.mworking.ldxt.view.VBaseList;

import java.util.ArrayList;
import java.util.List;

import library.widget.NoneResultView;
import library.widget.refreshview.core.PtrClassicFrameLayout;
import library.widget.refreshview.core.PtrDefaultHandler2;
import library.widget.refreshview.core.PtrFrameLayout;

/**
 * The list fragments of the category screens (FragmentListBBase, FragmentComment): a VBaseList
 * shown in a pull-to-refresh RecyclerView with an empty view (the ids of base_list_activity), whose
 * rows a PresenterList loads page by page.
 */
public abstract class PresenterListFragment<T> extends BaseFragment implements VBaseList<T> {
    protected RecyclerView mListView;
    protected PtrClassicFrameLayout mPtrLayout;
    protected NoneResultView mNoneResultView;
    /**
     * The only copy of the rows here; every change goes through the VBaseList methods below and
     * ends in showList.
     */
    protected final List<T> mData = new ArrayList<>();
    private boolean mRefreshing;

    protected abstract int getLayout();

    /**
     * The presenter that loads the rows; it is attached once the views exist.
     */
    protected abstract PresenterList<T> getListPresenter();

    /**
     * Shows mData after it changed.
     */
    protected abstract void showList();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayout(), container, false);
        mListView = (RecyclerView) view.findViewById(R.id.content_list_view);
        mPtrLayout = (PtrClassicFrameLayout) view.findViewById(R.id.ptr_classic_frame_layout);
        mNoneResultView = (NoneResultView) view.findViewById(R.id.none_result_view);
        mListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Starts with both pulls allowed; disablePullUp narrows it to refresh only and
        // enablePullUp restores this.
        mPtrLayout.setMode(PtrFrameLayout.Mode.BOTH);
        mPtrLayout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                getListPresenter().loadMore();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Goes through startRefreshing rather than calling the presenter directly, so the
                // mRefreshing flag is also set for a pull.
                startRefreshing();
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Attached in onViewCreated, after onCreateView has found the views, because the
        // presenter's callbacks touch mPtrLayout and mNoneResultView.
        getListPresenter().attachView(this);
        // The first load is started as a refresh, so isRefreshing is true until refreshComplete.
        startRefreshing();
    }

    @Override
    public void addData(List<T> data) {
        mData.addAll(data);
        showList();
    }

    @Override
    public void setData(List<T> data) {
        mData.clear();
        mData.addAll(data);
        showList();
    }

    @Override
    public void setItem(int position, T object) {
        // position must be within 0 to size minus 1, or List.set throws IndexOutOfBoundsException.
        mData.set(position, object);
        showList();
    }

    @Override
    public void removeItem(int position) {
        // This is remove by index; even if T is Integer, the int argument picks the index
        // overload.
        mData.remove(position);
        showList();
    }

    @Override
    public T getItem(int position) {
        return mData.get(position);
    }

    @Override
    public int getDataCount() {
        return mData.size();
    }

    @Override
    public void refreshComplete() {
        mRefreshing = false;
        mPtrLayout.refreshComplete();
    }

    @Override
    public void startRefreshing() {
        mRefreshing = true;
        getListPresenter().refresh();
    }

    @Override
    public boolean isRefreshing() {
        return mRefreshing;
    }

    @Override
    public void enablePullUp() {
        mPtrLayout.setMode(PtrFrameLayout.Mode.BOTH);
    }

    @Override
    public void disablePullUp() {
        mPtrLayout.setMode(PtrFrameLayout.Mode.REFRESH);
    }

    @Override
    public void showNoneResult() {
        mNoneResultView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideNoneResult() {
        mNoneResultView.setVisibility(View.GONE);
    }

    @Override
    public void showProgressBar() {
        // Progress is shown with the base fragment's dialog, not with a view in the layout.
        showProgressDialog();
    }

    @Override
    public void hideProgressBar() {
        hideProgressDialog();
    }
}
