/*
 * Adds space above every list item except the first, as a RecyclerView item offset.
 */
package library.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Puts a fixed space, in the units the caller passes, between the items of a vertical list.
 */
public class VerticalDecoration extends RecyclerView.ItemDecoration {

    private final int mSpace;

    public VerticalDecoration(int space) {
        mSpace = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Position 0 gets no offset, so there is no gap above the list; a view with NO_POSITION
        // (-1) also gets none.
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.top = mSpace;
        }
    }
}
