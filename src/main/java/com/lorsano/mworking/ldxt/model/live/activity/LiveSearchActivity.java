/*
 * Searches live rooms by keyword and opens the chosen one. The search button and pull-down call
 * refresh, which resets to page 1 and replaces the list. Scrolling to the end calls loadMore,
 * which moves to the next page and appends to the list. Both reuse one GetLiveListU of SEARCH
 * type, setting key and page before each call. Tapping an item asks the server for that room's
 * current state, then opens the order, play or replay screen according to its live status,
 * correcting and confirming first if the listed status is stale.
 */
package com.lorsano.mworking.ldxt.model.live.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorsano.mworking.ldxt.R;
import com.lorsano.mworking.ldxt.base.BaseActivity;
import com.lorsano.mworking.ldxt.base.BaseSubscriber;
import com.lorsano.mworking.ldxt.model.live.adapter.LiveSearchAdapter;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import library.other.OnButtonClick;
import library.util.DialogUtil;
import library.util.ToastUtil;
import library.widget.NoneResultView;

import mvp.model.bean.live.LiveListItemBean;
import mvp.model.bean.live.LiveListResult;
import mvp.usecase.domain.live.CheckLiveRoomInfoU;
import mvp.usecase.domain.live.GetLiveListU;

/**
 * 搜索直播页面
 */

public class LiveSearchActivity extends BaseActivity {

    @Bind(R.id.title_left_iv)
    ImageView titleLeftIv;
    @Bind(R.id.title_search_edit)
    EditText titleSearchEdit;
    /**
     * The search button, despite the field name.
     */
    @Bind(R.id.title_right_tv)
    TextView titleLeftTv;
    @Bind(R.id.content_xrv)
    XRecyclerView contentXrv;
    /**
     * Shown in place of the list by toggleView whenever mDataList is null or empty.
     */
    @Bind(R.id.none_result_view)
    NoneResultView noneResultView;

    private LiveSearchAdapter mAdapter;
    /**
     * Owned by the activity and handed to the adapter through setList; click positions index into
     * it.
     */
    private List<LiveListItemBean> mDataList;

    /**
     * One-based page counter: refresh sets it to 1, and loadMore increments it and decrements it
     * again if the request fails.
     */
    private int mPageNum = 1;
    /**
     * The keyword is taken untrimmed in onClick but trimmed in refresh and loadMore.
     */
    private String mKey = "";
    /**
     * Created lazily by the first refresh or loadMore and reused afterwards, so key and page must
     * be set before every execute.
     */
    private GetLiveListU getLiveListU;

