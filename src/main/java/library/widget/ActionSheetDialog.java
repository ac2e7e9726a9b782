/*
 * Declares only the listener type through which a sheet reports the chosen index.
 */
package library.widget;

/**
 * Bottom sheet of choices. A choice is reported by its index through OnSheetItemClickListener.
 */
public class ActionSheetDialog {

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }
}
