/*
 * Forwards clicks to the static FPerSyncEdit._lambda$initZhihui$11 with the clicked view.
 */
package com.lorsano.mworking.ldxt.model.performance.mubiao;

import android.view.View;

final class ZhihuiClickListener implements View.OnClickListener {
    /**
     * No edit is captured, so this one object, created at class load, is what lambdaFactory$
     * always returns.
     */
    private static final ZhihuiClickListener instance = new ZhihuiClickListener();

    private ZhihuiClickListener() {
    }

    public static View.OnClickListener lambdaFactory$() {
        return instance;
    }

    @Override
    public void onClick(View view) {
        FPerSyncEdit._lambda$initZhihui$11(view);
    }
}
