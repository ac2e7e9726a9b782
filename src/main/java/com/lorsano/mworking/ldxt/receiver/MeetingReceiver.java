/*
 * Starts the MeetingCall screen in a new task when a broadcast carrying this receiver's own action
 * string arrives, and ignores other actions.
 */
package com.lorsano.mworking.ldxt.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lorsano.mworking.ldxt.model.meet.MeetingCall;

public class MeetingReceiver extends BroadcastReceiver {
    public static String action = "com.lorsano.mworking.ldxt.receiver.MeetingReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(action)) {
            context.startActivity(new Intent(context, MeetingCall.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
