/*
 * MyBaseLA creates one holder for each newly inflated row, and the holder tags itself on that row
 * so a recycled row hands it back. getView caches each child lookup in a SparseArray keyed by view
 * id.
 */
package library.base;

import android.util.SparseArray;
import android.view.View;

/**
 * Holder of one list row (see MyBaseLA): finds each view of the row once and keeps it by id.
 */
public class MyViewHolder {

    private final SparseArray<View> mViews = new SparseArray<>();
    final View mConvertView;

    MyViewHolder(View convertView) {
        mConvertView = convertView;
        convertView.setTag(this);
    }

    public View getView(int viewId) {
        View view = mViews.get(viewId);
        // For an id that is not in the row, findViewById gives null, so null is cached and the
        // lookup is repeated on every call.
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return view;
    }
}
