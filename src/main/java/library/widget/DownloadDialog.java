/*
 * Wraps a ProgressDialog with a horizontal bar whose maximum is 100, so the percent passed in is
 * used directly as the progress.
 */
package library.widget;

import android.app.ProgressDialog;
import android.content.Context;

import my.library.R;

/**
 * A dialog with a horizontal bar showing a download's progress in percent.
 */
public class DownloadDialog {

    private final ProgressDialog mDialog;

    public DownloadDialog(Context context) {
        mDialog = new ProgressDialog(context);
        mDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mDialog.setTitle(R.string.lib_downloading);
        mDialog.setMax(100);
    }

    /** Starts the bar again at 0; cancelable says whether back closes the dialog. */
    public void dialogInit(boolean cancelable) {
        // Resets the bar, so a reused dialog does not start at the last download's value.
        mDialog.setProgress(0);
        mDialog.setCancelable(cancelable);
    }

    /** Keeps the dialog open when the screen outside it is touched. */
    public void setCan() {
        mDialog.setCanceledOnTouchOutside(false);
    }

    public void dialogShow() {
        mDialog.show();
    }

    public void dialogDismiss() {
        mDialog.dismiss();
    }

    /** percent from 0 to 100. */
    public void dialogProgress(float percent) {
        // The cast truncates, e.g. 99.9 shows as 99.
        mDialog.setProgress((int) percent);
    }
}
