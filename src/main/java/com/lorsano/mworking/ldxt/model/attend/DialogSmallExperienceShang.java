/*
 * Shows a dialog for choosing a reward from six amounts, 2, 5, 10, 15, 25 or 50 credits, then
 * confirming it through an external listener. The amount buttons sit in a LinearLayout rather than
 * a RadioGroup, so the dialog keeps them exclusive itself. Each button calls onCreditClick with
 * its amount, which stores the value in selectedCredit and leaves only that button checked. The
 * constructor selects 2 at the end, so getCredit returns a real amount from the start. Close
 * dismisses the dialog, and shang calls the listener set through setShangClick.
 */
package com.lorsano.mworking.ldxt.model.attend;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorsano.mworking.ldxt.R;
import com.facebook.drawee.view.SimpleDraweeView;

import library.util.DimenUtil;

public class DialogSmallExperienceShang extends Dialog {

    @Bind(R.id.close)
    ImageView        close;
    @Bind(R.id.bg_img)
    SimpleDraweeView bgImg;
    @Bind(R.id.text)
    TextView         text;
    @Bind(R.id.tv2)
    RadioButton      tv2;
    @Bind(R.id.tv5)
    RadioButton      tv5;
    @Bind(R.id.tv10)
    RadioButton      tv10;
    @Bind(R.id.tv15)
    RadioButton      tv15;
    @Bind(R.id.tv25)
    RadioButton      tv25;
    @Bind(R.id.tv50)
    RadioButton      tv50;
    @Bind(R.id.jifen_layout)
    LinearLayout     jifenLayout;
    @Bind(R.id.shang)
    TextView         shang;
    @Bind(R.id.credit)
    TextView         credit;
    @Bind(R.id.bg)
    RelativeLayout   bg;


    /**
     * -1 means "none chosen", but the constructor's final call replaces it with 2 before any
     * caller can read it.
     */
    private int selectedCredit = -1;
    /**
     * Called with the shang view when shang is tapped; a null listener makes that tap a no-op.
     */
    View.OnClickListener shangClick;

    public void setShangClick(View.OnClickListener shangClick) {
        this.shangClick = shangClick;
    }

    /**
     * The context is cast to Activity for the width, so another kind of Context fails here.
     */
    public DialogSmallExperienceShang(Context context) {
        super(context, R.style.dialog_white_style);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.d_jifen_small_experience_shang, null);
        ButterKnife.bind(this, dialogView);
        setContentView(dialogView, new ViewGroup.LayoutParams(
                (int) (DimenUtil.getWidthInPx(((Activity) context)) * 0.80), LinearLayout.LayoutParams.WRAP_CONTENT));

        // Each listener passes its button's own amount, so the mapping between button and value
        // lives only in these calls.
        tv2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onCreditClick(2);
            }
        });

        tv5.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onCreditClick(5);
            }
        });


        tv10.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onCreditClick(10);
            }
        });


        tv15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCreditClick(15);
            }
        });

        tv25.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCreditClick(25);
            }
        });

        tv50.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCreditClick(50);
            }
        });

        // Starting on 2 checks tv2 and enables shang, so the dialog can be confirmed without the
        // user choosing anything.
        onCreditClick(2);
    }

    /**
     * Stores the amount, enables confirm, unchecks all six buttons and then checks the matching
     * one; tapping tv25, for example, clears the others and leaves selectedCredit at 25. An amount
     * outside the six would be stored with nothing checked.
     */
    private void onCreditClick(int credit) {
        shang.setEnabled(true);
        this.selectedCredit = credit;
        tv2.setChecked(false);
        tv5.setChecked(false);
        tv10.setChecked(false);
        tv15.setChecked(false);
        tv25.setChecked(false);
        tv50.setChecked(false);

        if (credit == 2) {
            tv2.setChecked(true);
        } else if (credit == 5) {
            tv5.setChecked(true);
        } else if (credit == 10) {
            tv10.setChecked(true);
        } else if (credit == 15) {
            tv15.setChecked(true);
        } else if (credit == 25) {
            tv25.setChecked(true);
        } else if (credit == 50) {
            tv50.setChecked(true);
        }
    }

    /**
     * Returns the last amount passed to onCreditClick, not a value read back from the buttons'
     * checked state.
     */
    public int getCredit() {
        return selectedCredit;
    }

    public void setImage(String url) {
        bgImg.setImageURI(Uri.parse(url));
    }

    public void setCredit(String total) {
        credit.setText(total);
    }

    /**
     * Confirm leaves the dialog open, so the listener decides whether to dismiss it.
     */
    @OnClick({R.id.close, R.id.shang})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.close:
                dismiss();
                break;
            case R.id.shang:
                if (shangClick != null) {
                    shangClick.onClick(shang);
                }
                break;
        }
    }
}
