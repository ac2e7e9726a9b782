/*
 * Two tabs over one kind of approval, selected by the "type" extra. A single GetProgressU carries
 * the type and role; load sets its status for the chosen tab before each request. Each response
 * replaces the rows of one shared ArrayAdapter.
 */
package com.lorsano.mworking.ldxt.model.user;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.lorsano.mworking.ldxt.R;
import com.lorsano.mworking.ldxt.base.BaseBackActionBar;
import com.lorsano.mworking.ldxt.base.BaseSubscriber;

import java.util.ArrayList;
import java.util.List;

import mvp.model.bean.attend.Audit2;
import mvp.model.bean.attend.Audit2Wrapper;
import mvp.usecase.domain.setting.GetProgressU;

/**
 * The approvals of one kind ("type": "payroll" or "kaoqin") waiting for the user and those done,
 * in two tabs.
 */
public class AuditBoth extends BaseBackActionBar {

    /**
     * Reused for every tab switch; only its status changes between requests.
     */
    private GetProgressU mProgressU;
    private ArrayAdapter<String> mAdapter;
    private View mNoneView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_two_tabs);
        String type = mReceivedIntent.getStringExtra("type");
        // Any type other than "payroll" gets the kaoqin title.
        setActionbarTitle("payroll".equals(type) ? R.string.audit_payroll : R.string.audit_kaoqin);
        ((RadioButton) findViewById(R.id.tabs_first)).setText(R.string.audit_todo);
        ((RadioButton) findViewById(R.id.tabs_second)).setText(R.string.audit_done);
        mNoneView = findViewById(R.id.tabs_none);
        mAdapter = new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_1, new ArrayList<String>());
        ((ListView) findViewById(R.id.tabs_list)).setAdapter(mAdapter);
        // Type and role are set once here, so every later request differs only in status.
        mProgressU = new GetProgressU(type);
        mProgressU.setRole(2);
        ((RadioGroup) findViewById(R.id.tabs_group)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The first tab maps to status 0 and any other checked id to 1.
                load(checkedId == R.id.tabs_first ? 0 : 1);
            }
        });
        // The first list loads directly here instead of through the radio listener.
        load(0);
    }

    /**
     * status 0 to do, 1 done.
     */
    private void load(int status) {
        mProgressU.setStatus(status);
        mProgressU.execute(new BaseSubscriber<Audit2Wrapper>(mContext) {
            @Override
            public void onResponseSuccess(Audit2Wrapper data) {
                // Each row is the approval's para text; a null wrapper or result gives no rows and
                // shows the empty view.
                List<String> rows = new ArrayList<>();
                if (data != null && data.getResult() != null) {
                    for (Audit2 audit : data.getResult()) {
                        rows.add(audit.getPara());
                    }
                }
                // Clears before adding, so switching tabs never mixes the two lists.
                mAdapter.clear();
                mAdapter.addAll(rows);
                mNoneView.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }
}
