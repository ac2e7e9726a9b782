/*
 * Adapts a list of Category items to a RecyclerView. Subclasses create rows through
 * onCreateChildViewHolder and fill them in an overridden onBindViewHolder that calls up first, so
 * every row gets its position tag and the shared click listener before its content. setList copies
 * the caller's list and redraws everything, and getItem and getItemCount read that copy. The
 * static newRowHolder and bindRow pair lets a subclass draw its rows with an existing ListAdapter
 * by hosting that adapter's views in one frame per holder.
 */
package com.lorsano.mworking.ldxt.model.category;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

import mvp.model.bean.category.Category;

/**
 * Base of the category list adapters. Every row view carries its position as its tag and reports
 * a tap to the listener given at construction, which reads the position back from the tag.
 */
public abstract class CategoryBaseAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    protected Context mContext;
    protected LayoutInflater mInflater;
    /**
     * A copy of the list last given to setList.
     */
    protected final List<Category> mList = new ArrayList<>();
    private View.OnClickListener mClickListener;

    public CategoryBaseAdapter(Context context, View.OnClickListener listener) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mClickListener = listener;
    }

    public abstract BaseViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType);

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateChildViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The tag is a boxed Integer holding the bind-time position. Listeners cast getTag() back
        // to int and use it to index their own copy of the data.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(mClickListener);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public Category getItem(int position) {
        return mList.get(position);
    }

    public void setList(List<Category> list) {
        // Clearing first means a null list leaves the adapter empty instead of keeping the old
        // rows. Copying means later changes to the caller's list reach the adapter only through
        // another setList.
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * A holder whose row is drawn by a ListAdapter over the same items (see bindRow); the frame
     * keeps the position tag, the row inside keeps the list adapter's own tag.
     */
    protected static BaseViewHolder newRowHolder(ViewGroup parent) {
        FrameLayout frame = new FrameLayout(parent.getContext());
        frame.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new BaseViewHolder(frame);
    }

    /**
     * Draws the row at position, as rows draws it, into a holder made by newRowHolder, reusing the
     * row view the holder already shows.
     */
    protected static void bindRow(BaseViewHolder holder, int position, ListAdapter rows) {
        FrameLayout frame = (FrameLayout) holder.itemView;
        View old = frame.getChildAt(0);
        // old is null on the first bind, when the frame is still empty. getView may reuse old or
        // return a new view, and only a new view replaces the frame's child, so the frame holds at
        // most one row.
        View row = rows.getView(position, old, frame);
        if (row != old) {
            frame.removeAllViews();
            frame.addView(row);
        }
    }
}
