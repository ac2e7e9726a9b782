/*
 * Container activity that hosts a FragmentHonorRange under the honor title.
 */
package com.lorsano.mworking.ldxt.model.user;

import android.support.v4.app.Fragment;

import com.lorsano.mworking.ldxt.R;
import com.lorsano.mworking.ldxt.base.BaseContainer;

/**
 * My honors (我的荣誉): the ranking of honors among colleagues, with the user's own place.
 */
public class HonorMain extends BaseContainer {

    @Override
    protected Fragment getFragment() {
        // A new fragment is returned on each call, so the ranking's state lives only in the
        // fragment.
        return new FragmentHonorRange();
    }

    @Override
    protected String getActionBarTitle() {
        return getString(R.string.honor_title);
    }
}
