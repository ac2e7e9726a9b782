/* Stand-in for the TuSDK video camera (not served; it records through the device camera, GL filters and a hardware encoder): TuSDKRecordVideoCamera. */
package org.lasque.tusdk.core.utils.hardware;

import android.content.Context;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.RelativeLayout;

import org.lasque.tusdk.core.TuSdkContext;
import org.lasque.tusdk.core.encoder.video.TuSDKVideoEncoderSetting;
import org.lasque.tusdk.core.struct.TuSdkSize;
import org.lasque.tusdk.core.video.TuSDKVideoCaptureSetting;
import org.lasque.tusdk.core.video.TuSDKVideoResult;
import org.lasque.tusdk.impl.view.widget.RegionHandler;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

/**
 * Records a video in fragments (RecordMode.Keep: every pause ends a fragment) while the camera
 * captures, timed by its own clock on the main looper, up to the maximum recording time.
 * finishRecording writes the recording to a file and reports it. There is no camera here: the
 * preview is a plain grey view in the holder, and the file lists the recorded fragments with the
 * frames each holds (at the capture frame rate), the frame size, crop region, camera and filter.
 */
public class TuSDKRecordVideoCamera {
    /** How pauses are treated: Keep makes each pause end a fragment of one recording. */
    public enum RecordMode {
        Keep
    }

    public enum RecordState {
        Recording, Paused, RecordCompleted, Saving
    }

    public enum RecordError {
        MoreMaxDuration, SaveFailed, InvalidRecordingTime
    }

    /** Hears about recording progress and results. */
    public interface TuSDKRecordVideoCameraDelegate {
        void onMovieRecordComplete(TuSDKVideoResult result);

        /** progress is the share of the maximum time recorded, duration the seconds recorded. */
        void onMovieRecordProgressChanged(float progress, float duration);

        void onMovieRecordStateChanged(RecordState state);

        void onMovieRecordFailed(RecordError error);
    }

