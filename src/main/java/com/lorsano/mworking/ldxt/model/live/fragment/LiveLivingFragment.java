/*
 * Lists live broadcasts in a paged pull-to-refresh list and sends a tapped item to the right
 * screen. Loading goes through one shared GetLiveListU: refresh resets page to 1 and replaces
 * mDataList, loadMore advances page and appends, and both end by switching between the list and an
 * empty-result view. A tap first asks CheckLiveRoomInfoU about the room, then opens the order,
 * play or replay activity according to the live status. When the server's status differs from the
 * cached one, it asks for confirmation first. Any return from those activities reloads the first
 * page.
 */
package com.lorsano.mworking.ldxt.model.live.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorsano.mworking.ldxt.R;
import com.lorsano.mworking.ldxt.base.BaseFragment;
import com.lorsano.mworking.ldxt.base.BaseSubscriber;
import com.lorsano.mworking.ldxt.model.live.activity.LiveOrderActivity;
import com.lorsano.mworking.ldxt.model.live.activity.LivePlayActivity;
import com.lorsano.mworking.ldxt.model.live.activity.LiveReplayActivity;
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
 * Description :直播模块 正在直播界面
 */

public class LiveLivingFragment extends BaseFragment {
    /**
     * Request code shared by every launch from the click handler; onActivityResult reacts only to
     * this value.
     */
    private static final int REQUEST_LIVE = 312;

    XRecyclerView mXRecyclerView;
    private LiveLivingAdapter mAdapter;

    /**
     * One-based page counter: refresh sets it to 1, and loadMore increments it before requesting
     * and steps it back on error.
     */
    private int page = 1;

    private View view;

    /**
     * The same list object handed to the adapter, so it is cleared and appended in place and then
     * passed to setList again.
     */
    public List<LiveListItemBean> mDataList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_live_living, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mXRecyclerView = (XRecyclerView) view.findViewById(R.id.content_xrv);
        // The field is declared at the end of the class; both it and the list must be found before
        // initData wires up loading, since toggleView uses both.
        noneResultView=(NoneResultView)view.findViewById(R.id.none_result_view);

