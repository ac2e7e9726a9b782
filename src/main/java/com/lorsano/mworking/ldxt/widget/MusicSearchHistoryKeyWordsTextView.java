/*
 * Styles a TextView in code as a rounded, centred, one-line keyword chip; setData sets the word
 * and setOnItemListener sets the tap handler.
 */
package com.lorsano.mworking.ldxt.widget;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.lorsano.mworking.ldxt.R;

/**
 * One search keyword (hot or from the history) as a tappable chip.
 */
public class MusicSearchHistoryKeyWordsTextView extends TextView {

    public MusicSearchHistoryKeyWordsTextView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setSingleLine(true);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        setTextColor(getResources().getColor(R.color.text6));
        setBackgroundResource(R.drawable.btn_rectangle_round_whitein_colorcc_out_r2dp);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                getResources().getDisplayMetrics());
        // 10 dp at the sides and half of that, in whole pixels, above and below, so at a density
        // of 3 that is 30 px and 15 px.
        setPadding(padding, padding / 2, padding, padding / 2);
    }

    public void setData(String keyWord) {
        setText(keyWord);
    }

    public void setOnItemListener(View.OnClickListener listener) {
        // The listener is passed this view, so it can read the keyword from the view's text.
        setOnClickListener(listener);
    }
}
