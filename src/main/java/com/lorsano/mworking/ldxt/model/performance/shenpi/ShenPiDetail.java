/*
 * Shows an approval as one padded text: the title comes from the category code through
 * getCategoryName, and the body combines para, eid and a status.
 */
package com.lorsano.mworking.ldxt.model.performance.shenpi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.lorsano.mworking.ldxt.R;
import com.lorsano.mworking.ldxt.base.BaseBackActionBar;

/**
 * One approval, from the approval list or a performance message: its kind, number and applicant
 * as handed over (no call of the app loads more of an approval).
 */
public class ShenPiDetail extends BaseBackActionBar {

    public static Intent getIntent(Context context, String para, boolean fromMessage, int category, String eid) {
        return new Intent(context, ShenPiDetail.class).putExtra("para", para).putExtra("fromMessage", fromMessage)
                .putExtra("category", category).putExtra("eid", eid);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 0 when the extra is missing, which falls to getCategoryName's default and names the plan
        // kind.
        int category = mReceivedIntent.getIntExtra("category", 0);
        setActionbarTitle(ApprovalListAdapter.getCategoryName(category));
        TextView info = new TextView(mContext);
        info.setPadding(32, 32, 32, 32);
        // The status comes from the shenpiDone extra; when that extra is absent it defaults to
        // false, which shows approval_todo.
        info.setText(getString(R.string.approval_info, mReceivedIntent.getStringExtra("para"),
                mReceivedIntent.getStringExtra("eid"),
                getString(mReceivedIntent.getBooleanExtra("shenpiDone", false) ? R.string.approval_done
                        : R.string.approval_todo)));
        setContentView(info);
    }
}
