/*
 * Renders one breadcrumb entry for a department. The constructors inflate the layout and bind the
 * name text and arrow image. setData shows the department name and keeps the bean, which getData
 * returns unchanged. setAdapter decides whether the trailing arrow is shown.
 */
package com.lorsano.mworking.ldxt.model.smallexperience;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorsano.mworking.ldxt.R;

import mvp.model.bean.smallexperience.SmallExperienceGroupMemberDptBean;

public class SmallExperienceGroupAddPersonBreadItemView extends RelativeLayout {
    boolean adapter = false;
    SmallExperienceGroupMemberDptBean dptBean;
    Context mContext;

    @Bind(R.id.name_tv)
    TextView nameTv;
    @Bind(R.id.arrow_iv)
    ImageView arrowIv;

    public SmallExperienceGroupAddPersonBreadItemView(Context context) {
        super(context);
        initialize(context);
    }

    public SmallExperienceGroupAddPersonBreadItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    public void initialize(Context context) {
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.wg_small_experience_group_add_person_bread, this, true);
        ButterKnife.bind(this, this);
    }

    public void setAdapter(boolean adapter) {
        // True hides the arrow and false shows it, the opposite mapping to the cover in the group
        // icon item. The flag itself is not kept.
        if (adapter) {
            arrowIv.setVisibility(View.GONE);
        } else {
            arrowIv.setVisibility(View.VISIBLE);
        }
    }

    public void setData(SmallExperienceGroupMemberDptBean dptBean) {
        this.dptBean = dptBean;
        // The bean must be non-null because its name is read at once. getData later returns this
        // same bean.
        nameTv.setText(dptBean.getName());
    }

    public SmallExperienceGroupMemberDptBean getData() {
        return dptBean;
    }
}
