/*
 * Rank list adapter that inflates one row layout per holder and fills it from the item at that
 * position, using the item list, inflater and context inherited from MyBaseRA. Rows are numbered
 * by position, and the top three get a highlight colour.
 */
package com.lorsano.mworking.ldxt.model.category;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorsano.mworking.ldxt.R;
import com.facebook.drawee.view.SimpleDraweeView;

import library.base.MyBaseRA;

import mvp.model.bean.category.TrainRankItemBean;

public class TrainRankAdapter extends MyBaseRA<TrainRankItemBean, TrainRankAdapter.MyViewHolder> {
    public TrainRankAdapter(Context context) {
        super(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder viewHolder = new MyViewHolder(mInflater.inflate(R.layout.item_train_rank, parent, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        TrainRankItemBean temp = mItemList.get(position);
        // Positions 0 to 2 are the first three places. The else branch resets the colour because a
        // recycled holder keeps the colour of the row it showed before.
        if (position < 3) {
            holder.positionTv.setTextColor(mContext.getResources().getColor(R.color.color_3665f9));
        } else {
            holder.positionTv.setTextColor(mContext.getResources().getColor(R.color.text3));
        }
        holder.positionTv.setText(String.valueOf(position + 1));
        holder.headSdv.setImageURI(temp.getHimg());
        holder.nameTv.setText(temp.getName());
        // A null or empty read time means the user has not studied yet, so the count is hidden and
        // a fixed "not yet studied" text is shown. Visibility is set explicitly in both branches
        // because holders are recycled.
        if (TextUtils.isEmpty(temp.getRead_time())) {
            holder.countTv.setVisibility(View.GONE);
            holder.timeTv.setText("暂未学习");
        } else {
            holder.countTv.setVisibility(View.VISIBLE);
            holder.countTv.setText(String.valueOf(temp.getVcnt()) + "次");
            holder.timeTv.setText(temp.getRead_time());
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder {


        @Bind(R.id.position_tv)
        TextView positionTv;
        @Bind(R.id.head_sdv)
        SimpleDraweeView headSdv;
        @Bind(R.id.name_tv)
        TextView nameTv;
        @Bind(R.id.count_tv)
        TextView countTv;
        @Bind(R.id.time_tv)
        TextView timeTv;

        MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
