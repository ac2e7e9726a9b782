/*
 * Holds the context and the list shared with subclasses. setList swaps the list and asks views to
 * rebind, and item ids are simply positions.
 */
package library.base;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * BaseAdapter over a list of T; subclasses give the count, items and views from mItemList.
 */
public abstract class MyBaseA<T> extends BaseAdapter {

    protected Context mContext;
    protected List<T> mItemList;

    public MyBaseA(Context context) {
        mContext = context;
    }

    /** Shows list (kept, not copied) and redraws. */
    public void setList(List<T> list) {
        mItemList = list;
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // Because ids are positions, an item's id changes whenever its index does, for example
        // after setList.
        return position;
    }
}
