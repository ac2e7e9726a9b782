/*
 * Shows the user's collected live rooms in a pull-to-refresh list and decides, on each tap, which
 * live screen to open. refresh and loadMore share one GetLiveListU and the page counter: refresh
 * resets to page 1 and replaces mDataList, while loadMore advances the page and appends. Each tap
 * first asks CheckLiveRoomInfoU for the room's current balance and status. A status that differs
 * from the cached one is written back, and the user is asked before navigating. Every screen
 * opened here uses REQUEST_LIVE, and its return triggers a fresh first-page load.
 */
package com.lorsano.mworking.ldxt.model.live.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorsano.mworking.ldxt.R;
import com.lorsano.mworking.ldxt.base.BaseBackActionBar;
import com.lorsano.mworking.ldxt.base.BaseSubscriber;
import com.lorsano.mworking.ldxt.model.live.adapter.LiveLivingAdapter;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import library.other.OnButtonClick;
import library.util.DialogUtil;
import library.widget.NoneResultView;

import mvp.model.bean.live.LiveListItemBean;
import mvp.model.bean.live.LiveListResult;
import mvp.usecase.domain.live.CheckLiveRoomInfoU;
import mvp.usecase.domain.live.GetLiveListU;

/**
 * 我的收藏
 */
public class LiveCollectionActivity extends BaseBackActionBar {
    @Bind(R.id.content_xrv)
    XRecyclerView mXRecyclerView;
    @Bind(R.id.none_result_view)
    NoneResultView noneResultView;
    private LiveLivingAdapter mAdapter;
    /**
     * The one list instance handed to the adapter; refresh and loadMore change it in place and
     * pass it to setList again, and tap handlers index it by the position held in the view tag.
     */
    public List<LiveListItemBean> mDataList;

