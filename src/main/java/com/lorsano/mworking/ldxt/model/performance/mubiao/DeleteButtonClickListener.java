/*
 * Adapts the argument-free OnButtonClick callback to FPerSyncEdit, so pressing the button calls
 * _lambda$delete$28 on the edit captured at construction.
 */
package com.lorsano.mworking.ldxt.model.performance.mubiao;

import library.other.OnButtonClick;

final class DeleteButtonClickListener implements OnButtonClick {
    private final FPerSyncEdit edit;

    private DeleteButtonClickListener(FPerSyncEdit fPerSyncEdit) {
        this.edit = fPerSyncEdit;
    }

    private static OnButtonClick get$Lambda(FPerSyncEdit fPerSyncEdit) {
        return new DeleteButtonClickListener(fPerSyncEdit);
    }

    public static OnButtonClick lambdaFactory$(FPerSyncEdit fPerSyncEdit) {
        return new DeleteButtonClickListener(fPerSyncEdit);
    }

    @Override
    public void buttonClick() {
        // No argument arrives with buttonClick, so the call depends only on which edit this
        // listener holds.
        this.edit._lambda$delete$28();
    }
}
