/*
 * RecyclerView adapter that shows Classification items as rows, each with a name, a count and one
 * of nine images picked by position. Every row's root view shares one click listener supplied by
 * the caller. Each bind stores the row position in that view's tag, so the listener can tell rows
 * apart.
 */
package com.lorsano.mworking.ldxt.model.category;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorsano.mworking.ldxt.R;

import library.base.MyBaseRA;

import mvp.model.bean.category.Classification;

public class TrainDirAdapter extends MyBaseRA<Classification, TrainDirAdapter.MyViewHolder> {

    private View.OnClickListener mDeleteClickListener;

    public TrainDirAdapter(Context context, View.OnClickListener deleteClickListener) {
        super(context);
        mDeleteClickListener = deleteClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder viewHolder = new MyViewHolder(mInflater.inflate(R.layout.it_train_dir, parent, false));
        // Set once per holder rather than on every bind, since the same listener serves every row.
        viewHolder.parentView.setOnClickListener(mDeleteClickListener);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Classification comment = mItemList.get(position);
        holder.tv.setText(comment.getName());
        holder.count_tv.setText(String.valueOf(comment.getNums()));
        holder.iv.setImageResource(getImg(position));
        // The tag is refreshed on each bind because holders are recycled across positions.
        holder.parentView.setTag(position);
    }

    /**
     * Cycles through nine drawables by position modulo 9. Position 10 gives 10 % 9 = 1, so train1;
     * positions 0, 9 and 18 give 0, so the default train0 is kept.
     */
    public int getImg(int pos){
        int imgResId = R.drawable.train0;
        switch (pos%9){
            case 1:
                imgResId = R.drawable.train1;
                break;
            case 2:
                imgResId = R.drawable.train2;
                break;
            case 3:
                imgResId = R.drawable.train3;
                break;
            case 4:
                imgResId = R.drawable.train4;
                break;
            case 5:
                imgResId = R.drawable.train5;
                break;
            case 6:
                imgResId = R.drawable.train6;
                break;
            case 7:
                imgResId = R.drawable.train7;
                break;
            case 8:
                imgResId = R.drawable.train8;
                break;
        }
        return imgResId;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        View parentView;

        @Bind(R.id.iv)
        ImageView iv;
        @Bind(R.id.tv)
        TextView tv;
        @Bind(R.id.count_tv)
        TextView count_tv;

        /**
         * Keeps the root view for the click listener and the tag, then binds the annotated child
         * views.
         */
        public MyViewHolder(View view) {
            super(view);
            parentView = view;
            ButterKnife.bind(this, view);
        }
    }
}
