/*
 * Opens a page in FragmentWeb inside the BaseContainer layout, taking the url and the title bar
 * text from the intent extras that getIntent sets. Back goes to the page first.
 */
package com.lorsano.mworking.ldxt.model.user;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.lorsano.mworking.ldxt.base.BaseContainer;

/**
 * A web page under the title bar, with the title it is opened with.
 */
public class WebActivity extends BaseContainer {

    private FragmentWeb mFragmentWeb;

    public static Intent getIntent(Context context, String title, String url) {
        return new Intent(context, WebActivity.class).putExtra("title", title).putExtra("url", url);
    }

    @Override
    protected Fragment getFragment() {
        // The field is set only here, so onBackPressed needs the container to have asked for the
        // fragment first.
        mFragmentWeb = FragmentWeb.getFragment(mReceivedIntent.getStringExtra("url"), false);
        return mFragmentWeb;
    }

    @Override
    protected String getActionBarTitle() {
        return mReceivedIntent.getStringExtra("title");
    }

    @Override
    public void onBackPressed() {
        if (!mFragmentWeb.onBackPressed()) {
            super.onBackPressed();
        }
    }
}
