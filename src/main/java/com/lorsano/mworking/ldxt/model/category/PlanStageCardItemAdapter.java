/*
 * Shows a list of subject strings, one per line, in the platform one-line layout; ArrayAdapter
 * uses the given list as its backing data.
 */
package com.lorsano.mworking.ldxt.model.category;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * The subjects of one plan stage, one line each, on a stage card.
 */
public class PlanStageCardItemAdapter extends ArrayAdapter<String> {

    public PlanStageCardItemAdapter(Context context, List<String> subjects) {
        super(context, android.R.layout.simple_list_item_1, subjects);
    }
}
