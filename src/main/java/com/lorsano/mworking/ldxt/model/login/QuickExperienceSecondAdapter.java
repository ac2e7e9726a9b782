/*
 * Supplies quick-experience tags to an AdapterView, numbering the rows from 1. Each row shows a
 * selected or normal status icon, depending on whether mSelectedList contains the item. Both lists
 * are stored as the caller passes them and are read on every getView, so the caller's edits show
 * up the next time rows are drawn.
 */
package com.lorsano.mworking.ldxt.model.login;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorsano.mworking.ldxt.R;

import java.util.List;

import mvp.model.bean.user.QuickExperienceTagsBean;

/**
 * 测试题库Adapter
 */
public class QuickExperienceSecondAdapter extends BaseAdapter {
    private List<QuickExperienceTagsBean> mList;
    private List<QuickExperienceTagsBean> mSelectedList;
    private Context mContext;

    public QuickExperienceSecondAdapter(Context mContext, List<QuickExperienceTagsBean> mList, List<QuickExperienceTagsBean> mSelectedList) {
        this.mContext = mContext;
        this.mList = mList;
        this.mSelectedList = mSelectedList;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public QuickExperienceTagsBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        QuickExperienceTagsBean mItem = mList.get(position);
        MyViewHolder mViewHolder;

        // Rows are recycled. A row is inflated and its holder stored as the tag only when
        // convertView is null, and a reused row hands its holder back through getTag.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_quick_experience_second, null);
            mViewHolder = new MyViewHolder(convertView);

            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (MyViewHolder) convertView.getTag();
        }

        // contains compares with equals, so selection depends on how QuickExperienceTagsBean
        // defines equality.
        if (mSelectedList.contains(mItem)) {
            mViewHolder.statusIv.setImageResource(R.drawable.quick_experience_second_selected);
        } else {
            mViewHolder.statusIv.setImageResource(R.drawable.quick_experience_second_normal);
        }

        // Position 0 shows as "1. " followed by the item's content.
        mViewHolder.infoTv.setText((position+1)+". "+mItem.getContent());

        return convertView;
    }

    class MyViewHolder {
        @Bind(R.id.status_iv)
        ImageView statusIv;
        @Bind(R.id.info_tv)
        TextView infoTv;

        MyViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
