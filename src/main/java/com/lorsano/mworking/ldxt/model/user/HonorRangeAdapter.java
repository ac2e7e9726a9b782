/*
 * A RecyclerView adapter that renders an honor ranking list, one HonorRankResult per row. The
 * adapter inflates a row and wraps it in a TopicViewHolder, whose constructor fills its view
 * fields through ButterKnife. onBindViewHolder then fills in the avatar, the count, the rank shown
 * as an icon or a number, and the name, or a "me" label for the logged-in user. A single click
 * listener can be shared by all rows; it learns which row was tapped from the position stored as
 * the root view's tag.
 */
package com.lorsano.mworking.ldxt.model.user;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorsano.mworking.ldxt.R;
import com.facebook.drawee.view.SimpleDraweeView;

import library.base.MyBaseRA;
import library.util.UriUtil;

import mvp.model.bean.shop.HonorRankResult;
import mvp.model.database.SPHelper;

public class HonorRangeAdapter extends MyBaseRA<HonorRankResult, HonorRangeAdapter.TopicViewHolder> {
    Context context;
    View.OnClickListener mItemClickListener;

    public HonorRangeAdapter(Context c) {
        super(c);
        context = c;
    }

    /**
     * Affects only holders created after this call, because the listener is attached in
     * onCreateViewHolder and never in onBindViewHolder.
     */
    public void setClickListener(View.OnClickListener listener) {
        this.mItemClickListener = listener;
    }

    @Override
    public TopicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.it_honor_r, parent, false);
        TopicViewHolder viewHolder = new TopicViewHolder(view);
        // A null listener leaves the row with no click handler; the listener is attached once per
        // holder and is reused when the holder is recycled.
        if (mItemClickListener != null) {
            viewHolder.parentView.setOnClickListener(mItemClickListener);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(TopicViewHolder holder, final int position) {
        HonorRankResult chatter = mItemList.get(position);
        holder.headImageView.setImageURI(UriUtil.getHttpUri(chatter.getImgurl()));
        // The count is shown with an "x" prefix; for example, getCnt() of 3 displays "x3".
        holder.count.setText("x" + chatter.getCnt());
        // Positions 0 to 2 are the top three and show a medal drawable instead of a number. Both
        // views have their visibility set on every bind, because recycled holders keep the state
        // left by their last row.
        if (position <= 2) {//前3显示小图标
            holder.rankImageView.setVisibility(View.VISIBLE);
            holder.rankTextView.setVisibility(View.GONE);
            switch (position) {
                case 0:
                    holder.rankImageView.setImageResource(R.drawable.icon_chatter_hot_1);
                    break;
                case 1:
                    holder.rankImageView.setImageResource(R.drawable.icon_chatter_hot_2);
                    break;
                case 2:
                    holder.rankImageView.setImageResource(R.drawable.icon_chatter_hot_3);
                    break;
                default:
                    break;
            }
        } else {
            holder.rankImageView.setVisibility(View.GONE);
            holder.rankTextView.setVisibility(View.VISIBLE);
            // Ranks are 1-based, so position 3 displays "4".
            holder.rankTextView.setText("" + (position + 1));
        }
        // Compares the row's employee id with the stored id of the current user, so the user's own
        // entry shows the ci_me string instead of a name.
        if (chatter.getEmployee_id().equals(SPHelper.getEid())) {//标示自己
            holder.nameTextView.setText(R.string.ci_me);
        } else {
            // String concatenation turns a null name into the text "null" rather than throwing.
            holder.nameTextView.setText("" + chatter.getName());
        }
        // The click listener reads this tag to know which row was tapped; it is refreshed on every
        // bind because holders are recycled across positions.
        holder.parentView.setTag(position);
    }

    public static class TopicViewHolder extends RecyclerView.ViewHolder {
        View parentView;
        @Bind(R.id.rank_text_view)
        TextView rankTextView;
        @Bind(R.id.rank_image_view)
        ImageView rankImageView;
        @Bind(R.id.head_image_view)
        SimpleDraweeView headImageView;
        @Bind(R.id.name_text_view)
        TextView nameTextView;
        @Bind(R.id.count)
        TextView count;

        TopicViewHolder(View item) {
            super(item);
            // Keeps the row's root view as the click target and the tag holder used by the
            // adapter.
            parentView = item;
            ButterKnife.bind(this, item);
        }
    }
}
