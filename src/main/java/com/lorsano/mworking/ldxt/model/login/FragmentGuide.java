/*
 * Shows a single intro page whose layout resource comes in through the fragment arguments, so one
 * class serves every page.
 */
package com.lorsano.mworking.ldxt.model.login;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * One page of the intro (Guides): shows the layout it was made with.
 */
public class FragmentGuide extends Fragment {

    private static final String KEY_LAYOUT = "layout";

    public static FragmentGuide newInstance(int layoutRes) {
        FragmentGuide fragment = new FragmentGuide();
        Bundle args = new Bundle();
        // Kept in the arguments, which Android restores when it recreates the fragment, unlike an
        // ordinary field.
        args.putInt(KEY_LAYOUT, layoutRes);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments exist only when the fragment was made through newInstance; made any other way,
        // it has none to read here.
        return inflater.inflate(getArguments().getInt(KEY_LAYOUT), container, false);
    }
}