    /**
     * Request code used for all three room screens opened from this list.
     */
    private static final int REQUEST_LIVE = 312;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_search);
        ButterKnife.bind(this);

        initData();
    }

    /**
     * The adapter starts empty and first receives data from setList after a search.
     */
    private void initData() {
        mDataList = new ArrayList<>();
        mAdapter = new LiveSearchAdapter(mContext);
        contentXrv.setLayoutManager(new LinearLayoutManager(mContext));
        // Pull-down calls refresh(true) and reaching the end calls loadMore, through the listener
        // set in setListeners.
        contentXrv.setPullRefreshEnabled(true);
        contentXrv.setLoadingMoreEnabled(true);
        contentXrv.setAdapter(mAdapter);

        setListeners();
    }

    private void setListeners() {
        // The adapter is expected to tag each clicked view with its Integer position.
        mAdapter.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final int position = (Integer) v.getTag();
                final LiveListItemBean item = mDataList.get(position);

                CheckLiveRoomInfoU enterLiveRoom = new CheckLiveRoomInfoU(item.getRid());
                enterLiveRoom.execute(new BaseSubscriber<CheckLiveRoomInfoU.Response>(mContext) {

                    @Override
                    public void onResponseSuccess(CheckLiveRoomInfoU.Response data) {
                        // A single intent is shared by every branch, and only the branch that runs
                        // gives it a target class.
                        final Intent intent = new Intent();
                        // Only a balance of 1 lets the user continue; any other value shows the
                        // data-traffic dialog, whose buttons do nothing.
                        if (data.getBalance() == 1) {
                            // When the listed status matches the server's, the room opens at once:
                            // 1 opens LiveOrderActivity, 2 LivePlayActivity and 3
                            // LiveReplayActivity, while 0 only shows an ended notice.
                            if (item.getLive_status() == data.getLive_status()) {
                                if (item.getLive_status() == 0) {
                                    DialogUtil.d(mContext, "当前直播已结束！", true, R.string.confirm, R.string.cancel, new OnButtonClick() {
                                        @Override
                                        public void buttonClick() {
                                        }
                                    });
                                } else if (item.getLive_status() == 1) {
                                    intent.setClass(mContext, LiveOrderActivity.class);
                                    intent.putExtra("rid", item.getRid());
                                    startActivityForResult(intent, REQUEST_LIVE);
                                } else if (item.getLive_status() == 2) {
                                    intent.setClass(mContext, LivePlayActivity.class);
                                    intent.putExtra("rid", item.getRid());
                                    startActivityForResult(intent, REQUEST_LIVE);
                                } else if (item.getLive_status() == 3) {
                                    intent.setClass(mContext, LiveReplayActivity.class);
                                    intent.putExtra("rid", item.getRid());
                                    startActivityForResult(intent, REQUEST_LIVE);
                                }
                            } else {
                                // For a stale status, the item and adapter are updated first. For
                                // example, listed 1 but server 2: the row is updated to 2, a
                                // dialog asks whether to watch, and confirming starts
                                // LivePlayActivity.
                                mDataList.get(position).setLive_status(data.getLive_status());
                                mAdapter.setList(mDataList);

                                if (data.getLive_status() == 0) {
                                    DialogUtil.d(mContext, "当前直播已结束！", true, R.string.confirm, R.string.cancel, new OnButtonClick() {
                                        @Override
                                        public void buttonClick() {
                                        }
                                    });
                                } else if (data.getLive_status() == 1) {
                                    DialogUtil.d(mContext, "当前直播未开始，是否查看预约直播内容！", true, R.string.confirm, R.string.cancel, new OnButtonClick() {
                                        @Override
                                        public void buttonClick() {
                                            intent.setClass(mContext, LiveOrderActivity.class);
                                            intent.putExtra("rid", item.getRid());
                                            startActivityForResult(intent, REQUEST_LIVE);
                                        }
                                    });

                                } else if (data.getLive_status() == 2) {
                                    DialogUtil.d(mContext, "当前直播已开始，是否前往观看直播内容！", true, R.string.confirm, R.string.cancel, new OnButtonClick() {
                                        @Override
                                        public void buttonClick() {
                                            intent.setClass(mContext, LivePlayActivity.class);
                                            intent.putExtra("rid", item.getRid());
                                            startActivityForResult(intent, REQUEST_LIVE);
                                        }
                                    });

                                } else if (data.getLive_status() == 3) {
                                    DialogUtil.d(mContext, "当前直播已结束，是否查看直播回放内容！", true, R.string.confirm, R.string.cancel, new OnButtonClick() {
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

        // Pull-down is the only path that passes true to refresh, so only it ends the refresh
        // animation.
        contentXrv.setLoadingListener(new XRecyclerView.LoadingListener() {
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
     * The empty check here uses the untrimmed text, so a keyword of only spaces passes it and is
     * then rejected by refresh after trimming.
     */
    @OnClick({R.id.title_right_tv, R.id.title_left_iv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_left_iv:
                finish();
                break;
            case R.id.title_right_tv:
                mKey = titleSearchEdit.getText().toString();
                if (TextUtils.isEmpty(mKey)) {
                    ToastUtil.s(mContext, "搜索关键字不能为空！");
                } else {
                    refresh(false);
                }
                break;
        }
    }

    private void refresh(final boolean isPullDown) {
        mKey = titleSearchEdit.getText().toString().trim();
        if (TextUtils.isEmpty(mKey)) {
            ToastUtil.s(mContext, "搜索关键字不能为空！");
        } else {
            // Reset before the request, so a new search always starts from the first page.
            mPageNum = 1;
            if (getLiveListU == null) {
                getLiveListU = new GetLiveListU(GetLiveListU.LiveListLabelType.SEARCH);
            }
            showProgressDialog();
            getLiveListU.setKey(mKey);
            getLiveListU.setPage_no(mPageNum);
            getLiveListU.execute(new BaseSubscriber<LiveListResult>(mContext) {
                @Override
                public void onResponseSuccess(LiveListResult data) {
                    // A null result keeps the old list, but the visibility is still re-evaluated.
                    if (data != null) {
                        // Clear then addAll makes a refresh replace the results instead of
                        // appending to them.
                        mDataList.clear();
                        mDataList.addAll(data.getList());
                        mAdapter.setList(mDataList);
                    }
                    toggleView();
                }

                @Override
                public void onCompleted() {
                    super.onCompleted();
                    hideProgressDialog();
                    // isPullDown is false for button searches, which never started a pull-refresh
                    // animation.
                    if (contentXrv != null && isPullDown) {
                        contentXrv.refreshComplete();
                    }
                }
            });
        }
    }


    private void loadMore() {
        mKey = titleSearchEdit.getText().toString().trim();
        if (TextUtils.isEmpty(mKey)) {
            ToastUtil.s(mContext, "搜索关键字不能为空！");
        } else {
            // Incremented before the request. If page 2 fails, onError sets it back to 1, so the
            // next load asks for page 2 again.
            ++mPageNum;
            if (getLiveListU == null) {
                getLiveListU = new GetLiveListU(GetLiveListU.LiveListLabelType.SEARCH);
            }
            showProgressDialog();
            getLiveListU.setKey(mKey);
            getLiveListU.setPage_no(mPageNum);
            getLiveListU.execute(new BaseSubscriber<LiveListResult>(mContext) {
                @Override
                public void onResponseSuccess(LiveListResult data) {
                    if (data != null) {
                        // Appends the next page to the results already held, with no check for
                        // duplicates.
                        mDataList.addAll(data.getList());
                        mAdapter.setList(mDataList);
                    }
                    toggleView();
                }

                @Override
                public void onCompleted() {
                    super.onCompleted();
                    hideProgressDialog();
                    if (contentXrv != null) {
                        // Always ends the load-more footer, whether or not items arrived.
                        contentXrv.loadMoreComplete();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    --mPageNum;
                }
            });
        }
    }

    /**
     * Shows the empty-result view when there are no items and the list otherwise.
     */
    private void toggleView() {
        if (mDataList == null || mDataList.size() == 0) {
            noneResultView.setVisibility(View.VISIBLE);
            contentXrv.setVisibility(View.GONE);
        } else {
            noneResultView.setVisibility(View.GONE);
            contentXrv.setVisibility(View.VISIBLE);
        }
    }
}
