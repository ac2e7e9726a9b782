/*
 * Feeds SmallExperienceItemBean records into list rows that show the author, time, title, cover,
 * tags, and the comment, like, share and collect counts. getView reuses a recycled row and its
 * MyViewHolder when one is given, otherwise inflates a new one, and then refills every view from
 * the bean at that position. The delete icon forwards its own view, tagged with the position, to
 * one listener. The comment, like, share and collect areas report the position with type 1, 2, 3
 * or 4 to another listener. Both listeners are optional and are checked at click time.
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

public class SmallExperienceMyExperienceListAdapter extends BaseAdapter {

    Context mContext;
    /**
     * Kept as passed to the constructor, not copied, so getCount and getView read it directly; a
     * null list makes getCount throw.
     */
    private List<SmallExperienceItemBean> mList;
    private View.OnClickListener mOnDeleteClickListener;
    private onBottomClickListener mBottomClickListener;

    /**
     * Callable at any time, because the handlers created in getView read this field only when
     * clicked.
     */
    public void setBottomClickListener(onBottomClickListener bottomClickListener) {
        this.mBottomClickListener = bottomClickListener;
    }

    public void setDeleteClickListener(View.OnClickListener deleteClickListener) {
        this.mOnDeleteClickListener = deleteClickListener;
    }

    public SmallExperienceMyExperienceListAdapter(Context context, List<SmallExperienceItemBean> list) {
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
        // The position doubles as the id, so ids shift when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        MyViewHolder holder;
        // getUser() is dereferenced below for avatar, name and department, so each bean must carry
        // a user. An empty department leaves the text blank, while "Sales" gives " · Sales".
        SmallExperienceItemBean bean = mList.get(position);
        // A recycled row keeps its holder in the tag. A fresh row is inflated without a parent and
        // gets a new holder stored there.
        if (view == null) {
            view = View.inflate(mContext, R.layout.item_small_experience_my_experience_list, null);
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
        // Setting the tag on every call keeps it equal to the current position, even on a recycled
        // row. The listener receives the icon, so it can read that tag.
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
        // Tag names are joined as "#" plus the name, with a space between them: tags x, y and z
        // give "#x #y #z". Null or empty tags blank the text so that old tags from a recycled row
        // disappear.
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
        //收藏数量
        holder.collectTv.setText(String.valueOf(bean.getCollect_num()));
        //评论按钮
        holder.commentLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mBottomClickListener != null) {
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
        //收藏按钮
        holder.collectLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mBottomClickListener != null) {
                    // Collect clicks send type 4, after comment 1, like 2 and share 3. Each
                    // handler captures the position of the item this row was last filled with, and
                    // is replaced the next time the row is reused.
                    mBottomClickListener.onBottomClick(position, 4);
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
        @Bind(R.id.collect_tv)
        TextView collectTv;
        @Bind(R.id.collect_ll)
        LinearLayout collectLl;

        MyViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Gets the row position and a type code; this adapter sends only 1 to 4.
     */
    public interface onBottomClickListener {
        void onBottomClick(int position, int type);
    }
}
