/*
 * Grid adapter over the caller's list of tenure honors. getView reuses a recycled cell or inflates
 * it_inaugural_hours, then sets the image, the name and a fade that depends on honor_status. Item
 * ids are the positions.
 */
package com.lorsano.mworking.ldxt.model.user;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorsano.mworking.ldxt.R;

import java.util.List;

import library.util.UriUtil;
import mvp.model.bean.user.UserInauguralTimeItem;

/**
 * The honors of the time in the job, one cell each: its image and name, faded while not yet
 * reached (honor_status 0).
 */
public class InauguralHoursAdapter extends BaseAdapter {

    private final List<UserInauguralTimeItem> mList;
    private final Context mContext;

    public InauguralHoursAdapter(List<UserInauguralTimeItem> list, Context context) {
        mList = list;
        mContext = context;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public UserInauguralTimeItem getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Cells are recycled without a holder, so the views are looked up by id on every bind.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.it_inaugural_hours, parent, false);
        }
        UserInauguralTimeItem item = getItem(position);
        SimpleDraweeView image = (SimpleDraweeView) convertView.findViewById(R.id.inaugural_hours_img);
        // The image URL goes through UriUtil.getHttpUri before it is loaded.
        image.setImageURI(UriUtil.getHttpUri(item.getHonor_img()));
        ((TextView) convertView.findViewById(R.id.inaugural_hours_name)).setText(item.getHonor_name());
        // The alpha is set on every bind so a recycled cell never keeps the fade of its previous
        // item; status 0 gives 0.4 and anything else gives full opacity.
        convertView.setAlpha(item.getHonor_status() == 0 ? 0.4f : 1f);
        return convertView;
    }
}
