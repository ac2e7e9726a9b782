/*
 * Dialog with a title, a phone number area and cancel/confirm buttons, built from one layout in
 * init(), which every constructor calls after storing the context. The setters change a text only
 * when given a non-empty string or a resource id other than -1. By default the cancel button
 * dismisses the dialog and the confirm button does nothing. The listener setters replace the
 * button's click handler, so a replacement handler must dismiss the dialog itself if it should
 * close.
 */
package com.lorsano.mworking.ldxt.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorsano.mworking.ldxt.R;

import library.util.StringUtil;

public class DialogJifen extends Dialog {
    public DialogJifen(Context context) {
        super(context);
        this.context=context;
        init();
    }

    public DialogJifen(Context context, int themeResId) {
        super(context, themeResId);
        this.context=context;
        init();
    }

    protected DialogJifen(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context=context;
        init();
    }

    /**
     * setContentView must run before the findViewById calls, because those lookups search the
     * dialog's content.
     */
    private void init() {
        setContentView(R.layout.d_jifen_common);
        title = (TextView) findViewById(R.id.title);
        cancel = (TextView) findViewById(R.id.cancel);
        confirm = (TextView) findViewById(R.id.confirm);
        phone = (TextView) findViewById(R.id.phone);
        container = (LinearLayout) findViewById(R.id.container);

        // This default handler only dismisses; setOnCancelListener2 replaces it.
        cancel.setOnClickListener((l)->{
            dismiss();
        });
    }

    Context context;
    TextView title, cancel, confirm, phone;
    LinearLayout container;

    public void setTitle(String s) {
        if (!TextUtils.isEmpty(s)) {
            title.setText(s);
        }
    }

    public void setCancel(String s) {
        if (!TextUtils.isEmpty(s)) {
            cancel.setText(s);
        }
    }

    public void setConfirm(String s) {
        if (!TextUtils.isEmpty(s)) {
            confirm.setText(s);
        }
    }

    /**
     * Takes a string resource id; -1 keeps the current text.
     */
    public void setCancel(int s) {
        if (s != -1) {
            cancel.setText(s);
        }
    }


    public void setConfirm(int s) {
        if (s != -1) {
            confirm.setText(s);
        }
    }

    /**
     * The phone row is made visible even when the number is rejected, and it then keeps its layout
     * text. An accepted number is split as 3 digits, 4 digits, then the rest; for example,
     * 01234567890 becomes 012-3456-7890.
     */
    public void setPhone(String phones){
        container.setVisibility(View.VISIBLE);
        if(!TextUtils.isEmpty(phones)&& StringUtil.checkMobile2(phones)){
            phone.setText(phones.substring(0,3)+"-"+phones.substring(3,7)+"-"+phones.substring(7));
        }
    }

    /**
     * A null listener is ignored, so a handler cannot be cleared through this method.
     */
    public void setOnConfirmListener(View.OnClickListener o) {
        if (o != null) {
            confirm.setOnClickListener(o);
        }
    }

    /**
     * Replaces the default dismiss handler on the cancel button; null keeps the current handler.
     */
    public void setOnCancelListener2(View.OnClickListener o) {
        if (o != null) {
            cancel.setOnClickListener(o);
        }
    }


}
