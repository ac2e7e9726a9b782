/*
 * Dialog for adding a tag with an anonymity choice. init inflates the layout at 80% of the screen
 * width and wires the close icon to dismiss the dialog. The confirm view waits for a handler from
 * setOnConfirmListener, and that handler reads the text from getData and the checkbox state from
 * getNiMing. The context must be an Activity, as init casts it to get the screen width.
 */
package com.lorsano.mworking.ldxt.model.tag;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorsano.mworking.ldxt.R;

import library.util.DimenUtil;

public class DialogAddTag extends Dialog {
    public DialogAddTag(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public DialogAddTag(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        init();
    }

    protected DialogAddTag(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
        init();
    }

    /**
     * Returns 1 when the checkbox is checked and 0 otherwise, giving an int flag rather than a
     * boolean.
     */
    public int getNiMing() {
        return checkbox.isChecked() ? 1 : 0;
    }

    public String getData() {
        return et.getText().toString();
    }

    EditText et;
    CheckBox checkbox;
    TextView sure;
    ImageView guanbi;

    Context context;

    private void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.d_add_tag, null);
        int width = (int) (DimenUtil.getWidthInPx((Activity) context) * 0.80);
        setContentView(view, new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));

        guanbi = (ImageView) findViewById(R.id.guanbi);
        et = (EditText) findViewById(R.id.et);
        checkbox = (CheckBox) findViewById(R.id.checkbox);
        sure = (TextView) findViewById(R.id.sure);

        guanbi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


    }

    /**
     * A null handler is ignored and keeps any earlier one. The confirm view does not dismiss the
     * dialog itself.
     */
    public void setOnConfirmListener(View.OnClickListener o) {
        if (o != null) {
            sure.setOnClickListener(o);
        }
    }
}
