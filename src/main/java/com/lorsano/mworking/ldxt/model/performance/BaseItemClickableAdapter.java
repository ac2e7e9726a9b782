/*
 * Adapter base for the performance lists. It keeps the list passed to the constructor by
 * reference, so changes the caller makes to that list appear after a notify call.
 * onCreateViewHolder inflates getLayout into the parent and passes the view to initHolder.
 * onBindViewHolder hands the row's item to initData and sets a click listener that reports to the
 * single item listener.
 */
package com.lorsano.mworking.ldxt.model.performance;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import java.util.List;

/**
 * RecyclerView adapter of the performance lists over the caller's own list: a subclass gives the
 * row layout, makes its holder (whose @Bind fields are bound) and fills it; a tap on a row reports
 * the row and its position to the item listener.
 */
public abstract class BaseItemClickableAdapter<T, VH extends BaseItemClickableAdapter.ViewHolder>
        extends RecyclerView.Adapter<VH> {

    public interface OnItemListener {
        void onItemClick(View view, int position);
    }

    protected Context mContext;
    protected List<T> mDataList;
    private OnItemListener mOnItemListener;

    public BaseItemClickableAdapter(Context context, List<T> dataList) {
        mContext = context;
        mDataList = dataList;
    }

    protected abstract VH initHolder(View view);

    protected abstract int getLayout();

    public abstract void initData(T data, VH holder);

    public void setOnItemListener(OnItemListener listener) {
        mOnItemListener = listener;
    }

    public T getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent still
        // supplies the layout params.
        return initHolder(LayoutInflater.from(mContext).inflate(getLayout(), parent, false));
    }

    @Override
    public void onBindViewHolder(final VH holder, int position) {
        initData(getItem(position), holder);
        // The listener is checked at tap time, so one set after binding still gets taps. The
        // position is read at tap time too, through getAdapterPosition, which is NO_POSITION (-1)
        // while the row is being removed.
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemListener != null) {
                mOnItemListener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
            // The subclass's @Bind fields are bound in this constructor, so they are set by the
            // time initHolder returns the holder.
            ButterKnife.bind(this, itemView);
        }
    }
}
