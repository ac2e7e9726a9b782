/*
 * A rounded tag chip that shows one name from a LiveTagListBean and keeps the bean's int tag
 * alongside it. Construction inflates wg_live_key_words_tag_main into the view itself, binds tv
 * and ll, and applies the unselected look. setAdapter then switches between the selected and
 * unselected looks. getData and getDataTag read back the shown text and the stored tag.
 */
package com.lorsano.mworking.ldxt.model.live;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorsano.mworking.ldxt.R;

import mvp.model.bean.live.LiveTagListBean;

public class LiveKeyWordsItemTextView extends RelativeLayout {

    @Bind(R.id.tv)
    TextView tv;
    @Bind(R.id.ll)
    View ll;

    boolean adapter = false;

    Context mContext;
    /**
     * Holds the tag copied in setData; it stays 0 until setData is called.
     */
    int tag;

    public LiveKeyWordsItemTextView(Context context) {
        super(context);
        initialize(context);
    }

    public LiveKeyWordsItemTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    /**
     * Must finish before setAdapter or setData is used, since tv and ll are only bound here; both
     * constructors call it.
     */
    public void initialize(Context context) {
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.wg_live_key_words_tag_main, this, true);
        // Passing this as both target and source binds fields from the children just inflated into
        // this layout.
        ButterKnife.bind(this, this);
        tv.setTextColor(context.getResources().getColor(R.color.text6));
        tv.setTextSize(12);
        ll.setBackgroundResource(R.drawable.btn_rectangle_round_whitein_colorcc_out_r2dp);
    }

    /**
     * true gives white text on the 2d91ff stroked background; false gives exactly the style
     * applied in initialize. The text size is set to 12 in both branches.
     */
    public void setAdapter(boolean click) {
        if (click) {
            tv.setTextColor(mContext.getResources().getColor(R.color.white));
            tv.setTextSize(12);
            ll.setBackgroundResource(R.drawable.btn_rectangle_round_2d91ff_strock_r2dp);
        } else {
            tv.setTextColor(mContext.getResources().getColor(R.color.text6));
            tv.setTextSize(12);
            ll.setBackgroundResource(R.drawable.btn_rectangle_round_whitein_colorcc_out_r2dp);
        }
    }

    public void setData(LiveTagListBean item) {
        tv.setText(item.getName());
        tag = item.getTag();
    }

    /**
     * Returns the text currently in tv, which is the name from the last setData, or the layout's
     * own text if setData was never called.
     */
    public String getData() {
        return tv.getText().toString();
    }

    public int getDataTag() {
        return tag;
    }

}
