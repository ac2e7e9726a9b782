/*
 * Shows each PlanStage as a card in a RecyclerView gallery, passing every new card view, and every
 * bind with its position and the item count, to CardAdapterHelper. Each card nests a ListView of
 * the stage's linked subjects through a fresh PlanStageCardItemAdapter. The lock icon depends on
 * needEnroll and on the stage index in planIndex. Taps on the card or on any row of its inner list
 * report the stage position to one listener.
 */
package com.lorsano.mworking.ldxt.model.category;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorsano.mworking.ldxt.R;
import com.lorsano.mworking.ldxt.widget.recyclerviewcardgallery.CardAdapterHelper;

import java.util.List;

import mvp.model.bean.category.PlanIndex;
import mvp.model.bean.category.PlanStage;

class PlanStageCardGalleryAdapter extends RecyclerView.Adapter<PlanStageCardGalleryAdapter.ViewHolder> {
    private Context mContext;
    private List<PlanStage> mList;
    private CardAdapterHelper mCardAdapterHelper = new CardAdapterHelper();
    /**
     * When true, every card shows the lock and planIndex is not read.
     */
    private boolean needEnroll = false;

    /**
     * Read in onBindViewHolder whenever needEnroll is false, so it must be set before cards are
     * bound in that case.
     */
    private PlanIndex planIndex;

    public PlanStageCardGalleryAdapter(Context context, List<PlanStage> list) {
        mContext = context;
        mList = list;
    }

    public void setNeedEnroll(boolean needEnroll) {
        this.needEnroll = needEnroll;
    }

    public void setPlanIndex(PlanIndex planIndex) {
        this.planIndex = planIndex;
    }

    private onStageClickListener onStageClickListener;

    /**
     * The listener is read at bind time, so cards bound before this call get no click handlers
     * until they are bound again.
     */
    public void setOnItemClickListener(onStageClickListener onRecyclerViewItemClickListener) {
        this.onStageClickListener = onRecyclerViewItemClickListener;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.item_plan_stage_card_gallery, parent, false);
        mCardAdapterHelper.onCreateViewHolder(parent, view);

        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        PlanStage item = mList.get(position);
        mCardAdapterHelper.onBindViewHolder(holder.itemView, position, getItemCount());

        List<String> mItemList = item.getLinkSubjects();
        // A new inner adapter is built on every bind, so a recycled holder never keeps the
        // previous stage's subjects.
        final PlanStageCardItemAdapter itemAdapter = new PlanStageCardItemAdapter(mContext, mItemList);
        holder.listView.setAdapter(itemAdapter);
        itemAdapter.notifyDataSetChanged();

        holder.titleTv.setText(item.getSubject());
        holder.descTv.setText(item.getDescription());

        // 需要报名
        if (needEnroll) {
            holder.lockedIv.setVisibility(View.VISIBLE);
        } else {
            // 学习到第几个
            if (position <= planIndex.getStageIndex()) {
                // Cards up to and including the stage index are unlocked: with stage index 2,
                // positions 0, 1 and 2 hide the lock and 3 onward show it.
                holder.lockedIv.setVisibility(View.GONE);
            } else {
                // 锁住没看试题的 开
                holder.lockedIv.setVisibility(View.VISIBLE);
            }
        }

        holder.parentView.setTag(position);

        if (onStageClickListener != null) {
            holder.parentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is the one captured at bind time, not one read back from the
                    // holder.
                    onStageClickListener.onClickPosition(position);
                }
            });

            holder.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int postion, long id) {
                    // A tap on any inner row reports the stage's position, not the row index, so
                    // card and row taps look the same to the listener.
                    onStageClickListener.onClickPosition(position);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Looks up the card's child views once when the holder is created, so binding only sets their
     * content.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        View parentView;
        TextView titleTv;
        TextView descTv;
        ListView listView;
        ImageView lockedIv;

        ViewHolder(View itemView) {
            super(itemView);
            parentView = itemView;
            titleTv = (TextView) itemView.findViewById(R.id.title_tv);
            descTv = (TextView) itemView.findViewById(R.id.desc_tv);
            listView = (ListView) itemView.findViewById(R.id.listView);
            lockedIv = (ImageView) itemView.findViewById(R.id.locked_iv);
        }
    }

    public interface onStageClickListener {
        void onClickPosition(int position);
    }
}
