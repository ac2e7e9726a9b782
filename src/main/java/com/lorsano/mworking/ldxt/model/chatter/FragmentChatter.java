/*
 * Loads posts page by page through one ChatterListU and keeps them in mList, which the ListView
 * adapter draws. load is the only path to the network: page 1 replaces the rows and later pages
 * append, while mPage, mLoading and mHasMore decide when the scroll listener may ask for the next
 * page. The post button starts ChatterSubmit through the hosting activity. showChatter is shared
 * with ChatterDetail, so a post looks the same in the list and on its own screen.
 */
package com.lorsano.mworking.ldxt.model.chatter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorsano.mworking.ldxt.R;
import com.lorsano.mworking.ldxt.base.BaseFragment;
import com.lorsano.mworking.ldxt.base.BaseSubscriber;

import java.util.ArrayList;
import java.util.List;

import library.base.MyBaseA;
import library.util.UriUtil;
import mvp.model.bean.chatter.Chatter;
import mvp.usecase.domain.chatter.ChatterListU;

/**
 * The colleague circle (同事圈): posts newest first, more at the end of the list, a post opens
 * its detail. As the circle tab it has its own bar with the button to post; made with a user id
 * (ChatterUserList) it lists that colleague's posts only.
 */
public class FragmentChatter extends BaseFragment {

    /** Request of the post screen, started from MainTabs so that it sees the result too. */
    public static final int REQUEST_SUBMIT = 9;
    private static final String KEY_UID = "uid";

    private final List<Chatter> mList = new ArrayList<>();
    private ChatterAdapter mAdapter;
    private ChatterListU mListU;
    private TextView mNoneView;
    /**
     * The last page that arrived; the scroll listener asks for mPage plus 1.
     */
    private int mPage = 1;
    /**
     * Keeps the scroll listener, which fires many times while the end is in view, from starting a
     * second request for the same page.
     */
    private boolean mLoading;
    /**
     * Turns false when a page comes back empty or null, which stops loading at the bottom until a
     * load of page 1 sets it again.
     */
    private boolean mHasMore = true;

    public static FragmentChatter newInstance(String uid) {
        FragmentChatter fragment = new FragmentChatter();
        Bundle args = new Bundle();
        args.putString(KEY_UID, uid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ui_chatter, container, false);
        // Without arguments or without a uid this is the full circle of the tab; a uid hides the
        // bar that holds the post button.
        String uid = getArguments() == null ? null : getArguments().getString(KEY_UID);
        if (uid != null) {
            view.findViewById(R.id.chatter_bar).setVisibility(View.GONE);
        }
        view.findViewById(R.id.chatter_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Started through the activity, so the activity receives the result with
                // REQUEST_SUBMIT unchanged.
                getActivity().startActivityForResult(ChatterSubmit.getIntent(mContext, null, false), REQUEST_SUBMIT);
            }
        });
        mNoneView = (TextView) view.findViewById(R.id.chatter_none);
        ListView listView = (ListView) view.findViewById(R.id.chatter_list);
        mAdapter = new ChatterAdapter(mContext);
        mAdapter.setList(mList);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                Chatter chatter = mList.get(position);
                // The reply count is passed so the detail screen can show it before its own load
                // finishes.
                startActivity(ChatterDetail.getIntent(mContext, chatter.getQid(), chatter.getReplyNumber()));
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView v, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView v, int first, int visible, int total) {
                // Fires when the last item is in view, for example first 5 plus visible 5 equals
                // total 10; total > 0 stops an empty list from paging before page 1 has arrived.
                if (total > 0 && first + visible == total && mHasMore && !mLoading) {
                    load(mPage + 1);
                }
            }
        });
        // Created only after the views exist; onActivityResult tests it for null to know whether
        // the view was built.
        mListU = new ChatterListU(uid);
        load(1);
        return view;
    }

    private void load(final int page) {
        // Set before execute, so scroll callbacks that come in during the request see it.
        mLoading = true;
        mListU.setPage(page);
        mListU.execute(new BaseSubscriber<List<Chatter>>(mContext) {
            @Override
            public void onResponseSuccess(List<Chatter> data) {
                if (page == 1) {
                    mList.clear();
                }
                // An empty or null page marks the end: nothing is added, but mPage still becomes
                // the requested page, so an empty page 3 leaves mPage at 3.
                mHasMore = data != null && !data.isEmpty();
                if (mHasMore) {
                    mList.addAll(data);
                }
                mPage = page;
                mAdapter.notifyDataSetChanged();
                // Depends on all rows so far, so an empty page after earlier ones keeps the none
                // view hidden.
                mNoneView.setVisibility(mList.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onCompleted() {
                // Cleared on both completion and error; a failed page leaves mPage unchanged and
                // is requested again on the next scroll to the end.
                mLoading = false;
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mLoading = false;
            }
        });
    }

    /**
     * A new post (ChatterSubmit answers RESULT_POSTED) reloads the list from its start.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // mListU is null until onCreateView has run, so a result that arrives before the views
        // exist loads nothing.
        if (requestCode == REQUEST_SUBMIT && resultCode == ChatterSubmit.RESULT_POSTED && mListU != null) {
            load(1);
        }
    }

    private static class ChatterAdapter extends MyBaseA<Chatter> {

        ChatterAdapter(Context context) {
            super(context);
        }

        @Override
        public int getCount() {
            return mItemList.size();
        }

        @Override
        public Chatter getItem(int position) {
            return mItemList.get(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Row views are recycled; showChatter sets every field, including the link's
            // visibility, so nothing from an earlier post stays behind.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.it_chatter, parent, false);
            }
            showChatter(convertView, getItem(position));
            ((TextView) convertView.findViewById(R.id.chatter_reply)).setText(
                    mContext.getString(R.string.chatter_reply_view, getItem(position).getReplyNumber()));
            return convertView;
        }
    }

    /**
     * Fills a post's views (it_chatter): author, head image, time, text and shared link.
     */
    static void showChatter(View view, Chatter chatter) {
        ((SimpleDraweeView) view.findViewById(R.id.chatter_head)).setImageURI(UriUtil.getHttpUri(chatter.getHeadimg()));
        ((TextView) view.findViewById(R.id.chatter_name)).setText(chatter.getName());
        ((TextView) view.findViewById(R.id.chatter_time)).setText(
                DateFormat.format("yyyy-MM-dd HH:mm", chatter.getTs() * 1000L));
        ((TextView) view.findViewById(R.id.chatter_content)).setText(chatter.getContent());
        TextView urlTv = (TextView) view.findViewById(R.id.chatter_url);
        // An empty link is treated like no link and hides the row.
        boolean hasUrl = chatter.getUrl() != null && !chatter.getUrl().isEmpty();
        urlTv.setVisibility(hasUrl ? View.VISIBLE : View.GONE);
        urlTv.setText(chatter.getUrl());
    }
}
