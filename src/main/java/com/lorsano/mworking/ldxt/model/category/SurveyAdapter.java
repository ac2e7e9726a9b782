/*
 * Fills each row of a survey list from a Survey item: a status label with icon and colour, the
 * subject, a formatted time and a top marker. onCreateChildViewHolder inflates the row and wraps
 * it in MyViewHolder, and onBindViewHolder casts back to that holder. So the two methods must stay
 * paired.
 */
package com.lorsano.mworking.ldxt.model.category;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorsano.mworking.ldxt.R;

import library.util.TimeUtil;

import mvp.model.bean.category.Survey;

/**
 * Description: 问卷列表适配器
 */
public class SurveyAdapter extends CategoryBaseAdapter {

    public SurveyAdapter(Context context, View.OnClickListener listener) {
        super(context, listener);
    }

    @Override
    public BaseViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(mInflater.inflate(R.layout.it_survey, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        // Base binding runs first; the cast below holds only while every holder comes from
        // onCreateChildViewHolder.
        super.onBindViewHolder(holder, position);
        MyViewHolder myViewHolder = (MyViewHolder)holder;
        // Assumes every item in this adapter is a Survey; another type would throw
        // ClassCastException.
        Survey item = (Survey) getItem(position);
        Drawable drawable;
        // Three states: read gives the grey answered label; unread and offline gives the expired
        // label; unread and online gives the orange unanswered label. Offline is checked only for
        // unread items.
        if (!item.isUnread()) {
            // the answered icon is sized like the unanswered one
            Drawable undoDrawable = mContext.getResources().getDrawable(R.drawable.category_stated_undo);
            drawable = mContext.getResources().getDrawable(R.drawable.category_stated_do);
            // setCompoundDrawables draws with the drawable's existing bounds, so each branch sets
            // bounds before assigning the icon.
            drawable.setBounds(0, 0, undoDrawable.getMinimumWidth(), undoDrawable.getMinimumHeight());
            myViewHolder.unreadTextView.setCompoundDrawables(drawable, null, null, null);
            myViewHolder.unreadTextView.setText(R.string.text_survey_answered);
            myViewHolder.unreadTextView.setTextColor(Color.parseColor("#b4b4b4"));
        } else {
            if (item.isOffline()) {
                drawable = mContext.getResources().getDrawable(R.drawable.category_stated_offline);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                myViewHolder.unreadTextView.setCompoundDrawables(drawable, null, null, null);
                myViewHolder.unreadTextView.setTextColor(Color.parseColor("#999999"));
                myViewHolder.unreadTextView.setText(R.string.text_survey_expire);
            } else {
                drawable = mContext.getResources().getDrawable(R.drawable.category_stated_undo);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                myViewHolder.unreadTextView.setCompoundDrawables(drawable, null, null, null);
                myViewHolder.unreadTextView.setText(R.string.text_survey_unanswered);
                myViewHolder.unreadTextView.setTextColor(mContext.getResources().getColor(R.color.glb_orange));
            }
        }
        myViewHolder.subjectTextView.setText(item.getSubject());
        // TimeUtil turns the raw item time into display text using the context.
        myViewHolder.timeTextView.setText(TimeUtil.yyMMddhhmmToday(mContext, item.getTime()));
        // Both branches set visibility because holders are recycled; without GONE a reused row
        // could keep an earlier row's marker.
        if (item.isTop()) {
            myViewHolder.topImageView.setVisibility(View.VISIBLE);
        } else {
            myViewHolder.topImageView.setVisibility(View.GONE);
        }

    }

    /**
     * Looks up the four row views once per inflated row so binding does not search the view tree
     * again.
     */
    public static class MyViewHolder extends BaseViewHolder{

        ImageView topImageView;
        TextView unreadTextView;
        TextView subjectTextView;
        TextView timeTextView;

        public MyViewHolder(View view) {
            super(view);
            topImageView = (ImageView) view.findViewById(R.id.top_image_view);
            timeTextView = (TextView) view.findViewById(R.id.tv_adapter_survey_time);
            subjectTextView = (TextView) view.findViewById(R.id.tv_adapter_survey_subject);
            unreadTextView = (TextView) view.findViewById(R.id.tv_adapter_survey_unread);
        }
    }
}
