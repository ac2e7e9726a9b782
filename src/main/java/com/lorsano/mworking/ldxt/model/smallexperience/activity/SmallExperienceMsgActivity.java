/*
 * Shows the user's messages page by page, with the total in the title and an empty-state layout
 * when there are none. onCreate sets a zero-count title, then initData adds the adapter over a
 * shared list, a row click handler and the pull handler before the first refresh. refresh replaces
 * the rows with the page in page_num, and loadMore appends that page. Both retitle from the
 * response total. Tapping a row marks it read in the local list and opens the details screen with
 * that message's id.
 */
package com.lorsano.mworking.ldxt.model.smallexperience.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorsano.mworking.ldxt.R;
import com.lorsano.mworking.ldxt.base.BaseActivity;
import com.lorsano.mworking.ldxt.base.BaseSubscriber;
import com.lorsano.mworking.ldxt.model.smallexperience.adapter.SmallExperienceMyMsgListAdapter;

import java.util.ArrayList;
import java.util.List;

import library.widget.refreshview.core.PtrClassicFrameLayout;
import library.widget.refreshview.core.PtrDefaultHandler2;
import library.widget.refreshview.core.PtrFrameLayout;

import mvp.model.bean.smallexperience.SmallExperienceMsgListBean;
import mvp.usecase.domain.smallexperience.SmallExperienceGetMsgListU;

public class SmallExperienceMsgActivity extends BaseActivity {

    @Bind(R.id.back_iv)
    ImageView backIv;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.data_xrv)
    ListView mListView;
    @Bind(R.id.ptr_classic_frame_layout)
    PtrClassicFrameLayout mPtrClassicFrameLayout;
    @Bind(R.id.none_result_rl)
    RelativeLayout noneResultRl;

    /**
     * One-based page index sent with each request. Pull-down sets it to 1 and pull-up raises it
     * before the request reads it.
     */
    private int page_num = 1;

    private List<SmallExperienceMsgListBean> mDataList;

    private SmallExperienceMyMsgListAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_small_experience_single_list);
        ButterKnife.bind(this);
        titleTv.setText("我的消息(0)");
        initData();
    }

    private void initData() {
        mDataList = new ArrayList<>();
        mAdapter = new SmallExperienceMyMsgListAdapter(mContext, mDataList);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SmallExperienceMsgListBean bean = mDataList.get(position);
                // Sets is_read to 2 on the tapped entry and redraws before leaving, so the row
                // already shows as read on return. The change touches only the local list.
                mDataList.get(position).setIs_read(2);
                mAdapter.notifyDataSetChanged();
                // The details screen gets the message id under the "ID" extra.
                startActivity(new Intent(mContext, SmallExperienceMsgDetailsActivity.class).putExtra("ID", bean.getId()));
            }
        });

        mPtrClassicFrameLayout.setMode(PtrFrameLayout.Mode.BOTH);
        mPtrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Raised before loadMore reads it. From page 2 a pull-up requests page 3, and a
                // failure steps it back to 2.
                page_num++;
                loadMore();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                page_num = 1;
                refresh(true);
            }
        });

        // The first load passes false because no pull header is open for refreshComplete to close.
        refresh(false);
    }

    private void refresh(final boolean refresh) {
        showProgressDialog();
        SmallExperienceGetMsgListU listU = new SmallExperienceGetMsgListU();
        listU.setPage_num(page_num);
        listU.execute(new BaseSubscriber<SmallExperienceGetMsgListU.Response>(mContext) {
            @Override
            public void onResponseSuccess(SmallExperienceGetMsgListU.Response data) {
                titleTv.setText("我的消息(" + data.getTtlcnt() + ")");
                // Clearing first makes a refresh replace all rows instead of adding page 1 after
                // earlier pages.
                mDataList.clear();
                mDataList.addAll(data.getResult());
                mAdapter.notifyDataSetChanged();
                if (mDataList.size() == 0) {
                    noneResultRl.setVisibility(View.VISIBLE);
                    mPtrClassicFrameLayout.setVisibility(View.GONE);
                } else {
                    noneResultRl.setVisibility(View.GONE);
                    mPtrClassicFrameLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A failed refresh keeps any rows already shown and shows the empty state only
                // when the list is empty.
                if (mDataList.size() == 0) {
                    noneResultRl.setVisibility(View.VISIBLE);
                    mPtrClassicFrameLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                hideProgressDialog();
                if (refresh)
                    mPtrClassicFrameLayout.refreshComplete();
            }
        });
    }

    private void loadMore() {
        // The progress dialog opened here is closed in onCompleted once the page request ends.
        showProgressDialog();
        SmallExperienceGetMsgListU listU = new SmallExperienceGetMsgListU();
        listU.setPage_num(page_num);
        listU.execute(new BaseSubscriber<SmallExperienceGetMsgListU.Response>(mContext) {
            @Override
            public void onResponseSuccess(SmallExperienceGetMsgListU.Response data) {
                titleTv.setText("我的消息(" + data.getTtlcnt() + ")");
                // Appends the new page after the rows already shown.
                mDataList.addAll(data.getResult());
                mAdapter.notifyDataSetChanged();
                if (mDataList.size() == 0) {
                    noneResultRl.setVisibility(View.VISIBLE);
                    mPtrClassicFrameLayout.setVisibility(View.GONE);
                } else {
                    noneResultRl.setVisibility(View.GONE);
                    mPtrClassicFrameLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Undoes the increment from onLoadMoreBegin so the next pull-up retries the same
                // page.
                page_num--;
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                hideProgressDialog();
                // Load-more is always started by a gesture, so the footer is always closed.
                mPtrClassicFrameLayout.refreshComplete();
            }
        });
    }

    @OnClick(R.id.back_iv)
    public void onViewClicked() {
        finish();
    }
}
