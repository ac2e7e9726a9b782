/*
 * Shows Exam items in rows inflated from it_exam, on top of CategoryBaseAdapter. onBindViewHolder
 * first lets the base class bind, then picks a label, a color and a ring fill from the exam's
 * state. It applies all three to the CirclePercentView and finally fills in the name and the
 * formatted time. The top marker follows the exam's own flag unless the adapter was built with my
 * set, in which case it is always hidden.
 */
package com.lorsano.mworking.ldxt.model.category;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorsano.mworking.ldxt.R;

import library.util.TimeUtil;
import library.widget.CirclePercentView;

import mvp.model.bean.category.Exam;

public class ExamAdapter extends CategoryBaseAdapter {

    public static class MyViewHolder extends BaseViewHolder {
        @Bind(R.id.exam_name)
        TextView mExamName;

        @Bind(R.id.exam_start_time)
        TextView mExamTimeStart;

        @Bind(R.id.top_image_view)
        ImageView top;

        @Bind(R.id.center_info)
        CirclePercentView mScoreInfo;

        View parentView;

        public MyViewHolder(View view) {
            super(view);
            parentView = view;
            ButterKnife.bind(this, view);
        }
    }

    public ExamAdapter(Context context, View.OnClickListener cList) {
        super(context, cList);
    }

    /**
     * When true, the top marker is never shown, whatever the exam's flag.
     */
    boolean my = false;

    public ExamAdapter(Context context, View.OnClickListener cList, boolean my) {
        super(context, cList);
        this.my = my;
    }

    @Override
    public BaseViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(mInflater.inflate(R.layout.it_exam, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // The cast assumes every item at a bindable position is an Exam.
        Exam exam = (Exam) getItem(position);

        MyViewHolder myViewHolder = (MyViewHolder) holder;
        // Green is the fallback: an unmatched state keeps this color and leaves s null.
        int textColor = mContext.getResources().getColor(R.color.glb_green);
        SpannableString s = null;
        switch (exam.getExamState()) {
            case EFinish://已经考试
                double score = exam.getScore();
                int passColor = mContext.getResources().getColor(R.color.glb_green);
                // A score below the pass mark gets the fixed red literal, and anything else stays
                // green. For example, 59.5 against 60 is red, while 60 against 60 is green.
                if (score < exam.getPassScore()) {
                    passColor = Color.parseColor("#f64747");
                } else {
                    passColor = mContext.getResources().getColor(R.color.glb_green);
                }

                textColor = passColor;
                // The score is truncated, not rounded, so 87.9 shows as "87". The digits 0–2 get
                // size1 and the unit from index 2 to the end gets size2.
                String prefix = String.valueOf((int) score);
                s = new SpannableString(String.valueOf((int) score) + mContext.getString(R.string.exam_score_unit));

                s.setSpan(new AbsoluteSizeSpan(mContext.getResources().getDimensionPixelSize(R.dimen.exam_score_size1)),
                        0,
                        prefix.length(),
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                );


                s.setSpan(new AbsoluteSizeSpan(mContext.getResources().getDimensionPixelSize(R.dimen.exam_score_size2)),
                        prefix.length(),
                        s.length(),
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);


                // The ring fill uses the total score and the same truncated score as the label.
                myViewHolder.mScoreInfo.setPercent(exam.getTotalScore(), (int) exam.getScore());
                break;

            case EAnswered:
                s = new SpannableString(mContext.getResources().getString(R.string.exam_unread));
                s.setSpan(new AbsoluteSizeSpan(mContext.getResources().getDimensionPixelSize(R.dimen.exam_score_size1)), 0, s.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                textColor = mContext.getResources().getColor(R.color.glb_blue);
                // States without a score reset the ring instead of setting a percent, and show
                // only a single-size label.
                myViewHolder.mScoreInfo.resetPercent();
                break;
            case EOffline:
                s = new SpannableString(mContext.getResources().getString(R.string.exam_overdue));
                s.setSpan(new AbsoluteSizeSpan(mContext.getResources().getDimensionPixelSize(R.dimen.exam_score_size1)), 0, s.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                textColor = Color.parseColor("#e5e5e5");
                myViewHolder.mScoreInfo.resetPercent();
                break;
            case EUnDone:
                s = new SpannableString(mContext.getResources().getString(R.string.exam_untaken));
                s.setSpan(new AbsoluteSizeSpan(mContext.getResources().getDimensionPixelSize(R.dimen.exam_score_size1)), 0, s.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                textColor = Color.parseColor("#ffc15b");
                myViewHolder.mScoreInfo.resetPercent();
                break;
            default:
                break;
        }

        // One color drives the label text and the second circle layer, so the ring and the text
        // always match.
        myViewHolder.mScoreInfo.setText(s);
        myViewHolder.mScoreInfo.setTextColor(textColor);
        myViewHolder.mScoreInfo.setCircleLayer2Color(textColor);
        if(!my){
            // INVISIBLE rather than GONE keeps the marker's space, so the row layout does not
            // shift between exams.
            myViewHolder.top.setVisibility(exam.isTop() ? View.VISIBLE:View.INVISIBLE);
        }else{
            myViewHolder.top.setVisibility(View.INVISIBLE);
        }


        myViewHolder.mExamName.setText(exam.getSubject());
        // The time text comes from TimeUtil's formatter using the context, so its exact format is
        // decided there.
        myViewHolder.mExamTimeStart.setText(TimeUtil.yyMMddhhmmToday(mContext,exam.getTime()));
    }
}
