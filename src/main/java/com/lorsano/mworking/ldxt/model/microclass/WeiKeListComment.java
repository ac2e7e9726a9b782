/*
 * Shows a paged two-column grid of micro classes through one GetMClassListU. Its tag is set once,
 * its key is set on each search, and load(page) sets the page number and executes it. Page 1
 * replaces the list and later pages append to it. mPage moves only on success, so a failed pull-up
 * asks for the same next page again. In search mode nothing loads until the keyboard's search
 * action.
 */
package com.lorsano.mworking.ldxt.model.microclass;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.lorsano.mworking.ldxt.R;
import com.lorsano.mworking.ldxt.base.BaseBackActionBar;
import com.lorsano.mworking.ldxt.base.BaseSubscriber;
import com.lorsano.mworking.ldxt.model.microclass.adapter.MicroClassAdapter;

import java.util.ArrayList;
import java.util.List;

import library.widget.refreshview.core.PtrClassicFrameLayout;
import library.widget.refreshview.core.PtrDefaultHandler2;
import library.widget.refreshview.core.PtrFrameLayout;

import mvp.model.bean.category.WeiKe;
import mvp.usecase.domain.category.GetMClassListU;

/**
 * A list of micro classes: those of one tag (its id and name given), or, opened for search, those
 * whose title holds the words typed. A tap opens the class.
 */
public class WeiKeListComment extends BaseBackActionBar {
    private final List<WeiKe> mDataList = new ArrayList<>();
    private final GetMClassListU mListU = new GetMClassListU();
    private PtrClassicFrameLayout mPtrLayout;
    private View mNoneResultView;
    private MicroClassAdapter mAdapter;
    /**
     * The last page that loaded successfully; a pull-up asks for mPage + 1.
     */
    private int mPage = 1;

    /**
     * These extras are read back in onCreate. With search true, the search field shows and the
     * first load waits for a query.
     */
    public static Intent getIntent(Context context, String tag, String tagName, boolean search) {
        return new Intent(context, WeiKeListComment.class).putExtra("tag", tag).putExtra("tagName", tagName)
                .putExtra("search", search);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_list);
        boolean search = mReceivedIntent.getBooleanExtra("search", false);
        setActionbarTitle(search ? getString(R.string.search_micro_class) : mReceivedIntent.getStringExtra("tagName"));
        mListU.setTag(mReceivedIntent.getStringExtra("tag"));
        final EditText searchEt = (EditText) findViewById(R.id.search_et);
        searchEt.setHint(R.string.search_micro_class);
        searchEt.setVisibility(search ? View.VISIBLE : View.GONE);
        // Only the search action starts a query. Other editor actions return false and keep the
        // default handling.
        searchEt.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                mListU.setKey(searchEt.getText().toString().trim());
                // A new key restarts at page 1, so results of the old key are cleared on success.
                load(1);
                return true;
            }
            return false;
        });
        mPtrLayout = (PtrClassicFrameLayout) findViewById(R.id.ptr_classic_frame_layout);
        mNoneResultView = findViewById(R.id.none_result_view);
        RecyclerView listView = (RecyclerView) findViewById(R.id.content_list_view);
        listView.setLayoutManager(new GridLayoutManager(mContext, 2));
        mAdapter = new MicroClassAdapter(mContext);
        mAdapter.setList(mDataList);
        // The card's tag holds its adapter position, set by MicroClassAdapter on each bind. It
        // picks the WeiKe whose mcid opens the details screen.
        mAdapter.setClickListener(v -> startActivity(new Intent(mContext, MicroClassDetailsActivity.class)
                .putExtra("ID", mDataList.get((int) v.getTag()).getMcid())));
        listView.setAdapter(mAdapter);
        // BOTH enables a pull-down refresh of page 1 and a pull-up load of the next page.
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
        if (!search) {
            load(1);
        }
    }

    private void load(final int page) {
        mListU.setPage_no(page);
        mListU.execute(new BaseSubscriber<GetMClassListU.Response>(mContext) {
            @Override
            public void onResponseSuccess(GetMClassListU.Response data) {
                // For example, with mPage 2, a failed load(3) leaves mPage at 2, so the next
                // pull-up asks for page 3 again.
                mPage = page;
                if (page == 1) {
                    mDataList.clear();
                }
                mDataList.addAll(data.getResult());
                mAdapter.notifyDataSetChanged();
                // The empty view shows only when the whole list is empty. A later page that
                // returns nothing keeps the earlier rows visible.
                mNoneResultView.setVisibility(mDataList.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                // The pull indicator stops here and in onError, so it ends whether the call
                // completes or fails.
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
