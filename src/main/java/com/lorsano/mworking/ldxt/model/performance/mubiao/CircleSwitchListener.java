/*
 * Relays on/off changes from a ShSwitchView to the captured FPerSyncEdit's _lambda$initCircle$1,
 * passing the new state through unchanged.
 */
package com.lorsano.mworking.ldxt.model.performance.mubiao;

import library.widget.ShSwitchView;

final class CircleSwitchListener implements ShSwitchView.OnSwitchStateChangeListener {
    private final FPerSyncEdit edit;

    private CircleSwitchListener(FPerSyncEdit fPerSyncEdit) {
        this.edit = fPerSyncEdit;
    }

    private static ShSwitchView.OnSwitchStateChangeListener get$Lambda(FPerSyncEdit fPerSyncEdit) {
        return new CircleSwitchListener(fPerSyncEdit);
    }

    public static ShSwitchView.OnSwitchStateChangeListener lambdaFactory$(FPerSyncEdit fPerSyncEdit) {
        return new CircleSwitchListener(fPerSyncEdit);
    }

    @Override
    public void onSwitchStateChange(boolean isOn) {
        // isOn goes over as received; this class does not skip repeated states, so toggling twice
        // produces two calls.
        this.edit._lambda$initCircle$1(isOn);
    }
}
