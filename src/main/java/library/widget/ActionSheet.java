/*
 * Builds a bottom menu dialog in code. Callers set items, titles and a listener, then showMenu
 * makes one row per item plus a cancel row and shows it. The Dialog is created once and reused,
 * while its content is rebuilt on every showMenu, so items added between shows appear the next
 * time.
 */
package library.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import library.util.ToolsUtil;
import my.library.R;

/**
 * A menu of text items above a cancel button at the bottom of the screen. Tapping an item closes
 * the menu and reports the item's index; cancel only closes it.
 */
public class ActionSheet {

    /**
     * itemPosition is the item's index in the order the items were added.
     */
    public interface MenuItemClickListener {
        void onItemClick(int itemPosition);
    }

    private final Context mContext;
    private final Dialog mDialog;
    /**
     * Items pile up across addItems calls, and duplicates are kept.
     */
    private final List<String> mItems = new ArrayList<>();
    private String mCancelTitle;
    private MenuItemClickListener mItemClickListener;

    public ActionSheet(Context context) {
        mContext = context;
        mDialog = new Dialog(context, R.style.LibDialog);
        mCancelTitle = context.getString(R.string.lib_dialog_cancel);
    }

    public void setCancelButtonTitle(String title) {
        mCancelTitle = title;
    }

    public void setCancelButtonTitle(int resId) {
        mCancelTitle = mContext.getString(resId);
    }

    public void addItems(List<String> items) {
        mItems.addAll(items);
    }

    public void setCancelableOnTouchMenuOutside(boolean cancelable) {
        mDialog.setCanceledOnTouchOutside(cancelable);
    }

    public void setItemClickListener(MenuItemClickListener listener) {
        mItemClickListener = listener;
    }

    public void showMenu() {
        LinearLayout menu = new LinearLayout(mContext);
        menu.setOrientation(LinearLayout.VERTICAL);
        menu.setBackgroundResource(R.color.lib_line);
        // Each lambda captures its own final copy of i, so every row reports its own index.
        for (int i = 0; i < mItems.size(); i++) {
            final int position = i;
            TextView item = addButton(menu, mItems.get(i), 1);
            item.setOnClickListener(v -> {
                // The dialog is closed before the listener runs.
                dismissMenu();
                if (mItemClickListener != null) mItemClickListener.onItemClick(position);
            });
        }
        // The cancel row sits 8dp below the last item, a wider gap than the 1px between items;
        // with no items it is the first row and gets no gap.
        addButton(menu, mCancelTitle, ToolsUtil.dp2px(mContext, 8)).setOnClickListener(v -> dismissMenu());
        mDialog.setContentView(menu);
        Window window = mDialog.getWindow();
        // The window is set up after setContentView and before show: pinned to the bottom and as
        // wide as the screen.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mDialog.show();
    }

    public void dismissMenu() {
        mDialog.dismiss();
    }

    /** A 48dp white row below a gap of gapPx, through which the menu's line colour shows. */
    private TextView addButton(LinearLayout menu, String text, int gapPx) {
        TextView button = new TextView(mContext);
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(16);
        button.setTextColor(mContext.getResources().getColor(R.color.lib_text));
        button.setBackgroundResource(R.color.lib_white);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ToolsUtil.dp2px(mContext, 48));
        // Margins let the menu's background colour show through as lines between rows; the first
        // row gets none, so no line shows above the menu.
        params.topMargin = menu.getChildCount() == 0 ? 0 : gapPx;
        menu.addView(button, params);
        return button;
    }
}
