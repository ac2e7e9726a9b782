/*
 * Adds nothing to PtrFrameLayout; its constructor only passes the context and XML attributes on,
 * so layouts can inflate it under this name.
 */
package library.widget.refreshview.core;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The PtrFrameLayout that the screens' layouts name, with its text header ("下拉刷新",
 * "释放立即刷新", "正在刷新…") and footer ("正在加载…").
 */
public class PtrClassicFrameLayout extends PtrFrameLayout {

    public PtrClassicFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
