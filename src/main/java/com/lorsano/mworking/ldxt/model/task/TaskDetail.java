/*
 * Shows the locally stored task whose nid comes from the intent. It runs one synchronous database
 * query in onCreate and shows the title and the start time. The time text depends on the stored
 * remind value.
 */
package com.lorsano.mworking.ldxt.model.task;

import android.os.Bundle;
import android.text.format.DateFormat;
import android.widget.TextView;

import com.lorsano.mworking.ldxt.R;
import com.lorsano.mworking.ldxt.base.BaseBackActionBar;
import com.lorsano.mworking.ldxt.receiver.DBHelper;

import java.sql.SQLException;
import java.util.List;

import mvp.model.bean.task.TaskDetail2;

/**
 * The task a reminder is about (extra "nid"), as saved for the reminders: its title, when it
 * begins and how long before that it reminds.
 */
public class TaskDetail extends BaseBackActionBar {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_task_detail);
        setActionbarTitle(R.string.task_title_view);
        TextView titleTv = (TextView) findViewById(R.id.task_title);
        TextView timeTv = (TextView) findViewById(R.id.task_time);
        List<TaskDetail2> tasks = null;
        try {
            // Queries by nid and uses the first match; any further matches are ignored.
            tasks = DBHelper.getInstance(mContext).getTaskDetails().queryBuilder().where()
                    .eq("nid", mReceivedIntent.getStringExtra("nid")).query();
        } catch (SQLException e) {
            // A query failure leaves tasks null and is handled like a missing task below.
            e.printStackTrace();
        }
        if (tasks == null || tasks.isEmpty()) {
            // No stored task: only the gone message is set, and the time view stays as the layout
            // has it.
            titleTv.setText(R.string.task_gone);
            return;
        }
        TaskDetail2 task = tasks.get(0);
        titleTv.setText(task.getTitle());
        String begin = DateFormat.format("yyyy-MM-dd HH:mm", task.getBegin()).toString();
        // A remind value of 1 shows only the start time; any other value fills task_remind with
        // the start time and that value.
        timeTv.setText(task.getRemind() == 1 ? getString(R.string.task_begin, begin)
                : getString(R.string.task_remind, begin, task.getRemind()));
    }
}
