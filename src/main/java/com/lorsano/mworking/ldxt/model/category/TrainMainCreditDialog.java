/*
 * A small popup that shows a credit notice text with an icon, styled as enabled or disabled, and
 * closes from its own close icon. Each constructor stores the context and then calls init, which
 * inflates the layout, looks up the three views and wires the close button. setData must only run
 * after that, because it writes into those views.
 */
package com.lorsano.mworking.ldxt.model.category;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorsano.mworking.ldxt.R;

public class TrainMainCreditDialog extends Dialog {

    ImageView noticeIv;
    ImageView closeIv;
    TextView noticeTv;
    Context context;

    public TrainMainCreditDialog(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public TrainMainCreditDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        init();
    }

    protected TrainMainCreditDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
        init();
    }

    /**
     * The flag chooses the icon and the text colour together, so the two always match; the text
     * itself is set the same way in both cases.
     */
    public void setData(String data,boolean isEnable) {
        if (isEnable) {
            noticeIv.setImageResource(R.drawable.train_main_credit);
            noticeTv.setTextColor(context.getResources().getColor(R.color.color_ff3451));
        } else {
            noticeIv.setImageResource(R.drawable.train_main_credit_disable);
            noticeTv.setTextColor(context.getResources().getColor(R.color.color_66));
        }
        noticeTv.setText(data);
    }

    private void init() {

        // Inflating with a null parent gives the root no layout params, so wrap-content params are
        // passed to setContentView instead.
        View dialog = LayoutInflater.from(context).inflate(R.layout.d_train_main_credit, null);
        setContentView(dialog, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        noticeIv = (ImageView) findViewById(R.id.notice_iv);
        closeIv = (ImageView) findViewById(R.id.close_iv);
        noticeTv = (TextView) findViewById(R.id.notice_tv);

        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

}
