/*
 * Decides in onCreate, after the title bar is built, whether the screen loads its data or gives
 * way to the sign-in screen; finish() takes it off the back stack, so going back from sign-in does
 * not return to it.
 */
package com.lorsano.mworking.ldxt.base;

import android.os.Bundle;

import com.lorsano.mworking.ldxt.model.login.Logins;

/**
 * A title-bar screen for signed-in users: it loads its data when isLogin() holds, and otherwise
 * sends the user to sign in.
 */
public abstract class BaseActionBarActivity extends BaseBackActionBar {

    public abstract void getData();

    public abstract boolean isLogin();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isLogin()) {
            getData();
        } else {
            startActivity(Logins.getIntent(mContext));
            finish();
        }
    }
}
