/*
 * Draws each CategoryBase of one plan stage as a row whose lock icon, status button and expanded
 * state depend on which stage is shown and where the user currently is. The owning screen supplies
 * the list object, calls setIndex and setVisiblePosition, then notifies; getView compares the
 * shown stage and the row position against the user's PlanIndex to pick each row's look. Button
 * taps go back to the screen as row positions through onPlanItemClickListener.
 */
package com.lorsano.mworking.ldxt.model.category;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorsano.mworking.ldxt.R;

import java.util.List;

import mvp.model.bean.category.CategoryBase;
import mvp.model.bean.category.PlanIndex;

/**
 * PlanList选择适配器，绑定MyViewHolder
 */
public class PlanListAdapter extends BaseAdapter{

    private Context mContext;
    private List<CategoryBase> mList;

    private int mVisiblePosition = 0;//当前展开的分节在PlanList中的index
    private PlanIndex mCurrentIndex;//用于记录当前用户所在的stageIndex和RescourceIndex
    private onPlanItemClickListener onPlanItemClickListener;
    private int mCurrentStageIndex;//当前展示的分节index

    public PlanListAdapter(Context context,List<CategoryBase> list){
        mContext = context;
        mList = list;
    }

    public void setVisiblePosition(int position){
        mVisiblePosition = position;
    }

    public void setOnPlanItemClickListener(onPlanItemClickListener onPlanItemClickListener) {
        this.onPlanItemClickListener = onPlanItemClickListener;
    }

    /**
     * Must be called before any row is drawn, since getView dereferences mCurrentIndex without a
     * null check.
     */
    public void setIndex(int stageIndex,PlanIndex index) {
        mCurrentIndex = index;
        mCurrentStageIndex = stageIndex;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public CategoryBase getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        MyViewHolder holder;

        // Recycled rows reuse the holder stored in the view's tag, so the views of an inflated row
        // are looked up only once.
        if(convertView == null){
            convertView = View.inflate(mContext, R.layout.item_plan_list,null);
            holder = new MyViewHolder(convertView);

            convertView.setTag(holder);
        }else{
            holder = (MyViewHolder) convertView.getTag();
        }

        CategoryBase plan = mList.get(position);

        holder.titleTv.setText(plan.getSubject());

        /**
         * 设置前面的锁
         */
        boolean isShowLock = true;

        if(mCurrentStageIndex <= mCurrentIndex.getStageIndex()){//已学过的分节不加锁；当前分节中只有超过学习进度的资源加锁
            if(mCurrentStageIndex == mCurrentIndex.getStageIndex()){
                if(position <= mCurrentIndex.getResourceIndex()){
                    isShowLock = false;
                }
            }else{
                isShowLock = false;
            }
        }

        /**
         * 设置后面的“已完成”“开始学习”
         */
        if (mCurrentStageIndex < mCurrentIndex.getStageIndex()
                || (mCurrentStageIndex == mCurrentIndex.getStageIndex() && position < mCurrentIndex.getResourceIndex())) {
            // "开始学习" shows for every row of a stage after the user's stage, and in the user's
            // stage for rows at or past the current resource index. Every other row reads "已完成"
            // and routes to onRestudyClick.
            holder.statusTv.setText("已完成");
            holder.statusTv.setBackgroundResource(R.drawable.bg_rectangle_round_00cc03_shape_r3dp);
            // Listeners are set again on every call because a recycled row would otherwise keep
            // the listener bound to its previous position.
            holder.statusTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onPlanItemClickListener != null) {
                        onPlanItemClickListener.onRestudyClick(position);
                    }
                }
            });
        } else {
            holder.statusTv.setText("开始学习");
            holder.statusTv.setBackgroundResource(R.drawable.bg_rectangle_round_3665f9_shape_r3dp);
            holder.statusTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onPlanItemClickListener != null) {
                        onPlanItemClickListener.onStudyClick(position);
                    }
                }
            });
        }

        /**
         * 设置最少学习分钟数，只有类型1和4显示
         */
        if(plan.getType() == 1 || plan.getType() == 4){
            holder.timeTv.setVisibility(View.VISIBLE);
            holder.timeTv.setText(String.format("最少学习%s分钟",plan.getPeriod()));
        }else{
            holder.timeTv.setVisibility(View.GONE);
        }
        // The star total is divided by the rater count to give the average, e.g. 18 stars from 4
        // raters shows 4.5; a zero star total shows 0.
        if(plan.getRatingStarNum() != 0){
            holder.ratingRb.setRating(plan.getRatingStarNum() / (float) plan.getRatingPeopleNum());
        }else{
            holder.ratingRb.setRating(0);
        }

        holder.commentTv.setText(String.format("%s人评论",plan.getCommentNum()));
        holder.commentTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onPlanItemClickListener != null) {
                    onPlanItemClickListener.onCommentClick(position);
                }
            }
        });

        // Only the row at mVisiblePosition is expanded, with its content area shown, its locked
        // area hidden and a dark title with the black icon; every other row collapses with a gray
        // title and icon.
        if(mVisiblePosition == position){
            holder.contentLl.setVisibility(View.VISIBLE);
            holder.lockedLl.setVisibility(View.GONE);
            holder.titleTv.setTextColor(mContext.getResources().getColor(R.color.color_18));
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.plan_list_item_file_icon_black);
            // setCompoundDrawables uses the drawable's existing bounds, so they are set to its
            // minimum size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),drawable.getMinimumHeight());
            holder.titleTv.setCompoundDrawables(drawable,null,null,null);
        }else{
            holder.contentLl.setVisibility(View.GONE);
            holder.lockedLl.setVisibility(View.VISIBLE);
            holder.titleTv.setTextColor(mContext.getResources().getColor(R.color.color_9a));
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.plan_list_item_file_icon_gray);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),drawable.getMinimumHeight());
            holder.titleTv.setCompoundDrawables(drawable,null,null,null);
        }

        if(isShowLock){
            holder.lockedIv.setVisibility(View.VISIBLE);
        }else{
            holder.lockedIv.setVisibility(View.GONE);
        }

        return convertView;
    }

    class MyViewHolder{

        @Bind(R.id.title_tv)
        TextView titleTv;
        @Bind(R.id.status_tv)
        TextView statusTv;
        @Bind(R.id.time_tv)
        TextView timeTv;
        @Bind(R.id.rating_rb)
        RatingBar ratingRb;
        @Bind(R.id.comment_tv)
        TextView commentTv;
        @Bind(R.id.content_ll)
        LinearLayout contentLl;
        @Bind(R.id.locked_iv)
        ImageView lockedIv;
        @Bind(R.id.locked_ll)
        LinearLayout lockedLl;

        MyViewHolder(View view){
            ButterKnife.bind(this,view);
        }
    }

    /**
     * Each callback receives the row's position in the adapter list; getView's status rule chooses
     * between onStudyClick and onRestudyClick, and the comment text triggers onCommentClick.
     */
    public interface onPlanItemClickListener{

        void onStudyClick(int position);

        void onRestudyClick(int position);

        void onCommentClick(int position);
    }
}
