/*
 * Adds nothing to RecyclerView.ViewHolder; it gives the category adapters one common holder type
 * to create and bind.
 */
package com.lorsano.mworking.ldxt.model.category;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Row holder of the category list adapters (CategoryBaseAdapter and its subclasses).
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
