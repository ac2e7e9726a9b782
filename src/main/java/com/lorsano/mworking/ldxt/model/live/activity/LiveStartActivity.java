/*
 * Hosts LiveOrderFragment inside the shared BaseContainer frame, which asks this subclass for the
 * fragment to show and for its action-bar title. This class adds no behaviour of its own.
 */
package com.lorsano.mworking.ldxt.model.live.activity;

import android.support.v4.app.Fragment;

import com.lorsano.mworking.ldxt.R;
import com.lorsano.mworking.ldxt.base.BaseContainer;
import com.lorsano.mworking.ldxt.model.live.fragment.LiveOrderFragment;

/**
 * Start a live class (开始直播): the booked rooms that are about to begin; a room opens through
 * the usual room check, as from the live hub.
 */
public class LiveStartActivity extends BaseContainer {

    @Override
    protected Fragment getFragment() {
        return new LiveOrderFragment();
    }

    @Override
    protected String getActionBarTitle() {
        return getString(R.string.live_start_title);
    }
}
