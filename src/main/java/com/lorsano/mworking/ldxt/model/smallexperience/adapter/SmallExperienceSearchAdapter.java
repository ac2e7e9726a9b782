/*
 * Shows search results in a RecyclerView, each row with a title and an info line built from the
 * group name, author name and creation time. Rows are read from the base class's mItemList. One
 * shared click listener is attached to every row created after it is set. Each bind stores the
 * row's position as the row view's tag, so the listener can tell which item was tapped.
 */
package com.lorsano.mworking.ldxt.model.smallexperience.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorsano.mworking.ldxt.R;

import library.base.MyBaseRA;

import mvp.model.bean.smallexperience.SmallExperienceSearchItemBean;

/**
 * 搜索列表Adapter
 */
public class SmallExperienceSearchAdapter extends MyBaseRA<SmallExperienceSearchItemBean, SmallExperienceSearchAdapter.MyViewHolder> {

    View.OnClickListener mItemClickListener;

    public SmallExperienceSearchAdapter(Context context) {
        super(context);
    }


    /**
     * Call this before rows are created: the listener is only attached in onCreateViewHolder, so
     * rows built earlier never get it.
     */
    public void setClickListener(View.OnClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder viewHolder = new MyViewHolder(mInflater.inflate(R.layout.item_small_experience_search, parent, false));
        if (mItemClickListener != null) {
            viewHolder.parentView.setOnClickListener(mItemClickListener);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        SmallExperienceSearchItemBean item = mItemList.get(position);
        // Only the row at position 0 sets its divider to GONE, so no divider shows on the first
        // row. Every other row turns the divider back on, which keeps recycled rows correct.
        if (position == 0) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }

        holder.titleTv.setText(item.getTitle());

        // Example: group "G", user "U" and time "T" give "G · U T". Without a group name the line
        // is "U T".
        if (TextUtils.isEmpty(item.getGroup_name())) {
            holder.infoTv.setText(item.getUser().getName() + " " + item.getCreate_ts());
        } else {
            holder.infoTv.setText(item.getGroup_name() + " · " + item.getUser().getName() + " " + item.getCreate_ts());
        }

        // The tag is an Integer position that the click listener can read back from the clicked
        // view.
        holder.parentView.setTag(position);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.divider)
        View divider;
        @Bind(R.id.title_tv)
        TextView titleTv;
        @Bind(R.id.info_tv)
        TextView infoTv;
        View parentView;

        MyViewHolder(View view) {
            super(view);
            parentView = view;
            ButterKnife.bind(this, view);
        }


    }
}
