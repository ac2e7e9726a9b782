/*
 * Feeds an AdapterView with one row per message bean, showing the sender's avatar, name and
 * department, the time and the message text. getView reuses rows: a new row gets a MyViewHolder
 * stored as its tag, and a recycled row gets its holder back from the tag. Every shown field and
 * color is rewritten on each call, so no values from the row's previous item survive. Read
 * messages are drawn in a lighter color.
 */
package com.lorsano.mworking.ldxt.model.smallexperience.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorsano.mworking.ldxt.R;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import mvp.model.bean.smallexperience.SmallExperienceMsgListBean;

public class SmallExperienceMyMsgListAdapter extends BaseAdapter {

    Context mContext;
    /**
     * The list is kept as passed, not copied, and getCount reads its size on every call, so a null
     * list fails on the first count.
     */
    private List<SmallExperienceMsgListBean> mList;

    public SmallExperienceMyMsgListAdapter(Context context, List<SmallExperienceMsgListBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public SmallExperienceMsgListBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id, so an item's id changes when entries before it are
        // added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SmallExperienceMsgListBean bean = mList.get(position);
        MyViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_small_experience_my_msg_list, null);
            holder = new MyViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (MyViewHolder)convertView.getTag();
        }

        holder.iconIv.setImageURI(bean.getUser().getAvator());
        // Example: name "N" and dpt "D" give "N  · D", with two spaces, one from each piece. An
        // empty dpt leaves "N " with a trailing space.
        holder.nameTv.setText(bean.getUser().getName() + " "
                + (TextUtils.isEmpty(bean.getUser().getDpt()) ? "" : " · " + bean.getUser().getDpt()));
        holder.timeTv.setText(bean.getCreate_ts());
        // A reply only counts when its employee id is non-empty. Then the text is prefixed with 回复
        // and the replied-to name, so reply name "N" and content "hi" give "回复 N : hi".
        if (bean.getReply() != null && !TextUtils.isEmpty(bean.getReply().getEmployee_id())) {
            holder.titleTv.setText("回复 " + bean.getReply().getName() + " : " + bean.getContent());
        } else {
            holder.titleTv.setText(bean.getContent());
        }

        // is_read value 2 selects color_a4 for both name and text, and every other value uses
        // color_2f2f2f. Both branches set the color, so a recycled row never keeps the previous
        // item's color.
        if (bean.getIs_read() == 2) { // 已读
            holder.nameTv.setTextColor(mContext.getResources().getColor(R.color.color_a4));
            holder.titleTv.setTextColor(mContext.getResources().getColor(R.color.color_a4));
        } else {
            holder.nameTv.setTextColor(mContext.getResources().getColor(R.color.color_2f2f2f));
            holder.titleTv.setTextColor(mContext.getResources().getColor(R.color.color_2f2f2f));
        }

        return convertView;
    }

    class MyViewHolder {
        @Bind(R.id.icon_iv)
        SimpleDraweeView iconIv;
        @Bind(R.id.name_tv)
        TextView nameTv;
        @Bind(R.id.time_tv)
        TextView timeTv;
        @Bind(R.id.title_tv)
        TextView titleTv;

        MyViewHolder(View view) {
            ButterKnife.bind(this, view);
        }


    }
}
