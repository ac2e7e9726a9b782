/*
 * Fills each row of a list of short experience posts and handles the row's like and comment taps.
 * getView reuses the row's holder, whose widgets ButterKnife binds. It then writes the poster,
 * title, cover, tags, like state, liker names and up to five comment lines from the item at that
 * position, and it hides the bottom block when there are neither likes nor comments. The like icon
 * calls the add or delete use case and, on success, edits the same list the adapter reads and then
 * calls notifyDataSetChanged. Comment taps go to the listener set through setCommentClickListener,
 * and setComment builds each comment line with colored spans.
 */
package com.lorsano.mworking.ldxt.model.smallexperience.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorsano.mworking.ldxt.R;
import com.lorsano.mworking.ldxt.model.smallexperience.activity.SmallExperienceCommentListActivity;
import com.lorsano.mworking.ldxt.model.smallexperience.activity.SmallExperienceInteractionUserListActivity;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import library.util.ToastUtil;

import mvp.model.bean.smallexperience.SmallExperienceItemBean;
import mvp.model.bean.smallexperience.SmallExperienceItemCommentItemBean;
import mvp.model.bean.smallexperience.SmallExperienceItemTagBean;
import mvp.model.bean.smallexperience.SmallExperienceItemUserBean;
import mvp.model.database.SPHelper;
import mvp.usecase.domain.smallexperience.SmallExperienceAddInteractionStateU;
import mvp.usecase.domain.smallexperience.SmallExperienceDeleteInteractionStateU;
import mvp.usecase.net.BSubscriber3;

public class SmallExperienceListAdapter extends BaseAdapter {
    /**
     * The constructor keeps the caller's list reference, so the like callbacks below change
     * entries the caller also holds. getCount and getItem read it directly, which means a null
     * list fails on first use.
     */
    private List<SmallExperienceItemBean> mList;
    Context mContext;

    /**
     * This listener can stay unset; both the comment icon tap and the comment line tap check it
     * for null before calling it.
     */
    private onCommentClickListener mCommentClickListener;

    public void setCommentClickListener(onCommentClickListener commentClickListener) {
        mCommentClickListener = commentClickListener;
    }

    public SmallExperienceListAdapter(Context context, List<SmallExperienceItemBean> list) {
        mContext = context;
        mList = list;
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
        // The row index doubles as the id, so an id names a slot rather than a specific post once
        // the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final SmallExperienceItemBean item = mList.get(position);
        MyViewHolder myViewHolder;
        // A new row is inflated and its holder is stored as the tag; a recycled row gets its
        // holder back from the tag. Because a recycled row keeps its old texts, visibility and
        // listeners, every check below sets its view in both branches.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_small_experience_list, null);
            myViewHolder = new MyViewHolder(convertView);
            convertView.setTag(myViewHolder);
        } else {
            myViewHolder = (MyViewHolder) convertView.getTag();
        }

        // 头像
        myViewHolder.iconIv.setImageURI(item.getUser().getAvator());
        myViewHolder.nameTv.setText(item.getUser().getName());
        // 如果为空就显示空字符串
        myViewHolder.dptTv.setText(TextUtils.isEmpty(item.getUser().getDpt()) ? "" : " · " + item.getUser().getDpt());
        // The creation timestamp is shown as the raw string from the item, with no formatting
        // here.
        myViewHolder.timeTv.setText(item.getCreate_ts());

        // Only an is_top value of 1 shows the badge; any other value hides it.
        if (item.getIs_top() == 1) {
            myViewHolder.topTv.setVisibility(View.VISIBLE);
        } else {
            myViewHolder.topTv.setVisibility(View.GONE);
        }
        myViewHolder.titleTv.setText(item.getTitle());
        myViewHolder.coverSdv.setImageURI(item.getVideo_img());

