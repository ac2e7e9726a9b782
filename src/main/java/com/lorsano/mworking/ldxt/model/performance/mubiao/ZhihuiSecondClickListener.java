/*
 * Forwards each click on a view to the captured FPerSyncEdit by calling its _lambda$initZhihui$13
 * with the clicked view.
 */
package com.lorsano.mworking.ldxt.model.performance.mubiao;

import android.view.View;

final class ZhihuiSecondClickListener implements View.OnClickListener {
    private final FPerSyncEdit edit;

    private ZhihuiSecondClickListener(FPerSyncEdit fPerSyncEdit) {
        this.edit = fPerSyncEdit;
    }

    private static View.OnClickListener get$Lambda(FPerSyncEdit fPerSyncEdit) {
        return new ZhihuiSecondClickListener(fPerSyncEdit);
    }

    /**
     * Returns a new listener on every call, each bound to the edit passed in here.
     */
    public static View.OnClickListener lambdaFactory$(FPerSyncEdit fPerSyncEdit) {
        return new ZhihuiSecondClickListener(fPerSyncEdit);
    }

    @Override
    public void onClick(View view) {
        this.edit._lambda$initZhihui$13(view);
    }
}
