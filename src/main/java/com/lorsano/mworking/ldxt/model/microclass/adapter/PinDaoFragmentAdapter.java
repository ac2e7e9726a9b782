/*
 * Builds one list row per channel section, each with a header, a two-column RecyclerView grid and,
 * for row 0 only, a flow of clickable tags. Row 0 fills its grid with hot_list through
 * mHotAdapter, and every other row fills its grid with new_list through mNewAdapter. Both inner
 * adapters are created once and shared by all rows, and each bind calls setList again. Rows are
 * recycled through a MyViewHolder kept in the view's tag. Tapping a tag opens WeiKeListComment,
 * and tapping a grid item opens MicroClassDetailsActivity with that item's mcid.
 */
package com.lorsano.mworking.ldxt.model.microclass.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorsano.mworking.ldxt.R;
import com.lorsano.mworking.ldxt.model.microclass.MicroClassDetailsActivity;
import com.lorsano.mworking.ldxt.model.microclass.TagTvBlueSqure;
import com.lorsano.mworking.ldxt.model.microclass.WeiKeListComment;
import com.lorsano.mworking.ldxt.widget.GridDecoration;

import java.util.List;

import library.widget.FlowLayout;

import mvp.model.bean.category.WeikeChnMainWrapper;

public class PinDaoFragmentAdapter extends BaseAdapter {
    Context mContext;

    /**
     * One entry per row; getCount and getItem read it directly, and getItemId returns the position
     * itself.
     */
    List<WeikeChnMainWrapper.ResultBean> mList;

    /**
     * Created in the constructor and reused for every bind; mHotAdapter serves only row 0 and
     * mNewAdapter serves every other row.
     */
    private MicroClassAdapter mNewAdapter;
    private MicroClassAdapter mHotAdapter;

    public PinDaoFragmentAdapter(Context mContext, List<WeikeChnMainWrapper.ResultBean> mList) {
        super();
        this.mContext = mContext;
        this.mList = mList;
        mNewAdapter = new MicroClassAdapter(mContext);
        mHotAdapter = new MicroClassAdapter(mContext);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public WeikeChnMainWrapper.ResultBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final MyViewHolder holder;
        // A new row is inflated and bound only when nothing is recycled; otherwise the holder
        // stored in the tag is reused, and its views keep whatever the previous bind set.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_wk_pindao, null);
            holder = new MyViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (MyViewHolder) convertView.getTag();
        }

        final WeikeChnMainWrapper.ResultBean pindaoBean = getItem(position);

        if (position == 0) {//推荐
            holder.con.setVisibility(View.VISIBLE);
            // Emptied first because a recycled row 0 would otherwise keep the tags added by its
            // earlier bind and gain a duplicate set.
            holder.con.removeAllViews();
            List<WeikeChnMainWrapper.ResultBean.TagListBean> tag_list = pindaoBean.getTag_list();
            // A single params object with margins of 30 left, 30 top, 20 right and 15 bottom
            // pixels is shared by every tag view in the loop.
            ViewGroup.MarginLayoutParams p = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            p.setMargins(30, 30, 20, 15);
            for (int i = 0; i < tag_list.size(); i++) {
                final WeikeChnMainWrapper.ResultBean.TagListBean tagListBean = tag_list.get(i);
                final TagTvBlueSqure tagTv = new TagTvBlueSqure(mContext);
                tagTv.setLayoutParams(p);
                tagTv.setData(tagListBean);
                tagTv.setAdapter(false);
                tagTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Deselect every tag, then select the clicked one
                        for (int j = 0; j < holder.con.getChildCount(); j++) {
                            // The cast holds because con only ever receives TagTvBlueSqure
                            // children, all of them added in this branch.
                            TagTvBlueSqure x = (TagTvBlueSqure) holder.con.getChildAt(j);
                            x.setAdapter(false);
                        }
                        tagTv.setAdapter(true);
                        // The tag2 value is turned into a String by concatenation with an empty
                        // string before it is passed along with the tag's data and false.
                        mContext.startActivity(WeiKeListComment.getIntent(mContext, "" + tagTv.getTag2(), tagTv.getData(), false));
                    }
                });
                holder.con.addView(tagTv);
            }

            holder.headerText.setText("热门推荐");
            // setCompoundDrawables draws nothing useful without bounds, so they are set to the
            // drawable's minimum width and height first.
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.wk_remen);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.headerText.setCompoundDrawables(drawable, null, null, null);
            // A fresh two-column layout manager replaces the previous one on every bind.
            holder.list.setLayoutManager(new GridLayoutManager(mContext, 2));
            // RecyclerView keeps decorations across rebinds, so without this check each bind would
            // stack another GridDecoration.
            if (!holder.decorated) {
                holder.list.addItemDecoration(new GridDecoration(mContext));
                holder.decorated = true;
            }
            mHotAdapter.setClickListener(view -> {
                // The cast unboxes the clicked view's tag, so MicroClassAdapter's item views must
                // carry an Integer position tag.
                int pos = (int) view.getTag();
                mContext.startActivity(new Intent(mContext, MicroClassDetailsActivity.class).putExtra("ID", mHotAdapter.getItem(pos).getMcid()));
            });
            holder.list.setAdapter(mHotAdapter);
            // The list is set after the adapter is attached and replaces whatever list the shared
            // adapter held before.
            mHotAdapter.setList(pindaoBean.getHot_list());
        } else {
            // Other rows only hide the flow; any tags left from an earlier row 0 bind stay inside
            // the hidden view until row 0 clears it again.
            holder.con.setVisibility(View.GONE);
            holder.headerText.setText("最新课程");
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.wk_zuixin);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.headerText.setCompoundDrawables(drawable, null, null, null);
            holder.list.setLayoutManager(new GridLayoutManager(mContext, 2));

            if (!holder.decorated) {
                holder.list.addItemDecoration(new GridDecoration(mContext));
                holder.decorated = true;
            }
            mNewAdapter.setClickListener(view -> {
                int pos = (int) view.getTag();
                mContext.startActivity(new Intent(mContext, MicroClassDetailsActivity.class).putExtra("ID", mNewAdapter.getItem(pos).getMcid()));
            });
            holder.list.setAdapter(mNewAdapter);
            // Every row after 0 writes into the same mNewAdapter, so the grid shows the new_list
            // of whichever of those rows was bound most recently.
            mNewAdapter.setList(pindaoBean.getNew_list());
        }

        return convertView;
    }

    class MyViewHolder {
        @Bind(R.id.con)
        FlowLayout con;
        @Bind(R.id.header_text)
        TextView headerText;
        @Bind(R.id.list)
        RecyclerView list;
        /**
         * False on a new holder and set to true once its grid has a decoration, so later binds of
         * the recycled view skip adding another.
         */
        boolean decorated;

        MyViewHolder(View view) {
            // Fills con, headerText and list from the inflated row through the matching
            // ViewBinder.
            ButterKnife.bind(this, view);
        }

    }
}
