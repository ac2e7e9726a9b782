/*
 * A rounded tag chip that inflates its layout into itself and shows a tag's name and count over a
 * blue or gray background. Both constructors run initialize, which binds the child views, so every
 * other method relies on it having run first. setZan keeps the zan flag and the background in
 * step. setData derives both from the tag's agree value but lets a Boolean view tag already on the
 * chip override the background; TagDel relies on this to keep its selection state on the chip
 * itself.
 */
package com.lorsano.mworking.ldxt.model.tag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorsano.mworking.ldxt.R;

import mvp.model.bean.user.TagBean;

public class TagTv2 extends RelativeLayout {
    @Bind(R.id.tv)
    TextView tv;
    @Bind(R.id.tv_num)
    TextView tv_num;
    @Bind(R.id.ll)
    View ll;
    Context mContext;
    boolean zan = false;

    public boolean isZan() {
        return zan;
    }

    OnClickListener mHeadClickListener;

    public TagTv2(Context context) {
        super(context);
        initialize(context);
    }

    public TagTv2(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    public void setNumGone() {
        // setPadding takes pixels, so the right padding of 18 is not scaled by screen density.
        tv_num.setVisibility(GONE);
        tv.setPadding(0, 0, 18, 0);
    }

    public void initialize(Context context) {
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.wg_chatter_tag, this, true);
        ButterKnife.bind(this, this);
        tv.setTextColor(context.getResources().getColor(R.color.white));
        // setTextSize with a bare number is read as sp.
        tv.setTextSize(12);
        ll.setBackgroundResource(R.drawable.blue_cornor);
    }

    public void setZan(boolean chatter) {
        this.zan = chatter;
        if (zan) {
            ll.setBackgroundResource(R.drawable.blue_cornor);
        } else {
            ll.setBackgroundResource(R.drawable.gray_cornor);
        }
    }

    public String getIds() {
        return id;
    }

    String id = "";

    public void setData(final TagBean chatter) {
        id = chatter.getId();
        tv.setText(chatter.getName());
        tv_num.setText("" + chatter.getNum());
        // Any agree value other than 0 counts as agreed.
        if (chatter.getAgree() == 0) {
            zan = false;
            ll.setBackgroundResource(R.drawable.gray_cornor);

        } else {
            zan = true;
            ll.setBackgroundResource(R.drawable.blue_cornor);

        }
        // A view tag that is already set as a Boolean overrides the background chosen from
        // getAgree(): true gives blue, false gives gray. Any other tag type throws
        // ClassCastException.
        Object c = getTag();
        if (c != null) {
            if ((Boolean) c) {
                ll.setBackgroundResource(R.drawable.blue_cornor);

            } else {
                ll.setBackgroundResource(R.drawable.gray_cornor);

            }
        }


    }


}
