/*
 * Tag chip for the quick-experience screens. It inflates its own layout into itself and holds one
 * QuickExperienceTagsBean whose content becomes the label. setAdapter switches between an outlined
 * and a filled look and stores the flag that getAdapter returns.
 */
package com.lorsano.mworking.ldxt.model.login;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorsano.mworking.ldxt.R;

import library.util.ToolsUtil;

import mvp.model.bean.user.QuickExperienceTagsBean;

public class QuickExperienceTagsView extends RelativeLayout {
    @Bind(R.id.name_tv)
    TextView nameTv;
    @Bind(R.id.bg_rl)
    RelativeLayout bgRl;

    Context mContext;
    QuickExperienceTagsBean tagData;
    /**
     * Starts false to match the outlined style that initialize applies.
     */
    boolean isAdapter = false;

    public QuickExperienceTagsView(Context context) {
        super(context);
        initialize(context);
    }

    public QuickExperienceTagsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    public void initialize(Context context) {
        mContext = context;
        // Attaching with true makes this view the parent, so ButterKnife can then find name_tv and
        // bg_rl inside the view itself.
        LayoutInflater.from(context).inflate(R.layout.wg_quick_experience_tags, this, true);
        ButterKnife.bind(this,this);
        bgRl.setBackgroundResource(R.drawable.bg_rectangle_round_white_in_006eff_out_shape_r1dp);
        nameTv.setTextColor(mContext.getResources().getColor(R.color.color_006eff));
    }

    public void setMinWidth(int width){
        // width is taken in dp and converted with ToolsUtil.dp2px before it is applied.
        nameTv.setMinWidth(ToolsUtil.dp2px(mContext,width));
    }

    public void setData(QuickExperienceTagsBean tag){
        // The bean is kept so getData can return it; a null tag throws at getContent.
        tagData = tag;
        nameTv.setText(tagData.getContent());
    }

    public void setAdapter(boolean adapter){
        isAdapter = adapter;
        if (isAdapter) {
            bgRl.setBackgroundResource(R.drawable.bg_rectangle_round_006eff_shape_r1dp);
            nameTv.setTextColor(mContext.getResources().getColor(R.color.white));
        }else {
            bgRl.setBackgroundResource(R.drawable.bg_rectangle_round_white_in_006eff_out_shape_r1dp);
            nameTv.setTextColor(mContext.getResources().getColor(R.color.color_006eff));
        }
    }

    public boolean getAdapter() {
        return isAdapter;
    }

    public QuickExperienceTagsBean getData(){
        return tagData;
    }
}
