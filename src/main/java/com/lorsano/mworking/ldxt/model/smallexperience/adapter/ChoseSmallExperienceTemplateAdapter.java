/*
 * Shows template beans in a RecyclerView list with one title per row, and sends row taps to a
 * single listener supplied by the caller. onCreateViewHolder attaches the listener only when a
 * holder is created, so it must be set before rows are made. onBindViewHolder tags each row's root
 * view with its position, so the shared listener can tell which row was tapped.
 */
package com.lorsano.mworking.ldxt.model.smallexperience.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorsano.mworking.ldxt.R;

import library.base.MyBaseRA;

import mvp.model.bean.smallexperience.SmallExperienceTemplateBean;

public class ChoseSmallExperienceTemplateAdapter extends MyBaseRA<SmallExperienceTemplateBean,ChoseSmallExperienceTemplateAdapter.MyViewHolder>{  //泛型  ViewHolder
    View.OnClickListener mItemClickListener;

    /**
     * Only holders created after this call get the listener, because onCreateViewHolder reads the
     * field and bind does not.
     */
    public void setClickListener(View.OnClickListener listener){
        this.mItemClickListener = listener;
    }

    public ChoseSmallExperienceTemplateAdapter(Context context) {
        super(context);
    }

    /***
     * 这里加载布局返回viewHolder
     */
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder myViewHolder = new MyViewHolder(mInflater.inflate(R.layout.item_chose_small_experience_template, parent, false));
        if (mItemClickListener != null) {
            myViewHolder.parentView.setOnClickListener(mItemClickListener);
        }
        return myViewHolder;
    }
    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        SmallExperienceTemplateBean bean = mItemList.get(position);
        holder.titleTv.setText(bean.getName());
        // The tag is set again on every bind because a recycled holder moves to a new position. A
        // listener reads it back as an Integer.
        holder.parentView.setTag(position);
    }

    class MyViewHolder extends RecyclerView.ViewHolder{
        View parentView;
        @Bind(R.id.title_tv)
        TextView titleTv;
        @Bind(R.id.start_rl)
        RelativeLayout startRl;

        MyViewHolder(View itemView) {
            super(itemView);
            // The root is kept so the click listener covers the whole row rather than one bound
            // child.
            parentView = itemView;
            ButterKnife.bind(this,itemView);
        }
    }
}
