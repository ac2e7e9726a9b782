/*
 * Shows a dialog with an image, an optional title, optional body text and a close label that
 * dismisses it when tapped. The constructor inflates the layout and looks up the views straight
 * away, so setData can be called at any time after construction to fill them in. The title and
 * body views are hidden when they are given empty text.
 */
package com.lorsano.mworking.ldxt.model.category;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorsano.mworking.ldxt.R;

public class TrainDetailNoticeDialog extends Dialog {

    Context context;

    public TrainDetailNoticeDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        init();
    }

    private ImageView mTitleIv;
    private TextView mTitleTv;
    private TextView mContentTv;
    private TextView mCloseTv;

    /**
     * Fills the views that init has already found. An empty or null title or content collapses
     * that view with GONE rather than leaving blank space.
     */
    public void setData(int imageId,String titleContent,String content,String closeContent) {

        mTitleIv.setImageResource(imageId);

        if (TextUtils.isEmpty(titleContent)) {
            mTitleTv.setVisibility(View.GONE);
        } else {
            mTitleTv.setVisibility(View.VISIBLE);
            mTitleTv.setText(titleContent);
        }

        if (TextUtils.isEmpty(content)) {
            mContentTv.setVisibility(View.GONE);
        } else {
            mContentTv.setVisibility(View.VISIBLE);
            mContentTv.setText(content);
        }

        mCloseTv.setText(closeContent);

    }


    private void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.d_train_detail_notice, null);
        // The layout was inflated with no parent, so its root layout params are replaced here by
        // wrap-content on both axes.
        setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mTitleIv = (ImageView) findViewById(R.id.title_iv);
        mTitleTv = (TextView) findViewById(R.id.title_tv);
        mContentTv = (TextView) findViewById(R.id.content_tv);
        mCloseTv = (TextView) findViewById(R.id.close_tv);
        mCloseTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

}
