/*
 * A confirm/cancel dialog with an optional title bar. The constructor inflates the layout, looks
 * up its views, wires the button handlers and sizes the window; after that the setters change
 * texts, colours and listeners. Each wired button runs its stored listener, if one is set, and
 * then dismisses the dialog. Because a listener is read at click time, it may be set after
 * construction. In single mode the cancel button and its divider are hidden and get no handler.
 */
package com.lorsano.mworking.ldxt.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorsano.mworking.ldxt.R;

import library.other.OnButtonClick;
import library.util.DimenUtil;

/**
 * 提交取消弹线框
 */

public class CommonDialog extends Dialog {
    /**
     * The context must be an Activity, because it is cast to one to read the screen width.
     */
    public CommonDialog(Context context, boolean single) {
        super(context, R.style.dialog_white_style);

        View view = LayoutInflater.from(context).inflate(R.layout.d_common, null);

        layout1 = (LinearLayout)view.findViewById(R.id.title_layout);
        dialog_title = (TextView) view.findViewById(R.id.dialog_title);
        titleTv = (TextView) view.findViewById(R.id.title);
        confirmBtn = (TextView) view.findViewById(R.id.confirm);
        cancelBtn = (TextView) view.findViewById(R.id.cancel);
        deliver = view.findViewById(R.id.deliver);

        // With single set, only the confirm button stays visible.
        if (single) {
            deliver.setVisibility(View.GONE);
            cancelBtn.setVisibility(View.GONE);
        }else {
            cancelBtn.setOnClickListener((l) -> {
                if (onCancelListener != null) onCancelListener.buttonClick();
                dismiss();
            });
        }


        confirmBtn.setOnClickListener((l) -> {
            if (onConfirmListener != null) onConfirmListener.buttonClick();
            dismiss();
        });

        // The back key and outside touches do not close the dialog, so it ends only through a
        // button or an explicit dismiss.
        setCancelable(false);

        // The content is 80% of the screen width and as tall as its content; for example, 1080 px
        // gives 864 px.
        setContentView(view, new ViewGroup.LayoutParams((int) (DimenUtil.getWidthInPx((Activity) context) * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Null or empty text leaves the layout's default text in place; the other text setters follow
     * the same rule.
     */
    public void setTitle2(String title) {
        if (!TextUtils.isEmpty(title)) {
            dialog_title.setText(title);
        }
    }

    /**
     * Takes a View visibility constant and applies it to both the title text and its enclosing
     * bar.
     */
    public void setTitle2Visiable(int v){
        dialog_title.setVisibility(v);
        layout1.setVisibility(v);
    }

    public void setContent2(String title) {
        if (!TextUtils.isEmpty(title)) {
            titleTv.setText(title);
        }
    }

    public void setConfirm2(String title) {
        if (!TextUtils.isEmpty(title)) {
            confirmBtn.setText(title);
        }
    }

    /**
     * -1 is skipped as the "no colour given" marker. Since -1 is also the int value of opaque
     * white (0xFFFFFFFF), white is skipped as well.
     */
    public void setConfirmColor(int color) {
        if (color != -1) {
            confirmBtn.setTextColor(color);
        }
    }

    public void setCancel2(String title) {
        if (!TextUtils.isEmpty(title)) {
            cancelBtn.setText(title);
        }
    }

    public void setCancelColor(int color) {
        if (color != -1) {
            cancelBtn.setTextColor(color);
        }
    }

    /**
     * The listener is stored rather than attached to the view, so it runs before the automatic
     * dismiss; with null, the button only dismisses.
     */
    public void setOnConfirmListener(OnButtonClick onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }

    public void setOnCancelListener(OnButtonClick onCancelListener) {
        this.onCancelListener = onCancelListener;
    }

    TextView dialog_title;
    TextView titleTv;
    TextView confirmBtn;
    TextView cancelBtn;
    View deliver;
    OnButtonClick onConfirmListener;
    OnButtonClick onCancelListener;
    LinearLayout layout1;

}
