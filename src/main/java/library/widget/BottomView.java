/*
 * Wraps an inflated layout in a Dialog created once in the constructor. Show and dismiss reuse the
 * same dialog and views, so anything set on them is kept between shows.
 */
package library.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import my.library.R;

/**
 * A layout shown as a full-width panel at the bottom of the screen. The caller finds and wires
 * the panel's views through getView; a touch outside closes it.
 */
public class BottomView {

    private final Dialog mDialog;
    private final View mView;

    public BottomView(Context context, int layoutId) {
        // With a null root, the layout's own root layout params are dropped, so the window size
        // set below decides the panel's size.
        mView = LayoutInflater.from(context).inflate(layoutId, null);
        mDialog = new Dialog(context, R.style.LibDialog);
        mDialog.setContentView(mView);
        mDialog.setCanceledOnTouchOutside(true);
        Window window = mDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public View getView() {
        return mView;
    }

    public void showBottomView() {
        mDialog.show();
    }

    public void dismissBottomView() {
        mDialog.dismiss();
    }
}
