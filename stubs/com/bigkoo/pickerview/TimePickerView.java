/* Stand-in for Android-PickerView's TimePickerView (com.bigkoo; a modified copy of it, not served): TimePickerView. */
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

/**
 * A dialog at the bottom of the screen with a wheel for each field of its type, a title, and
 * cancel and confirm buttons. Confirm reports the chosen date (fields the type leaves out keep
 * the set time's values; seconds are 0) and closes the dialog.
 */
public class TimePickerView {
    /** The fields the picker shows. */
    public enum Type {
        ALL, YEAR_MONTH_DAY, MONTH_DAY_HOUR_MIN
    }

    /** Receives the confirmed date. */
    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    private final Dialog dialog;
    private final boolean cyclic;
    private final TextView titleView;
    private final Button cancelButton;
    private final Button confirmButton;
    private final NumberPicker year;
    private final NumberPicker month;
    private final NumberPicker day;
    private final NumberPicker hour;
    private final NumberPicker minute;
    private final Calendar time = Calendar.getInstance();
    private OnTimeSelectListener listener;

    public TimePickerView(Context context, Type type) {
        this(context, type, false);
    }

    /** cyclic makes each wheel run on from its last value to its first. */
    public TimePickerView(Context context, Type type, boolean cyclic) {
        this.cyclic = cyclic;
        dialog = new Dialog(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        cancelButton = new Button(context);
        cancelButton.setText(android.R.string.cancel);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        confirmButton = new Button(context);
        confirmButton.setText(android.R.string.ok);
        bar.addView(cancelButton);
        bar.addView(titleView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        bar.addView(confirmButton);
        root.addView(bar);
        LinearLayout wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        year = wheel(context, wheels, type != Type.MONTH_DAY_HOUR_MIN, 1900, 2100);
        month = wheel(context, wheels, true, 1, 12);
        day = wheel(context, wheels, true, 1, 31);
        hour = wheel(context, wheels, type != Type.YEAR_MONTH_DAY, 0, 23);
        minute = wheel(context, wheels, type != Type.YEAR_MONTH_DAY, 0, 59);
        root.addView(wheels);
        dialog.setContentView(root);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setGravity(Gravity.BOTTOM);
        }
        NumberPicker.OnValueChangeListener daysFollow = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fitDays();
            }
        };
        year.setOnValueChangedListener(daysFollow);
        month.setOnValueChangedListener(daysFollow);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                time.set(year.getValue(), month.getValue() - 1, day.getValue(), hour.getValue(), minute.getValue(), 0);
                time.set(Calendar.MILLISECOND, 0);
                dialog.dismiss();
                if (listener != null) {
                    listener.onTimeSelect(time.getTime());
                }
            }
        });
        setTime(time.getTime());
    }

    private NumberPicker wheel(Context context, LinearLayout parent, boolean shown, int min, int max) {
        NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setWrapSelectorWheel(cyclic);
        picker.setVisibility(shown ? View.VISIBLE : View.GONE);
        parent.addView(picker);
        return picker;
    }

    /** Limits the day wheel to the chosen month's length. */
    private void fitDays() {
        Calendar c = Calendar.getInstance();
        c.set(year.getValue(), month.getValue() - 1, 1);
        day.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
        day.setWrapSelectorWheel(cyclic);
    }

    /** Limits the years that can be chosen. */
    public void setRange(int startYear, int endYear) {
        year.setMinValue(startYear);
        year.setMaxValue(endYear);
        year.setWrapSelectorWheel(cyclic);
        fitDays();
    }

    public void setTime(Date date) {
        time.setTime(date == null ? new Date() : date);
        year.setValue(time.get(Calendar.YEAR));
        month.setValue(time.get(Calendar.MONTH) + 1);
        fitDays();
        day.setValue(time.get(Calendar.DAY_OF_MONTH));
        hour.setValue(time.get(Calendar.HOUR_OF_DAY));
        minute.setValue(time.get(Calendar.MINUTE));
    }

    public void setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /** Text size, in sp, of the title and buttons. */
    public void setTextSize(int size) {
        titleView.setTextSize(size);
        cancelButton.setTextSize(size);
        confirmButton.setTextSize(size);
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        this.listener = listener;
    }

    public void show() {
        dialog.show();
    }
}
