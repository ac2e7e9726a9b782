/*
 * Relays the chosen action-sheet item to the captured FPerSyncEdit by calling
 * _lambda$importantClick$19 with the item index which.
 */
package com.lorsano.mworking.ldxt.model.performance.mubiao;

import library.widget.ActionSheetDialog;

final class ImportantClickListener implements ActionSheetDialog.OnSheetItemClickListener {
    private final FPerSyncEdit edit;

    private ImportantClickListener(FPerSyncEdit fPerSyncEdit) {
        this.edit = fPerSyncEdit;
    }

    private static ActionSheetDialog.OnSheetItemClickListener get$Lambda(FPerSyncEdit fPerSyncEdit) {
        return new ImportantClickListener(fPerSyncEdit);
    }

    public static ActionSheetDialog.OnSheetItemClickListener lambdaFactory$(FPerSyncEdit fPerSyncEdit) {
        return new ImportantClickListener(fPerSyncEdit);
    }

    @Override
    public void onClick(int which) {
        // This class does no range check on which; the index goes through exactly as the dialog
        // reports it.
        this.edit._lambda$importantClick$19(which);
    }
}
