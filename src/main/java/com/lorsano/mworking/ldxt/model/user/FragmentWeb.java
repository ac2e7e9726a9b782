/*
 * Hosts one WebView on the URL from the arguments. getFragment stores the URL and live flag,
 * onCreateView builds and loads the view, onDestroyView destroys it, and onBackPressed walks the
 * page history first. When hosted in TrainDetailActivity, it starts that activity's timing after
 * pages load.
 */
package com.lorsano.mworking.ldxt.model.user;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lorsano.mworking.ldxt.base.BaseFragment;
import com.lorsano.mworking.ldxt.model.category.TrainDetailActivity;

/**
 * Shows one web page, following its links in place; back goes back in the page history first.
 * A live page may start its media without a tap.
 */
public class FragmentWeb extends BaseFragment {

    private static final String KEY_URL = "url";
    private static final String KEY_LIVE = "live";

    private WebView mWebView;

    public static FragmentWeb getFragment(String url, boolean isLive) {
        FragmentWeb fragment = new FragmentWeb();
        Bundle args = new Bundle();
        args.putString(KEY_URL, url);
        args.putBoolean(KEY_LIVE, isLive);
        fragment.setArguments(args);
        return fragment;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mWebView = new WebView(mContext);
        // JavaScript and DOM storage are enabled for every page loaded here.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        // The media-gesture setting exists only from API 17, so older devices skip it and keep the
        // default.
        if (getArguments().getBoolean(KEY_LIVE) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            mWebView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        }
        // Setting any WebViewClient keeps link navigation inside this view instead of handing it
        // to a browser.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // A training's reading time counts from when its page is there, as a PDF's does
                // from when the file is open.
                if (getActivity() instanceof TrainDetailActivity) {
                    ((TrainDetailActivity) getActivity()).startTiming();
                }
            }
        });
        mWebView.loadUrl(getArguments().getString(KEY_URL));
        return mWebView;
    }

    @Override
    public void onDestroyView() {
        // The WebView is destroyed before the base class tears the view down.
        mWebView.destroy();
        super.onDestroyView();
    }

    @Override
    public boolean onBackPressed() {
        // Returns true when it went back a page; false with no history leaves the back press to
        // the caller.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return false;
    }
}
