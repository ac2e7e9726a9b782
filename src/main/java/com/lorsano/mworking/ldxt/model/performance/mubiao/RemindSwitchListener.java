/*
 * Relays on/off changes from a ShSwitchView to the captured FPerSyncEdit's _lambda$initRemind$2,
 * passing the new state through unchanged.
 */
package com.lorsano.mworking.ldxt.model.performance.mubiao;

import library.widget.ShSwitchView;

final class RemindSwitchListener implements ShSwitchView.OnSwitchStateChangeListener {
    private final FPerSyncEdit edit;

    private RemindSwitchListener(FPerSyncEdit fPerSyncEdit) {
        this.edit = fPerSyncEdit;
    }

    private static ShSwitchView.OnSwitchStateChangeListener get$Lambda(FPerSyncEdit fPerSyncEdit) {
        return new RemindSwitchListener(fPerSyncEdit);
    }

    public static ShSwitchView.OnSwitchStateChangeListener lambdaFactory$(FPerSyncEdit fPerSyncEdit) {
        return new RemindSwitchListener(fPerSyncEdit);
    }

    @Override
    public void onSwitchStateChange(boolean isOn) {
        // isOn goes over as received; this class does not skip repeated states, so toggling twice
        // produces two calls.
        this.edit._lambda$initRemind$2(isOn);
    }
}
