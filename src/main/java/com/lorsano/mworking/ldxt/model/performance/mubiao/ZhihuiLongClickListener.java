/*
 * Forwards long presses on a view to the captured FPerSyncEdit by calling its
 * _lambda$initZhihui$12 with the pressed view.
 */
package com.lorsano.mworking.ldxt.model.performance.mubiao;

import android.view.View;

final class ZhihuiLongClickListener implements View.OnLongClickListener {
    private final FPerSyncEdit edit;

    private ZhihuiLongClickListener(FPerSyncEdit fPerSyncEdit) {
        this.edit = fPerSyncEdit;
    }

    private static View.OnLongClickListener get$Lambda(FPerSyncEdit fPerSyncEdit) {
        return new ZhihuiLongClickListener(fPerSyncEdit);
    }

    public static View.OnLongClickListener lambdaFactory$(FPerSyncEdit fPerSyncEdit) {
        return new ZhihuiLongClickListener(fPerSyncEdit);
    }

    @Override
    public boolean onLongClick(View view) {
        // The target's boolean is returned to Android as is; true marks the long press as
        // consumed.
        return this.edit._lambda$initZhihui$12(view);
    }
}
