/*
 * Binds the four view fields of an exam row holder to the row's views, and clears them again. bind
 * finds each required id through the finder and casts it to the field's type, naming the field for
 * failure messages. unbind nulls the same four fields.
 */
package com.lorsano.mworking.ldxt.model.category;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorsano.mworking.ldxt.R;

import library.widget.CirclePercentView;

public class ExamAdapter$MyViewHolder$$ViewBinder<T extends ExamAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.exam_name, "field 'mExamName'");
        target.mExamName = (TextView) finder.castView(view, R.id.exam_name, "field 'mExamName'");
        view = (View) finder.findRequiredView(source, R.id.exam_start_time, "field 'mExamTimeStart'");
        target.mExamTimeStart = (TextView) finder.castView(view, R.id.exam_start_time, "field 'mExamTimeStart'");
        view = (View) finder.findRequiredView(source, R.id.top_image_view, "field 'top'");
        target.top = (ImageView) finder.castView(view, R.id.top_image_view, "field 'top'");
        view = (View) finder.findRequiredView(source, R.id.center_info, "field 'mScoreInfo'");
        target.mScoreInfo = (CirclePercentView) finder.castView(view, R.id.center_info, "field 'mScoreInfo'");
    }

    /**
     * Clears only the four bound fields, not the holder's parentView.
     */
    @Override
    public void unbind(T target) {
        target.mExamName = null;
        target.mExamTimeStart = null;
        target.top = null;
        target.mScoreInfo = null;
    }
}
