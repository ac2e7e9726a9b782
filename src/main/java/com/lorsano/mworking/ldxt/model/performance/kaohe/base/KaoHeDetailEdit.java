/*
 * Shows an assessment as one padded text built from kaohe_info and the "para" extra; of the extras
 * getIntent puts, onCreate reads only para.
 */
package com.lorsano.mworking.ldxt.model.performance.kaohe.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.lorsano.mworking.ldxt.R;
import com.lorsano.mworking.ldxt.base.BaseBackActionBar;

/**
 * One assessment plan (考核), from the approval list or a performance message: its number as
 * handed over (no call of the app loads more of an assessment).
 */
public class KaoHeDetailEdit extends BaseBackActionBar {

    public static Intent getIntent(Context context, boolean editable, boolean self, String para) {
        return new Intent(context, KaoHeDetailEdit.class).putExtra("editable", editable).putExtra("self", self)
                .putExtra("para", para);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionbarTitle(R.string.kaohe);
        TextView info = new TextView(mContext);
        // Padding is in pixels, so it is 32 px whatever the screen density.
        info.setPadding(32, 32, 32, 32);
        info.setText(getString(R.string.kaohe_info, mReceivedIntent.getStringExtra("para")));
        setContentView(info);
    }
}
