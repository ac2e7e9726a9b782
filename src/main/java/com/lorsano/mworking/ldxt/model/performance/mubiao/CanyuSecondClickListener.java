/*
 * Forwards each click on a view to the captured FPerSyncEdit by calling its _lambda$initCanyu$10
 * with the clicked view, a separate target from CanyuClickListener's.
 */
package com.lorsano.mworking.ldxt.model.performance.mubiao;

import android.view.View;

final class CanyuSecondClickListener implements View.OnClickListener {
    private final FPerSyncEdit edit;

    private CanyuSecondClickListener(FPerSyncEdit fPerSyncEdit) {
        this.edit = fPerSyncEdit;
    }

    private static View.OnClickListener get$Lambda(FPerSyncEdit fPerSyncEdit) {
        return new CanyuSecondClickListener(fPerSyncEdit);
    }

    /**
     * Builds a fresh listener per call; the edit passed in is the one every later click reaches.
     */
    public static View.OnClickListener lambdaFactory$(FPerSyncEdit fPerSyncEdit) {
        return new CanyuSecondClickListener(fPerSyncEdit);
    }

    @Override
    public void onClick(View view) {
        this.edit._lambda$initCanyu$10(view);
    }
}
