/*
 * Every screen goes through onCreate to register with AppManager and build the swipe-back layout,
 * which onPostCreate attaches later, and onDestroy unregisters it. Visit time runs from each
 * onResume to the following onPause, so every stretch in the foreground is stored as its own
 * DaDianDao record. The progress dialog is made on first use, reused after that, and dismissed on
 * destroy so it does not outlive the window.
 */
package com.lorsano.mworking.ldxt.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.lorsano.mworking.ldxt.R;
import com.lorsano.mworking.ldxt.view.VBaseView;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import library.base.AppManager;
import library.db.DaDianDao;
import library.util.ToastUtil;
import me.imid.swipebacklayout.lib.SwipeBackLayout;

/**
 * Base of the app's screens: the content sits in a SwipeBackLayout (a drag from the left edge
 * closes the screen), with a progress dialog, toasts, click statistics, and a record of each
 * visit (class name and seconds shown) in DaDianDao, which MainTabs uploads.
 */
public class BaseActivity extends FragmentActivity implements VBaseView {

    protected Context mContext;
    protected Activity mActivity;
    protected SwipeBackLayout mSwipeBackLayout;
    /**
     * The Intent that started the screen, taken in onCreate so that subclasses can read their
     * extras from it.
     */
    protected Intent mReceivedIntent;

    private ProgressDialog mProgressDialog;
    /**
     * Taken from elapsedRealtime at the last onResume, so changes to the wall clock do not skew
     * visit lengths.
     */
    private long mResumedAt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mActivity = this;
        mReceivedIntent = getIntent();
        AppManager.getAppManager().addActivity(this);
        mSwipeBackLayout = new SwipeBackLayout(this);
        mSwipeBackLayout.setEdgeTrackingEnabled(SwipeBackLayout.EDGE_LEFT);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs after the subclass's onCreate, so the subclass has already set its content by the
        // time the swipe-back layout is attached.
        mSwipeBackLayout.attachToActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mResumedAt = SystemClock.elapsedRealtime();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Whole seconds, truncated: a visit of 2.9 s is stored as 2, and a visit under one second
        // as 0.
        int seconds = (int) ((SystemClock.elapsedRealtime() - mResumedAt) / 1000);
        new DaDianDao(this).addInfo(getClass().getName(), seconds);
    }

    @Override
    protected void onDestroy() {
        hideProgressDialog();
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }

    public void disableSwipeBack() {
        setSwipeBackEnable(false);
    }

    public void setSwipeBackEnable(boolean enable) {
        mSwipeBackLayout.setEnableGesture(enable);
    }

    public void showProgressDialog() {
        showProgressDialog(R.string.progress_loading);
    }

    public void showProgressDialog(int resId) {
        // Showing a dialog on a screen that is finishing is skipped.
        if (isFinishing()) {
            return;
        }
        // There is one dialog per screen and it is reused, so a second call only changes the
        // message.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setCanceledOnTouchOutside(false);
        }
        mProgressDialog.setMessage(getString(resId));
        mProgressDialog.show();
    }

    public void hideProgressDialog() {
        // Does nothing when no dialog was ever made or it is already hidden, so onDestroy can
        // always call it.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    public void showToast(String msg, int level) {
        ToastUtil.s(this, msg, level);
    }

    public void showToast(int resId, int level) {
        ToastUtil.s(this, resId, level);
    }

    /**
     * Counts a tap on one of the screen's entries as an analytics event with its parameters.
     */
    public void clicked(String event, HashMap<String, String> params) {
        MobclickAgent.onEvent(this, event, params);
    }

    /**
     * The page that a FragmentPagerAdapter of the pager with this id had at position before the
     * screen was recreated; the fragment manager restores it and the adapter never asks getItem
     * for it. Null on a fresh start.
     */
    protected Fragment restoredPage(int pagerId, int position) {
        // FragmentPagerAdapter tags each page it adds as android:switcher:<viewId>:<position>; for
        // example, pager id 5 at position 2 gives android:switcher:5:2.
        return getSupportFragmentManager().findFragmentByTag("android:switcher:" + pagerId + ":" + position);
    }

    @Override
    public Presenter getPresenter() {
        return null;
    }
}
