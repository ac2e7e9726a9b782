/*
 * Shows one dialog chosen by the int extra "DIALOG_TYPE", read in onCreate after the layout is
 * set. A value of 1 opens the no-more-data-traffic dialog, whose confirm finishes the activity
 * while cancel leaves it open. Any other value, including a missing extra that defaults to 0,
 * passes the live-ended message to DialogUtil.d with a callback that finishes the activity.
 */
package com.lorsano.mworking.ldxt.model.live.activity;

import android.content.Context;
import android.os.Bundle;

import com.lorsano.mworking.ldxt.R;
import com.lorsano.mworking.ldxt.base.BaseActivity;

import library.other.OnButtonClick;
import library.util.DialogUtil;

public class LiveShowDataTrafficDialogActivity extends BaseActivity {

    Context mContext;
    private int type = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_show_data_traffic_dialog);
        mContext = this;
        setSwipeBackEnable(false);

        type = getIntent().getIntExtra("DIALOG_TYPE", 0);

        initData();
    }

    private void initData() {
        if (type == 1) {
            DialogUtil.showNomoreDataTraffic(mContext, new DialogUtil.onDialogButtonClickListener() {
                @Override
                public void onConfirm() {
                    finish();
                }

                @Override
                public void onCancel() {
                }
            });
        } else {
            DialogUtil.d(mContext, "当前直播已结束！", true, R.string.confirm, R.string.cancel, new OnButtonClick() {
                @Override
                public void buttonClick() {
                    finish();
                }
            });
        }
    }
}
