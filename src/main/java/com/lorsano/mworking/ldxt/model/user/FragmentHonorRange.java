/*
 * Ranked honor list on the shared list fragment. One lazily made PresenterHonorRange serves both
 * getListPresenter and getPresenter. Rows come from mData through HonorRangeAdapter, and the
 * user's own entry sits in a separate honor_me row filled by setDataMe.
 */
package com.lorsano.mworking.ldxt.model.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorsano.mworking.ldxt.R;
import com.lorsano.mworking.ldxt.base.Presenter;
import com.lorsano.mworking.ldxt.base.PresenterList;
import com.lorsano.mworking.ldxt.model.category.PresenterListFragment;

import library.util.UriUtil;
import mvp.model.bean.shop.HonorRankResult;

/**
 * The honor ranking (PresenterHonorRange): the user's own entry above the ranked list, pull down
 * to reload, push up at the end for the next page.
 */
public class FragmentHonorRange extends PresenterListFragment<HonorRankResult> {

    private PresenterHonorRange mPresenter;
    private HonorRangeAdapter mAdapter;
    private HonorRangeAdapter.TopicViewHolder mMeHolder;

    @Override
    protected int getLayout() {
        return R.layout.ui_honor_range;
    }

    @Override
    protected PresenterList<HonorRankResult> getListPresenter() {
        // Created once and returned to both callers, so there is only one presenter per fragment.
        if (mPresenter == null) {
            mPresenter = new PresenterHonorRange(mContext);
        }
        return mPresenter;
    }

    @Override
    public Presenter getPresenter() {
        return getListPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base view is built first, because the me row, mListView and mData used below come
        // after it.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        mMeHolder = new HonorRangeAdapter.TopicViewHolder(view.findViewById(R.id.honor_me));
        mAdapter = new HonorRangeAdapter(mContext);
        // The adapter holds mData itself, so showList only has to notify.
        mAdapter.setList(mData);
        mListView.setAdapter(mAdapter);
        return view;
    }

    @Override
    protected void showList() {
        mAdapter.notifyDataSetChanged();
    }

    /**
     * The user's own place: rank shown as "me", with the count.
     */
    public void setDataMe(HonorRankResult me) {
        if (me == null) {
            // A null entry hides the user's row entirely.
            mMeHolder.parentView.setVisibility(View.GONE);
            return;
        }
        mMeHolder.parentView.setVisibility(View.VISIBLE);
        // The user's row shows the text "me" in place of a rank image.
        mMeHolder.rankImageView.setVisibility(View.GONE);
        mMeHolder.rankTextView.setVisibility(View.VISIBLE);
        mMeHolder.rankTextView.setText(R.string.ci_me);
        mMeHolder.headImageView.setImageURI(UriUtil.getHttpUri(me.getImgurl()));
        mMeHolder.nameTextView.setText(me.getName());
        // The count is prefixed with "x", e.g. a count of 12 shows "x12".
        mMeHolder.count.setText("x" + me.getCnt());
    }
}
