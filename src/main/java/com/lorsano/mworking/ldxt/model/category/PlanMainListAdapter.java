/*
 * Feeds a list of Plan items to a list view, one row per plan. getView reuses a recycled row when
 * it is given one, reading the row's MyViewHolder from the view tag; otherwise it inflates
 * it_plan_main_list and binds a new holder. Each row shows the plan's cover image, subject,
 * progress, enrolment status, publish date with stage count and a pinned marker.
 */
package com.lorsano.mworking.ldxt.model.category;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorsano.mworking.ldxt.R;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import library.util.TimeUtil;
import library.util.UriUtil;
import library.widget.SectorProgressView;

import mvp.model.bean.category.Plan;

/**
 *
 * 计划列表adapter
 *
 */

public class PlanMainListAdapter extends BaseAdapter {
    /**
     * Kept as the reference passed in, not copied. getCount and getItem read it directly, so it
     * must not be null.
     */
    private List<Plan> mList;
    private Context mContext;

    public PlanMainListAdapter(Context context,List<Plan> mList) {
        this.mList = mList;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Plan getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes when items before it are added
        // or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyViewHolder viewHolder;
        // A new row stores its holder as the tag, and the else branch reads that tag back when the
        // row is recycled.
        if (null == convertView) {
            convertView = View.inflate(mContext, R.layout.it_plan_main_list, null);
            viewHolder = new MyViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (MyViewHolder) convertView.getTag();
        }

        // The spacer shows only above the first row. Both branches set visibility, so a recycled
        // row does not keep its previous state.
        if(position==0){
            viewHolder.topView.setVisibility(View.VISIBLE);
        }else {
            viewHolder.topView.setVisibility(View.GONE);
        }

        Plan plan = mList.get(position);
        // A non-empty image path loads as an HTTP URI with the mask shown. An empty or null path
        // falls back to the local my_study_bg drawable with the mask hidden.
        if(!TextUtils.isEmpty(plan.getImg())){
            viewHolder.logoImageView.setImageURI(UriUtil.getHttpUri(plan.getImg()));
            viewHolder.maskImageView.setVisibility(View.VISIBLE);
        }else {
            viewHolder.logoImageView.setImageURI(UriUtil.getResourceUri(R.drawable.my_study_bg));
            viewHolder.maskImageView.setVisibility(View.GONE);
        }

        viewHolder.subjectTextView.setText(plan.getSubject());
        viewHolder.progressSpv.setPercent(plan.getPercent());
        // For example, 0 shows "未完成", 100 shows "已完成" and 45 shows "完成45%". The sector view gets
        // the raw percent in every case.
        if(plan.getPercent()==0){
            viewHolder.progressTv.setText("未完成");
        }else if(plan.getPercent()==100){
            viewHolder.progressTv.setText("已完成");
        }else {
            viewHolder.progressTv.setText("完成"+plan.getPercent()+"%");
        }

        // The status badge appears only when maxusr is above 0 and enroll is 0, 1 or 3; any other
        // enroll value, such as 2, hides it. Each branch sets text, colour and background
        // together, so a recycled row shows no leftover state.
        if(plan.getMaxusr()>0){
            viewHolder.statusTv.setVisibility(View.VISIBLE);
            if(plan.getEnroll()==0){
                viewHolder.statusTv.setText("需报名");
                viewHolder.statusTv.setTextColor(mContext.getResources().getColor(R.color.color_00cc03));
                viewHolder.statusTv.setBackgroundResource(R.drawable.bg_plan_item_entry);
            }else if(plan.getEnroll()==1){
                viewHolder.statusTv.setText("待审核");
                viewHolder.statusTv.setTextColor(mContext.getResources().getColor(R.color.color_f5a623));
                viewHolder.statusTv.setBackgroundResource(R.drawable.bg_plan_item_review);
            }else if(plan.getEnroll()==3){
                viewHolder.statusTv.setText("已拒绝");
                viewHolder.statusTv.setTextColor(mContext.getResources().getColor(R.color.color_f50000));
                viewHolder.statusTv.setBackgroundResource(R.drawable.bg_plan_item_refused);
            }else {
                viewHolder.statusTv.setVisibility(View.GONE);
            }
        }else {
            viewHolder.statusTv.setVisibility(View.GONE);
        }

        String timeStr = TimeUtil.yyyyMMdd(plan.getTime());//发布时间
        // For example, a stage count of 4 gives "发布于：<date>   共4个阶段", with three spaces before 共.
        String format = String.format("发布于：%s   共%s个阶段",timeStr,String.valueOf(plan.getStageNumber()));
        viewHolder.infoTv.setText(format);
        // Pinned plans show the top marker; the else value hides it again on recycled rows.
        viewHolder.topImageView.setVisibility(plan.isTop() ? View.VISIBLE : View.GONE);

        return convertView;
    }

    /**
     * Holds the row's views so that getView does not look them up again when a row is recycled.
     * The constructor binds them from the given row view.
     */
    class MyViewHolder {
        @Bind(R.id.top_view)
        View topView;
        @Bind(R.id.iv_adapter_training_item_logo)
        SimpleDraweeView logoImageView;
        @Bind(R.id.mask)
        SimpleDraweeView maskImageView;
        @Bind(R.id.info_tv)
        TextView infoTv;
        @Bind(R.id.progress_spv)
        SectorProgressView progressSpv;
        @Bind(R.id.progress_tv)
        TextView progressTv;
        @Bind(R.id.subject_tv)
        TextView subjectTextView;
        @Bind(R.id.status_tv)
        TextView statusTv;
        @Bind(R.id.top_iv)
        ImageView topImageView;

        MyViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