        initData();
    }

    private void initData() {
        mXRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mXRecyclerView.setPullRefreshEnabled(true);
        mXRecyclerView.setLoadingMoreEnabled(true);

        mDataList = new ArrayList<>();
        mAdapter = new LiveLivingAdapter(getActivity());
        mXRecyclerView.setAdapter(mAdapter);
        // The adapter starts with the empty list, which the first refresh below fills.
        mAdapter.setList(mDataList);

        mAdapter.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the position from the clicked view's tag, which must be an Integer for the
                // cast; the size check skips a position past the current list, for example after a
                // refresh returned fewer rows.
                final int position = (int) v.getTag();//获取当前position

                if (position < mDataList.size()) {
                    final LiveListItemBean item = mDataList.get(position);
                    //先去验证看是否有观看权限
                    final CheckLiveRoomInfoU enterLiveRoom = new CheckLiveRoomInfoU(item.getRid());
                    enterLiveRoom.execute(new BaseSubscriber<CheckLiveRoomInfoU.Response>(mContext) {
                        @Override
                        public void onResponseSuccess(CheckLiveRoomInfoU.Response data) {
                            Intent intent = new Intent();

                            // Only a balance of exactly 1 continues; any other value shows the
                            // no-more-traffic dialog.
                            if (data.getBalance() == 1) {
                                //拥有流量权限
                                if (item.getLive_status() == data.getLive_status()) {
                                    //数据已同步
                                    if (item.getLive_status() == 0) {
                                        // Status 0 only informs the user; the confirm handler does
                                        // nothing.
                                        DialogUtil.d(mContext, "当前直播已结束！",true, R.string.confirm, R.string.cancel,
                                                new OnButtonClick() {
                                                    @Override
                                                    public void buttonClick() {
                                                    }
                                                });
                                    } else if (item.getLive_status() == 1) {
                                        // Statuses 1, 2 and 3 open the order, play and replay
                                        // screens, each with the room id; other values do nothing.
                                        intent.setClass(mContext, LiveOrderActivity.class);
                                        intent.putExtra("rid", item.getRid());
                                        LiveLivingFragment.this.startActivityForResult(intent,REQUEST_LIVE);
                                    } else if (item.getLive_status() == 2) {
                                        intent.setClass(mContext, LivePlayActivity.class);
                                        intent.putExtra("rid", item.getRid());
                                        LiveLivingFragment.this.startActivityForResult(intent,REQUEST_LIVE);
                                    } else if (item.getLive_status() == 3) {
                                        intent.setClass(mContext, LiveReplayActivity.class);
                                        intent.putExtra("rid", item.getRid());
                                        LiveLivingFragment.this.startActivityForResult(intent,REQUEST_LIVE);
                                    }
                                } else {
                                    //数据未同步，更新LiveStatus
                                    mDataList.get(position).setLive_status(data.getLive_status());
                                    // Passing the list again makes the adapter redraw the updated
                                    // status.
                                    mAdapter.setList(mDataList);

                                    if (data.getLive_status() == 0) {
                                        DialogUtil.d(mContext, "当前直播已结束！",true,  R.string.confirm, R.string.cancel,
                                                new OnButtonClick() {
                                                    @Override
                                                    public void buttonClick() {
                                                    }
                                                });
                                    } else if (data.getLive_status() == 1) {
                                        DialogUtil.d(mContext, "当前直播未开始，是否查看预约直播内容！", true, R.string.confirm, R.string.cancel,
                                                new OnButtonClick() {
                                                    @Override
                                                    public void buttonClick() {
                                                        // The intent built outside the dialog is filled in
                                                        // only when the user confirms, so cancelling opens
                                                        // nothing.
                                                        intent.setClass(mContext, LiveOrderActivity.class);
                                                        intent.putExtra("rid", item.getRid());
                                                        LiveLivingFragment.this.startActivityForResult(intent,REQUEST_LIVE);
                                                    }
                                                });
                                    } else if (data.getLive_status() == 2) {
                                        DialogUtil.d(mContext, "当前直播已开始，是否前往观看直播内容！", true, R.string.confirm, R.string.cancel,
                                                new OnButtonClick() {
                                                    @Override
                                                    public void buttonClick() {
                                                        intent.setClass(mContext, LivePlayActivity.class);
                                                        intent.putExtra("rid", item.getRid());//直播间id
                                                        LiveLivingFragment.this.startActivityForResult(intent,REQUEST_LIVE);
                                                    }
                                                });
                                    } else if (data.getLive_status() == 3) {
                                        DialogUtil.d(mContext, "当前直播已结束，是否查看直播回放内容！", true, R.string.confirm, R.string.cancel,
                                                new OnButtonClick() {
                                                    @Override
                                                    public void buttonClick() {
                                                        //跳转到直播回放
                                                        intent.setClass(mContext, LiveReplayActivity.class);
                                                        intent.putExtra("rid", item.getRid());
                                                        LiveLivingFragment.this.startActivityForResult(intent,REQUEST_LIVE);
                                                    }
                                                });
                                    }
                                }
                            }else {
                                // Both dialog callbacks are empty, so no screen opens from this
                                // branch.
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
            }
        });

        // The initial load passes false, so it does not end a pull-to-refresh animation that was
        // never started.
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
     * A null or empty list shows the empty-result view and hides the list; otherwise the reverse.
     */
    private void toggleView() {
        if (mDataList == null || mDataList.size() == 0) {
            noneResultView.setVisibility(View.VISIBLE);
            mXRecyclerView.setVisibility(View.GONE);
        } else {
            mXRecyclerView.setVisibility(View.VISIBLE);
            noneResultView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads page 1 for any result code, including a cancelled return.
        if (requestCode == REQUEST_LIVE) {
            refresh(false);
        }
    }

    /**
     * Created lazily by whichever of refresh or loadMore runs first and reused afterwards; each
     * call sets its page number just before executing.
     */
    private GetLiveListU getLiveListU;

    private void refresh(final boolean isPullDown) {
        showProgressDialog();

        // Resetting first means a later loadMore asks for page 2.
        page = 1;
        if (getLiveListU == null) {
            getLiveListU = new GetLiveListU(GetLiveListU.LiveListLabelType.LIVE);
        }
        getLiveListU.setPage_no(page);
        getLiveListU.execute(new BaseSubscriber<LiveListResult>(mContext) {
            @Override
            public void onResponseSuccess(LiveListResult data) {
                // A null result keeps the current rows; otherwise they are replaced by the new
                // first page.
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
                // Only a pull-down refresh ends the header animation; the initial load and reloads
                // after a return did not start one.
                if (mXRecyclerView != null && isPullDown) {
                    mXRecyclerView.refreshComplete();
                }
                // Runs after every completed load so that the empty view follows the final row
                // count.
                toggleView();
            }
        });
    }

    private void loadMore() {
        showProgressDialog();

        // Example: after page 2 has loaded, this requests page 3.
        page++;
        if (getLiveListU == null) {
            getLiveListU = new GetLiveListU(GetLiveListU.LiveListLabelType.LIVE);
        }
        getLiveListU.setPage_no(page);
        getLiveListU.execute(new BaseSubscriber<LiveListResult>(mContext) {
            @Override
            public void onResponseSuccess(LiveListResult data) {
                if (data != null) {
                    // Appends without clearing, so rows pile up in request order.
                    mDataList.addAll(data.getList());
                    mAdapter.setList(mDataList);
                }
            }

            @Override
            public void onCompleted() {
                super.onCompleted();

                hideProgressDialog();
                if (mXRecyclerView != null) {
                    // Always ends the footer loading state, since loadMore is only started from
                    // the list's load-more callback.
                    mXRecyclerView.loadMoreComplete();
                }
                toggleView();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);

                // Rolls back the early increment so the next load-more asks for the same page
                // again; for example, if page 3 fails, page returns to 2 and the retry asks for 3.
                page = page - 1;
            }
        });
    }

    /**
     * Placeholder shown by toggleView when there are no rows; it is assigned in onActivityCreated.
     */
    NoneResultView noneResultView;
}
