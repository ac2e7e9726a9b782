/*
 * Receives the Date picked in a TimePickerView and passes it straight to the captured
 * FPerSyncEdit's _lambda$selectBegin$17.
 */
package com.lorsano.mworking.ldxt.model.performance.mubiao;

import com.bigkoo.pickerview.TimePickerView;

import java.util.Date;

final class SelectBeginListener implements TimePickerView.OnTimeSelectListener {
    private final FPerSyncEdit edit;

    private SelectBeginListener(FPerSyncEdit fPerSyncEdit) {
        this.edit = fPerSyncEdit;
    }

    private static TimePickerView.OnTimeSelectListener get$Lambda(FPerSyncEdit fPerSyncEdit) {
        return new SelectBeginListener(fPerSyncEdit);
    }

    public static TimePickerView.OnTimeSelectListener lambdaFactory$(FPerSyncEdit fPerSyncEdit) {
        return new SelectBeginListener(fPerSyncEdit);
    }

    @Override
    public void onTimeSelect(Date date) {
        // The Date object is handed over as received, neither copied nor formatted here, so the
        // target sees the picker's own instance.
        this.edit._lambda$selectBegin$17(date);
    }
}
