/*
 * Starts and stops the repeated start of AlertService through PollingUtils, always with
 * AlertService.ACTION so that stop matches start.
 */
package com.lorsano.mworking.ldxt.widget;

import android.content.Context;

import com.lorsano.mworking.ldxt.receiver.AlertService;
import com.lorsano.mworking.ldxt.receiver.PollingUtils;

/**
 * Turns the task reminders on and off with the push switch: on, AlertService is polled every
 * 30 s to set the reminder alarms (as at start); off, the polling stops.
 */
public class AlarmUtil {

    /**
     * Passed as seconds, so the alarm repeats every 30000 ms.
     */
    private static final int POLLING_SECONDS = 30;

    /**
     * Calling it again replaces the earlier alarm, because the same PendingIntent is used.
     */
    public void OpenTimer(Context context) {
        PollingUtils.startPollingService(context, POLLING_SECONDS, AlertService.class, AlertService.ACTION);
    }

    public void cancel(Context context) {
        PollingUtils.stopPollingService(context, AlertService.class, AlertService.ACTION);
    }
}
