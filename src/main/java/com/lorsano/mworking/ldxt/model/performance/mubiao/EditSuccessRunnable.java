/*
 * Wraps FPerSyncEdit's _lambda$editSuccess$0 as a Runnable, so the call can be handed to anything
 * that accepts a Runnable.
 */
package com.lorsano.mworking.ldxt.model.performance.mubiao;

final class EditSuccessRunnable implements Runnable {
    private final FPerSyncEdit edit;

    private EditSuccessRunnable(FPerSyncEdit fPerSyncEdit) {
        this.edit = fPerSyncEdit;
    }

    private static Runnable get$Lambda(FPerSyncEdit fPerSyncEdit) {
        return new EditSuccessRunnable(fPerSyncEdit);
    }

    public static Runnable lambdaFactory$(FPerSyncEdit fPerSyncEdit) {
        return new EditSuccessRunnable(fPerSyncEdit);
    }

    @Override
    public void run() {
        // Runs on whatever thread executes this Runnable; this class does not switch threads
        // itself.
        this.edit._lambda$editSuccess$0();
    }
}
