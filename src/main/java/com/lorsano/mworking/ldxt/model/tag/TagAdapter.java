/*
 * Lists TagBean entries in a RecyclerView, one it_tag row each with avatar, name and dpt, using
 * the inflater and item lookup of MyBaseRA. A single click listener passed at construction is
 * attached to every row. Each bind stores the row's position as the row view's tag, so that
 * listener can tell which item was tapped.
 */
package com.lorsano.mworking.ldxt.model.tag;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorsano.mworking.ldxt.R;
import com.facebook.drawee.view.SimpleDraweeView;

import library.base.MyBaseRA;
import library.util.UriUtil;

import mvp.model.bean.user.TagBean;

public class TagAdapter extends MyBaseRA<TagBean, TagAdapter.MyViewHolder> {
    View.OnClickListener mOnItemClickListener;

    public TagAdapter(Context context,View.OnClickListener onItemClickListener) {
        super(context);
        if (onItemClickListener != null) {
            this.mOnItemClickListener = onItemClickListener;
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.it_tag, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        // With no listener given at construction, rows are created without a click handler.
        if (mOnItemClickListener != null) {
            viewHolder.parentView.setOnClickListener(mOnItemClickListener);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        TagBean doItem = getItem(position);
        holder.name.setText(doItem.getName());
        holder.dpt.setText(doItem.getDpt());
        // Anonymous entries (flag 1) hide dpt, replace the name set just above with a fixed
        // placeholder, and use the default avatar. The else branch makes dpt visible again,
        // because a recycled row may still be GONE from an earlier anonymous item.
        if (doItem.getAnonymous() == 1){
            holder.dpt.setVisibility(View.GONE);
            holder.name.setText("神秘的TA");
            holder.avatar.setImageURI(UriUtil.getResourceUri(R.drawable.icon_user_default));
        }else {
            holder.dpt.setVisibility(View.VISIBLE);
            holder.avatar.setImageURI(Uri.parse(doItem.getImg()));
        }
        // The position is refreshed on every bind, since a recycled row view may still hold
        // another item's position.
        holder.parentView.setTag(position);
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        View parentView;
        @Bind(R.id.avatar) SimpleDraweeView avatar;
        @Bind(R.id.name) TextView name;
        @Bind(R.id.dpt) TextView dpt;

        MyViewHolder(View itemView) {
            super(itemView);
            parentView = itemView;
            ButterKnife.bind(this, itemView);
        }
    }
}
