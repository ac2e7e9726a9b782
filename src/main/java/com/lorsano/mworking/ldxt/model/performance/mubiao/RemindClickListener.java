/*
 * Relays the chosen action-sheet item to the captured FPerSyncEdit by calling
 * _lambda$remindClick$23 with the item index which.
 */
package com.lorsano.mworking.ldxt.model.performance.mubiao;

import library.widget.ActionSheetDialog;

final class RemindClickListener implements ActionSheetDialog.OnSheetItemClickListener {
    private final FPerSyncEdit edit;

    private RemindClickListener(FPerSyncEdit fPerSyncEdit) {
        this.edit = fPerSyncEdit;
    }

    private static ActionSheetDialog.OnSheetItemClickListener get$Lambda(FPerSyncEdit fPerSyncEdit) {
        return new RemindClickListener(fPerSyncEdit);
    }

    public static ActionSheetDialog.OnSheetItemClickListener lambdaFactory$(FPerSyncEdit fPerSyncEdit) {
        return new RemindClickListener(fPerSyncEdit);
    }

    @Override
    public void onClick(int which) {
        // This class does no range check on which; the index goes through exactly as the dialog
        // reports it.
        this.edit._lambda$remindClick$23(which);
    }
}
