/*
 * Fits TrainListAdapter's row drawing into the category-list base: the base creates the holders
 * and binds its own part, then bindRow has mRows fill the row.
 */
package com.lorsano.mworking.ldxt.model.category;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import mvp.model.bean.category.Train;

/**
 * Training and shelf rows of the category lists, drawn as TrainListAdapter draws them. In the hot
 * list every row shows its hot count; in "my" lists the top marker is never shown.
 */
public class TrainAdapter extends CategoryBaseAdapter {
    private final TrainListAdapter mRows;
    /**
     * Set only by the three-argument constructor; the other constructors leave it false.
     */
    private boolean my;

    public TrainAdapter(Context context, View.OnClickListener listener) {
        this(context, false, listener);
    }

    public TrainAdapter(Context context, boolean hot, View.OnClickListener listener) {
        super(context, listener);
        // The rows read the same items that setList stores; a training list holds only Train.
        @SuppressWarnings("unchecked")
        List<Train> trains = (List<Train>) (List<?>) mList;
        mRows = new TrainListAdapter(context, trains, hot);
    }

    public TrainAdapter(Context context, View.OnClickListener listener, boolean my) {
        this(context, false, listener);
        // Assigned after the delegated constructor, so in a "my" list mRows is always built with
        // hot false.
        this.my = my;
    }

    @Override
    public BaseViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        return newRowHolder(parent);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        bindRow(holder, position, mRows);
        if (my) {
            // The row view is the first child of the holder's view, and its tag is
            // TrainListAdapter's holder; INVISIBLE keeps the marker's space, so the row layout
            // does not shift.
            View row = ((ViewGroup) holder.itemView).getChildAt(0);
            ((TrainListAdapter.MyViewHolder) row.getTag()).topIv.setVisibility(View.INVISIBLE);
        }
    }
}
