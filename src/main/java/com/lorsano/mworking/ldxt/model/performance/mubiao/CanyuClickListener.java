/*
 * Forwards each click on a view to the FPerSyncEdit instance it was built with, by calling that
 * instance's _lambda$initCanyu$9 with the clicked view.
 */
package com.lorsano.mworking.ldxt.model.performance.mubiao;

import android.view.View;

final class CanyuClickListener implements View.OnClickListener {
    private final FPerSyncEdit edit;

    private CanyuClickListener(FPerSyncEdit fPerSyncEdit) {
        this.edit = fPerSyncEdit;
    }

    private static View.OnClickListener get$Lambda(FPerSyncEdit fPerSyncEdit) {
        return new CanyuClickListener(fPerSyncEdit);
    }

    /**
     * Returns a new listener on every call, so each registration keeps its own reference to the
     * given edit.
     */
    public static View.OnClickListener lambdaFactory$(FPerSyncEdit fPerSyncEdit) {
        return new CanyuClickListener(fPerSyncEdit);
    }

    @Override
    public void onClick(View view) {
        this.edit._lambda$initCanyu$9(view);
    }
}
