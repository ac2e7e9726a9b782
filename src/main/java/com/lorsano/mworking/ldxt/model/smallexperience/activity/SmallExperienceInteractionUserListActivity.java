/*
 * Shows a paged list of users who interacted with one item, using the id and type read from the
 * launching intent. onCreate sets a zero-count title, then initData puts an adapter over the
 * shared list and adds a pull handler before the first refresh. refresh replaces the rows with the
 * page in page_num, and loadMore appends that page. Both rewrite the title from the response total
 * and switch between the list and the empty-state layout. Pull-down resets page_num to 1, pull-up
 * raises it, and a failed load-more lowers it again.
 */
package com.lorsano.mworking.ldxt.model.smallexperience.activity;

import android.os.Bundle;
import android.view.View;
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
import com.lorsano.mworking.ldxt.model.smallexperience.adapter.SmallExperienceUserListAdapter;

import java.util.ArrayList;
import java.util.List;

import library.widget.refreshview.core.PtrClassicFrameLayout;
import library.widget.refreshview.core.PtrDefaultHandler2;
import library.widget.refreshview.core.PtrFrameLayout;

import mvp.model.bean.smallexperience.SmallExperienceItemUserBean;
import mvp.usecase.domain.smallexperience.SmallExperienceGetInteractionUserListU;

public class SmallExperienceInteractionUserListActivity extends BaseActivity {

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
     * One-based page index that every request sends. The pull handler sets it before calling
     * refresh or loadMore.
     */
    private int page_num = 1;

    private String id;
    /**
     * Read from the "TYPE" extra, which defaults to 0, and sent with the id to the use case. Type
     * 1 picks the like-count title, type 2 the collection-count title, and any other value leaves
     * the title unchanged.
     */
    private int type;

    private List<SmallExperienceItemUserBean> mDataList;
    private SmallExperienceUserListAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_small_experience_single_list);
        ButterKnife.bind(this);
        type = getIntent().getIntExtra("TYPE", 0);
        if (type == 1) {
            titleTv.setText("0人进行了点赞");
        } else if (type == 2) {
            titleTv.setText("0人进行了收藏");
        }
        id = getIntent().getStringExtra("ID");
        initData();
    }

    private void initData() {
        mDataList = new ArrayList<>();
        mAdapter = new SmallExperienceUserListAdapter(mContext, mDataList);
        mListView.setAdapter(mAdapter);
        mPtrClassicFrameLayout.setMode(PtrFrameLayout.Mode.BOTH);
        mPtrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Raised before loadMore reads it. From page 1 a pull-up requests page 2, and if
                // that fails, onError steps it back to 1.
                page_num++;
                loadMore();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                page_num = 1;
                refresh(true);
            }
        });

        // The first load passes false because no pull gesture started it, so there is no header
        // for refreshComplete to close.
        refresh(false);
    }

    private void refresh(final boolean refresh) {
        showProgressDialog();
        SmallExperienceGetInteractionUserListU listU = new SmallExperienceGetInteractionUserListU(id, type);
        listU.setPage_num(page_num);
        listU.execute(new BaseSubscriber<SmallExperienceGetInteractionUserListU.Response>(mContext) {
            @Override
            public void onResponseSuccess(SmallExperienceGetInteractionUserListU.Response data) {
                // Clearing first makes a refresh replace every row instead of adding page 1 after
                // older pages.
                mDataList.clear();
                if (type == 1) {
                    titleTv.setText(String.valueOf(data.getTtlcnt()) + "人进行了点赞");
                } else if (type == 2) {
                    titleTv.setText(String.valueOf(data.getTtlcnt()) + "人进行了收藏");
                }
                mDataList.addAll(data.getResult());
                mAdapter.notifyDataSetChanged();
                // If the refresh returns no rows, the empty-state layout replaces the pull layout.
                // Any rows bring the list back.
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
                // A failed refresh keeps the rows already shown. The empty state appears only when
                // there were none.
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
        SmallExperienceGetInteractionUserListU listU = new SmallExperienceGetInteractionUserListU(id, type);
        listU.setPage_num(page_num);
        listU.execute(new BaseSubscriber<SmallExperienceGetInteractionUserListU.Response>(mContext) {
            @Override
            public void onResponseSuccess(SmallExperienceGetInteractionUserListU.Response data) {
                // Appends to the rows already shown, so after page 2 arrives the list holds pages
                // 1 and 2 in order.
                mDataList.addAll(data.getResult());
                if (type == 1) {
                    titleTv.setText(String.valueOf(data.getTtlcnt()) + "人进行了点赞");
                } else if (type == 2) {
                    titleTv.setText(String.valueOf(data.getTtlcnt()) + "人进行了收藏");
                }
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
                // Undoes the increment from onLoadMoreBegin so the next pull-up asks for the same
                // page again.
                page_num--;
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                hideProgressDialog();
                // Load-more always starts from a gesture, so its footer is always closed here.
                mPtrClassicFrameLayout.refreshComplete();
            }
        });
    }

    @OnClick(R.id.back_iv)
    public void onViewClicked() {
        finish();
    }
}
