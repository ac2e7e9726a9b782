/*
 * Shows an evaluation as one padded text, filling pinggu_info with the "para" extra handed over in
 * getIntent.
 */
package com.lorsano.mworking.ldxt.model.performance.pinggu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.lorsano.mworking.ldxt.R;
import com.lorsano.mworking.ldxt.base.BaseBackActionBar;

/**
 * One evaluation (评估), from a performance message: its number as handed over (no call of the app
 * loads more of an evaluation).
 */
public class PingGuBase extends BaseBackActionBar {

    public static Intent getIntent(Context context, String para) {
        return new Intent(context, PingGuBase.class).putExtra("para", para);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionbarTitle(R.string.pinggu);
        TextView info = new TextView(mContext);
        // Padding is in pixels, so its size on screen varies with density.
        info.setPadding(32, 32, 32, 32);
        info.setText(getString(R.string.pinggu_info, mReceivedIntent.getStringExtra("para")));
        setContentView(info);
    }
}
