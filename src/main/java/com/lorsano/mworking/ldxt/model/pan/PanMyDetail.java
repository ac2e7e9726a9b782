/*
 * Hosts FragmentPanSecond as the user's own uploads: the base container takes the page from
 * getFragment, which builds it with this screen's title and then sets the "mine" flag.
 */
package com.lorsano.mworking.ldxt.model.pan;

import android.support.v4.app.Fragment;

import com.lorsano.mworking.ldxt.R;
import com.lorsano.mworking.ldxt.base.BaseContainer;

/**
 * My uploads to the public network disk (我的上传), from PanList's public tab.
 */
public class PanMyDetail extends BaseContainer {

    @Override
    protected Fragment getFragment() {
        FragmentPanSecond fragment = FragmentPanSecond.newInstance("0", getActionBarTitle(), "", false, true);
        // The flag is not a newInstance parameter, so it goes straight into the arguments Bundle
        // that newInstance built.
        fragment.getArguments().putBoolean("mine", true);
        return fragment;
    }

    @Override
    protected String getActionBarTitle() {
        return getString(R.string.pan_my_upload);
    }
}
