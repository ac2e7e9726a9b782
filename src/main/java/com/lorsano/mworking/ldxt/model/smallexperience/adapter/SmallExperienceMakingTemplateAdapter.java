/*
 * Shows the steps of a template as a list and marks progress against currentDramaPosition, which
 * the constructor sets and the setter can change. Rows before that index show the complete image,
 * a completed suffix and one colour. The row at the index shows the recording image, an
 * in-progress suffix and another colour. Rows after it show the normal image and the plain title.
 * Rows are reused through a holder kept in each view's tag.
 */
package com.lorsano.mworking.ldxt.model.smallexperience.adapter;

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

import mvp.model.bean.smallexperience.SmallExperienceTemplateDramaBean;

public class SmallExperienceMakingTemplateAdapter extends BaseAdapter {
    private Context mContext;
    private int currentDramaPosition = 0;
    private List<SmallExperienceTemplateDramaBean> mList;

    /**
     * Rows change only after the caller notifies the adapter. For example, with 4 steps a value of
     * 4 shows every row as complete, and a value of 0 marks the first step as current.
     */
    public void setCurrentDramaPosition(int currentDramaPosition) {
        this.currentDramaPosition = currentDramaPosition;
    }

    /**
     * position sets the starting step, which takes the place of the field's default of 0.
     */
    public SmallExperienceMakingTemplateAdapter(Context context, List<SmallExperienceTemplateDramaBean> list, int position) {
        mContext = context;
        mList = list;
        currentDramaPosition = position;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public SmallExperienceTemplateDramaBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SmallExperienceTemplateDramaBean bean = mList.get(position);
        MyViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_small_experience_making_template_list, null);
            holder = new MyViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (MyViewHolder) convertView.getTag();
        }
        // For example, with currentDramaPosition 2, rows 0 and 1 are complete, row 2 is recording,
        // and rows 3 onward are normal.
        if (position < currentDramaPosition) {
            holder.recordStatusIv.setImageResource(R.drawable.small_experience_making_template_complete);
            holder.titleTv.setText(bean.getTitle() + " - 完成");
            holder.titleTv.setTextColor(mContext.getResources().getColor(R.color.color_15c44a));
            holder.descTv.setText(bean.getContent());
        } else if (position == currentDramaPosition) {
            holder.recordStatusIv.setImageResource(R.drawable.small_experience_making_template_recording);
            holder.titleTv.setText(bean.getTitle() + " - 拍摄中");
            holder.titleTv.setTextColor(mContext.getResources().getColor(R.color.color_3b48ee));
            holder.descTv.setText(bean.getContent());
        } else {
            holder.recordStatusIv.setImageResource(R.drawable.small_experience_making_template_normal);
            holder.titleTv.setText(bean.getTitle());
            holder.titleTv.setTextColor(mContext.getResources().getColor(R.color.text8));
            // Every branch sets the image, title colour and description, so a reused row never
            // keeps an older step's look.
            holder.descTv.setText(bean.getContent());
        }

        return convertView;
    }

    class MyViewHolder {
        @Bind(R.id.record_status_iv)
        ImageView recordStatusIv;
        @Bind(R.id.title_tv)
        TextView titleTv;
        @Bind(R.id.desc_tv)
        TextView descTv;

        MyViewHolder(View convertView) {
            ButterKnife.bind(this, convertView);
        }
    }
}
