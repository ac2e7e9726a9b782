package com.lorsano.mworking.ldxt.model.smallexperience.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorsano.mworking.ldxt.R;

import java.util.List;

/**
 * List rows of an image, a name and a line of detail (item_avatar_row), over the caller's own
 * list: the user, member, group and admiration lists of small experience.
 */
public abstract class SmallExperienceAvatarRowAdapter<T> extends BaseAdapter {
    protected final Context mContext;
    private final List<T> mList;

    public SmallExperienceAvatarRowAdapter(Context context, List<T> list) {
        mContext = context;
        mList = list;
    }

    /**
     * Fills one row with item.
     */
    protected abstract void bind(T item, SimpleDraweeView icon, TextView name, TextView info);

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_avatar_row, null);
        }
        bind(getItem(position), (SimpleDraweeView) convertView.findViewById(R.id.icon_iv),
                (TextView) convertView.findViewById(R.id.name_tv), (TextView) convertView.findViewById(R.id.info_tv));
        return convertView;
    }
}