    private static final long TICK = 100;
    private final Context context;
    private final TuSDKVideoCaptureSetting captureSetting;
    private final RelativeLayout holder;
    private final View preview;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Long> fragments = new ArrayList<>();
    private TuSDKRecordVideoCameraDelegate delegate;
    private RecordMode recordMode = RecordMode.Keep;
    private TuSDKVideoEncoderSetting encoderSetting = TuSDKVideoEncoderSetting.getDefaultRecordSetting();
    private TuSdkSize outputSize;
    private CameraConfigs.CameraAntibanding antibanding = CameraConfigs.CameraAntibanding.Auto;
    private boolean saveToAlbum = true;
    private RegionHandler regionHandler;
    private RectF region = new RectF(0, 0, 1, 1);
    private String filterCode = "";
    private int maxSeconds = 60;
    private int minSeconds;
    private boolean capturing;
    private boolean capturePaused;
    private boolean recording;
    private long current;
    private long lastTick;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long now = SystemClock.uptimeMillis();
            current += now - lastTick;
            lastTick = now;
            current -= Math.max(0, recordedMillis() - maxSeconds * 1000L);
            long total = recordedMillis();
            if (delegate != null) {
                delegate.onMovieRecordProgressChanged(total / (maxSeconds * 1000f), total / 1000f);
            }
            if (total >= maxSeconds * 1000L) {
                endFragment();
                state(RecordState.RecordCompleted);
            } else {
                handler.postDelayed(this, TICK);
            }
        }
    };

    public TuSDKRecordVideoCamera(Context context, TuSDKVideoCaptureSetting setting, RelativeLayout holder) {
        this.context = context;
        this.captureSetting = setting;
        this.holder = holder;
        preview = new View(context);
        preview.setBackgroundColor(Color.DKGRAY);
        preview.setVisibility(View.GONE);
        holder.addView(preview, 0, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));
    }

    public void setVideoDelegate(TuSDKRecordVideoCameraDelegate delegate) {
        this.delegate = delegate;
    }

    public void setRecordMode(RecordMode mode) {
        recordMode = mode;
    }

    public void setVideoEncoderSetting(TuSDKVideoEncoderSetting setting) {
        encoderSetting = setting;
    }

    /** Applies the encoder setting to the output. */
    public void initOutputSettings() {
        outputSize = TuSdkSize.create(encoderSetting.videoSize);
    }

    public void setAntibandingMode(CameraConfigs.CameraAntibanding mode) {
        // Only stored for the written file; the SDK applies the mode to the camera.
        antibanding = mode;
    }

    /** Whether recordings go to the public Movies folder rather than the app's cache. */
    public void setSaveToAlbum(boolean save) {
        saveToAlbum = save;
    }

    public void setRegionHandler(RegionHandler handler) {
        regionHandler = handler;
    }

    /** Sets the width:height ratio of the recorded region within the camera view. */
    public void changeRegionRatio(float ratio) {
        if (regionHandler == null) {
            return;
        }
        boolean laidOut = holder.getWidth() > 0 && holder.getHeight() > 0;
        regionHandler.setWrapSize(laidOut ? new TuSdkSize(holder.getWidth(), holder.getHeight()) : TuSdkContext.getDisplaySize());
        regionHandler.changeWithRatio(ratio, new RegionHandler.RegionChangerListener() {
            @Override
            public void onRegionChanged(RectF rectPercent) {
                region = new RectF(rectPercent);
            }
        });
    }

    public void switchFilter(String code) {
        // Only the code is kept for the written file; no filter touches any frame, unlike the SDK.
        filterCode = code;
    }

    public void setMaxRecordingTime(int seconds) {
        maxSeconds = seconds;
    }

    public void setMinRecordingTime(int seconds) {
        minSeconds = seconds;
    }

    public void startCameraCapture() {
        capturing = true;
        capturePaused = false;
        preview.setVisibility(View.VISIBLE);
    }

    public void stopCameraCapture() {
        pauseRecording();
        capturing = false;
        capturePaused = false;
        preview.setVisibility(View.GONE);
    }

    public void pauseCameraCapture() {
        if (capturing) {
            pauseRecording();
            capturing = false;
            capturePaused = true;
        }
    }

    public void resumeCameraCapture() {
        if (capturePaused) {
            capturing = true;
            capturePaused = false;
        }
    }

    public void rotateCamera() {
        // Only the setting flips; no camera is reopened, where the SDK switches to the other
        // camera.
        captureSetting.facing = captureSetting.facing == CameraConfigs.CameraFacing.Front
                ? CameraConfigs.CameraFacing.Back : CameraConfigs.CameraFacing.Front;
    }

    /** True while the front camera captures. */
    public boolean isFrontFacingCameraPresent() {
        return captureSetting.facing == CameraConfigs.CameraFacing.Front;
    }

    public boolean isRecording() {
        return recording;
    }

    /** Starts a new fragment; needs the camera capturing and time left. */
    public void startRecording() {
        if (!capturing || recording) {
            return;
        }
        if (recordedMillis() >= maxSeconds * 1000L) {
            failed(RecordError.MoreMaxDuration);
            return;
        }
        recording = true;
        current = 0;
        lastTick = SystemClock.uptimeMillis();
        state(RecordState.Recording);
        handler.postDelayed(tick, TICK);
    }

    public void pauseRecording() {
        if (recording) {
            endFragment();
            state(RecordState.Paused);
        }
    }

    /** Drops the last recorded fragment. */
    public void popVideoFragment() {
        if (!recording && !fragments.isEmpty()) {
            fragments.remove(fragments.size() - 1);
        }
    }

    /**
     * Ends the recording: shorter than the minimum time it fails, otherwise it is saved and
     * reported. Without fragments there is nothing to finish.
     */
    public void finishRecording() {
        if (recording) {
            endFragment();
        }
        if (fragments.isEmpty()) {
            return;
        }
        if (recordedMillis() < minSeconds * 1000L) {
            fragments.clear();
            failed(RecordError.InvalidRecordingTime);
            return;
        }
        state(RecordState.Saving);
        File dir = saveToAlbum ? Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES) : context.getCacheDir();
        TuSDKVideoResult result = new TuSDKVideoResult();
        result.videoPath = new File(dir, "tusdk_" + System.currentTimeMillis() + ".mp4");
        try {
            write(result.videoPath);
        } catch (IOException e) {
            fragments.clear();
            failed(RecordError.SaveFailed);
            return;
        }
        fragments.clear();
        if (delegate != null) {
            delegate.onMovieRecordComplete(result);
        }
    }

    public void destroy() {
        stopCameraCapture();
        fragments.clear();
        delegate = null;
        holder.removeView(preview);
    }

    private void write(File file) throws IOException {
        file.getParentFile().mkdirs();
        TuSdkSize size = outputSize != null ? outputSize : captureSetting.videoSize;
        try (Writer out = new FileWriter(file)) {
            // The .mp4 file gets plain text here, not the encoded video the SDK writes.
            out.write("TuSDK stand-in recording\nmode " + recordMode + ", size " + size + ", fps " + captureSetting.fps
                    + ", codec " + captureSetting.videoAVCodecType + ", antibanding " + antibanding
                    + "\nregion " + region.toShortString() + ", camera " + captureSetting.facing + ", filter " + filterCode + "\n");
            for (int i = 0; i < fragments.size(); i++) {
                out.write("fragment " + (i + 1) + ": " + fragments.get(i) + " ms, "
                        + fragments.get(i) * captureSetting.fps / 1000 + " frames\n");
            }
        }
    }

    private long recordedMillis() {
        long total = recording ? current : 0;
        for (long fragment : fragments) {
            total += fragment;
        }
        return total;
    }

    private void endFragment() {
        handler.removeCallbacks(tick);
        recording = false;
        fragments.add(current);
        current = 0;
    }

    private void state(RecordState state) {
        if (delegate != null) {
            delegate.onMovieRecordStateChanged(state);
        }
    }

    private void failed(RecordError error) {
        if (delegate != null) {
            delegate.onMovieRecordFailed(error);
        }
    }
}
