/*
 * Lists template entries so that only one entry shows its content text at a time. selectedPosition
 * records that entry. A tap reads the position that onBindViewHolder stored in the row's tag,
 * updates selectedPosition and rebinds every row. The top line view is hidden on the first row and
 * the bottom line view on the last.
 */
package com.lorsano.mworking.ldxt.model.smallexperience.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorsano.mworking.ldxt.R;

import library.base.MyBaseRA;

import mvp.model.bean.smallexperience.SmallExperienceTemplateDramaBean;

public class SmallExperienceTemplateAdapter extends MyBaseRA<SmallExperienceTemplateDramaBean, SmallExperienceTemplateAdapter.MyViewHolder> {


    /**
     * Starts at 0, so the first entry shows its content before any tap. It is not checked against
     * the list size.
     */
    private int selectedPosition = 0;

    public SmallExperienceTemplateAdapter(Context context) {
        super(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder viewHolder = new MyViewHolder(mInflater.inflate(R.layout.item_small_experience_template, parent, false));
        viewHolder.parentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tag is the Integer set in onBindViewHolder. notifyDataSetChanged rebinds
                // every row, so the previously shown content is hidden again.
                selectedPosition = (Integer)view.getTag();
                notifyDataSetChanged();
            }
        });

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        SmallExperienceTemplateDramaBean item = mItemList.get(position);
        if (position == 0) {
            holder.topLineView.setVisibility(View.INVISIBLE);
            // This VISIBLE is always overridden by the selectedPosition check below, which decides
            // contentTv's visibility for every row.
            holder.contentTv.setVisibility(View.VISIBLE);
        } else {
            holder.topLineView.setVisibility(View.VISIBLE);
        }

        // With a single item, row 0 is both first and last, so both its line views are hidden.
        if (position == mItemList.size()-1) {
            holder.bottomLineView.setVisibility(View.INVISIBLE);
        } else {
            holder.bottomLineView.setVisibility(View.VISIBLE);
        }

        // Example: tapping row 2 sets selectedPosition to 2. On rebind, row 2 shows its content
        // and rows 0 and 1 set theirs to GONE.
        if (position == selectedPosition) {
            holder.contentTv.setVisibility(View.VISIBLE);
        } else {
            holder.contentTv.setVisibility(View.GONE);
        }


        holder.titleTv.setText(item.getTitle());
        holder.contentTv.setText(item.getContent());

        holder.parentView.setTag(position);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.top_line_view)
        View topLineView;
        @Bind(R.id.bottom_line_view)
        View bottomLineView;
        @Bind(R.id.title_tv)
        TextView titleTv;
        @Bind(R.id.content_tv)
        TextView contentTv;
        @Bind(R.id.content_ll)
        LinearLayout contentLl;
        View parentView;

        MyViewHolder(View view) {
            super(view);
            parentView = view;
            ButterKnife.bind(this, view);
        }

    }
}
