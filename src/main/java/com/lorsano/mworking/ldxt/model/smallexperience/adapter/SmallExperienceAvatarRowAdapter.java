/*
 * Base adapter over the item_avatar_row layout. convert finds the row's three views and passes
 * them with the item to bind. Each subclass decides only what goes in the image, the name and the
 * detail line.
 */
package com.lorsano.mworking.ldxt.model.smallexperience.adapter;

import android.content.Context;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorsano.mworking.ldxt.R;

import java.util.List;

import library.base.MyBaseLA;
import library.base.MyViewHolder;

/**
 * List rows of an image, a name and a line of detail (item_avatar_row), over the caller's own
 * list: the user, member, group and admiration lists of small experience.
 */
public abstract class SmallExperienceAvatarRowAdapter<T> extends MyBaseLA<T> {

    public SmallExperienceAvatarRowAdapter(Context context, List<T> list) {
        // Every subclass uses the same row layout, so each must fill exactly these three views.
        super(context, list, R.layout.item_avatar_row);
    }

    /**
     * Fills one row with item.
     */
    protected abstract void bind(T item, SimpleDraweeView icon, TextView name, TextView info);

    @Override
    protected void convert(MyViewHolder viewHolder, T item) {
        // The views are looked up by id and cast here, so every subclass's bind receives views
        // that are already typed.
        bind(item, (SimpleDraweeView) viewHolder.getView(R.id.icon_iv),
                (TextView) viewHolder.getView(R.id.name_tv), (TextView) viewHolder.getView(R.id.info_tv));
    }
}
