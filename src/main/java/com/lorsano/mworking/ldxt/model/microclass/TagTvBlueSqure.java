/*
 * A tag view for the channel page that keeps the id and name of a WeikeChnMainWrapper tag. getTag2
 * and getData return them, and setAdapter colours the view by its chosen state.
 */
package com.lorsano.mworking.ldxt.model.microclass;

import android.content.Context;

import com.lorsano.mworking.ldxt.R;
import com.lorsano.mworking.ldxt.widget.TagTv;

import mvp.model.bean.category.WeikeChnMainWrapper;

/**
 * A recommended micro-class tag on the channel page, a blue square when chosen; it keeps the tag's
 * id and name.
 */
public class TagTvBlueSqure extends TagTv {
    private int mTagId;
    private String mName;

    public TagTvBlueSqure(Context context) {
        super(context);
    }

    public void setData(WeikeChnMainWrapper.ResultBean.TagListBean tag) {
        mTagId = tag.getId();
        mName = tag.getName();
        // mName is stored before the text is set, so getData returns the same name the view shows.
        setData(mName);
    }

    /**
     * Marks the tag chosen: blue when chosen, grey otherwise.
     */
    @Override
    public void setAdapter(boolean chosen) {
        // The base always receives false, and the background is then set here from chosen.
        super.setAdapter(false);
        setBackgroundResource(chosen ? R.drawable.blue_cornor : R.drawable.gray_cornor);
    }

    public int getTag2() {
        return mTagId;
    }

    public String getData() {
        return mName;
    }
}
