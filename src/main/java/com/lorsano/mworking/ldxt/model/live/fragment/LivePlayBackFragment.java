/*
 * Shows a paged, pull-to-refresh list of live sessions of the VIDEO label type, filtered by one
 * keyword tag the user picks from a row of tag views built from a server tag list. initData sets
 * up the list and row taps but loads no rows itself. loadKeyWordsData fetches the tags, builds one
 * LiveKeyWordsItemTextView per tag into flowLayout, and then calls notifyFlowLayoutData, which
 * restyles the tags and starts the first refresh. refresh and loadMore send mSelectedKeyWordTag as
 * a one-entry tag list, and a change of selected tag reloads from page one. A tapped row is
 * re-checked with CheckLiveRoomInfoU before a live-room screen is started.
 */
package com.lorsano.mworking.ldxt.model.live.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lorsano.mworking.ldxt.R;
import com.lorsano.mworking.ldxt.base.BaseFragment;
import com.lorsano.mworking.ldxt.base.BaseSubscriber;
import com.lorsano.mworking.ldxt.model.live.LiveKeyWordsItemTextView;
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
import mvp.model.bean.live.LiveTagListBean;
import mvp.usecase.domain.live.CheckLiveRoomInfoU;
import mvp.usecase.domain.live.GetLiveListU;
import mvp.usecase.domain.live.LiveGetPlayBackTagLU;

public class LivePlayBackFragment extends BaseFragment {

    XRecyclerView mXRecyclerView;
    /**
     * Holds the generated tag views; notifyFlowLayoutData casts every child to
     * LiveKeyWordsItemTextView, so only such views may be added here.
     */
    LinearLayout flowLayout;
    /**
     * Made visible only when tag loading returns at least one tag; nothing in this class hides it
     * again.
     */
    LinearLayout topTagLl;
    NoneResultView noneResultView;

    private LiveLivingAdapter mAdapter;
    /**
     * Last page requested: refresh resets it to 1, and loadMore raises it before the call and
     * lowers it if the call errors.
     */
    private int page = 1;
    private View view;
    /**
     * Created by the first refresh or loadMore, then reused; page number and tags are set on it
     * before each call.
     */
    private GetLiveListU getLiveListU;
    public List<LiveListItemBean> mDataList;

    /**
     * Reused buffer for setTags: refresh and loadMore clear it and add only mSelectedKeyWordTag,
     * so it holds one entry each time they send it.
     */
    public List<Integer> mSelectedKeyWordsTagList = new ArrayList<>();

    /**
     * Tag beans from the server, in the same order as the views in flowLayout.
     */
    public List<LiveTagListBean> mKeyWordsList;
    /**
     * Data tag of the selected keyword view. 0 is the starting value and the value a second tap on
     * the selected tag returns to, and it is still sent as the tag list's only entry.
     */
    private int mSelectedKeyWordTag = 0;

