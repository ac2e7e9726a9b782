/*
 * Lists the tags of the user given by eid, loaded through TagListU into mList. The adapter holds
 * that same list, so each load clears and refills it in place before notifying. Pull-to-refresh, a
 * successful TagAddU and a RESULT_OK from TagDel all end in load. On the user's own list a manage
 * button also appears.
 */
package com.lorsano.mworking.ldxt.model.tag;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.lorsano.mworking.ldxt.R;
import com.lorsano.mworking.ldxt.base.BaseBackActionBar;
import com.lorsano.mworking.ldxt.base.BaseSubscriber;

import java.util.ArrayList;
import java.util.List;

import library.widget.refreshview.core.PtrClassicFrameLayout;
import library.widget.refreshview.core.PtrDefaultHandler2;
import library.widget.refreshview.core.PtrFrameLayout;

import mvp.model.bean.user.TagBean;
import mvp.usecase.domain.tag.TagAddU;
import mvp.usecase.domain.tag.TagListU;
import mvp.usecase.net.BSubscriber3;

/**
 * A colleague's impression tags (印象), each with who endorsed it; a tap lists them (TagList). A tag
 * can be added (DialogAddTag); on one's own tags ("my") new ones are marked, and they can be
 * managed (TagDel).
 */
public class YinXiangList extends BaseBackActionBar {
    /**
     * Request code for TagDel, matched in onActivityResult to decide whether to reload.
     */
    private static final int REQUEST_DEL = 0x41;
    /**
     * The adapter is given this instance, so it must be mutated in place, never reassigned.
     */
    private final List<TagBean> mList = new ArrayList<>();
    private String mEid;
    private PtrClassicFrameLayout mPtrLayout;
    private View mNoneResultView;
    private YinXiangHotAdapter mAdapter;

    public static Intent getIntent(Context context, String eid, String title, boolean my) {
        return new Intent(context, YinXiangList.class).putExtra("eid", eid).putExtra("title", title).putExtra("my", my);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_list_activity);
        setActionbarTitle(mReceivedIntent.getStringExtra("title"));
        mEid = mReceivedIntent.getStringExtra("eid");
        boolean my = mReceivedIntent.getBooleanExtra("my", false);
        mPtrLayout = (PtrClassicFrameLayout) findViewById(R.id.ptr_classic_frame_layout);
        // Refresh-only mode: onLoadMoreBegin is empty, so there is no paging.
        mPtrLayout.setMode(PtrFrameLayout.Mode.REFRESH);
        mPtrLayout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                load();
            }
        });
        mNoneResultView = findViewById(R.id.none_result_view);
        RecyclerView listView = (RecyclerView) findViewById(R.id.content_list_view);
        listView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new YinXiangHotAdapter(mContext, my);
        mAdapter.setList(mList);
        mAdapter.setItemListener(v -> {
            // The clicked view's tag is read as the row's index into mList.
            TagBean tag = mList.get((int) v.getTag());
            startActivity(TagList.getIntent(mContext, tag.getName(),
                    tag.getUser() == null ? new ArrayList<>() : new ArrayList<>(tag.getUser())));
        });
        listView.setAdapter(mAdapter);
        addTitleRightView(getDefaultTextView(mContext, R.string.add_tag), v -> addTag());
        if (my) {
            addTitleRightView(getDefaultTextView(mContext, R.string.manage), v -> startActivityForResult(
                    new Intent(mContext, TagDel.class).putParcelableArrayListExtra("data", new ArrayList<>(mList)), REQUEST_DEL));
        }
        load();
    }

    private void load() {
        showProgressDialog();
        // Each call starts a new request and shows the progress dialog; on success the whole list
        // is replaced.
        new TagListU(mEid).execute(new BaseSubscriber<List<TagBean>>(mContext) {
            @Override
            public void onResponseSuccess(List<TagBean> data) {
                mList.clear();
                mList.addAll(data);
                int max = 0;
                for (TagBean tag : data) {
                    // Computes the largest endorser count for the adapter, with a null user list
                    // counting as 0; e.g. tags with 3, null and 5 users give 5.
                    max = Math.max(max, tag.getUser() == null ? 0 : tag.getUser().size());
                }
                mAdapter.setMax(max);
                mAdapter.notifyDataSetChanged();
                // The empty view shows whenever a successful load returns no tags.
                mNoneResultView.setVisibility(mList.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                hideProgressDialog();
                mPtrLayout.refreshComplete();
            }

            @Override
            public void onError(Throwable e) {
                // A failed request ends in onError instead of onCompleted, so both must stop the
                // dialog and the pull-down spinner.
                super.onError(e);
                hideProgressDialog();
                mPtrLayout.refreshComplete();
            }
        });
    }

    private void addTag() {
        final DialogAddTag dialog = new DialogAddTag(mContext);
        dialog.setOnConfirmListener(v -> {
            String name = dialog.getData().trim();
            // A blank name keeps the dialog open and sends nothing.
            if (TextUtils.isEmpty(name)) {
                return;
            }
            dialog.dismiss();
            // The dialog is already dismissed, but getNiMing is still read from it for the
            // request.
            new TagAddU(mEid, name, dialog.getNiMing()).execute(new BSubscriber3(mContext) {
                @Override
                public void onResponseSuccess() {
                    // Reloads from the server rather than inserting locally, so endorser counts
                    // and the max stay consistent.
                    load();
                }
            });
        });
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_DEL && resultCode == RESULT_OK) {
            load();
        }
    }
}
