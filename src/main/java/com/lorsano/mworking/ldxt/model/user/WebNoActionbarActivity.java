/*
 * Shows a FragmentWeb page for the intent's url in the base_container layout, with no title bar of
 * its own. onCreate places the fragment, and back goes to the page before the activity.
 */
package com.lorsano.mworking.ldxt.model.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorsano.mworking.ldxt.R;
import com.lorsano.mworking.ldxt.base.BaseActivity;

/**
 * A web page on the whole screen (the page brings its own title), such as the credit mall.
 */
public class WebNoActionbarActivity extends BaseActivity {

    private FragmentWeb mFragmentWeb;

    public static Intent getIntent(Context context, String url) {
        return new Intent(context, WebNoActionbarActivity.class).putExtra("url", url);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_container);
        mFragmentWeb = FragmentWeb.getFragment(mReceivedIntent.getStringExtra("url"), false);
        getSupportFragmentManager().beginTransaction().replace(R.id.base_container_fragment, mFragmentWeb).commit();
    }

    @Override
    public void onBackPressed() {
        // A true return means the fragment handled back; only false lets the activity close as
        // usual.
        if (!mFragmentWeb.onBackPressed()) {
            super.onBackPressed();
        }
    }
}
