/*
 * Fills notice rows for CategoryBaseAdapter. After the base binds the position tag and click
 * listener, it sets the subject, a formatted publish time, the top marker and the read state,
 * colouring unread rows orange. A subclass can override getStateText to change the label while
 * keeping the colour rule.
 */
package com.lorsano.mworking.ldxt.model.category;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorsano.mworking.ldxt.R;

import library.util.TimeUtil;

import mvp.model.bean.category.Category;

/**
 * Notice rows of the category lists: subject, publish time, top marker and read state.
 */
public class NoticeAdapter extends CategoryBaseAdapter {

    public NoticeAdapter(Context context, View.OnClickListener listener) {
        super(context, listener);
    }

    @Override
    public BaseViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(mInflater.inflate(R.layout.it_category_notice, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        Category item = getItem(position);
        View view = holder.itemView;
        ((TextView) view.findViewById(R.id.title_tv)).setText(item.getSubject());
        ((TextView) view.findViewById(R.id.time_tv)).setText(TimeUtil.yyMMddhhmmToday(mContext, item.getTime()));
        // GONE rather than INVISIBLE, so a row that is not on top leaves no space for the marker.
        view.findViewById(R.id.top_iv).setVisibility(item.isTop() ? View.VISIBLE : View.GONE);
        TextView state = (TextView) view.findViewById(R.id.read_time_tv);
        state.setText(getStateText(item.isUnread()));
        // The colour follows isUnread directly, not the label, so an override of getStateText
        // never changes it.
        state.setTextColor(mContext.getResources().getColor(item.isUnread() ? R.color.glb_orange : R.color.text5));
    }

    /**
     * The read-state label of a row.
     */
    protected int getStateText(boolean unread) {
        return unread ? R.string.unread_default : R.string.read;
    }
}
