/*
 * Keeps the item list and an inflater for subclasses' view holders. setList replaces the list and
 * refreshes all rows. getItemCount treats a null list as empty, so a new adapter shows nothing
 * until setList is called.
 */
package library.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import java.util.List;

/**
 * RecyclerView adapter over a list of T; subclasses create and bind the rows from mItemList.
 */
public abstract class MyBaseRA<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    protected Context mContext;
    protected LayoutInflater mInflater;
    protected List<T> mItemList;

    public MyBaseRA(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    /** Shows list (kept, not copied) and redraws. */
    public void setList(List<T> list) {
        mItemList = list;
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        // Expects a position below getItemCount.
        return mItemList.get(position);
    }

    @Override
    public int getItemCount() {
        return mItemList == null ? 0 : mItemList.size();
    }
}
