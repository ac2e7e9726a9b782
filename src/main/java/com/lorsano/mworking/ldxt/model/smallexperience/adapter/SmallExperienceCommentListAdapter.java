/*
 * Feeds a list widget with comment beans, one row per item in the caller's list, which is held by
 * reference. getView reuses a passed-in row and its holder from the view tag, or else inflates a
 * new row and stores a new holder. It then fills the avatar, a "name · department" line, the
 * timestamp and the content. When the comment replies to a user with a non-empty employee id, the
 * content becomes a prefix, then that user's name, then the text, and the name gets a colour
 * different from the other two parts.
 */
package com.lorsano.mworking.ldxt.model.smallexperience.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorsano.mworking.ldxt.R;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import mvp.model.bean.smallexperience.SmallExperienceItemCommentItemBean;

public class SmallExperienceCommentListAdapter extends BaseAdapter {
    private Context mContext;
    private List<SmallExperienceItemCommentItemBean> mList;

    public SmallExperienceCommentListAdapter(Context context, List<SmallExperienceItemCommentItemBean> list) {
        mContext = context;
        mList = list;

    }

    @Override
    public int getCount() {
        // The list must not be null. The count follows the list's current size, so callers who
        // change the list must notify the adapter.
        return mList.size();
    }

    @Override
    public SmallExperienceItemCommentItemBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        SmallExperienceItemCommentItemBean bean = mList.get(position);
        MyViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_small_experience_comment_list, null);
            holder = new MyViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (MyViewHolder) convertView.getTag();
        }
        holder.iconIv.setImageURI(bean.getUser().getAvator());
        // The separator is always added, so an empty department leaves the name followed by " · "
        // and nothing after it.
        holder.nameTv.setText(bean.getUser().getName() + " · " + (TextUtils.isEmpty(bean.getUser().getDpt()) ? "" : bean.getUser().getDpt()));
        holder.timeTv.setText(bean.getCreate_ts());
        if (bean.getReply_user() != null && !TextUtils.isEmpty(bean.getReply_user().getEmployee_id())) {
            StringBuilder comment = new StringBuilder();
            comment.append("回复 ");
            // first and second mark where the replied-to name starts and ends. For example, the
            // three-character prefix and the name "Li" give first = 3 and second = 5, so the name
            // span covers [3,5) and the last span runs from 5 to the end.
            int first = comment.toString().length();
            comment.append(bean.getReply_user().getName());
            int second = comment.toString().length();
            comment.append(": " + bean.getContent());
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(comment.toString());
            // The three ranges together cover the whole string. SPAN_EXCLUSIVE_EXCLUSIVE keeps
            // each colour from spreading onto text inserted at its edges.
            spannableStringBuilder.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.text3)), 0, first, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_3b48ee)), first, second, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.text3)), second, comment.toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.contentTv.setText(spannableStringBuilder);
        } else {
            // Plain text replaces any coloured reply text left on this row from an earlier reuse.
            holder.contentTv.setText(bean.getContent());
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
        @Bind(R.id.content_tv)
        TextView contentTv;

        MyViewHolder(View convertView) {
            ButterKnife.bind(this, convertView);
        }
    }
}
