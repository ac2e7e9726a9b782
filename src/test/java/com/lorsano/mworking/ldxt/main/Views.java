package com.lorsano.mworking.ldxt.main;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** Finds a shown view by its text, for the screens' buttons that carry no id. */
final class Views {

    private Views() {
    }

    /** The shown TextView in the tree that reads the text, or null. */
    static View textView(View v, String text) {
        if (v.isShown() && v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = textView(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
