/*
 * Keeps the Context it was built with for its subclasses. onActivityResult does nothing unless a
 * subclass overrides it, and it runs only where a screen forwards the call.
 */
package com.lorsano.mworking.ldxt.base;

import android.content.Context;
import android.content.Intent;

/**
 * Base of the presenters that load a screen's data through use cases; a screen hands it on with
 * VBaseView.getPresenter(). Screens forward onActivityResult so a presenter can react to a
 * finished detail page.
 */
public abstract class Presenter {

    protected Context mContext;

    public Presenter(Context context) {
        mContext = context;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
