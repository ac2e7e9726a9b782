/*
 * One list serves both tabs: onCreate loads praises, and each tab change asks the server for that
 * tab's items and replaces the list's rows with formatted strings. An item with a positive credit
 * is formatted as a reward and any other item as a praise, whichever tab asked for it. When no
 * rows come back, the empty view is shown.
 */
package com.lorsano.mworking.ldxt.model.attend;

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

import mvp.usecase.domain.attend.ZanShangListU;

/**
 * The praises (赞) and rewards (赏) the user received, in two tabs: who, what they wrote, and
 * the credits of a reward.
 */
public class ZanShangBoth extends BaseBackActionBar {

    private ArrayAdapter<String> mAdapter;
    private View mNoneView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_two_tabs);
        setActionbarTitle(R.string.zanshang_title);
        ((RadioButton) findViewById(R.id.tabs_first)).setText(R.string.zanshang_praise);
        ((RadioButton) findViewById(R.id.tabs_second)).setText(R.string.zanshang_reward);
        mNoneView = findViewById(R.id.tabs_none);
        // Backed by a growable ArrayList, so clear and addAll work on it.
        mAdapter = new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_1, new ArrayList<String>());
        ((ListView) findViewById(R.id.tabs_list)).setAdapter(mAdapter);
        ((RadioGroup) findViewById(R.id.tabs_group)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than the first tab counts as the reward tab.
                load(checkedId == R.id.tabs_first ? "praise" : "reward");
            }
        });
        // Loads the praise tab directly, because setting the listener does not call it.
        load("praise");
    }

    private void load(String type) {
        new ZanShangListU(type).execute(new BaseSubscriber<List<ZanShangListU.Response>>(mContext) {
            @Override
            public void onResponseSuccess(List<ZanShangListU.Response> data) {
                List<String> rows = new ArrayList<>();
                if (data != null) {
                    for (ZanShangListU.Response item : data) {
                        // For example, credit 5 uses the reward row with the name, 5 and the
                        // content, while a credit of 0 or below uses the praise row without
                        // credits.
                        rows.add(item.getCredit() > 0
                                ? getString(R.string.zanshang_reward_row, item.getName(), item.getCredit(), item.getContent())
                                : getString(R.string.zanshang_praise_row, item.getName(), item.getContent()));
                    }
                }
                // Replaces the rows rather than adding to them, so the list shows only the answer
                // that arrived last.
                mAdapter.clear();
                mAdapter.addAll(rows);
                mNoneView.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }
}
