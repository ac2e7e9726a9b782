/*
 * A RecyclerView adapter over MyBaseRA's list that shows each WeiKe as an it_micro_class card.
 * bindCard is static and package-visible so MicroClassMyClassLikeAdapter draws the same card. One
 * click listener serves every card, and the card's tag carries its position.
 */
package com.lorsano.mworking.ldxt.model.microclass.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorsano.mworking.ldxt.R;

import library.base.MyBaseRA;

import mvp.model.bean.category.WeiKe;

/**
 * Micro classes as cards, cover and title; a tap reports the card's position as the view's tag.
 */
public class MicroClassAdapter extends MyBaseRA<WeiKe, MicroClassAdapter.MyViewHolder> {
    private View.OnClickListener mClickListener;

    public MicroClassAdapter(Context context) {
        super(context);
    }

    public void setClickListener(View.OnClickListener listener) {
        mClickListener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(mInflater.inflate(R.layout.it_micro_class, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        bindCard(holder.itemView, getItem(position));
        // The tag is set on every bind because holders are recycled, and a stale position would
        // open the wrong class.
        holder.itemView.setTag(position);
        // The listener is read at bind time. Cards bound before setClickListener keep the old
        // listener until they are bound again.
        holder.itemView.setOnClickListener(mClickListener);
    }

    /**
     * Shows weiKe on a card view of it_micro_class.
     */
    static void bindCard(View card, WeiKe weiKe) {
        ((SimpleDraweeView) card.findViewById(R.id.img_sdv)).setImageURI(weiKe.getImg());
        ((TextView) card.findViewById(R.id.title_tv)).setText(weiKe.getTitle());
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        MyViewHolder(View itemView) {
            super(itemView);
        }
    }
}
