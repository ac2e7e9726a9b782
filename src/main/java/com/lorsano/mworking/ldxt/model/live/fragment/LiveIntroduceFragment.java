/*
 * Shows a live room's introduction. The text views are looked up in onActivityCreated, and the
 * host then calls initData with a details bean to fill in the title, actor name, time, summary and
 * room name. ButterKnife bindings are released when the view is destroyed.
 */
package com.lorsano.mworking.ldxt.model.live.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorsano.mworking.ldxt.R;
import com.lorsano.mworking.ldxt.base.BaseFragment;

import mvp.model.bean.live.LiveLivingDetailsBean;

/**
 * Description :直播间-简介
 */

public class LiveIntroduceFragment extends BaseFragment {

    private View view;
    private TextView mTitleText;
    private TextView mUserInfoTv;
    private TextView mTimeTv;
    private TextView mSummaryTv;
    private TextView mRoomNumTv;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_live_introduce, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mTitleText = (TextView) view.findViewById(R.id.title_text);
        mUserInfoTv = (TextView) view.findViewById(R.id.user_info_tv);
        mTimeTv = (TextView) view.findViewById(R.id.time_tv);
        mSummaryTv = (TextView) view.findViewById(R.id.summary_tv);
        mRoomNumTv = (TextView) view.findViewById(R.id.room_num_tv);

    }

    /**
     * Must be called after onActivityCreated, because the text views are null before then; each
     * getter's value goes straight into one view.
     */
    public void initData(LiveLivingDetailsBean livingDetailsBean){
        mTitleText.setText(livingDetailsBean.getTitle());
        mUserInfoTv.setText(livingDetailsBean.getActor_name());
        mTimeTv.setText(livingDetailsBean.getTs());
        mSummaryTv.setText(livingDetailsBean.getContent());
        mRoomNumTv.setText(livingDetailsBean.getRoom_name());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Runs after the superclass teardown and clears any ButterKnife bindings held for this
        // fragment.
        ButterKnife.unbind(this);
    }
}
