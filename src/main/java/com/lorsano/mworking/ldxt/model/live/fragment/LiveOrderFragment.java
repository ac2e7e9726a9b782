/*
 * Shows a paged, pull-to-refresh list of live sessions of the READY label type and sends a tapped
 * row to one of three live-room screens. Loading starts in onActivityCreated, which binds two
 * views from the layout inflated in onCreateView and then calls initData. refresh and loadMore
 * reuse one GetLiveListU and set its page number before each execute. mDataList is the list handed
 * to LiveLivingAdapter, and row taps, paging and the empty-state toggle all read it. A tap
 * re-checks the room with CheckLiveRoomInfoU before opening a screen, and onActivityResult reloads
 * page one when that screen returns.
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

public class LiveOrderFragment extends BaseFragment {

    /**
     * Request code for each screen started from a row tap; onActivityResult matches it to reload
     * page one on return.
     */
    private static final int REQUEST_LIVE = 312;
    XRecyclerView mXRecyclerView;
    NoneResultView noneResultView;

    private LiveLivingAdapter mAdapter;
    /**
     * Last page requested: refresh resets it to 1, and loadMore raises it before the call and
     * lowers it again if the call errors.
     */
    private int page = 1;
    private View view;
    /**
     * Created by whichever of refresh or loadMore runs first, then reused; the page number set on
     * it is the only state changed per call.
     */
    private GetLiveListU getLiveListU;
    /**
     * The same instance is handed to the adapter and read by the tap handler; refresh clears and
     * refills it instead of replacing it, so both keep seeing the current rows.
     */
    public List<LiveListItemBean> mDataList;

    @Override public View onCreateView( LayoutInflater inflater
            , ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_live_living, container, false);
        return view;
    }

    @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Both views must be bound before initData, which configures mXRecyclerView and, through
        // toggleView, switches noneResultView.
        mXRecyclerView = (XRecyclerView) view.findViewById(R.id.content_xrv);
        noneResultView = (NoneResultView) view.findViewById(R.id.none_result_view);

        initData();
    }

    private void initData() {
        mXRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mXRecyclerView.setPullRefreshEnabled(true);
        mXRecyclerView.setLoadingMoreEnabled(true);

        mDataList = new ArrayList<LiveListItemBean>();
        mAdapter = new LiveLivingAdapter(getActivity());
        mXRecyclerView.setAdapter(mAdapter);

        mAdapter.setList(mDataList);
        mAdapter.setClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // The clicked view's tag is read as an Integer row index into mDataList; a missing
                // tag or an index past the list's end throws here.
                final int position = (int) v.getTag();
                final LiveListItemBean item = mDataList.get(position);

                // Room state is fetched again on each tap because the status held in the list can
                // be out of date; the response carries the server's live_status and the balance
                // flag.
                CheckLiveRoomInfoU enterLiveRoom = new CheckLiveRoomInfoU(item.getRid());
                enterLiveRoom.execute(new BaseSubscriber<CheckLiveRoomInfoU.Response>(mContext) {
                    @Override public void onResponseSuccess(CheckLiveRoomInfoU.Response data) {
                        final Intent intent = new Intent();
                        if(data.getBalance() == 1){//用户流量是否充足，1充足
                            // Stored and server status agree, so the screen opens with no
                            // question: 0 shows only a notice, 1 opens LiveOrderActivity, 2
                            // LivePlayActivity, 3 LiveReplayActivity, each with the room id as the
                            // rid extra; any other value does nothing.
                            if(item.getLive_status() == data.getLive_status()){
                                if(item.getLive_status() == 0){
                                    DialogUtil.d(mContext, "当前直播已结束！", true, R.string.confirm, R.string.cancel, new OnButtonClick() {
                                        @Override public void buttonClick() {

                                        }
                                    });
                                }else if(item.getLive_status() == 1){
                                    intent.setClass(mContext, LiveOrderActivity.class);
                                    intent.putExtra("rid",item.getRid());
                                    startActivityForResult(intent,REQUEST_LIVE);
                                }else if(item.getLive_status() == 2){
                                    intent.setClass(mContext, LivePlayActivity.class);
                                    intent.putExtra("rid",item.getRid());
                                    startActivityForResult(intent,REQUEST_LIVE);
                                }else if(item.getLive_status() == 3){
                                    intent.setClass(mContext, LiveReplayActivity.class);
                                    intent.putExtra("rid",item.getRid());
                                    startActivityForResult(intent,REQUEST_LIVE);

                                }

                            }else {
                                // Status changed since the list loaded: the row takes the server
                                // value and the adapter is re-fed before the dialog. For 1 to 3
                                // the matching screen opens only when the user confirms. Example:
                                // stored 1, server 2, so the row becomes 2 and confirming opens
                                // LivePlayActivity.
                                mDataList.get(position).setLive_status(data.getLive_status());
                                mAdapter.setList(mDataList);
                                if(data.getLive_status() == 0){
                                    DialogUtil.d(mContext, "当前直播已结束！", true, R.string.confirm, R.string.cancel, new OnButtonClick() {
                                        @Override public void buttonClick() {

                                        }
                                    });
                                }else if(data.getLive_status() == 1){
                                    DialogUtil.d(mContext, "当前直播未开始，是否查看预约直播内容！", true, R.string.confirm, R.string.cancel, new OnButtonClick() {
                                        @Override public void buttonClick() {
                                            intent.setClass(mContext, LiveOrderActivity.class);
                                            intent.putExtra("rid",item.getRid());
                                            startActivityForResult(intent,REQUEST_LIVE);
                                        }
                                    });
                                }else if(data.getLive_status() == 2){
                                    DialogUtil.d(mContext, "当前直播已开始，是否前往观看直播内容！", true, R.string.confirm, R.string.cancel, new OnButtonClick() {
                                        @Override public void buttonClick() {
                                            intent.setClass(mContext, LivePlayActivity.class);
                                            intent.putExtra("rid",item.getRid());
                                            startActivityForResult(intent,REQUEST_LIVE);
                                        }
                                    });
                                }else if(data.getLive_status() == 3){
                                    DialogUtil.d(mContext, "当前直播已结束，是否查看直播回放内容！", true, R.string.confirm, R.string.cancel, new OnButtonClick() {
                                        @Override public void buttonClick() {
                                            intent.setClass(mContext, LiveReplayActivity.class);
                                            intent.putExtra("rid",item.getRid());
                                            startActivityForResult(intent,REQUEST_LIVE);
                                        }
                                    });
                                }

                            }

                        }else{
                            // A balance other than 1 shows only the traffic dialog and opens no
                            // screen.
                            DialogUtil.showNomoreDataTraffic(mContext, new DialogUtil.onDialogButtonClickListener() {
                                @Override public void onConfirm() {

                                }

                                @Override public void onCancel() {

                                }
                            });
                        }
                    }
                });
            }
        });

        // The first load runs before the loading listener is attached; false skips refreshComplete
        // because no pull gesture is in progress.
        refresh(false);
        mXRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override public void onRefresh() {
                refresh(true);
            }

            @Override public void onLoadMore() {
                loadMore();
            }
        });
    }

    /**
     * Called from each load's onCompleted, so the empty view replaces the list whenever mDataList
     * ends up empty.
     */
    private void toggleView() {
        if(mDataList==null || mDataList.size()==0){
            noneResultView.setVisibility(View.VISIBLE);
            mXRecyclerView.setVisibility(View.GONE);
        }else{
            mXRecyclerView.setVisibility(View.VISIBLE);
            noneResultView.setVisibility(View.GONE);
        }
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from a tap-opened screen reloads page one, whatever the resultCode, so status
        // changes made there show up in the list.
        if(requestCode == REQUEST_LIVE){
            refresh(false);
        }
    }

    /**
     * Reloads page one and replaces all rows; isPullDown is true only for the pull gesture and
     * decides whether the refresh indicator is closed.
     */
    private void refresh(final boolean isPullDown) {
        showProgressDialog();
        page = 1;
        if(getLiveListU == null){
            getLiveListU = new GetLiveListU(GetLiveListU.LiveListLabelType.READY);
        }
        getLiveListU.setPage_no(page);
        getLiveListU.execute(new BaseSubscriber<LiveListResult>(mContext) {
            @Override public void onResponseSuccess(LiveListResult data) {
                // A null result leaves the current rows in place.
                if(data != null){
                    mDataList.clear();
                    mDataList.addAll(data.getList());
                    mAdapter.setList(mDataList);
                }
            }

            // Progress dialog, indicator and empty toggle are settled here, not in
            // onResponseSuccess, so a null result still ends the loading state.
            @Override public void onCompleted() {
                super.onCompleted();
                hideProgressDialog();
                if (mXRecyclerView != null && isPullDown) {
                    mXRecyclerView.refreshComplete();
                }
                toggleView();
            }
        });
    }

    /**
     * Appends the next page to the current rows. Example: after refresh page is 1, a pull-up asks
     * for 2 and appends it; if that call errors, page goes back to 1 and the next pull-up asks for
     * 2 again.
     */
    private void loadMore() {
        showProgressDialog();
        page++;
        if(getLiveListU == null){
            getLiveListU = new GetLiveListU(GetLiveListU.LiveListLabelType.READY);
        }
        getLiveListU.setPage_no(page);
        getLiveListU.execute(new BaseSubscriber<LiveListResult>(mContext) {
            @Override public void onResponseSuccess(LiveListResult data) {
                if(data != null){
                    mDataList.addAll(data.getList());
                    mAdapter.setList(mDataList);
                }
            }

            @Override public void onCompleted() {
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
                // Undoes the increment so page again names the last page that loaded.
                page--;
            }
        });
    }
}
