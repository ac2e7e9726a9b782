/*
 * A single-method callback, so it can be given as a lambda; DialogUtil calls it after dismissing
 * its dialog.
 */
package library.other;

/**
 * Callback for one button of a dialog (see DialogUtil.d): runs when that button is pressed.
 */
public interface OnButtonClick {
    void buttonClick();
}
