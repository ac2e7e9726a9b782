/*
 * Adapts BaseSubscriber<Object> for calls that return no payload. The inherited
 * onResponseSuccess(Object) drops its argument and calls the no-argument form, which subclasses
 * must implement.
 */
package mvp.usecase.net;

import android.content.Context;

import com.lorsano.mworking.ldxt.base.BaseSubscriber;

/**
 * Subscriber of a call whose answer carries no payload: onResponseSuccess() on success, the rest
 * as in BaseSubscriber.
 */
public abstract class BSubscriber3 extends BaseSubscriber<Object> {

    public BSubscriber3(Context context) {
        super(context);
    }

    public abstract void onResponseSuccess();

    @Override
    public void onResponseSuccess(Object data) {
        onResponseSuccess();
    }
}