    @Override public View onCreateView( LayoutInflater inflater
            , ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_live_living, container, false);
        return view;
    }

    @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // All four views must be bound before initData; loadKeyWordsData's callback writes to
        // flowLayout and topTagLl.
        mXRecyclerView = (XRecyclerView) view.findViewById(R.id.content_xrv);
        noneResultView = (NoneResultView) view.findViewById(R.id.none_result_view);
        flowLayout = (LinearLayout) view.findViewById(R.id.con);
        topTagLl = (LinearLayout) view.findViewById(R.id.top_tag_ll);

        initData();
    }

    private void initData() {

        // Both lists must exist before the adapter is fed and before loadKeyWordsData clears
        // mKeyWordsList.
        mDataList = new ArrayList<>();
        mKeyWordsList = new ArrayList<LiveTagListBean>();

        mAdapter = new LiveLivingAdapter(getActivity());
        mXRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mXRecyclerView.setPullRefreshEnabled(true);
        mXRecyclerView.setLoadingMoreEnabled(true);
        mXRecyclerView.setAdapter(mAdapter);

        mAdapter.setList(mDataList);
        mAdapter.setClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // The clicked view's tag is read as an Integer row index into mDataList; a missing
                // tag or an index past the list's end throws here.
                final int position = (int) v.getTag();
                final LiveListItemBean item = mDataList.get(position);

                // The room's status is fetched again on each tap because the list copy can be out
                // of date; the response also carries the balance flag.
                CheckLiveRoomInfoU enterLiveRoom = new CheckLiveRoomInfoU(item.getRid());
                enterLiveRoom.execute(new BaseSubscriber<CheckLiveRoomInfoU.Response>(mContext) {
                    @Override public void onResponseSuccess(CheckLiveRoomInfoU.Response data) {
                        final Intent intent = new Intent();
                        if(data.getBalance() == 1){//用户流量是否充足，1充足
                            // Statuses agree: 0 shows only a notice, 1 to 3 open
                            // LiveOrderActivity, LivePlayActivity or LiveReplayActivity with the
                            // rid extra. These use startActivity, so returning does not reload the
                            // list.
                            if(item.getLive_status() == data.getLive_status()){
                                if(item.getLive_status() == 0){
                                    DialogUtil.d(mContext, "当前直播已结束！", true, R.string.confirm, R.string.cancel, new OnButtonClick() {
                                        @Override public void buttonClick() {

                                        }
                                    });
                                }else if(item.getLive_status() == 1){
                                    intent.setClass(mContext, LiveOrderActivity.class);
                                    intent.putExtra("rid",item.getRid());
                                    startActivity(intent);
                                }else if(item.getLive_status() == 2){
                                    intent.setClass(mContext, LivePlayActivity.class);
                                    intent.putExtra("rid",item.getRid());
                                    startActivity(intent);
                                }else if(item.getLive_status() == 3){
                                    intent.setClass(mContext, LiveReplayActivity.class);
                                    intent.putExtra("rid",item.getRid());
                                    startActivity(intent);
                                }

                            }else {
                                // Status changed: the row takes the server value and the adapter
                                // is re-fed; for 1 to 3 the matching screen opens only on confirm.
                                // Example: stored 3, server 0, so the row becomes 0 and only the
                                // notice shows.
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
                                            startActivity(intent);
                                        }
                                    });
                                }else if(data.getLive_status() == 2){
                                    DialogUtil.d(mContext, "当前直播已开始，是否前往观看直播内容！", true, R.string.confirm, R.string.cancel, new OnButtonClick() {
                                        @Override public void buttonClick() {
                                            intent.setClass(mContext, LivePlayActivity.class);
                                            intent.putExtra("rid",item.getRid());
                                            startActivity(intent);
                                        }
                                    });
                                }else if(data.getLive_status() == 3){
                                    DialogUtil.d(mContext, "当前直播已结束，是否查看直播回放内容！", true, R.string.confirm, R.string.cancel, new OnButtonClick() {
                                        @Override public void buttonClick() {
                                            intent.setClass(mContext, LiveReplayActivity.class);
                                            intent.putExtra("rid",item.getRid());
                                            startActivity(intent);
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
        // No refresh is issued here; the first page loads only once loadKeyWordsData reaches
        // notifyFlowLayoutData.
        mXRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override public void onRefresh() {
                refresh(true);
            }

            @Override public void onLoadMore() {
                loadMore();
            }
        });

        // Must come last, after adapter and listeners are set, because its callback ends in a
        // refresh.
        loadKeyWordsData();
    }

    /**
     * Fetches the playback tags and rebuilds flowLayout from them. mKeyWordsList is cleared before
     * the request, so a repeated call does not append duplicates.
     */
    private void loadKeyWordsData() {
        LiveGetPlayBackTagLU usercase = new LiveGetPlayBackTagLU();
        mKeyWordsList.clear();
        usercase.execute(new BaseSubscriber<LiveGetPlayBackTagLU.Response>(mContext) {
            @Override public void onResponseSuccess(LiveGetPlayBackTagLU.Response data) {
                // Added to the list cleared before the request, so after this line the list holds
                // only this response's tags.
                mKeyWordsList.addAll(data.getList());
                if(mKeyWordsList.size() > 0) {
                    topTagLl.setVisibility(View.VISIBLE);
                }
                // Old tag views are dropped so the children of flowLayout match mKeyWordsList one
                // to one.
                flowLayout.removeAllViews();
                for (int i = 0; i < mKeyWordsList.size(); i++) {
                    final LiveTagListBean tag = mKeyWordsList.get(i);
                    final LiveKeyWordsItemTextView cb = new LiveKeyWordsItemTextView(mContext);
                    // each tag view needs its own params, otherwise all share the last margins
                    final ViewGroup.MarginLayoutParams p = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
                    // Only the first tag gets a left margin of 12 pixels; later tags sit flush,
                    // spaced by the 8 pixel right margin of the tag before them.
                    if(i == 0){
                        p.setMargins(12, 20, 8, 5);
                    }else {
                        p.setMargins(0,20,8,5);
                    }
                    cb.setLayoutParams(p);
                    cb.setData(tag);
                    // Every new view starts unselected; the notifyFlowLayoutData call after the
                    // loop marks the selected one.
                    cb.setAdapter(false);
                    cb.setOnClickListener(new View.OnClickListener() {
                        @Override public void onClick(View v) {
                            // Example: selection 0, tapping tag 5 selects 5 and reloads; tapping 5
                            // again resets to 0 and reloads; tapping 7 while 5 is selected
                            // switches to 7. A tap that changes nothing, such as a tag whose data
                            // tag is 0 while the selection is 0, does not reload.
                            Integer tagTvData = cb.getDataTag();
                            if(mSelectedKeyWordTag != tagTvData){
                                mSelectedKeyWordTag = tagTvData;
                                notifyFlowLayoutData();
                            }else {
                                if(mSelectedKeyWordTag != 0){
                                    mSelectedKeyWordTag = 0;
                                    notifyFlowLayoutData();
                                }

                            }

                        }
                    });
                    flowLayout.addView(cb);
                }
                // Restyles the new views and starts the first list load with the current
                // selection.
                notifyFlowLayoutData();
            }

            @Override public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onErrorCode(int code) {
                super.onErrorCode(code);
                // Even when the server answers with an error code, this still restyles whatever
                // views exist and loads the list with the current selection.
                notifyFlowLayoutData();
            }
        });
    }


    /**
     * Marks the view whose data tag equals mSelectedKeyWordTag as selected and all others
     * unselected, then reloads page one. With selection 0, no view is marked unless a tag's own
     * data tag is 0.
     */
    private void notifyFlowLayoutData() {

        for (int j = 0; j < flowLayout.getChildCount(); j++) {
            LiveKeyWordsItemTextView x = (LiveKeyWordsItemTextView)flowLayout.getChildAt(j);

            if (mSelectedKeyWordTag == x.getDataTag()) {
                x.setAdapter(true);
            } else {
                x.setAdapter(false);
            }
        }


        refresh(false);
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

    /**
     * Reloads page one and replaces all rows. The selected tag is written into the request first,
     * so a new selection filters from this call on. isPullDown decides whether the pull indicator
     * is closed.
     */
    private void refresh(final boolean isPullDown) {
        showProgressDialog();
        page = 1;
        if(getLiveListU == null){
            getLiveListU = new GetLiveListU(GetLiveListU.LiveListLabelType.VIDEO);
        }
        getLiveListU.setPage_no(page);

        // The tag list is rebuilt here, not kept from the last call, so the request always matches
        // the current mSelectedKeyWordTag.
        mSelectedKeyWordsTagList.clear();
        mSelectedKeyWordsTagList.add(mSelectedKeyWordTag);
        getLiveListU.setTags(mSelectedKeyWordsTagList);
        getLiveListU.execute(new BaseSubscriber<LiveListResult>(mContext) {
            @Override public void onResponseSuccess(LiveListResult data) {
                // A null result leaves the current rows in place.
                if(data != null){
                    mDataList.clear();
                    mDataList.addAll(data.getList());
                    mAdapter.setList(mDataList);
                }
            }

            // Progress dialog, indicator and empty toggle are settled here so that a null result
            // still ends the loading state.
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
     * Appends the next page under the current tag. Example: after refresh page is 1, a pull-up
     * asks for page 2 with the selected tag; if that errors, page returns to 1 and the next
     * pull-up asks for 2 again.
     */
    private void loadMore() {
        showProgressDialog();
        page++;
        if(getLiveListU == null){
            getLiveListU = new GetLiveListU(GetLiveListU.LiveListLabelType.VIDEO);
        }
        getLiveListU.setPage_no(page);
        // The tag is set again so that the appended page uses the same filter that refresh last
        // applied.
        mSelectedKeyWordsTagList.clear();
        mSelectedKeyWordsTagList.add(mSelectedKeyWordTag);
        getLiveListU.setTags(mSelectedKeyWordsTagList);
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
