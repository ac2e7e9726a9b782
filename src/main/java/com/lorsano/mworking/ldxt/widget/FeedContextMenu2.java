/*
 * A fixed-width list view used as a floating popup menu. Another component adds it to a parent,
 * setData builds a fresh adapter over the given ContextMenu entries, and dismiss removes the view
 * from its parent. Each row shows the entry's label, a tick when the entry is checked, its icon
 * and an unread marker.
 */
package com.lorsano.mworking.ldxt.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorsano.mworking.ldxt.R;

import java.util.ArrayList;
import java.util.List;

import library.base.MyBaseLA;
import library.base.MyViewHolder;
import library.util.ToolsUtil;

public class FeedContextMenu2 extends ListView {

    Tadapter tadapter;

    List<ContextMenu> list=new ArrayList<>();

    public FeedContextMenu2(Context context) {
        super(context);
        init();
    }

    /**
     * Each call creates a new adapter over the passed list and replaces any earlier adapter.
     */
    void setData(List<ContextMenu> list){
            tadapter=new Tadapter(list);
            setAdapter(tadapter);

    }

    private AdapterView.OnItemClickListener onItemClickListener;


    private void init() {
        setBackgroundResource(R.drawable.pop_tips);

        // Width is 120 dp as converted by ToolsUtil.dp2px, and the height wraps the rows.
        setLayoutParams(new AbsListView.LayoutParams(ToolsUtil.dp2px(getContext(),120),ViewGroup.LayoutParams.WRAP_CONTENT));

        // A 1 px divider drawn with the divider drawable separates the rows.
        setDividerHeight(1);
        setDivider(getResources().getDrawable(R.drawable.divider));
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    /**
     * Must only be called while the view has a parent, because the parent is cast and used
     * directly.
     */
    public void dismiss() {
        ((ViewGroup) getParent()).removeView(this);
    }

    /**
     * The listener is kept in a field and also registered as the list's own item click listener,
     * so row taps reach it with position and id.
     */
    public void setOnFeedMenuItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        this.setOnItemClickListener(onItemClickListener);
    }

    class Tadapter extends MyBaseLA<ContextMenu> {
        public Tadapter(List<ContextMenu> list) {
            super(FeedContextMenu2.this.getContext(), list, R.layout.wg_context_menu2);
        }

        @Override
        protected void convert(MyViewHolder viewHolder, ContextMenu bean) {
            TextView button = (TextView) viewHolder.getView(R.id.t10);
            ImageView imageView = (ImageView) viewHolder.getView(R.id.image);
            ImageView ic = (ImageView) viewHolder.getView(R.id.ic);
            ImageView unread = (ImageView) viewHolder.getView(R.id.unread);

            button.setText(bean.getName());
            // INVISIBLE keeps the tick's space, so labels line up whether or not an entry is
            // checked.
            if (bean.isChecked()) {
                imageView.setVisibility(View.VISIBLE);
            } else {
                imageView.setVisibility(View.INVISIBLE);
            }
            ic.setImageResource(bean.getIcSrc());
            // The unread marker uses GONE, so a hidden marker takes no space.
            if(bean.isUnread()){
                unread.setVisibility(View.VISIBLE);
            }else {
                unread.setVisibility(View.GONE);
            }
        }
    }


}
