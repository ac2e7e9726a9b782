/* Stand-in for SwipeMenuListView (com.baoyz; not served): SwipeMenuItem. */
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * One button of a row's menu: its background, width in pixels and icon.
 */
public class SwipeMenuItem {
    private final Context context;
    private Drawable background;
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int icon;

    public SwipeMenuItem(Context context) {
        this.context = context;
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    /** The button that shows this item. */
    ImageView createView() {
        ImageView view = new ImageView(context);
        view.setBackground(background);
        if (icon != 0) {
            view.setImageResource(icon);
        }
        view.setScaleType(ImageView.ScaleType.CENTER);
        view.setLayoutParams(new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }
}
