package com.lorsano.mworking.ldxt.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.util.Log;

import com.liulishuo.filedownloader.FileDownloader;

import library.util.NetUtil;

/**
 * On each connectivity change, pauses all FileDownloader tasks when NetUtil reports mobile data
 * (0) or no network (-1). On Wi‑Fi (1) it only logs, and no downloads are resumed here; other
 * state values do nothing.
 */
public class VideoDownloadNetBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            int state = NetUtil.getNetWorkState(context);
            switch (state) {
                case 1:
                    Log.e("NetBroadcastReceiver ", " NETWORK_WIFI ");
                    break;
                case 0:
                    Log.e("NetBroadcastReceiver ", " NETWORK_MOBILE ");
                    FileDownloader.getImpl().pauseAll();
                    break;
                case -1:
                    Log.e("NetBroadcastReceiver ", "NETWORK_NONE ");
                    FileDownloader.getImpl().pauseAll();
                    break;
            }
        }
    }
}
