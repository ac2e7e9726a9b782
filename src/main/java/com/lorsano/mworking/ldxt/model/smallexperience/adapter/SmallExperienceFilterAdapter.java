/*
 * Lists group beans as single-text rows and highlights the row at selectedPosition. That index
 * starts at 0, so the first group is highlighted until the caller picks another. getView reuses
 * rows through a holder kept in the view tag, sets the selected state and text colour on every
 * row, and then sets the name.
 */
package com.lorsano.mworking.ldxt.model.smallexperience.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorsano.mworking.ldxt.R;

import java.util.List;

import mvp.model.bean.smallexperience.SmallExperienceGroupBean;

public class SmallExperienceFilterAdapter extends BaseAdapter {
    private Context mContext;
    private List<SmallExperienceGroupBean> mList;

    /**
     * This only stores the index, and rows redraw after the caller notifies the adapter. A value
     * outside 0 to count-1 leaves no row highlighted.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    private int selectedPosition = 0;

    public SmallExperienceFilterAdapter(Context context, List<SmallExperienceGroupBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public SmallExperienceGroupBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SmallExperienceGroupBean bean = mList.get(position);
        MyViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_small_experience_filter_group, null);
            holder = new MyViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (MyViewHolder) convertView.getTag();
        }
        // Both branches set the state and the colour because a recycled row may still carry a
        // previous highlight.
        if (position == selectedPosition) {
            holder.nameTv.setSelected(true);
            holder.nameTv.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            holder.nameTv.setSelected(false);
            holder.nameTv.setTextColor(mContext.getResources().getColor(R.color.color_2f2f2f));
        }
        holder.nameTv.setText(bean.getName());

        return convertView;
    }

    class MyViewHolder {
        @Bind(R.id.name_tv)
        TextView nameTv;

        MyViewHolder(View convertView) {
            ButterKnife.bind(this, convertView);
        }
    }
}
