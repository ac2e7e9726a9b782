/*
 * Both abstract methods run inside this class's onCreate, before the subclass's own code that
 * follows its super call. They may therefore use only mReceivedIntent and other state that is set
 * by then.
 */
package com.lorsano.mworking.ldxt.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.lorsano.mworking.ldxt.R;

/**
 * A title-bar screen that holds one fragment: the subclass names the title (read first, so it
 * can take its extras there) and builds the fragment.
 */
public abstract class BaseContainer extends BaseBackActionBar {

    protected abstract Fragment getFragment();

    protected abstract String getActionBarTitle();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_container);
        setActionbarTitle(getActionBarTitle());
        // Built anew each time, as the subclass keeps the fragment it returns.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.base_container_fragment, getFragment()).commit();
    }
}
