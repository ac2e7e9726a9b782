/*
 * Forwards each click on a view to the captured FPerSyncEdit by calling its _lambda$initFujian$16
 * with the clicked view, a separate target from FujianClickListener's.
 */
package com.lorsano.mworking.ldxt.model.performance.mubiao;

import android.view.View;

final class FujianSecondClickListener implements View.OnClickListener {
    private final FPerSyncEdit edit;

    private FujianSecondClickListener(FPerSyncEdit fPerSyncEdit) {
        this.edit = fPerSyncEdit;
    }

    private static View.OnClickListener get$Lambda(FPerSyncEdit fPerSyncEdit) {
        return new FujianSecondClickListener(fPerSyncEdit);
    }

    /**
     * Builds a fresh listener per call; the edit given here receives every later click.
     */
    public static View.OnClickListener lambdaFactory$(FPerSyncEdit fPerSyncEdit) {
        return new FujianSecondClickListener(fPerSyncEdit);
    }

    @Override
    public void onClick(View view) {
        this.edit._lambda$initFujian$16(view);
    }
}
