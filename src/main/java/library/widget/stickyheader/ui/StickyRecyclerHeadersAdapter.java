/*
 * Callbacks an adapter supplies so that headers can be drawn for groups of rows.
 */
package library.widget.stickyheader.ui;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * A RecyclerView adapter whose items fall into groups under headers: items with the same header
 * id share one header, built and bound by the adapter.
 */
public interface StickyRecyclerHeadersAdapter<VH extends RecyclerView.ViewHolder> {

    long getHeaderId(int position);

    /**
     * Takes only the parent, with no view type, so every header is built as the one holder type
     * VH.
     */
    VH onCreateHeaderViewHolder(ViewGroup parent);

    void onBindHeaderViewHolder(VH holder, int position);
}
