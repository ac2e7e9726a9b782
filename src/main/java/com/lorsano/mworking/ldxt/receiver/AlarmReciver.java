/*
 * Handles the reminder broadcast that AlertService schedules. When the action matches, it reads
 * the task's oid, nid and name extras and passes them to NotifyUtils.showAlarm.
 */
package com.lorsano.mworking.ldxt.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AlarmReciver extends BroadcastReceiver {
    public static String action = "com.lorsano.mworking.ldxt.receiver.AlarmReciver";

    @Override
    public void onReceive(Context context, Intent intent) {
        if(intent.getAction().equals(action)){
            // The oid is -1 when the intent carries no oid extra.
            int oid=intent.getIntExtra("oid",-1);
            String nid=intent.getStringExtra("nid");
            String title=intent.getStringExtra("name");
            NotifyUtils.showAlarm(context,oid,nid,title);
        }
    }
}
