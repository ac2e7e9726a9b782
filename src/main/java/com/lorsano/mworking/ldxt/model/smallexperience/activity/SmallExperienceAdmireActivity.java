/*
 * Shows a paged list of admire records with a total count in the title. refresh and loadMore both
 * run the same lazily created use case after setting its page number. refresh replaces the shared
 * mDataList, while loadMore appends to it. Both then notify the adapter and switch between the
 * list and an empty-result view. The pull layout in BOTH mode drives the paging: pulling down
 * resets to page 1 and refreshes, and pulling up advances the page and loads more. onCreate runs
 * the first refresh without the pull-complete step.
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
import com.lorsano.mworking.ldxt.model.smallexperience.adapter.SmallExperienceAdmireListAdapter;

import java.util.ArrayList;
import java.util.List;

import library.widget.refreshview.core.PtrClassicFrameLayout;
import library.widget.refreshview.core.PtrDefaultHandler2;
import library.widget.refreshview.core.PtrFrameLayout;

import mvp.model.bean.smallexperience.SmallExperienceAdmireListBean;
import mvp.usecase.domain.smallexperience.SmallExperienceGetAdmireListU;

public class SmallExperienceAdmireActivity extends BaseActivity {
    @Bind(R.id.back_iv)
    ImageView backIv;
    @Bind(R.id.title_tv)
    TextView titleTv;
    //数据列表
    @Bind(R.id.data_xrv)
    ListView mListView;
    //下拉刷新布局
    @Bind(R.id.ptr_classic_frame_layout)
    PtrClassicFrameLayout mPtrClassicFrameLayout;
    //当数据为空时显示该内容
    @Bind(R.id.none_result_rl)
    RelativeLayout noneResultRl;
    private SmallExperienceAdmireListAdapter mAdapter;
    /**
     * The adapter holds this same instance, so both requests change it in place instead of
     * reassigning it. notifyDataSetChanged then reflects the new contents.
     */
    private List<SmallExperienceAdmireListBean> mDataList = new ArrayList<>();
    /**
     * This is the 1-based page sent with the next request. For example, a pull-up from 2 makes it
     * 3, and a failed load drops it back to 2, so the next pull retries page 3.
     */
    private int page_num = 1; //初始页数
    /**
     * Created on first use by refresh or loadMore and then reused by both.
     */
    private SmallExperienceGetAdmireListU getAdmireListU;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_small_experience_single_list);
        // Binding must come before the titleTv access below, or the field is still null.
        ButterKnife.bind(this);
        // Shows zero until a response supplies the server's total count.
        titleTv.setText("获得赞赏(0)");
        initData();
    }

    private void initData() {
        // The adapter must exist before the first request, because the success callbacks call
        // notifyDataSetChanged on it.
        mAdapter = new SmallExperienceAdmireListAdapter(mContext,mDataList);
        mListView.setAdapter(mAdapter);
        //上拉加载更多，下拉刷新
        mPtrClassicFrameLayout.setMode(PtrFrameLayout.Mode.BOTH);
        mPtrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler2() { //处理刷新和加载更多事件
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // The page is incremented before loadMore, because loadMore reads page_num into
                // the request.
                page_num = page_num + 1;
                loadMore();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Resetting to 1 matches refresh clearing the list, so earlier pages are not kept
                // alongside page 1.
                page_num = 1;
                refresh(true);
            }
        });

        // Passing false means no pull gesture is open, so onCompleted skips refreshComplete.
        refresh(false);
    }

    private void refresh(final boolean refresh) {
        // onCompleted hides this dialog.
        showProgressDialog();
        if (getAdmireListU == null){
            getAdmireListU = new SmallExperienceGetAdmireListU();
        }
        getAdmireListU.setPage_num(page_num);
        getAdmireListU.execute(new BaseSubscriber<SmallExperienceGetAdmireListU.Response>(mContext) {
            @Override
            public void onResponseSuccess(SmallExperienceGetAdmireListU.Response data) {
                // Clearing first makes the result replace the list. The title uses getTtlcnt from
                // the response, not the list size.
                mDataList.clear();
                titleTv.setText("获得赞赏("+data.getTtlcnt()+")");
                mDataList.addAll(data.getResult());
                mAdapter.notifyDataSetChanged();
                if (mDataList.size() == 0) {
                    noneResultRl.setVisibility(View.VISIBLE);  //当没有数据时显示文本提示
                    mPtrClassicFrameLayout.setVisibility(View.GONE);  //当数据为空时，下拉刷新无法显示文本提示，因此手动隐藏
                } else {
                    noneResultRl.setVisibility(View.GONE);   //当重新请求有数据时，隐藏文本提示
                    mPtrClassicFrameLayout.setVisibility(View.VISIBLE); //显示下拉刷新布局
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // On error the old items stay, so the empty view appears only if nothing was
                // loaded before.
                if (mDataList.size() == 0) {
                    noneResultRl.setVisibility(View.VISIBLE);  //当没有数据时显示文本提示
                    mPtrClassicFrameLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                hideProgressDialog();
                // Only a pull-down gesture needs closing; the first load from onCreate has none.
                if (refresh) {
                    mPtrClassicFrameLayout.refreshComplete(); //刷新完毕
                }
            }
        });




    }

    /**
     * 上拉加载
     */
    private void loadMore() {
        if (getAdmireListU == null){
            getAdmireListU = new SmallExperienceGetAdmireListU();
        }
        getAdmireListU.setPage_num(page_num);
        getAdmireListU.execute(new BaseSubscriber<SmallExperienceGetAdmireListU.Response>(mContext) {
            @Override
            public void onResponseSuccess(SmallExperienceGetAdmireListU.Response data) {
                // Appends, so page 2's items follow page 1's in the same list.
                mDataList.addAll(data.getResult());
                titleTv.setText("获得赞赏("+data.getTtlcnt()+")");
                mAdapter.notifyDataSetChanged();
                // The list also holds earlier pages, so it is empty only if every loaded page was
                // empty.
                if (mDataList.size() == 0) {
                    noneResultRl.setVisibility(View.VISIBLE);  //当没有数据时显示文本提示
                    mPtrClassicFrameLayout.setVisibility(View.GONE);  //当数据为空时，下拉刷新无法显示文本提示，因此手动隐藏
                } else {
                    noneResultRl.setVisibility(View.GONE);   //当重新请求有数据时，隐藏文本提示
                    mPtrClassicFrameLayout.setVisibility(View.VISIBLE); //显示下拉刷新布局
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Undoes the increment from onLoadMoreBegin so the failed page is requested again
                // next time.
                page_num --;
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                hideProgressDialog();
                // Load-more always comes from a pull-up gesture, so it is closed on every
                // completion.
                mPtrClassicFrameLayout.refreshComplete(); //刷新完毕
            }
        });
    }


    /**
     * Also reached through the debounced listener that the binder attaches to back_iv.
     */
    @OnClick({R.id.back_iv})
    public void onViewClicked() {
            finish();
    }
}
