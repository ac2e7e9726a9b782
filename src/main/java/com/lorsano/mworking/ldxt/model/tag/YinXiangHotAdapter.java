/*
 * A RecyclerView adapter over TagBean rows that shows each tag's name, an icon and a bar of the
 * users attached to it. The my flag, fixed at construction, switches the icon between a new-tag
 * marker driven by getSeen and a like marker driven by getAgree. All rows share the same click
 * listeners. onBindViewHolder therefore stores the row position as the view tag of the icon, the
 * user container and the whole row, so a listener can find the tapped item.
 */
package com.lorsano.mworking.ldxt.model.tag;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorsano.mworking.ldxt.R;
import com.lorsano.mworking.ldxt.widget.chatter.AvatarProgressBar;

import java.util.List;

import library.base.MyBaseRA;

import mvp.model.bean.user.TagBean;

public class YinXiangHotAdapter extends MyBaseRA<TagBean,YinXiangHotAdapter.MyViewHolder> {

    public void setZanListener(View.OnClickListener zanListener) {
        this.zanListener = zanListener;
    }

    public void setItemListener(View.OnClickListener itemListener) {
        this.itemListener = itemListener;
    }
    /**
     * max is handed unchanged to every row's AvatarProgressBar and stays 0 until setMax is called.
     */
    public void setMax(int max) {
        this.max = max;
    }
    int max=0;
    boolean my;


    public YinXiangHotAdapter(Context context,boolean my) {
        super(context);
        this.my=my;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        view = mInflater.inflate(R.layout.it_yinxiang, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        TagBean doItem = getItem(position);
        holder.tv.setText(doItem.getName());
        if(my){
            if (doItem.getSeen()==1){
                // INVISIBLE keeps the icon's space, so names stay aligned whether or not the
                // marker shows.
                holder.iv.setVisibility(View.INVISIBLE);
            }else{
                holder.iv.setVisibility(View.VISIBLE);
                holder.iv.setImageResource(R.drawable.tag_new);
            }
        }else {
            if (doItem.getAgree()==1){
                holder.iv.setImageResource(R.drawable.zan_yes);
            }else{
                holder.iv.setImageResource(R.drawable.zan_not);
            }
        }

        List<TagBean>x= doItem.getUser();
        if(x!=null&&x.size()>0){
            holder.layout1.setVisibility(View.VISIBLE);
            holder.pro.updateProgress(max, x);
        }else {
            holder.layout1.setVisibility(View.GONE);
        }
        // Listeners are attached only when set. Because holders are reused, a listener set on a
        // view once stays on it.
        if(zanListener!=null){
            holder.iv.setOnClickListener(zanListener);
        }
        if(itemListener!=null){
            holder.parentView.setOnClickListener(itemListener);
        }
        // Positions are rewritten on every bind, since a recycled holder may still carry the tag
        // of the row it showed before.
        holder.iv.setTag(position);
        holder.layout1.setTag(position);
        holder.parentView.setTag(position);

    }
    View.OnClickListener itemListener,zanListener;

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        View parentView;
        MyViewHolder(View itemView) {
            super(itemView);
            parentView=itemView;
            ButterKnife.bind(this, itemView);
        }
        @Bind(R.id.iv)
        ImageView iv;
        @Bind(R.id.tv)
        TextView tv;
        @Bind(R.id.layout1)
        LinearLayout layout1;
        @Bind(R.id.pro)
        AvatarProgressBar pro;
    }

}
