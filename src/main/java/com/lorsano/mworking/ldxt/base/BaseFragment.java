/*
 * Mirrors BaseActivity for fragments: the Context is taken on attach, and the progress dialog is
 * built on the hosting activity and dismissed when the view is destroyed, so it does not outlive
 * the fragment's views.
 */
package com.lorsano.mworking.ldxt.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.lorsano.mworking.ldxt.R;
import com.lorsano.mworking.ldxt.view.VBaseView;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import library.util.ToastUtil;

/**
 * Base of the app's fragments: the hosting screen as mContext / mActivity (set on attach, so
 * they are there in onCreateView), a progress dialog, toasts, click statistics, and a back-press
 * hook that the hosting screen asks first.
 */
public class BaseFragment extends Fragment implements VBaseView {

    protected Context mContext;
    protected Activity mActivity;

    private ProgressDialog mProgressDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // Both fields keep the host after detach; nothing here clears them.
        mActivity = getActivity();
    }

    @Override
    public void onDestroyView() {
        hideProgressDialog();
        super.onDestroyView();
    }

    public void showProgressDialog() {
        showProgressDialog(R.string.progress_loading);
    }

    public void showProgressDialog(int resId) {
        // Before attach, or while the host is finishing, no dialog is shown.
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        if (mProgressDialog == null) {
            // Built on the activity, whose window the dialog uses, and reused by later calls.
            mProgressDialog = new ProgressDialog(mActivity);
            mProgressDialog.setCanceledOnTouchOutside(false);
        }
        mProgressDialog.setMessage(getString(resId));
        mProgressDialog.show();
    }

    public void hideProgressDialog() {
        // Does nothing when no dialog exists, so onDestroyView can call it unconditionally.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    public void showToast(String msg, int level) {
        ToastUtil.s(mContext, msg, level);
    }

    public void showToast(int resId, int level) {
        ToastUtil.s(mContext, resId, level);
    }

    public void clicked(String event, HashMap<String, String> params) {
        MobclickAgent.onEvent(mContext, event, params);
    }

    /**
     * Returns true when the fragment used the back press itself (the screen then stays).
     */
    public boolean onBackPressed() {
        // By default the back press is left to the screen.
        return false;
    }

    @Override
    public Presenter getPresenter() {
        return null;
    }
}
