/*
 * Forwards each click on a view to the captured FPerSyncEdit by calling its _lambda$initZhihui$14
 * with the clicked view.
 */
package com.lorsano.mworking.ldxt.model.performance.mubiao;

import android.view.View;

final class ZhihuiThirdClickListener implements View.OnClickListener {
    private final FPerSyncEdit edit;

    private ZhihuiThirdClickListener(FPerSyncEdit fPerSyncEdit) {
        this.edit = fPerSyncEdit;
    }

    private static View.OnClickListener get$Lambda(FPerSyncEdit fPerSyncEdit) {
        return new ZhihuiThirdClickListener(fPerSyncEdit);
    }

    /**
     * Returns a new listener on every call, each bound to the edit passed in here.
     */
    public static View.OnClickListener lambdaFactory$(FPerSyncEdit fPerSyncEdit) {
        return new ZhihuiThirdClickListener(fPerSyncEdit);
    }

    @Override
    public void onClick(View view) {
        this.edit._lambda$initZhihui$14(view);
    }
}
