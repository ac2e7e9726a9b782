/*
 * Sends every error code through onErrorCode(int, String). Its default falls back to
 * BaseSubscriber's onErrorCode(int), so subclasses only need to override the two-argument form.
 */
package mvp.usecase.net;

import android.content.Context;

/**
 * BSubscriber3 that also hands the server's message to onErrorCode(int, String).
 */
public abstract class BSubscriber4 extends BSubscriber3 {

    public BSubscriber4(Context context) {
        super(context);
    }

    @Override
    public void onErrorCode(int code) {
        onErrorCode(code, getErrorMessage());
    }

    /**
     * By default shows the message as BaseSubscriber does.
     */
    public void onErrorCode(int code, String errmsg) {
        super.onErrorCode(code);
    }
}