    /**
     * Created by whichever of refresh or loadMore runs first and then reused, so its page_no is
     * whatever the last call set.
     */
    private GetLiveListU getLiveListU;
    /**
     * loadMore increments it before the request and steps it back on error; refresh resets it to
     * 1.
     */
    private int page = 1;// 用于增加分页

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_collection);
        ButterKnife.bind(this);
        setActionbarTitle("我的收藏");

        initData();
    }

    private void initData() {
        // Pull-down refresh and load-more are both turned on here; the listener that serves them
        // is attached after the first load below.
        mXRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mXRecyclerView.setPullRefreshEnabled(true);
        mXRecyclerView.setLoadingMoreEnabled(true);

        mDataList = new ArrayList<>();
        mAdapter = new LiveLivingAdapter(mContext);
        mXRecyclerView.setAdapter(mAdapter);
        mAdapter.setList(mDataList);
        mAdapter.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag must hold the item's Integer position; the cast and unboxing fail if it
                // is null or another type.
                final int position = (int) v.getTag();
                final LiveListItemBean item = mDataList.get(position);

                // The room's status is rechecked on the server on each tap rather than taken from
                // the cached list item.
                CheckLiveRoomInfoU enterLiveRoom = new CheckLiveRoomInfoU(item.getRid());
                enterLiveRoom.execute(new BaseSubscriber<CheckLiveRoomInfoU.Response>(mContext) {
                    @Override
                    public void onResponseSuccess(CheckLiveRoomInfoU.Response data) {
                        // One intent is built here and captured by the dialog callbacks below,
                        // which fill it in only when the user confirms.
                        final Intent intent = new Intent();
                        if (1 == data.getBalance()) {// 余额验证通过
                            // Matching statuses navigate at once; a mismatch falls to the else
                            // branch. Example: cached 1 and server 2 means the entry is updated to
                            // 2, and a dialog offers to open LivePlayActivity.
                            if (item.getLive_status() == data.getLive_status()) {
                                if (item.getLive_status() == 0) {// 活动已结束
                                    DialogUtil.d(mContext, "当前直播已结束！", true,
                                            R.string.confirm, R.string.cancel, new OnButtonClick() {
                                                @Override
                                                public void buttonClick() {
                                                }
                                            });
                                } else if (item.getLive_status() == 1) {// 预约时间
                                    intent.setClass(mContext, LiveOrderActivity.class);
                                    intent.putExtra("rid", item.getRid());
                                    startActivityForResult(intent, REQUEST_LIVE);
                                } else if (item.getLive_status() == 2) {// 开始时间
                                    intent.setClass(mContext, LivePlayActivity.class);
                                    intent.putExtra("rid", item.getRid());
                                    startActivityForResult(intent, REQUEST_LIVE);
                                } else if (item.getLive_status() == 3) {// 准备回放
                                    intent.setClass(mContext, LiveReplayActivity.class);
                                    intent.putExtra("rid", item.getRid());
                                    startActivityForResult(intent, REQUEST_LIVE);
                                }
                            } else {
                                // Writing the server status back lets a second tap on the same
                                // entry take the direct path; setList hands the same list to the
                                // adapter again so it can redraw.
                                mDataList.get(position).setLive_status(data.getLive_status());
                                mAdapter.setList(mDataList);
                                // Status 0 only informs: the confirm callback is empty, so neither
                                // button navigates.
                                if (data.getLive_status() == 0) {
                                    DialogUtil.d(mContext, "当前直播已结束！", true,
                                            R.string.confirm, R.string.cancel, new OnButtonClick() {
                                                @Override
                                                public void buttonClick() {
                                                }
                                            });
                                } else if (data.getLive_status() == 1) {
                                    DialogUtil.d(mContext, "当前直播未开始，是否查看预约直播内容！", true,
                                            R.string.confirm, R.string.cancel, new OnButtonClick() {
                                                @Override
                                                public void buttonClick() {
                                                    intent.setClass(mContext, LiveOrderActivity.class);
                                                    intent.putExtra("rid", item.getRid());
                                                    startActivityForResult(intent, REQUEST_LIVE);
                                                }
                                            });
                                } else if (data.getLive_status() == 2) {
                                    DialogUtil.d(mContext, "当前直播已开始，是否前往观看直播内容！", true,
                                            R.string.confirm, R.string.cancel, new OnButtonClick() {
                                                @Override
                                                public void buttonClick() {
                                                    intent.setClass(mContext, LivePlayActivity.class);
                                                    intent.putExtra("rid", item.getRid());
                                                    startActivityForResult(intent, REQUEST_LIVE);
                                                }
                                            });
                                } else if (data.getLive_status() == 3) {
                                    DialogUtil.d(mContext, "当前直播已结束，是否查看直播回放内容！", true,
                                            R.string.confirm, R.string.cancel, new OnButtonClick() {
                                                @Override
                                                public void buttonClick() {
                                                    intent.setClass(mContext, LiveReplayActivity.class);
                                                    intent.putExtra("rid", item.getRid());
                                                    startActivityForResult(intent, REQUEST_LIVE);
                                                }
                                            });
                                }
                            }
                        } else {
                            // A balance other than 1 stops navigation; both callbacks of this
                            // dialog are empty.
                            DialogUtil.showNomoreDataTraffic(mContext, new DialogUtil.onDialogButtonClickListener() {
                                @Override
                                public void onConfirm() {
                                }

                                @Override
                                public void onCancel() {
                                }
                            });
                        }
                    }
                });
            }
        });

        // The first load passes false because no pull gesture is running, so refreshComplete is
        // not called for it.
        refresh(false);
        mXRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                refresh(true);
            }

            @Override
            public void onLoadMore() {
                loadMore();
            }
        });
    }

    /**
     * Shared request code for the order, play and replay screens; onActivityResult keys its reload
     * on it.
     */
    private static final int REQUEST_LIVE = 312;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any screen opened with REQUEST_LIVE reloads page 1 on return, whatever its result code,
        // so statuses that changed meanwhile are picked up.
        if (requestCode == REQUEST_LIVE) {
            refresh(false);
        }
    }

    private void toggleView() {
        // Runs after each completed load. An empty list, including a first page that returned
        // nothing, swaps the list for the no-result view.
        if (mDataList == null || mDataList.size() == 0) {
            noneResultView.setVisibility(View.VISIBLE);
            mXRecyclerView.setVisibility(View.GONE);
        } else {
            mXRecyclerView.setVisibility(View.VISIBLE);
            noneResultView.setVisibility(View.GONE);
        }
    }

    /**
     * isPullDown says whether the list's own pull-down header started this call and must be told
     * to finish.
     */
    private void refresh(final boolean isPullDown) {
        showProgressDialog();

        // Resetting to 1 means a later loadMore asks for page 2 again, even if more pages had been
        // loaded before.
        page = 1;
        if (getLiveListU == null) {
            getLiveListU = new GetLiveListU(GetLiveListU.LiveListLabelType.COLLECT);
        }
        getLiveListU.setPage_no(page);

        getLiveListU.execute(new BaseSubscriber<LiveListResult>(mContext) {
            @Override
            public void onResponseSuccess(LiveListResult data) {
                // A null result keeps the previous entries; otherwise the list is replaced rather
                // than merged, so entries gone from the server disappear.
                if (data != null) {
                    mDataList.clear();
                    mDataList.addAll(data.getList());
                    mAdapter.setList(mDataList);
                }
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                hideProgressDialog();
                // The null check covers a callback that arrives after the view field has been
                // cleared.
                if (mXRecyclerView != null && isPullDown) {
                    mXRecyclerView.refreshComplete();
                }
                toggleView();
            }
        });
    }

    /**
     * Requests the next page and appends it; the list's loading listener calls this when the user
     * scrolls to the end.
     */
    private void loadMore() {
        showProgressDialog();

        // Example: after page 2 this asks for page 3; if that request errors, onError sets the
        // counter back to 2, so the next attempt asks for page 3 again.
        page++;
        if (getLiveListU == null) {
            getLiveListU = new GetLiveListU(GetLiveListU.LiveListLabelType.COLLECT);
        }
        getLiveListU.setPage_no(page);

        getLiveListU.execute(new BaseSubscriber<LiveListResult>(mContext) {
            @Override
            public void onResponseSuccess(LiveListResult data) {
                if (data != null) {
                    // Entries are appended without checking for ones already present; an empty
                    // page adds nothing.
                    mDataList.addAll(data.getList());
                    mAdapter.setList(mDataList);
                }
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                hideProgressDialog();
                if (mXRecyclerView != null) {
                    mXRecyclerView.loadMoreComplete();
                }
                toggleView();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Undoes the increment above so the failed page is requested again on the next
                // load-more.
                page--;
            }
        });
    }
}
