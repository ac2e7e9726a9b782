/*
 * A bottom-anchored settings sheet whose seek bar adjusts the brightness of the hosting activity's
 * window. init inflates a full-width layout, reads the window's current brightness to set the
 * bar's start position, and writes each user change straight back into the window attributes. The
 * context must be an Activity because it is cast to one for both the width and the window.
 */
package com.lorsano.mworking.ldxt.model.category;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.SeekBar;

import com.lorsano.mworking.ldxt.R;

import library.util.DimenUtil;

public class TrainSettingDialog extends Dialog {

    private View close;
    private SeekBar progressSb;
    protected float mBrightnessData = -1f;

    private Context context;

    public TrainSettingDialog(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public TrainSettingDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        init();
    }

    protected TrainSettingDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
        init();
    }

    private void init() {
        View dialog = LayoutInflater.from(context).inflate(R.layout.d_train_setting, null);
        // The width is the activity's screen width in pixels, so the sheet spans the screen
        // instead of wrapping its content.
        setContentView(dialog, new ViewGroup.LayoutParams(DimenUtil.getWidthInPx((Activity) context), ViewGroup.LayoutParams.WRAP_CONTENT));
        getWindow().setGravity(Gravity.BOTTOM);
        progressSb=(SeekBar)findViewById(R.id.progress_sb);

        setCancelable(true);
        close = findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TrainSettingDialog.this.dismiss();
            }
        });

        //读取当前窗口亮度（0~1），未设置时按0.5显示
        mBrightnessData = ((Activity) context).getWindow().getAttributes().screenBrightness;
        // A window that keeps the system default reports a negative value, so -1 becomes 0.5 and
        // progress 50. A positive value under 0.01 is held at 0.01, giving progress 1.
        if (mBrightnessData <= 0.00f) {
            mBrightnessData = 0.50f;
        }else if (mBrightnessData < 0.01f) {
            mBrightnessData = 0.01f;
        }
        progressSb.setMax(100);
        progressSb.setProgress((int) (mBrightnessData * 100));
        progressSb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Programmatic changes are ignored. A drag to 37 sets brightness 0.37, and a drag
                // to 0 is raised to 0.01, the lowest value this code writes.
                if(fromUser){
                    WindowManager.LayoutParams lpa = ((Activity) context).getWindow().getAttributes();
                    lpa.screenBrightness = progress / 100.0f;
                    if (lpa.screenBrightness >1) {
                        lpa.screenBrightness = 1;
                    } else if (lpa.screenBrightness < 0.01f) {
                        lpa.screenBrightness = 0.01f;
                    }
                    ((Activity) context).getWindow().setAttributes(lpa);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }
}
