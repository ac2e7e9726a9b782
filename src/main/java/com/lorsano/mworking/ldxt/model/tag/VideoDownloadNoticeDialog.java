/*
 * A dialog anchored to the bottom of the screen that compares the size of a pending download with
 * the device's free internal storage and offers download and manager actions. Every constructor
 * stores the context and runs init. init inflates the layout, stretches it to the screen width and
 * looks up the views that the later setters use. Callers fill the dialog with setData and attach
 * actions with the two listener setters. When the requested size exceeds free space, setData
 * disables the download row.
 */
package com.lorsano.mworking.ldxt.model.tag;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorsano.mworking.ldxt.R;

import library.util.DimenUtil;
import library.util.FileUtil1;

public class VideoDownloadNoticeDialog extends Dialog {
    private Context context;
    private View close;
    private TextView mCurrentSizeTv;
    private TextView mTotalSizeTv;
    private TextView mDownloadNumTv;
    private RelativeLayout mManagerRl;
    private RelativeLayout mDownloadRl;

    public VideoDownloadNoticeDialog(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public VideoDownloadNoticeDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        init();

    }

    protected VideoDownloadNoticeDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
        init();
    }

    private void init(){
        View view = LayoutInflater.from(context).inflate(R.layout.d_video_download_notice, null);
        // The context is cast to Activity to get the screen width, so building this dialog from
        // any other kind of Context throws ClassCastException.
        setContentView(view,new ViewGroup.LayoutParams(DimenUtil.getWidthInPx((Activity) context),ViewGroup.LayoutParams.WRAP_CONTENT));
        getWindow().setGravity(Gravity.BOTTOM);

        mCurrentSizeTv = (TextView) findViewById(R.id.current_size_tv);
        mTotalSizeTv = (TextView) findViewById(R.id.total_size_tv);
        mDownloadNumTv = (TextView) findViewById(R.id.download_num_tv);
        mManagerRl = (RelativeLayout) findViewById(R.id.manager_rl);
        mDownloadRl = (RelativeLayout) findViewById(R.id.download_rl);
        close = findViewById(R.id.close);

        setCancelable(true);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setData(int current,int totalNum){
        long size = FileUtil1.getAvailableInternalMemorySize();
        mCurrentSizeTv.setText(FileUtil1.formatFileSize(current));
        mTotalSizeTv.setText(FileUtil1.formatFileSize(size));
        mDownloadNumTv.setText(String.valueOf(totalNum));
        // The int size widens to long for the comparison. The row is only ever disabled here and
        // never re-enabled, so a later call with a smaller size leaves it off.
        if (current > size){
            mDownloadRl.setClickable(false);
            mDownloadRl.setEnabled(false);
        }
    }

    public void setOnDownloadListener(View.OnClickListener listener){
        // A null listener leaves any earlier listener in place instead of clearing it.
        if(listener!=null){
            mDownloadRl.setOnClickListener(listener);
        }
    }

    public void setOnManagerListener(View.OnClickListener listener){
        if (listener!=null){
            mManagerRl.setOnClickListener(listener);
        }

    }
}
