/*
 * Forwards each click on a view to the captured FPerSyncEdit by calling its _lambda$initFujian$15
 * with the clicked view.
 */
package com.lorsano.mworking.ldxt.model.performance.mubiao;

import android.view.View;

final class FujianClickListener implements View.OnClickListener {
    private final FPerSyncEdit edit;

    private FujianClickListener(FPerSyncEdit fPerSyncEdit) {
        this.edit = fPerSyncEdit;
    }

    private static View.OnClickListener get$Lambda(FPerSyncEdit fPerSyncEdit) {
        return new FujianClickListener(fPerSyncEdit);
    }

    /**
     * Returns a new listener on every call, each bound to the edit passed in here.
     */
    public static View.OnClickListener lambdaFactory$(FPerSyncEdit fPerSyncEdit) {
        return new FujianClickListener(fPerSyncEdit);
    }

    @Override
    public void onClick(View view) {
        this.edit._lambda$initFujian$15(view);
    }
}