        // tag labels
        List<SmallExperienceItemTagBean> list = item.getTag();
        // Tags are joined with a leading "#" and a space between them, so tags "a" and "b" give
        // "#a #b". A null or empty tag list clears the text so a recycled row shows no old tags.
        if (list != null && list.size() != 0) {
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < list.size(); i++) {
                if (i == 0) {
                    stringBuilder.append("#").append(list.get(i).getTag_name());
                } else {
                    stringBuilder.append(" #").append(list.get(i).getTag_name());
                }
            }
            myViewHolder.labelTv.setText(stringBuilder.toString());
        } else {
            myViewHolder.labelTv.setText("");
        }

        // A liked value of 1 picks the filled icon; any other value shows the unfilled one.
        if (item.getLiked() == 1) {
            myViewHolder.likeIv.setImageResource(R.drawable.small_experience_liked);
        } else {
            myViewHolder.likeIv.setImageResource(R.drawable.small_experience_like);
        }

        // The listener is rebuilt on each getView call and captures this item and position. At tap
        // time it reads the current liked flag to choose whether to delete or add the like.
        myViewHolder.likeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both use cases take the post id and the type value 1, which is also the TYPE
                // extra the liker list screen is opened with below.
                if (item.getLiked() == 1) {
                    // 取消点赞
                    new SmallExperienceDeleteInteractionStateU(item.getId(), 1).execute(new BSubscriber3(mContext) {
                        @Override
                        public void onResponseSuccess() {
                            ToastUtil.s(mContext, "取消点赞成功");
                            // The update goes through mList.get(position), so it lands on
                            // whichever entry sits at that index when the response arrives.
                            mList.get(position).setLiked(0);
                            //处理数据
                            for (int i = 0; mList.get(position).getLike() != null && i < mList.get(position).getLike().getUser_list().size(); i++) {
                                // Each liker entry whose employee id equals SPHelper.getEid() is
                                // removed, and the total drops by one per removal. The loop
                                // condition also stops at once when the item has no like block.
                                if (mList.get(position).getLike().getUser_list().get(i).getEmployee_id().equals(SPHelper.getEid())) {
                                    mList.get(position).getLike().getUser_list().remove(i);
                                    mList.get(position).getLike().setTotal(mList.get(position).getLike().getTotal() - 1);
                                }
                            }
                            // Redraws all rows, so the icon, the liker names and the bottom block
                            // visibility are recomputed from the edited data.
                            notifyDataSetChanged();

                        }

                        @Override
                        public void onErrorCode(int code) {
                            // The base class handles the code first; only codes 64004 and 64005
                            // get an extra toast here.
                            super.onErrorCode(code);
                            if (code == 64004) {
                                ToastUtil.s(mContext, "无权限操作。");
                            } else if (code == 64005) {
                                ToastUtil.s(mContext, "内容不存在。");
                            }
                        }
                    });
                } else {
                    // 喝彩点赞
                    new SmallExperienceAddInteractionStateU(item.getId(), 1).execute(new BSubscriber3(mContext) {
                        @Override
                        public void onResponseSuccess() {
                            //处理数据
                            ToastUtil.s(mContext, "点赞成功");
                            // A new entry for the current user is built from SPHelper and inserted
                            // at index 0, so that name shows first in the liker text. When the
                            // item has no like block, only the liked flag changes.
                            mList.get(position).setLiked(1);
                            SmallExperienceItemUserBean smallExperienceItemUserBean = new SmallExperienceItemUserBean();
                            smallExperienceItemUserBean.setEmployee_id(SPHelper.getEid());
                            smallExperienceItemUserBean.setName(SPHelper.getUserInfo().getName());
                            if (mList.get(position).getLike() != null) {
                                mList.get(position).getLike().getUser_list().add(0, smallExperienceItemUserBean);
                                mList.get(position).getLike().setTotal(mList.get(position).getLike().getTotal() + 1);
                            }
                            notifyDataSetChanged();

                        }

                        @Override
                        public void onErrorCode(int code) {
                            super.onErrorCode(code);
                            if (code == 64004) {
                                ToastUtil.s(mContext, "无权限操作。");
                            } else if (code == 64005) {
                                ToastUtil.s(mContext, "内容不存在。");
                            }
                        }
                    });
                }
            }
        });
        // The comment icon forwards only the row position, with no comment attached.
        myViewHolder.commentIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCommentClickListener != null) {
                    mCommentClickListener.onCommentClick(position, null);
                }

            }
        });

        // The bottom block is hidden only when both sides are empty. A side counts as empty when
        // its block is null, its total is 0 or its list is empty. For example, a total of 3 likes
        // with an empty user list still counts as no likes.
        if ((item.getLike() == null || (item.getLike().getTotal() == 0)
                || (item.getLike().getUser_list().size() == 0))
                && ((item.getComment() == null) || (item.getComment().getTotal() == 0)
                || (item.getComment().getList().size() == 0))) {
            myViewHolder.bottomLl.setVisibility(View.GONE);
        } else {
            myViewHolder.bottomLl.setVisibility(View.VISIBLE);

            if (item.getLike() != null && item.getLike().getTotal() != 0
                    && item.getLike().getUser_list().size() != 0) {
                myViewHolder.likeListTv.setVisibility(View.VISIBLE);
                // like list
                List<SmallExperienceItemUserBean> likeList = item.getLike().getUser_list();
                StringBuilder sb = new StringBuilder();
                // Fewer than ten likers are joined with commas and no suffix, so three likers give
                // "A,B,C".
                if (likeList.size() < 10) {
                    //小于10
                    for (int i = 0; i < likeList.size(); i++) {
                        if (i == 0) {
                            sb.append(likeList.get(i).getName());
                        } else {
                            sb.append(",").append(likeList.get(i).getName());
                        }
                    }
                } else {
                    //大于等于10
                    for (int i = 0; i < 10; i++) {
                        if (i == 0) {
                            sb.append(likeList.get(i).getName());
                        } else {
                            sb.append(",").append(likeList.get(i).getName());
                        }
                    }
                    // The suffix uses the server total rather than the list size. With a total of
                    // 12, the text is the first ten names followed by a suffix carrying 12.
                    sb.append("等" + String.valueOf(item.getLike().getTotal()) + "人觉得很赞");
                }

                myViewHolder.likeListTv.setText(sb.toString());
                myViewHolder.likeListTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 查看全部
                        if (item.getLike().getTotal() >= 10) {
                            Intent intent = new Intent(mContext, SmallExperienceInteractionUserListActivity.class);
                            intent.putExtra("ID", item.getId());
                            intent.putExtra("TYPE", 1);
                            mContext.startActivity(intent);
                        }
                    }
                });
            } else {
                myViewHolder.likeListTv.setVisibility(View.GONE);
            }

            if (item.getComment() != null && item.getComment().getTotal() != 0
                    && item.getComment().getList().size() != 0) {
                // comment list
                final List<SmallExperienceItemCommentItemBean> commentList = item.getComment().getList();
                // The decision uses the comment total, not the list size. With a total of 8, all
                // five slots show and the link reads with 8. With a total of 5 or less, every slot
                // is hidden first, and setComment shows only the slots it fills, so a total of 3
                // with three comments leaves slots 4 and 5 hidden.
                if (item.getComment().getTotal() > 5) {
                    myViewHolder.commentTv1.setVisibility(View.VISIBLE);
                    myViewHolder.commentTv2.setVisibility(View.VISIBLE);
                    myViewHolder.commentTv3.setVisibility(View.VISIBLE);
                    myViewHolder.commentTv4.setVisibility(View.VISIBLE);
                    myViewHolder.commentTv5.setVisibility(View.VISIBLE);
                    myViewHolder.moreCommentTv.setVisibility(View.VISIBLE);
                    myViewHolder.moreCommentTv.
                            setText("查看全部" + String.valueOf(item.getComment().getTotal()) + "人评论");

                    myViewHolder.moreCommentTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The comment list screen receives only the post id.
                            mContext.startActivity(new Intent(mContext, SmallExperienceCommentListActivity.class)
                                    .putExtra("ID", item.getId()));
                        }
                    });
                } else {
                    myViewHolder.commentTv1.setVisibility(View.GONE);
                    myViewHolder.commentTv2.setVisibility(View.GONE);
                    myViewHolder.commentTv3.setVisibility(View.GONE);
                    myViewHolder.commentTv4.setVisibility(View.GONE);
                    myViewHolder.commentTv5.setVisibility(View.GONE);
                    myViewHolder.moreCommentTv.setVisibility(View.GONE);
                }

                // Comment i of the list goes into slot i, with the branch chosen by the list size
                // from 1 to 5.
                if (commentList.size() == 1) {
                    //1条
                    setComment(position, item, commentList.get(0), myViewHolder.commentTv1);

                } else if (commentList.size() == 2) {
                    setComment(position, item, commentList.get(0), myViewHolder.commentTv1);
                    setComment(position, item, commentList.get(1), myViewHolder.commentTv2);
                } else if (commentList.size() == 3) {
                    setComment(position, item, commentList.get(0), myViewHolder.commentTv1);
                    setComment(position, item, commentList.get(1), myViewHolder.commentTv2);
                    setComment(position, item, commentList.get(2), myViewHolder.commentTv3);
                } else if (commentList.size() == 4) {
                    setComment(position, item, commentList.get(0), myViewHolder.commentTv1);
                    setComment(position, item, commentList.get(1), myViewHolder.commentTv2);
                    setComment(position, item, commentList.get(2), myViewHolder.commentTv3);
                    setComment(position, item, commentList.get(3), myViewHolder.commentTv4);
                } else if (commentList.size() == 5) {
                    setComment(position, item, commentList.get(0), myViewHolder.commentTv1);
                    setComment(position, item, commentList.get(1), myViewHolder.commentTv2);
                    setComment(position, item, commentList.get(2), myViewHolder.commentTv3);
                    setComment(position, item, commentList.get(3), myViewHolder.commentTv4);
                    setComment(position, item, commentList.get(4), myViewHolder.commentTv5);
                }

            } else {
                // All slots and the link are hidden so a recycled row does not keep another post's
                // comments.
                myViewHolder.commentTv1.setVisibility(View.GONE);
                myViewHolder.commentTv2.setVisibility(View.GONE);
                myViewHolder.commentTv3.setVisibility(View.GONE);
                myViewHolder.commentTv4.setVisibility(View.GONE);
                myViewHolder.commentTv5.setVisibility(View.GONE);
                myViewHolder.moreCommentTv.setVisibility(View.GONE);
            }
        }

        // The same view is returned whether it was just inflated or recycled.
        return convertView;
    }


    /**
     * Shows the given slot and fills it with either "name: content" or "name 回复 reply name:
     * content". A name gets the color_f5a623 resource when its employee id matches the post
     * author's; other names get color_3b48ee. The separators and the content get text6. The slot's
     * tap then passes this comment to the listener.
     */
    private void setComment(final int position, final SmallExperienceItemBean item, final SmallExperienceItemCommentItemBean commentItemBean, TextView textView) {
        textView.setVisibility(View.VISIBLE);
        // A comment counts as a reply only when reply_user exists and has a non-empty employee id;
        // otherwise only the commenter's name is shown.
        if (commentItemBean.getReply_user() != null && !TextUtils.isEmpty(commentItemBean.getReply_user().getEmployee_id())) {
            //回复关系

            if (item.getUser().getEmployee_id().equals(commentItemBean.getUser().getEmployee_id())
                    && item.getUser().getEmployee_id().equals(commentItemBean.getReply_user().getEmployee_id())) {

                // In this branch both the commenter and the reply target are the post author, so
                // both names use color_f5a623.
                StringBuilder sb = new StringBuilder();
                sb.append(commentItemBean.getUser().getName());
                // The span bounds are taken as the text grows. With names "Li" and "Wu", length1
                // is 2, the four-character " 回复 " makes length2 equal 6 and length3 equal 8. The
                // ": " and the content then run to the end.
                int length1 = sb.toString().length();
                sb.append(" 回复 ");
                int length2 = sb.toString().length();
                sb.append(commentItemBean.getReply_user().getName());
                int length3 = sb.toString().length();
                sb.append(": ");
                sb.append(commentItemBean.getContent());

                SpannableStringBuilder builder = new SpannableStringBuilder(sb.toString());

                ForegroundColorSpan span1 = new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_f5a623));
                // SPAN_EXCLUSIVE_EXCLUSIVE keeps each color from spreading to text inserted at its
                // edges.
                builder.setSpan(span1, 0, length1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                ForegroundColorSpan span2 = new ForegroundColorSpan(mContext.getResources().getColor(R.color.text6));
                builder.setSpan(span2, length1, length2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                ForegroundColorSpan span3 = new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_f5a623));
                builder.setSpan(span3, length2, length3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                ForegroundColorSpan span4 = new ForegroundColorSpan(mContext.getResources().getColor(R.color.text6));
                builder.setSpan(span4, length3, sb.toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                textView.setText(builder);

            } else if (item.getUser().getEmployee_id().equals(commentItemBean.getUser().getEmployee_id())) {

                // Here only the commenter is the post author, so only the first name uses
                // color_f5a623 and the reply name uses color_3b48ee.
                StringBuilder sb = new StringBuilder();
                sb.append(commentItemBean.getUser().getName());
                int length1 = sb.toString().length();
                sb.append(" 回复 ");
                int length2 = sb.toString().length();
                sb.append(commentItemBean.getReply_user().getName());
                int length3 = sb.toString().length();
                sb.append(": ");
                sb.append(commentItemBean.getContent());

                SpannableStringBuilder builder = new SpannableStringBuilder(sb.toString());

                ForegroundColorSpan span1 = new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_f5a623));
                builder.setSpan(span1, 0, length1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                ForegroundColorSpan span2 = new ForegroundColorSpan(mContext.getResources().getColor(R.color.text6));
                builder.setSpan(span2, length1, length2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                ForegroundColorSpan span3 = new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_3b48ee));
                builder.setSpan(span3, length2, length3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                ForegroundColorSpan span4 = new ForegroundColorSpan(mContext.getResources().getColor(R.color.text6));
                builder.setSpan(span4, length3, sb.toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                textView.setText(builder);
            } else if (item.getUser().getEmployee_id().equals(commentItemBean.getReply_user().getEmployee_id())) {

                // Here only the reply target is the post author, so the colors flip: the first
                // name uses color_3b48ee and the reply name uses color_f5a623.
                StringBuilder sb = new StringBuilder();
                sb.append(commentItemBean.getUser().getName());
                int length1 = sb.toString().length();
                sb.append(" 回复 ");
                int length2 = sb.toString().length();
                sb.append(commentItemBean.getReply_user().getName());
                int length3 = sb.toString().length();
                sb.append(": ");
                sb.append(commentItemBean.getContent());

                SpannableStringBuilder builder = new SpannableStringBuilder(sb.toString());

                ForegroundColorSpan span1 = new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_3b48ee));
                builder.setSpan(span1, 0, length1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                ForegroundColorSpan span2 = new ForegroundColorSpan(mContext.getResources().getColor(R.color.text6));
                builder.setSpan(span2, length1, length2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                ForegroundColorSpan span3 = new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_f5a623));
                builder.setSpan(span3, length2, length3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                ForegroundColorSpan span4 = new ForegroundColorSpan(mContext.getResources().getColor(R.color.text6));
                builder.setSpan(span4, length3, sb.toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                textView.setText(builder);
            } else {
                // Neither name belongs to the post author, so both names use color_3b48ee.
                StringBuilder sb = new StringBuilder();
                sb.append(commentItemBean.getUser().getName());
                int length1 = sb.toString().length();
                sb.append(" 回复 ");
                int length2 = sb.toString().length();
                sb.append(commentItemBean.getReply_user().getName());
                int length3 = sb.toString().length();
                sb.append(": ");
                sb.append(commentItemBean.getContent());

                SpannableStringBuilder builder = new SpannableStringBuilder(sb.toString());

                ForegroundColorSpan span1 = new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_3b48ee));
                builder.setSpan(span1, 0, length1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                ForegroundColorSpan span2 = new ForegroundColorSpan(mContext.getResources().getColor(R.color.text6));
                builder.setSpan(span2, length1, length2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                ForegroundColorSpan span3 = new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_3b48ee));
                builder.setSpan(span3, length2, length3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                ForegroundColorSpan span4 = new ForegroundColorSpan(mContext.getResources().getColor(R.color.text6));
                builder.setSpan(span4, length3, sb.toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                textView.setText(builder);
            }


        } else {
            //非回复关系
            if (item.getUser().getEmployee_id().equals(commentItemBean.getUser().getEmployee_id())) {
                // This is a plain comment by the post author: the name uses color_f5a623, and the
                // ": " and content use text6.
                StringBuilder sb = new StringBuilder();
                sb.append(commentItemBean.getUser().getName());
                int length1 = sb.toString().length();
                sb.append(": ");
                sb.append(commentItemBean.getContent());

                SpannableStringBuilder builder = new SpannableStringBuilder(sb.toString());

                ForegroundColorSpan span1 = new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_f5a623));
                builder.setSpan(span1, 0, length1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                ForegroundColorSpan span2 = new ForegroundColorSpan(mContext.getResources().getColor(R.color.text6));
                builder.setSpan(span2, length1, sb.toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                textView.setText(builder);
            } else {
                // This is a plain comment by someone other than the post author, so the name uses
                // color_3b48ee.
                StringBuilder sb = new StringBuilder();
                sb.append(commentItemBean.getUser().getName());
                int length1 = sb.toString().length();
                sb.append(": ");
                sb.append(commentItemBean.getContent());

                SpannableStringBuilder builder = new SpannableStringBuilder(sb.toString());

                ForegroundColorSpan span1 = new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_3b48ee));
                builder.setSpan(span1, 0, length1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                ForegroundColorSpan span2 = new ForegroundColorSpan(mContext.getResources().getColor(R.color.text6));
                builder.setSpan(span2, length1, sb.toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                textView.setText(builder);
            }

        }

        // The tap passes the tapped comment itself, which lets the listener tell it apart from the
        // comment icon tap that passes null.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCommentClickListener != null) {
                    mCommentClickListener.onCommentClick(position, commentItemBean);
                }
            }
        });
    }

    /**
     * The fields are filled by the generated ViewBinder when the constructor calls
     * ButterKnife.bind, so each id must exist in item_small_experience_list.
     */
    class MyViewHolder {
        @Bind(R.id.icon_iv)
        SimpleDraweeView iconIv;
        @Bind(R.id.name_tv)
        TextView nameTv;
        @Bind(R.id.dpt_tv)
        TextView dptTv;
        @Bind(R.id.time_tv)
        TextView timeTv;
        @Bind(R.id.top_tv)
        TextView topTv;
        @Bind(R.id.title_tv)
        TextView titleTv;
        @Bind(R.id.cover_sdv)
        SimpleDraweeView coverSdv;
        @Bind(R.id.label_tv)
        TextView labelTv;
        @Bind(R.id.like_iv)
        ImageView likeIv;
        @Bind(R.id.comment_iv)
        ImageView commentIv;
        @Bind(R.id.like_list_tv)
        TextView likeListTv;
        @Bind(R.id.comment_tv_1)
        TextView commentTv1;
        @Bind(R.id.comment_tv_2)
        TextView commentTv2;
        @Bind(R.id.comment_tv_3)
        TextView commentTv3;
        @Bind(R.id.comment_tv_4)
        TextView commentTv4;
        @Bind(R.id.comment_tv_5)
        TextView commentTv5;
        @Bind(R.id.more_comment_tv)
        TextView moreCommentTv;
        @Bind(R.id.bottom_ll)
        LinearLayout bottomLl;

        MyViewHolder(View view) {
            // Binding happens once per inflated row; recycled rows reuse this holder through the
            // view tag.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * The position identifies the post in the adapter's list, and the second argument carries the
     * comment for taps made from a comment line.
     */
    public interface onCommentClickListener {
        /**
         * @param position
         * @param commentItemBean 如果不是回复别人就传null
         */
        void onCommentClick(int position, SmallExperienceItemCommentItemBean commentItemBean);
    }
}
