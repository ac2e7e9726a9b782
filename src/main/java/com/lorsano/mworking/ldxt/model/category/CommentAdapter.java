/*
 * Shows comments from the inherited mItemList as numbered rows in a RecyclerView. Each holder gets
 * the shared reply and delete listeners once, when it is created. Each bind stores the comment's
 * time as the tag on the reply button, the delete button and the row root, so a listener can tell
 * which comment was clicked. getItemPosByTs turns such a time back into a list position. Floor
 * labels come from mAllCount and isReverse, so callers set both before rows are bound.
 */
package com.lorsano.mworking.ldxt.model.category;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorsano.mworking.ldxt.R;
import com.facebook.drawee.view.SimpleDraweeView;

import library.base.MyBaseRA;
import library.util.TimeUtil;
import library.util.UriUtil;

import mvp.model.bean.comment.Comment;

/**
 * 评论Adapter
 */
public class CommentAdapter extends MyBaseRA<Comment, CommentAdapter.MyViewHolder> {
    private View.OnClickListener mReplyClickListener;
    private View.OnClickListener mDeleteClickListener;
    /**
     * Total comment count used as the top floor number when order is not reversed. It is only
     * changed through setAllCount.
     */
    private int mAllCount = 0;

    public void setReverse(boolean reverse) {
        isReverse = reverse;
    }

    /**
     * Chooses floor numbering: false counts down from mAllCount, true uses the raw position.
     */
    private boolean isReverse = false;

    public void setAllCount(int value) {
        mAllCount = value;
    }

    public int getAllCount() {
        return mAllCount;
    }

    public CommentAdapter(Context context, View.OnClickListener click, View.OnClickListener deleteClick) {
        super(context);
        mReplyClickListener = click;
        mDeleteClickListener = deleteClick;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The listeners are attached here, not in onBindViewHolder, because they are the same for
        // every row. The per-row identity comes from the tags set at bind time.
        MyViewHolder holder = new MyViewHolder(mInflater.inflate(R.layout.it_comment, parent, false));
        holder.replyTextView.setOnClickListener(mReplyClickListener);
        holder.deleteTextView.setOnClickListener(mDeleteClickListener);
        return holder;
    }

    boolean isChatter = false;

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Comment comment = mItemList.get(position);
        //设置姓名
        String name = comment.getName();
        if (!TextUtils.isEmpty(name)) {
            // A name with at least two space-separated parts is cut to its first two parts and
            // shown with two styles. For example, "A B C" becomes "A B": "A" spans 0–1 in text3
            // and "B" spans 2–3 in color_94, both 12dp. Any parts after the second are dropped.
            String[] array = name.split(" ");
            if (array.length < 2)
                holder.nameTextView.setText(name);
            else {
                name = array[0] + " " + array[1];
                SpannableString spannable = new SpannableString(name);
                spannable.setSpan(new AbsoluteSizeSpan(12, true), 0, array[0].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                //设置字体颜色
                spannable.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.text3)), 0, array[0].length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                // The second span starts at array[0].length() + 1 to skip the single joining space
                // added above.
                spannable.setSpan(new AbsoluteSizeSpan(12, true), array[0].length() + 1, name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannable.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_94)), array[0].length() + 1, name.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.nameTextView.setText(spannable);
            }
        }
        //设置内容
        String content = comment.getContent();
        if (!TextUtils.isEmpty(content))
            holder.contentTextView.setText(content);
        else
            holder.contentTextView.setText("");
        //设置时间
        String pubTime = TimeUtil.long2StringDetailDate1(mContext, comment.getTime());
        holder.dateTextView.setText(pubTime);
        //头像
        holder.mHeadImageView.setImageURI(UriUtil.getHttpUri(comment.getImgUrl()));

        // Example with mAllCount 10: position 0 shows "10层" and position 9 shows "1层". Reversed,
        // position 0 shows "0层" and position 9 shows "9层".
        int floorNumTemp = 0;
        if (!isReverse)
            floorNumTemp = mAllCount - position;
        else
            floorNumTemp = position;
        holder.floorNumTextView.setText(String.valueOf(floorNumTemp) + "层");
        holder.floorNumTextView.setVisibility(View.VISIBLE);

        // Reply is hidden only when the name equals this exact literal. Any other name, including
        // null, shows it.
        if ("我".equals(comment.getName())) {
            holder.replyTextView.setVisibility(View.GONE);
        } else {
            holder.replyTextView.setVisibility(View.VISIBLE);
        }
        // Delete is offered only when delop is exactly 1. Every other value hides it.
        if (comment.getDelop() == 1) {
            holder.deleteTextView.setVisibility(View.VISIBLE);
        } else {
            holder.deleteTextView.setVisibility(View.GONE);
        }

        // The three tags hold the same time value, which getItemPosByTs can match back to an
        // index.
        holder.replyTextView.setTag(comment.getTime());
        holder.deleteTextView.setTag(comment.getTime());
        holder.parentView.setTag(comment.getTime());
    }

    /**
     * Linear scan that returns the first index whose time equals ts. If two comments share a time,
     * only the earlier one is found. It returns -1 when the list is null or nothing matches.
     */
    public int getItemPosByTs(long ts) {
        if (mItemList != null) {
            for (int i = 0; i < mItemList.size(); i++) {
                if (mItemList.get(i).getTime() == ts) {
                    return i;
                }
            }
            return -1;
        }
        return -1;
    }


    /**
     * Keeps the row root in parentView so that onBindViewHolder can tag the whole row as well as
     * its buttons.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        View parentView;
        @Bind(R.id.iv_adapter_comment_head)
        SimpleDraweeView mHeadImageView;

        @Bind(R.id.tv_adapter_comment_name)
        TextView nameTextView;

        @Bind(R.id.tv_adapter_comment_content)
        TextView contentTextView;

        @Bind(R.id.tv_adapter_comment_date)
        TextView dateTextView;

        @Bind(R.id.tv_adapter_comment_floor)
        TextView floorNumTextView;

        @Bind(R.id.tv_adapter_comment_reply)
        TextView replyTextView;

        @Bind(R.id.tv_adapter_comment_delete)
        TextView deleteTextView;

        public MyViewHolder(View view) {
            super(view);
            parentView = view;
            ButterKnife.bind(this, view);
        }
    }
}
