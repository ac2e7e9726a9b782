/*
 * Lists a mix of departments and users to pick group members from. Each row shows a selection
 * icon, a department or user icon, a name and, for departments only, a right arrow. Each bean's
 * isDpt flag picks whether its department or its user object drives the row. That object's status
 * then picks the selection image: status 1 shows the disable image and is not clickable, status 2
 * shows the selected image, and any other value shows the normal one. One caller-supplied listener
 * receives taps on the selection icon, with the row position in the icon's tag.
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
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import mvp.model.bean.smallexperience.SmallExperienceGroupMemberDptAndUserBean;

public class SmallExperienceGroupAddPersonAdapter extends BaseAdapter {
    private Context mContext;
    private List<SmallExperienceGroupMemberDptAndUserBean> mList;
    /**
     * Attached in getView only when it is non-null, so rows drawn before it is set have no tap
     * handling on the selection icon.
     */
    private View.OnClickListener onClickListener;

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public SmallExperienceGroupAddPersonAdapter(Context context, List<SmallExperienceGroupMemberDptAndUserBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public SmallExperienceGroupMemberDptAndUserBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SmallExperienceGroupMemberDptAndUserBean bean = mList.get(position);
        MyViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_small_experience_group_add_person, null);
            holder = new MyViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (MyViewHolder) convertView.getTag();
        }
        // The divider is hidden only above the first row. The VISIBLE branch is needed to undo an
        // earlier GONE on a reused row.
        if (position == 0) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }

        if (bean.isDpt()) {
            if (bean.getDpt().getStatus() == 1) {
                holder.selectIv.setImageResource(R.drawable.small_experience_group_member_disable);
                holder.selectIv.setClickable(false);
            } else {
                holder.selectIv.setClickable(true);
                if (bean.getDpt().getStatus() == 2) {
                    holder.selectIv.setImageResource(R.drawable.small_experience_group_member_selected);
                } else {
                    holder.selectIv.setImageResource(R.drawable.small_experience_group_member_normal);
                }
            }
            holder.iconIv.setImageResource(R.drawable.small_experience_group_dpt);
            // For example, a department named Sales with a count of 12 shows "Sales(12人)".
            holder.nameTv.setText(bean.getDpt().getName() + "(" + bean.getDpt().getCount() + "人)");
            holder.rightArrowIv.setVisibility(View.VISIBLE);
        } else {
            // The same status rules as the department branch, read from the user object instead.
            if (bean.getUser().getStatus() == 1) {
                holder.selectIv.setImageResource(R.drawable.small_experience_group_member_disable);
                holder.selectIv.setClickable(false);
            } else {
                holder.selectIv.setClickable(true);
                if (bean.getUser().getStatus() == 2) {
                    holder.selectIv.setImageResource(R.drawable.small_experience_group_member_selected);
                } else {
                    holder.selectIv.setImageResource(R.drawable.small_experience_group_member_normal);
                }
            }
            holder.iconIv.setImageResource(R.drawable.small_experience_group_user);
            holder.nameTv.setText(bean.getUser().getName());
            holder.rightArrowIv.setVisibility(View.GONE);
        }
        if (onClickListener != null) {
            // The tag stores the row position so the shared listener can fetch the bean with
            // getItem.
            holder.selectIv.setTag(position);
            holder.selectIv.setOnClickListener(onClickListener);
            // Clickability is set again because setOnClickListener makes a view clickable, which
            // would undo setClickable(false) for status 1. For example, status 1 ends not
            // clickable, while status 0 or 2 ends clickable.
            holder.selectIv.setClickable((bean.isDpt() ? bean.getDpt().getStatus() : bean.getUser().getStatus()) != 1);
        }
        return convertView;
    }

    class MyViewHolder {
        @Bind(R.id.divider)
        View divider;
        @Bind(R.id.select_iv)
        ImageView selectIv;
        @Bind(R.id.icon_iv)
        SimpleDraweeView iconIv;
        @Bind(R.id.name_tv)
        TextView nameTv;
        @Bind(R.id.right_arrow_iv)
        ImageView rightArrowIv;

        MyViewHolder(View convertView) {
            ButterKnife.bind(this, convertView);
        }
    }
}
