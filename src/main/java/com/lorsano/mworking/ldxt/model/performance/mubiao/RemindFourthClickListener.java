/*
 * Relays the chosen action-sheet item to the captured FPerSyncEdit by calling
 * _lambda$remindClick$26 with the item index which.
 */
package com.lorsano.mworking.ldxt.model.performance.mubiao;

import library.widget.ActionSheetDialog;

final class RemindFourthClickListener implements ActionSheetDialog.OnSheetItemClickListener {
    private final FPerSyncEdit edit;

    private RemindFourthClickListener(FPerSyncEdit fPerSyncEdit) {
        this.edit = fPerSyncEdit;
    }

    private static ActionSheetDialog.OnSheetItemClickListener get$Lambda(FPerSyncEdit fPerSyncEdit) {
        return new RemindFourthClickListener(fPerSyncEdit);
    }

    public static ActionSheetDialog.OnSheetItemClickListener lambdaFactory$(FPerSyncEdit fPerSyncEdit) {
        return new RemindFourthClickListener(fPerSyncEdit);
    }

    @Override
    public void onClick(int which) {
        // which is forwarded without any range check here; the index meaning depends on the items
        // the dialog was given.
        this.edit._lambda$remindClick$26(which);
    }
}
