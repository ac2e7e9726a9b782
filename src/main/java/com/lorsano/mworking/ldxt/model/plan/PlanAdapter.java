/*
 * Shows plan rows in the category lists. CategoryBaseAdapter keeps the items in mList. A
 * PlanMainListAdapter, built over the list object mList holds at construction, is used only to
 * bind the rows, so both adapters read the same items.
 */
package com.lorsano.mworking.ldxt.model.plan;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.lorsano.mworking.ldxt.model.category.BaseViewHolder;
import com.lorsano.mworking.ldxt.model.category.CategoryBaseAdapter;
import com.lorsano.mworking.ldxt.model.category.PlanMainListAdapter;

import java.util.List;

import mvp.model.bean.category.Plan;

/**
 * Plan rows of the category lists, drawn as PlanMainListAdapter draws them.
 */
public class PlanAdapter extends CategoryBaseAdapter {
    private final PlanMainListAdapter mRows;

    public PlanAdapter(Context context, View.OnClickListener listener) {
        super(context, listener);
        // The rows read the same items that setList stores; a plan list holds only Plan.
        @SuppressWarnings("unchecked")
        List<Plan> plans = (List<Plan>) (List<?>) mList;
        mRows = new PlanMainListAdapter(context, plans);
    }

    @Override
    public BaseViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        // newRowHolder comes from CategoryBaseAdapter, so plan rows use its holder type.
        return newRowHolder(parent);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The base binding runs first, then bindRow fills the row through mRows.
        super.onBindViewHolder(holder, position);
        bindRow(holder, position, mRows);
    }
}
