/*
 * Relays the chosen action-sheet item to the captured FPerSyncEdit by calling
 * _lambda$importantClick$22 with the item index which.
 */
package com.lorsano.mworking.ldxt.model.performance.mubiao;

import library.widget.ActionSheetDialog;

final class ImportantFourthClickListener implements ActionSheetDialog.OnSheetItemClickListener {
    private final FPerSyncEdit edit;

    private ImportantFourthClickListener(FPerSyncEdit fPerSyncEdit) {
        this.edit = fPerSyncEdit;
    }

    private static ActionSheetDialog.OnSheetItemClickListener get$Lambda(FPerSyncEdit fPerSyncEdit) {
        return new ImportantFourthClickListener(fPerSyncEdit);
    }

    public static ActionSheetDialog.OnSheetItemClickListener lambdaFactory$(FPerSyncEdit fPerSyncEdit) {
        return new ImportantFourthClickListener(fPerSyncEdit);
    }

    @Override
    public void onClick(int which) {
        // which is forwarded without any range check here; a dialog built with a different item
        // list still reaches the same method.
        this.edit._lambda$importantClick$22(which);
    }
}
