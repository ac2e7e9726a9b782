/*
 * Feeds a list of SmallExperienceItemBean records into list rows that show the author, time,
 * title, cover image, tags, and the comment, like and share counts. getView inflates a row only
 * when no recycled view is given, keeps a MyViewHolder in the row's tag, and refills every view
 * from the bean at that position on each call. Clicks go to two listeners set from outside. The
 * delete icon passes its own view, which carries the position as its tag. The comment, like and
 * share areas report the position with a type code of 1, 2 or 3.
 */
package com.lorsano.mworking.ldxt.model.smallexperience.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorsano.mworking.ldxt.R;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import mvp.model.bean.smallexperience.SmallExperienceItemBean;
import mvp.model.bean.smallexperience.SmallExperienceItemTagBean;

public class SmallExperienceMyCollectListAdapter extends BaseAdapter {

    Context mContext;
    /**
     * Held as passed to the constructor, not copied, so getCount and getView read the caller's
     * list directly; a null list makes getCount throw.
     */
    private List<SmallExperienceItemBean> mList;
    private View.OnClickListener mOnDeleteClickListener;
    private onBottomClickListener mBottomClickListener;

    /**
     * Either listener may be set before or after rows are built, because each click handler reads
     * its field only when the click happens and does nothing while the field is null.
     */
    public void setDeleteClickListener(View.OnClickListener onDeleteClickListener) {
        this.mOnDeleteClickListener = onDeleteClickListener;
    }

    public void setBottomClickListener(onBottomClickListener bottomClickListener) {
        this.mBottomClickListener = bottomClickListener;
    }

    public SmallExperienceMyCollectListAdapter(Context context, List<SmallExperienceItemBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public SmallExperienceItemBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids are not stable when items are added or removed.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        MyViewHolder holder;
        // getUser() is dereferenced below for avatar, name and department, so every bean needs a
        // non-null user. The department shows as " · " plus its text, or as nothing when it is
        // empty.
        SmallExperienceItemBean bean = mList.get(position);
        // Reuses the recycled row and its holder when one is passed in. Otherwise it inflates the
        // row with no parent and stores the new holder in the tag for later reuse.
        if (view == null) {
            view = View.inflate(mContext, R.layout.item_small_experience_my_collect_list, null);
            holder = new MyViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (MyViewHolder) view.getTag();
        }
        //头像
        holder.iconIv.setImageURI(bean.getUser().getAvator());
        //名字
        holder.nameTv.setText(bean.getUser().getName());
        //部门
        holder.dptTv.setText(TextUtils.isEmpty(bean.getUser().getDpt()) ? "" : " · " + bean.getUser().getDpt());
        //上传时间
        holder.timeTv.setText(bean.getCreate_ts());
        //删除按钮
        holder.deleteIv.setTag(position);
        // The position tag is set on every call because a recycled row would otherwise still carry
        // the old row's position. The outer listener can read it back from the clicked view.
        holder.deleteIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnDeleteClickListener != null) {
                    mOnDeleteClickListener.onClick(view);
                }
            }
        });
        //标题
        holder.titleTv.setText(bean.getTitle());
        //图片
        holder.coverSdv.setImageURI(bean.getVideo_img());
        //标签
        List<SmallExperienceItemTagBean> tags = bean.getTag();
        // Joins tag names as "#" plus the name, with a space between them: tags a and b give "#a
        // #b". A null or empty list sets empty text so that a recycled row does not keep the
        // previous item's tags.
        if (tags != null && tags.size() != 0) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < tags.size(); i++) {
                if (i == 0) {
                    sb.append("#");
                    sb.append(tags.get(i).getTag_name());
                } else {
                    sb.append(" #");
                    sb.append(tags.get(i).getTag_name());
                }
            }
            holder.labelTv.setText(sb.toString());
        } else {
            holder.labelTv.setText("");
        }
        //评论数量
        holder.commentTv.setText(String.valueOf(bean.getComment_num()));
        //点赞数量
        holder.likeTv.setText(String.valueOf(bean.getLike_num()));
        //分享数量
        holder.shareTv.setText(String.valueOf(bean.getShare_num()));
        //评论按钮
        holder.commentLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mBottomClickListener != null) {
                    // Type 1 marks the comment area, like sends 2 and share sends 3. position is
                    // the final parameter captured when this row was last filled, and the handler
                    // is replaced each time the row is reused.
                    mBottomClickListener.onBottomClick(position, 1);
                }
            }
        });
        //点赞按钮
        holder.likeLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mBottomClickListener != null) {
                    mBottomClickListener.onBottomClick(position, 2);
                }
            }
        });
        //分享按钮
        holder.shareLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mBottomClickListener != null) {
                    mBottomClickListener.onBottomClick(position, 3);
                }
            }
        });

        return view;
    }

    class MyViewHolder {
        @Bind(R.id.icon_iv)
        SimpleDraweeView iconIv;
        @Bind(R.id.name_tv)
        TextView nameTv;
        @Bind(R.id.dpt_tv)
        TextView dptTv;
        @Bind(R.id.time_tv)
        TextView timeTv;
        @Bind(R.id.delete_iv)
        ImageView deleteIv;
        @Bind(R.id.title_tv)
        TextView titleTv;
        @Bind(R.id.cover_sdv)
        SimpleDraweeView coverSdv;
        @Bind(R.id.label_tv)
        TextView labelTv;
        @Bind(R.id.comment_tv)
        TextView commentTv;
        @Bind(R.id.comment_ll)
        LinearLayout commentLl;
        @Bind(R.id.like_tv)
        TextView likeTv;
        @Bind(R.id.like_ll)
        LinearLayout likeLl;
        @Bind(R.id.share_tv)
        TextView shareTv;
        @Bind(R.id.share_ll)
        LinearLayout shareLl;

        MyViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
    /**
     * Receives the row position and a type code; this adapter sends only 1, 2 and 3.
     */
    public interface onBottomClickListener {
        void onBottomClick(int position, int type);
    }
}
