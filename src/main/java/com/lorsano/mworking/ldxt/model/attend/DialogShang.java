/*
 * Shows a dialog where the user picks a reward of 5 or 10 credits, with an image, a running total
 * and a confirm view. The constructor inflates and binds the layout and sizes it to part of the
 * screen width. It builds the two option labels and lets any change in the radio group enable the
 * confirm view. getCredit reads the checked button back as a number. Tapping confirm does nothing
 * beyond calling the listener set through setShangClick, and close dismisses the dialog.
 */
package com.lorsano.mworking.ldxt.model.attend;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.text.Spanned;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorsano.mworking.ldxt.R;
import com.facebook.drawee.view.SimpleDraweeView;

import library.util.DimenUtil;

public class DialogShang extends Dialog {

    @Bind(R.id.bg_img)
    SimpleDraweeView bgImg;
    @Bind(R.id.tv5)
    RadioButton      tv5;
    @Bind(R.id.tv10)
    RadioButton      tv10;
    @Bind(R.id.credit)
    TextView         credit;
    @Bind(R.id.shang)
    TextView         shang;
    @Bind(R.id.jifen_layout)
    RadioGroup       jifenLayout;
    @Bind(R.id.text)
    TextView         text;


    /**
     * The listener gets the shang view as its argument; if none is set, tapping shang does
     * nothing.
     */
    public void setShangClick(View.OnClickListener shangClick) {
        this.shangClick = shangClick;
    }

    View.OnClickListener shangClick;

    /**
     * context must be an Activity because it is cast for the width lookup; isCourse true hides the
     * text view.
     */
    public DialogShang(Context context, boolean isCourse) {
        super(context, R.style.dialog_white_style);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.d_jifen_shang, null);
        ButterKnife.bind(this, dialogView);
        // Width is 80% of what DimenUtil.getWidthInPx returns, truncated by the int cast; for 1080
        // that gives 864, and the height wraps the content.
        setContentView(dialogView, new ViewGroup.LayoutParams(
                (int) (DimenUtil.getWidthInPx(((Activity) context)) * 0.80), ViewGroup.LayoutParams.WRAP_CONTENT));
        if(isCourse){
            text.setVisibility(View.GONE);
        }else {
            text.setVisibility(View.VISIBLE);
        }


        // The span split at index 1 makes the single digit "5" 18dp and the space plus credit
        // label 14dp; the true flag makes the sizes density-independent.
        SpannableString five = new SpannableString(5 + " " + getContext().getString(R.string.credit));
        five.setSpan(new AbsoluteSizeSpan(18, true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        five.setSpan(new AbsoluteSizeSpan(14, true), 1, five.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv5.setText(five);

        SpannableString ten = new SpannableString(10 + " " + getContext().getString(R.string.credit));
        // "10" has two digits, so the large-size span ends at index 2 instead of 1.
        ten.setSpan(new AbsoluteSizeSpan(18, true), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ten.setSpan(new AbsoluteSizeSpan(14, true), 2, ten.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv10.setText(ten);

        // Any check change enables shang, so the confirm view becomes active once a reward is
        // chosen; nothing here disables it again.
        jifenLayout.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                shang.setEnabled(true);
            }
        });
    }

    /**
     * Maps the checked button id to its amount; with nothing checked, the id matches no case and
     * -1 is returned.
     */
    public int getCredit() {
        int integral = -1;
        switch (jifenLayout.getCheckedRadioButtonId()) {
            case R.id.tv5:
                integral = 5;
                break;
            case R.id.tv10:
                integral = 10;
                break;
        }
        return integral;
    }

    public void setImage(String url) {
        bgImg.setImageURI(Uri.parse(url));
    }

    public void setCredit(String total) {
        credit.setText(total);
    }

    /**
     * Confirm does not dismiss the dialog, so closing it after confirming is left to the listener.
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
