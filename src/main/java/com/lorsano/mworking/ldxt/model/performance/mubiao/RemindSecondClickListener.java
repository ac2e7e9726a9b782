/*
 * Relays the chosen action-sheet item to the captured FPerSyncEdit by calling
 * _lambda$remindClick$24 with the item index which.
 */
package com.lorsano.mworking.ldxt.model.performance.mubiao;

import library.widget.ActionSheetDialog;

final class RemindSecondClickListener implements ActionSheetDialog.OnSheetItemClickListener {
    private final FPerSyncEdit edit;

    private RemindSecondClickListener(FPerSyncEdit fPerSyncEdit) {
        this.edit = fPerSyncEdit;
    }

    private static ActionSheetDialog.OnSheetItemClickListener get$Lambda(FPerSyncEdit fPerSyncEdit) {
        return new RemindSecondClickListener(fPerSyncEdit);
    }

    public static ActionSheetDialog.OnSheetItemClickListener lambdaFactory$(FPerSyncEdit fPerSyncEdit) {
        return new RemindSecondClickListener(fPerSyncEdit);
    }

    @Override
    public void onClick(int which) {
        // which is forwarded without any range check here; the index meaning depends on the items
        // the dialog was given.
        this.edit._lambda$remindClick$24(which);
    }
}
