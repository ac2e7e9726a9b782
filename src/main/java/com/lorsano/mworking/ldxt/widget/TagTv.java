/*
 * A TextView styled in code as a single-line, centred label. setAdapter switches between the row
 * size and the normal size and may be called again at any time.
 */
package com.lorsano.mworking.ldxt.widget;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.lorsano.mworking.ldxt.R;

/**
 * A tag chip showing one label: white on blue, or, in a list row (setAdapter(true)), smaller.
 */
public class TagTv extends TextView {

    public TagTv(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setSingleLine(true);
        setTextColor(getResources().getColor(R.color.white));
        setBackgroundResource(R.drawable.blue_cornor);
        // Starts at the normal size.
        setAdapter(false);
    }

    public void setAdapter(boolean inAdapter) {
        // In a row it uses 10 sp text and 4 dp side padding, otherwise 12 sp and 8 dp; the top and
        // bottom get half the side padding.
        setTextSize(TypedValue.COMPLEX_UNIT_SP, inAdapter ? 10 : 12);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, inAdapter ? 4 : 8,
                getResources().getDisplayMetrics());
        setPadding(padding, padding / 2, padding, padding / 2);
    }

    public void setData(String tag) {
        setText(tag);
    }
}
