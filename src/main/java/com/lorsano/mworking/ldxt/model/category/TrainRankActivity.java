/*
 * Shows a paged reading rank list for one id taken from the launching intent, with the current
 * user's own rank in a header. Pull-to-refresh and load-more share one request object, created on
 * first use and then reused. Each sets the request's page from pageNum before executing it.
 * Refresh replaces the list and the header, while load-more appends and moves pageNum back when a
 * page is empty or fails. Every request shows a progress dialog that is hidden when the subscriber
 * completes.
 */
package com.lorsano.mworking.ldxt.model.category;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorsano.mworking.ldxt.R;
import com.lorsano.mworking.ldxt.base.BaseActivity;
import com.lorsano.mworking.ldxt.base.BaseSubscriber;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;

import mvp.model.bean.category.TrainRankItemBean;
import mvp.usecase.domain.category.TrainReadRankU;

public class TrainRankActivity extends BaseActivity {

    @Bind(R.id.head_sdv)
    SimpleDraweeView headSdv;
    @Bind(R.id.name_tv)
    TextView nameTv;
    @Bind(R.id.info_tv)
    TextView infoTv;
    @Bind(R.id.rank_tv)
    TextView rankTv;
    @Bind(R.id.total_tv)
    TextView totalTv;
    @Bind(R.id.content_xrv)
    XRecyclerView mXRecyclerView;
    @Bind(R.id.close_tv)
    TextView closeTv;

    private ArrayList<TrainRankItemBean> mDataList;//列表
    private TrainRankItemBean mMyRank;
    private TrainRankAdapter mAdapter;
    /**
     * Starts at 1; onRefresh resets it and onLoadMore increments it before sending, so it holds
     * the page being fetched.
     */
    private int pageNum = 1;

    private String rid;

    private TrainReadRankU rankU;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_train_rank);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        // The id is passed to the request object only when that object is first created.
        rid = getIntent().getStringExtra("RID");
        mDataList = new ArrayList<>();
        mXRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mXRecyclerView.setPullRefreshEnabled(true);
        mXRecyclerView.setLoadingMoreEnabled(true);
        mAdapter = new TrainRankAdapter(mContext);
        mXRecyclerView.setAdapter(mAdapter);
        mXRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                pageNum = 1;
                refresh(true);
            }

            @Override
            public void onLoadMore() {
                pageNum++;
                loadMore();
            }
        });
        // The first load passes false because no pull gesture is running whose indicator would
        // need refreshComplete.
        refresh(false);
    }

    private void refresh(final boolean needClose) {
        showProgressDialog();
        // Because the object is created only once, later calls keep the same id and op value and
        // change only the page number.
        if (rankU == null) {
            rankU = new TrainReadRankU(rid);
            rankU.setOp(1);
        }
        rankU.setPage_no(pageNum);
        rankU.execute(new BaseSubscriber<TrainReadRankU.Response>(mContext) {
            @Override
            public void onResponseSuccess(TrainReadRankU.Response data) {
                if (data != null) {
                    mDataList.clear();
                    mDataList.addAll(data.getResult());
                    // The user's own rank is stored only here, so load-more redraws the header
                    // from the rank of the last successful refresh.
                    mMyRank = data.getMyrank();
                    mAdapter.setList(mDataList);
                    headSdv.setImageURI(mMyRank.getHimg());
                    nameTv.setText(mMyRank.getName());
                    infoTv.setText("共观看" + mMyRank.getVcnt() + "次，阅读" + mMyRank.getRead_time());
                    rankTv.setText(String.valueOf(mMyRank.getRank()) + "名");
                    totalTv.setText("共下发" + data.getTtlcnt() + "人");
                }
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                hideProgressDialog();
                if (needClose) {
                    mXRecyclerView.refreshComplete();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);

            }
        });
    }

    private void loadMore() {
        showProgressDialog();
        if (rankU == null) {
            rankU = new TrainReadRankU(rid);
            rankU.setOp(1);
        }
        rankU.setPage_no(pageNum);
        rankU.execute(new BaseSubscriber<TrainReadRankU.Response>(mContext) {
            @Override
            public void onResponseSuccess(TrainReadRankU.Response data) {
                // A page with no items is treated as the end of the list: the counter moves back,
                // so the next load-more asks for the same page again.
                if (data != null && data.getResult().size() > 0) {
                    mDataList.addAll(data.getResult());
                    mAdapter.setList(mDataList);
                    headSdv.setImageURI(mMyRank.getHimg());
                    nameTv.setText(mMyRank.getName());
                    infoTv.setText("共观看" + mMyRank.getVcnt() + "次，阅读" + mMyRank.getRead_time());
                    rankTv.setText(String.valueOf(mMyRank.getRank()) + "名");
                    totalTv.setText("共下发" + data.getTtlcnt() + "人");
                } else {
                    pageNum--;
                }
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                hideProgressDialog();
                // Stopping the footer here rather than in onResponseSuccess covers empty pages as
                // well.
                mXRecyclerView.loadMoreComplete();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Undoes the increment from onLoadMore, so the failed page is requested again on
                // the next scroll.
                pageNum--;
            }
        });
    }

    @OnClick({R.id.close_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close_tv:
                finish();
                break;
        }
    }
}
