/*
 * Shows a full-screen overlay window holding an animated icon and the given text, plays a
 * notification sound once it has loaded, and waits for the user. The window is added straight to
 * WindowManager outside any activity, so it stays until a button removes it. Confirm removes it
 * and opens TaskDetail for nid; cancel only removes it.
 */
package com.lorsano.mworking.ldxt.receiver;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorsano.mworking.ldxt.R;
import com.lorsano.mworking.ldxt.model.task.TaskDetail;

import library.util.AnimUtil;

public class NotifyUtils {

    public static void showAlarm(Context context, int id, String nid, String name) {
        final WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        View view = View.inflate(context, R.layout.d_notice, null);

        ImageView icon = (ImageView) view.findViewById(R.id.image);
        AnimUtil.nope(icon);
        TextView mContent = (TextView) view.findViewById(R.id.content);
        mContent.setText(name);

        /**
         * 创建LayoutParams对象。
         */
        final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.CENTER;
        // FLAG_KEEP_SCREEN_ON keeps the display on while the overlay is shown; TYPE_PHONE makes it
        // a system-level window, which Android allows only with overlay permission.
        params.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        params.format = PixelFormat.TRANSLUCENT;
        params.type = WindowManager.LayoutParams.TYPE_PHONE;
        params.windowAnimations = android.R.style.Animation_InputMethod;

        wm.addView(view, params);

        // Playback starts only from the load-complete callback with status 0, because a sample
        // cannot be played before it finishes loading. It plays once, at full volume and normal
        // rate.
        SoundPool soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 100);
        soundPool.setOnLoadCompleteListener((pool, sampleId, status) -> {
            if (status == 0) {
                int streamid = pool.play(sampleId, 1.0f, 1.0f, 0, 0, 1);
                pool.setVolume(streamid, 1, 1);
            }
        });
        soundPool.load(context, R.raw.notify, 1);

        // The overlay is removed before TaskDetail starts, so it does not stay over the new
        // screen.
        view.findViewById(R.id.confirm).setOnClickListener(v -> {
            Intent t = new Intent(context, TaskDetail.class);
            t.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            t.putExtra("nid", nid);
            removeMyToast(wm, view);
            context.startActivity(t);
        });
        view.findViewById(R.id.cancel).setOnClickListener(v -> removeMyToast(wm, view));
    }

    private static void removeMyToast(WindowManager wm, View view) {
        if (view != null) {
            wm.removeView(view);
        }
    }

}
