/*
 * Builds dialogs two ways. The d overloads all funnel into show, which inflates a custom confirm
 * layout into a Dialog with the LibDialog style. showNormalDialog uses a platform AlertDialog, and
 * showNomoreDataTraffic is a fixed case of it. Every method shows its dialog before returning it,
 * so callers keep the result only to dismiss it later. The d overloads default the cancel callback
 * to null, cancelable and showTitle to false, the title to null and both colours to 0.
 */
package library.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import library.other.OnButtonClick;
import my.library.R;

/**
 * Message dialogs. d shows a message with a confirm and a cancel button; each button closes the
 * dialog and then runs its OnButtonClick (null runs nothing).
 * <ul>
 * <li>single: only the confirm button is shown;</li>
 * <li>confirmRes / cancelRes: string ids of the button texts, 0 for 确定 / 取消;</li>
 * <li>cancelable: back closes the dialog without running either button (off unless given);</li>
 * <li>showTitle: a title line above the message, 提示 unless a title is given;</li>
 * <li>confirmColor / cancelColor: the button text colours.</li>
 * </ul>
 */
public class DialogUtil {

    /** Buttons of showNormalDialog and showNomoreDataTraffic. */
    public interface onDialogButtonClickListener {
        void onConfirm();

        void onCancel();
    }

    /**
     * Confirm callback only: cancel just closes the dialog, back does nothing and no title line
     * shows.
     */
    public static Dialog d(Context context, String content, boolean single, int confirmRes, int cancelRes,
                           OnButtonClick onConfirm) {
        return show(context, content, single, confirmRes, cancelRes, onConfirm, null, false, false, null, 0, 0);
    }

    /**
     * Adds the cancel callback, the back key and the title line, and keeps the default title text.
     */
    public static Dialog d(Context context, String content, boolean single, int confirmRes, int cancelRes,
                           OnButtonClick onConfirm, OnButtonClick onCancel, boolean cancelable, boolean showTitle) {
        return show(context, content, single, confirmRes, cancelRes, onConfirm, onCancel, cancelable, showTitle, null, 0, 0);
    }

    /**
     * The same as the overload above, with a title text; a null or empty title keeps the default.
     */
    public static Dialog d(Context context, String content, boolean single, int confirmRes, int cancelRes,
                           OnButtonClick onConfirm, OnButtonClick onCancel, boolean cancelable, boolean showTitle,
                           String title) {
        return show(context, content, single, confirmRes, cancelRes, onConfirm, onCancel, cancelable, showTitle, title, 0, 0);
    }

    /**
     * The colours are ARGB values as given to setTextColor, not colour resource ids.
     */
    public static Dialog d(Context context, String content, boolean single, int confirmRes, int cancelRes,
                           OnButtonClick onConfirm, OnButtonClick onCancel, boolean cancelable, boolean showTitle,
                           int confirmColor, int cancelColor) {
        return show(context, content, single, confirmRes, cancelRes, onConfirm, onCancel, cancelable, showTitle, null,
                confirmColor, cancelColor);
    }

    /** A colour of 0 keeps the layout's colour. */
    private static Dialog show(Context context, String content, boolean single, int confirmRes, int cancelRes,
                               final OnButtonClick onConfirm, final OnButtonClick onCancel, boolean cancelable,
                               boolean showTitle, String title, int confirmColor, int cancelColor) {
        // A plain Dialog rather than an AlertDialog, so the whole window content is the inflated
        // layout and LibDialog styles the window.
        final Dialog dialog = new Dialog(context, R.style.LibDialog);
        // Inflated with no parent, because the width comes from the LayoutParams given to
        // setContentView below.
        View view = LayoutInflater.from(context).inflate(R.layout.lib_dialog_confirm, null);
        TextView titleTv = (TextView) view.findViewById(R.id.lib_dialog_title);
        TextView confirmTv = (TextView) view.findViewById(R.id.lib_dialog_confirm);
        TextView cancelTv = (TextView) view.findViewById(R.id.lib_dialog_cancel);
        ((TextView) view.findViewById(R.id.lib_dialog_content)).setText(content);

        // The title stays hidden unless showTitle is set, even when a title text is given.
        titleTv.setVisibility(showTitle ? View.VISIBLE : View.GONE);
        if (!TextUtils.isEmpty(title)) {
            titleTv.setText(title);
        }
        confirmTv.setText(confirmRes != 0 ? confirmRes : R.string.lib_dialog_confirm);
        cancelTv.setText(cancelRes != 0 ? cancelRes : R.string.lib_dialog_cancel);
        if (confirmColor != 0) {
            confirmTv.setTextColor(confirmColor);
        }
        if (cancelColor != 0) {
            cancelTv.setTextColor(cancelColor);
        }
        // Hides the cancel button and the lib_dialog_button_line view, leaving only confirm.
        if (single) {
            cancelTv.setVisibility(View.GONE);
            view.findViewById(R.id.lib_dialog_button_line).setVisibility(View.GONE);
        }
        // Dismisses before running the callback, so a callback that opens another dialog or
        // finishes the activity does so after this dialog has closed.
        confirmTv.setOnClickListener(v -> {
            dialog.dismiss();
            if (onConfirm != null) onConfirm.buttonClick();
        });
        cancelTv.setOnClickListener(v -> {
            dialog.dismiss();
            if (onCancel != null) onCancel.buttonClick();
        });

        dialog.setCancelable(cancelable);
        // 80% of the screen width, for example 864 px on a screen 1080 px wide; the height wraps
        // the content.
        int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8);
        dialog.setContentView(view, new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.show();
        return dialog;
    }

    /**
     * A system alert with title, message and the two buttons ok and cancel (a null text leaves
     * that button out); back closes it as cancel when cancelable.
     */
    public static Dialog showNormalDialog(Context context, String title, String message, boolean cancelable,
                                          String ok, String cancel, final onDialogButtonClickListener listener) {
        // A null button text leaves that button out. Back and outside cancels reach onCancel
        // through the cancel listener. Pressing the cancel button calls onCancel once, since a
        // button press dismisses rather than cancels.
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(ok, (d, which) -> listener.onConfirm())
                .setNegativeButton(cancel, (d, which) -> listener.onCancel())
                .setOnCancelListener(d -> listener.onCancel())
                .create();
        dialog.show();
        return dialog;
    }

    /**
     * Tells that the company's live-streaming traffic is used up; its one button calls onConfirm.
     */
    public static Dialog showNomoreDataTraffic(Context context, onDialogButtonClickListener listener) {
        // Not cancelable and with no cancel text, so back does nothing and the single button is
        // the only way to close it.
        return showNormalDialog(context, context.getString(R.string.lib_dialog_title),
                context.getString(R.string.lib_live_traffic_used_up), false,
                context.getString(R.string.lib_dialog_iknow), null, listener);
    }
}
