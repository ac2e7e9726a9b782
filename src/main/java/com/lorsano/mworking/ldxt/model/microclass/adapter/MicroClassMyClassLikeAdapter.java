/*
 * A BaseAdapter for list and grid views over a list the caller owns. The list is held by
 * reference, so the caller's changes show after notifyDataSetChanged. Each card is inflated from
 * it_micro_class and filled by MicroClassAdapter.bindCard.
 */
package com.lorsano.mworking.ldxt.model.microclass.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lorsano.mworking.ldxt.R;

import java.util.List;

import mvp.model.bean.category.WeiKe;

/**
 * The micro classes I liked, as cards in a grid, over the caller's list.
 */
public class MicroClassMyClassLikeAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<WeiKe> mList;

    public MicroClassMyClassLikeAdapter(Context context, List<WeiKe> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public WeiKe getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A view is inflated only when there is none to recycle. bindCard then overwrites the
            // image and title, so no old content stays.
            convertView = View.inflate(mContext, R.layout.it_micro_class, null);
        }
        MicroClassAdapter.bindCard(convertView, getItem(position));
        return convertView;
    }
}
