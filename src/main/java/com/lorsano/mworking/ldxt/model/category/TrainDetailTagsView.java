/*
 * Adds nothing to TagTv, and since it has only the one-argument constructor it can be made in code
 * but not inflated from XML.
 */
package com.lorsano.mworking.ldxt.model.category;

import android.content.Context;

import com.lorsano.mworking.ldxt.widget.TagTv;

/**
 * One label of a training, shown above its video; a TagTv.
 */
public class TrainDetailTagsView extends TagTv {

    public TrainDetailTagsView(Context context) {
        super(context);
    }
}
