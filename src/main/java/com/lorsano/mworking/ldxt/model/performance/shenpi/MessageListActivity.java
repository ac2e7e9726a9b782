/*
 * Shows locally stored performance messages and opens the matching screen when one is tapped.
 * Messages are read from SPHelper at start. Only when that store is empty is the server asked for
 * messages newer than the stored timestamp, and any it returns are added to both the store and the
 * shown list. The title-bar delete button clears the store and the list after the user confirms.
 */
package com.lorsano.mworking.ldxt.model.performance.shenpi;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorsano.mworking.ldxt.R;
import com.lorsano.mworking.ldxt.base.BaseBackActionBar;
import com.lorsano.mworking.ldxt.base.BaseSubscriber;
import com.lorsano.mworking.ldxt.model.performance.kaohe.base.KaoHeDetailEdit;
import com.lorsano.mworking.ldxt.model.performance.pinggu.PingGuBase;

import java.util.ArrayList;
import java.util.List;

import library.util.DialogUtil;
import library.util.GsonUtil;
import library.widget.NoneResultView;
import library.widget.refreshview.core.PtrClassicFrameLayout;

import mvp.model.bean.home.UpMess;
import mvp.model.database.SPHelper;
import mvp.usecase.domain.main.UpdMessU;

public class MessageListActivity extends BaseBackActionBar {

    @Bind(R.id.none_result_view)
    NoneResultView noneResultView;
    @Bind(R.id.content_list_view)
    RecyclerView contentListView;
    @Bind(R.id.ptr_classic_frame_layout)
    PtrClassicFrameLayout mPtrClassicFrameLayout;
    /**
     * The list given to the adapter; it is replaced once from the store before the adapter is
     * built, then only appended to or cleared in place.
     */
    List<UpMess> list = new ArrayList<>();
    MessageListAdapter mContentAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_list_activity);
        setActionbarTitle(getString(R.string.title_performance_message));
        ButterKnife.bind(this);
        mPtrClassicFrameLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
        list = SPHelper.getJixiaoXiao();
        mContentAdapter = new MessageListAdapter(mContext, list);
        // Routing goes by the message's end value: plan opens the plan editor, sum opens the
        // approval detail with category 101, and act opens PingGuBase; any other value does
        // nothing.
        mContentAdapter.setOnItemListener((view, position) -> {
            UpMess upMess = mContentAdapter.getItem(position);
            if(upMess.getEnd().equals("plan")){
                startActivity(KaoHeDetailEdit.getIntent(mContext, false, false,upMess.getAdd()));
            }else if(upMess.getEnd().equals("sum")){
                startActivity(ShenPiDetail.getIntent(mContext, upMess.getAdd(), true, 101, ""));
            }else if(upMess.getEnd().equals("act")){
                startActivity(PingGuBase.getIntent(mContext,upMess.getAdd()));
            }
        });
        noneResultView.setContent(-1,getString(R.string.no_message));
        contentListView.setLayoutManager(new LinearLayoutManager(mContext));
        contentListView.setAdapter(mContentAdapter);
        // A non-empty store skips the server call entirely, so new messages are fetched only while
        // nothing is stored locally.
        if(list!=null && list.size()>0){
            noneResultView.setVisibility(View.GONE);
            mPtrClassicFrameLayout.setVisibility(View.VISIBLE);
        }else{
            UpdMessU upDmessU = new UpdMessU(SPHelper.getJixiaoTs(),"perf");
            upDmessU.execute(new BaseSubscriber<List<UpMess>>(mContext){
                @Override
                public void onResponseSuccess(List<UpMess> data) {
                    if(null != data && data.size()>0){
                        // The first returned item's ts becomes the stored timestamp for the next
                        // fetch, and the stored JSON is rebuilt from a fresh read of the store
                        // plus the new items.
                        SPHelper.setJixiaoTs(data.get(0).getTs());
                        List<UpMess> e = SPHelper.getJixiaoXiao();
                        e.addAll(data);
                        SPHelper.setJixiaoXiao(GsonUtil.toJson(e));
                        list.addAll(data);
                        mContentAdapter.notifyDataSetChanged();
                        if (list.size() > 0){
                            noneResultView.setVisibility(View.GONE);
                            mPtrClassicFrameLayout.setVisibility(View.VISIBLE);
                        }else{
                            noneResultView.setContent(-1,getString(R.string.no_message));
                            noneResultView.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
        }
        setRightImage(R.drawable.button_title_bar_delete, v -> clear());
    }
    /**
     * 清空记录
     */
    private void clear() {
        // With an empty list no dialog is shown; exceptions thrown while showing the dialog are
        // printed and otherwise ignored.
        if (mContentAdapter.getItemCount() > 0) {
            try {
                DialogUtil.d(mContext, mContext.getResources().getString(R.string.notice_delete_tip), false, 0, 0, () -> {
                    // Runs only after confirmation. The stored messages are removed first, then
                    // the in-memory list, and the empty view gets a different message from the one
                    // set in onCreate.
                    SPHelper.removeJixiaoXiao();
                    list.clear();
                    mContentAdapter.notifyDataSetChanged();
                    noneResultView.setContent(-1, getString(R.string.chatter_no_sys));
                    noneResultView.setVisibility(View.VISIBLE);
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
