/*
 * Adds fixed top, bottom, left and right offsets around every RecyclerView item, and can leave the
 * first adapter item without top space.
 */
package library.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    int mTopSpace;
    int mBottomSpace;
    int mLeftSpace;
    int mRightSpace;
    boolean mFirstNoTop=false;

    public SpaceItemDecoration(int mTopSpace, int mBottomSpace, int mLeftSpace, int mRightSpace) {
        this.mTopSpace = mTopSpace;
        this.mBottomSpace = mBottomSpace;
        this.mLeftSpace = mLeftSpace;
        this.mRightSpace = mRightSpace;
    }

    /**
     * @param mFirstNoTop 第一个item是否无顶部间隔
     */
    public SpaceItemDecoration(int mTopSpace, int mBottomSpace, int mLeftSpace, int mRightSpace,boolean mFirstNoTop) {
        this.mTopSpace = mTopSpace;
        this.mBottomSpace = mBottomSpace;
        this.mLeftSpace = mLeftSpace;
        this.mRightSpace = mRightSpace;
        this.mFirstNoTop =mFirstNoTop;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The base call zeroes outRect, so a top that is skipped stays 0.
        super.getItemOffsets(outRect, view, parent, state);
        if(mFirstNoTop) {
            // A view with no adapter position reports -1, so it still gets top space.
            if (parent.getChildAdapterPosition(view) != 0) {
                outRect.top = mTopSpace;
            }
        }else {
            outRect.top = mTopSpace;
        }
        // Offsets apply to each item, so two stacked items are separated by bottom plus top, e.g.
        // 8 + 8 = 16 pixels.
        outRect.bottom = mBottomSpace;
        outRect.left = mLeftSpace;
        outRect.right = mRightSpace;
    }
}
