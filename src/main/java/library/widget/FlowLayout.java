/*
 * Measures every visible child first, then groups children into rows by measured width plus
 * horizontal margins. onMeasure and onLayout both call rows with the width inside the padding, so
 * both passes split the rows the same way. Each row is as tall as its tallest child with margins.
 * Only MarginLayoutParams are accepted, which the casts rely on.
 */
package library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays its children out in rows from left to right, starting a new row when the next child does
 * not fit the width. Children's margins are kept.
 */
public class FlowLayout extends ViewGroup {

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // With no width limit, every child goes on one row.
        int available = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : widthSize - getPaddingLeft() - getPaddingRight();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                // measureChildWithMargins takes the padding and the child's margins off the parent
                // spec, so the used width passed is 0.
                measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            }
        }
        int width = 0;
        int height = 0;
        for (List<View> row : rows(available)) {
            // Gaps are not counted, so the measured width is the widest row's children and margins
            // alone.
            width = Math.max(width, rowWidth(row));
            height += rowHeight(row);
        }
        // resolveSize keeps the result within an EXACTLY or AT_MOST spec.
        setMeasuredDimension(
                resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // This equals onMeasure's width when the view gets the width it measured.
        int available = r - l - getPaddingLeft() - getPaddingRight();
        int top = getPaddingTop();
        for (List<View> row : rows(available)) {
            int gap = rowGap(row, available);
            int left = getPaddingLeft() + gap;
            for (View child : row) {
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                int childLeft = left + lp.leftMargin;
                int childTop = top + lp.topMargin;
                child.layout(childLeft, childTop, childLeft + child.getMeasuredWidth(),
                        childTop + child.getMeasuredHeight());
                // The cursor moves by the child's width with margins plus the gap, e.g. with gap 6
                // and children 40 wide they start at 6 and 52.
                left += width(child) + gap;
            }
            top += rowHeight(row);
        }
    }

    /** The blank before each child of a row, and after the last; here 0, so rows start left. */
    protected int rowGap(List<View> row, int available) {
        return 0;
    }

    /** The visible children split into rows that each fit available. */
    private List<List<View>> rows(int available) {
        List<List<View>> rows = new ArrayList<>();
        List<View> row = new ArrayList<>();
        int rowWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // GONE children take no space and are never laid out; INVISIBLE ones keep their place.
            if (child.getVisibility() == GONE) {
                continue;
            }
            // A row breaks only when it already has a child, so a child wider than available still
            // gets a row of its own; e.g. available 100 and widths 40, 40, 30 give rows [40, 40]
            // and [30].
            if (!row.isEmpty() && rowWidth + width(child) > available) {
                rows.add(row);
                row = new ArrayList<>();
                rowWidth = 0;
            }
            row.add(child);
            rowWidth += width(child);
        }
        if (!row.isEmpty()) {
            rows.add(row);
        }
        return rows;
    }

    private static int width(View child) {
        MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
        return child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
    }

    protected static int rowWidth(List<View> row) {
        int width = 0;
        for (View child : row) {
            width += width(child);
        }
        return width;
    }

    private static int rowHeight(List<View> row) {
        int height = 0;
        for (View child : row) {
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            height = Math.max(height, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
        }
        return height;
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Reads the margins from XML attributes, so layout_margin works on children.
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
