/*
 * Receives the Date picked in a TimePickerView and passes it straight to the captured
 * FPerSyncEdit's _lambda$selectEnd$18.
 */
package com.lorsano.mworking.ldxt.model.performance.mubiao;

import com.bigkoo.pickerview.TimePickerView;

import java.util.Date;

final class SelectEndListener implements TimePickerView.OnTimeSelectListener {
    private final FPerSyncEdit edit;

    private SelectEndListener(FPerSyncEdit fPerSyncEdit) {
        this.edit = fPerSyncEdit;
    }

    private static TimePickerView.OnTimeSelectListener get$Lambda(FPerSyncEdit fPerSyncEdit) {
        return new SelectEndListener(fPerSyncEdit);
    }

    public static TimePickerView.OnTimeSelectListener lambdaFactory$(FPerSyncEdit fPerSyncEdit) {
        return new SelectEndListener(fPerSyncEdit);
    }

    @Override
    public void onTimeSelect(Date date) {
        // The Date object is handed over as received, neither copied nor formatted here, so the
        // target sees the picker's own instance.
        this.edit._lambda$selectEnd$18(date);
    }
}
