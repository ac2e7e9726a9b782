/*
 * Changes only the row gap, which FlowLayout's layout pass adds before each child.
 */
package library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

/**
 * A FlowLayout whose rows share out their blank width evenly: the same gap before each child and
 * after the last.
 */
public class AverageBlankFlowLayout extends FlowLayout {

    public AverageBlankFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int rowGap(List<View> row, int available) {
        // e.g. available 100 with two children 40 wide gives 20/3 = 6; the leftover 2px stays on
        // the right.
        return Math.max(0, (available - rowWidth(row)) / (row.size() + 1));
    }
}
