/*
 * Shows Relation items in a RecyclerView, one platform single-choice row each, with the subject as
 * text and the check mark taken from isSelect. Each bind tags the row with its position and
 * attaches the listener that setClickListener last stored, so a listener set later reaches only
 * rows bound after it. The check mark changes only when a row is bound again after its Relation
 * changes.
 */
package com.lorsano.mworking.ldxt.model.category;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import library.base.MyBaseRA;

import mvp.model.bean.category.Relation;

/**
 * The related tasks of a training in the 串联 dialog, one checkable row each; a tap reports the
 * row's position as the view's tag.
 */
public class ChuanLianAdapter extends MyBaseRA<Relation, ChuanLianAdapter.MyViewHolder> {
    private View.OnClickListener mClickListener;

    public ChuanLianAdapter(Context context) {
        super(context);
    }

    public void setClickListener(View.OnClickListener listener) {
        mClickListener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(mInflater.inflate(android.R.layout.simple_list_item_single_choice, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Relation relation = getItem(position);
        holder.textView.setText(relation.getSubject());
        holder.textView.setChecked(relation.isSelect());
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(mClickListener);
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        CheckedTextView textView;

        MyViewHolder(View itemView) {
            super(itemView);
            // The platform layout's root is itself a CheckedTextView, so the row view is cast
            // directly.
            textView = (CheckedTextView) itemView;
        }
    }
}
