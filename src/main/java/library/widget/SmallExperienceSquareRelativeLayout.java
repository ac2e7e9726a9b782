/*
 * Makes a RelativeLayout square by measuring it with the width spec in both directions.
 */
package library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout kept square: its height always equals its width.
 */
public class SmallExperienceSquareRelativeLayout extends RelativeLayout {

    public SmallExperienceSquareRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passing the width spec as the height spec makes both sides resolve from the same
        // constraint, so the height follows the width.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
