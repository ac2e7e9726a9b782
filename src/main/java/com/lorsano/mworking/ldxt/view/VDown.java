/*
 * View for a downloadable file that switches between horizontal and vertical layouts, shows
 * progress against size and download states, and controls playback and play time.
 */
package com.lorsano.mworking.ldxt.view;

import java.io.File;

public interface VDown extends VBaseView {
    void showHorizontalView();

    void showVerticalView();

    void setProgress(long progress, long size);

    void statusNotDownLoad();

    void statusDownloading();

    void statusDownloadFinish(File file);

    void setProgressBar(boolean visible);

    void setFileSize(float size);

    void startPlay();

    void stopPlay();

    boolean isVertical();

    int getCurrentTime();

    void setPlayTime(int time, boolean isUpdate);

    boolean isPlaying();
}
