/*
 * Hosts a FragmentChatter made with the colleague's uid, so the circle is shown without its own
 * bar, and titles the screen with the colleague's name. Both read the "user" extra again each
 * time, so it must be present, or getUid and getDetail fail with a NullPointerException.
 */
package com.lorsano.mworking.ldxt.model.chatter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.lorsano.mworking.ldxt.R;
import com.lorsano.mworking.ldxt.base.BaseContainer;

import mvp.model.bean.user.UserChatterInfo;

/**
 * One colleague's posts in the circle ("my colleague circle" of the user center).
 */
public class ChatterUserList extends BaseContainer {

    public static Intent getIntent(Context context, UserChatterInfo user) {
        return new Intent(context, ChatterUserList.class).putExtra("user", user);
    }

    private UserChatterInfo getChatterUser() {
        return (UserChatterInfo) mReceivedIntent.getSerializableExtra("user");
    }

    @Override
    protected Fragment getFragment() {
        return FragmentChatter.newInstance(getChatterUser().getUid());
    }

    @Override
    protected String getActionBarTitle() {
        return getString(R.string.chatter_user_title, getChatterUser().getDetail().getName());
    }
}
