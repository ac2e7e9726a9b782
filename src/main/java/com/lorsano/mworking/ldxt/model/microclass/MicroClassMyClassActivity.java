/*
 * Shows the "my micro classes" screen: a header with the user's name over the grid of liked
 * classes. The fragment is registered as the ScrollableLayout's current scrollable container
 * before the transaction commits, so the layout knows which view to scroll once the header is
 * gone. mScrollLayout is public so that page can reach it.
 */
package com.lorsano.mworking.ldxt.model.microclass;

import android.os.Bundle;
import android.widget.TextView;

import com.lorsano.mworking.ldxt.R;
import com.lorsano.mworking.ldxt.base.BaseBackActionBar;
import com.lorsano.mworking.ldxt.model.microclass.fragment.MicroClassMyClassLikedFragment;
import com.lorsano.mworking.ldxt.widget.scrollablelayoutlib.ScrollableLayout;

import mvp.model.bean.user.UserInfo;

/**
 * My micro classes: under a header with my name, the grid of the classes I liked
 * (MicroClassMyClassLikedFragment), which asks mScrollLayout whether it may refresh.
 */
public class MicroClassMyClassActivity extends BaseBackActionBar {
    public ScrollableLayout mScrollLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_micro_class_my_class);
        setActionbarTitle(R.string.my_micro_class);
        mScrollLayout = (ScrollableLayout) findViewById(R.id.scrollableLayout);
        ((TextView) findViewById(R.id.name_tv)).setText(getString(R.string.liked_micro_class,
                UserInfo.getUserInfo().getName()));
        // The same fragment instance goes to the helper and to the transaction, so the layout
        // scrolls the view that is actually shown.
        MicroClassMyClassLikedFragment liked = new MicroClassMyClassLikedFragment();
        mScrollLayout.getHelper().setCurrentScrollableContainer(liked);
        getSupportFragmentManager().beginTransaction().replace(R.id.content_fl, liked).commit();
    }
}
