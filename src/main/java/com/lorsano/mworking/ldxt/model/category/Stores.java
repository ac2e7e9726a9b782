/*
 * Lists the user's collected items in a pull-to-refresh RecyclerView, one row per Store showing
 * its subject and category name. mList is the single list given to the adapter, so load only edits
 * it and then notifies. mPage holds the last page that arrived: pull-up asks for the page after
 * it, while pull-down, the first screen and every return from an item ask for page 1. Both
 * completion and error close the dialog and end the refresh animation.
 */
package com.lorsano.mworking.ldxt.model.category;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorsano.mworking.ldxt.R;
import com.lorsano.mworking.ldxt.base.BaseBackActionBar;
import com.lorsano.mworking.ldxt.base.BaseSubscriber;
import com.lorsano.mworking.ldxt.receiver.ResourceIntentF;

import java.util.ArrayList;
import java.util.List;

import library.base.MyBaseRA;
import library.widget.NoneResultView;
import library.widget.refreshview.core.PtrClassicFrameLayout;
import library.widget.refreshview.core.PtrDefaultHandler2;
import library.widget.refreshview.core.PtrFrameLayout;

import mvp.model.bean.category.Category;
import mvp.model.bean.user.Store;
import mvp.usecase.domain.category.StoreListU;

/**
 * My favourites (我的收藏), from the user center: the collected items page by page; a tap opens the
 * item's screen through ResourceIntentF.
 */
public class Stores extends BaseBackActionBar {
    private final List<Store> mList = new ArrayList<>();
    /**
     * One use case is reused for every page, and the page number is set on it just before each
     * execute.
     */
    private final StoreListU mStoreListU = new StoreListU();
    /**
     * Advances only in onResponseSuccess, so a page that failed is requested again on the next
     * pull-up.
     */
    private int mPage = 1;
    private PtrClassicFrameLayout mPtrLayout;
    private NoneResultView mNoneResultView;
    private StoreAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_list_activity);
        setActionbarTitle(R.string.my_store_view);
        mPtrLayout = (PtrClassicFrameLayout) findViewById(R.id.ptr_classic_frame_layout);
        mNoneResultView = (NoneResultView) findViewById(R.id.none_result_view);
        RecyclerView listView = (RecyclerView) findViewById(R.id.content_list_view);
        listView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new StoreAdapter();
        // The adapter is given mList once; load edits mList in place and then notifies the adapter
        // instead of passing a new list.
        mAdapter.setList(mList);
        listView.setAdapter(mAdapter);
        mPtrLayout.setMode(PtrFrameLayout.Mode.BOTH);
        mPtrLayout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                load(mPage + 1);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                load(1);
            }
        });
        // Only the first load shows the dialog, but hideProgressDialog runs at the end of every
        // load.
        showProgressDialog();
        load(1);
    }

    /**
     * Page 1 replaces the rows, a later page adds to them.
     */
    private void load(final int page) {
        mStoreListU.setPage_no(page);
        mStoreListU.execute(new BaseSubscriber<StoreListU.Response>(mContext) {
            @Override
            public void onResponseSuccess(StoreListU.Response data) {
                // For example, pulling up after page 2 requests page 3, and mPage becomes 3 only
                // when that page arrives.
                mPage = page;
                if (page == 1) {
                    mList.clear();
                }
                mList.addAll(data.getResult());
                mAdapter.notifyDataSetChanged();
                // Depends on all rows so far, not on the last page: an empty page 3 after two full
                // pages keeps the empty view hidden.
                mNoneResultView.setVisibility(mList.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                hideProgressDialog();
                // Ends the refresh or load-more state in either direction, so the layout accepts
                // the next pull.
                mPtrLayout.refreshComplete();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                hideProgressDialog();
                mPtrLayout.refreshComplete();
            }
        });
    }

    /**
     * Back from an item's screen, the list is read again, as the item may have been uncollected.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for any request and result code, so every return from an item reloads the list from
        // page 1.
        load(1);
    }

    private class StoreAdapter extends MyBaseRA<Store, RecyclerView.ViewHolder> {

        StoreAdapter() {
            super(Stores.this);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Rows use the platform two-line item layout, with text1 for the subject and text2 for
            // the category name.
            return new RecyclerView.ViewHolder(mInflater.inflate(android.R.layout.simple_list_item_2, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final Store store = getItem(position);
            ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(store.getSubject());
            ((TextView) holder.itemView.findViewById(android.R.id.text2)).setText(
                    Category.getCategoryName(mContext, Store.getCategoryTypeFromStore(store.getType())));
            holder.itemView.setOnClickListener(v -> {
                Intent intent = ResourceIntentF.getIntentFromStore(mContext, store);
                // When there is no Intent for this kind of item, the tap does nothing.
                if (intent != null) {
                    // Started for a result so that coming back runs onActivityResult and the
                    // reload.
                    startActivityForResult(intent, 0);
                }
            });
        }
    }
}
