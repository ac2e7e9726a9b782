/*
 * Shows the live room chat area: the layout is inflated in onCreateView and kept in a field, then
 * onActivityCreated looks up the message list view in it before running an initialization hook.
 */
package com.lorsano.mworking.ldxt.model.live.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.Bind;

import com.lorsano.mworking.ldxt.R;
import com.lorsano.mworking.ldxt.base.BaseFragment;

/**
 * Description :直播间-聊天模块
 */

public class LiveChatFragment extends BaseFragment {

    @Bind(R.id.message_listView)
    public ListView messageListView;

    private View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_live_chat, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Relies on the view stored by onCreateView, which the fragment lifecycle runs before
        // onActivityCreated.
        messageListView = (ListView) view.findViewById(R.id.message_listView);

        initData();
    }

    private void initData(){

    }
}
