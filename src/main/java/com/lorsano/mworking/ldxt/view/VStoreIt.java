/*
 * Store state, progress dialog and toast calls; the dialog and toast calls take resource ids.
 */
package com.lorsano.mworking.ldxt.view;

public interface VStoreIt {
    void setStore(boolean isStore);

    void showProgressDialog(int resId);

    void hideProgressDialog();

    void showToast(int resStringId, int time);
}
