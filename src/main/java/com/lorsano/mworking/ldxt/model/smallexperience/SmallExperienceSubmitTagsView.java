/*
 * Displays one submitted tag. The constructors inflate and bind the layout, and setData stores the
 * raw text while showing it wrapped in hash marks.
 */
package com.lorsano.mworking.ldxt.model.smallexperience;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorsano.mworking.ldxt.R;

public class SmallExperienceSubmitTagsView extends RelativeLayout {
    Context mContext;
    String tagsText;
    @Bind(R.id.name_tv)
    TextView nameTv;

    public SmallExperienceSubmitTagsView(Context context) {
        super(context);
        initialize(context);
    }

    public SmallExperienceSubmitTagsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    public void initialize(Context context) {
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.wg_small_experience_submit_tags, this, true);
        ButterKnife.bind(this, this);
    }

    public void setData(String tag) {
        tagsText = tag;
        // Only the display gets the marks: setData("sports") shows #sports#, but getData returns
        // sports. A null tag is shown as #null#, because string concatenation turns null into
        // "null".
        nameTv.setText("#" + tagsText + "#");
    }

    public String getData() {
        return tagsText;
    }
}
