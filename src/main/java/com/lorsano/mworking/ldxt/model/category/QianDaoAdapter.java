/*
 * Reuses NoticeAdapter's rows and changes only the state label: an unread item reads as an
 * unfinished task, any other item as done.
 */
package com.lorsano.mworking.ldxt.model.category;

import android.content.Context;
import android.view.View;

import com.lorsano.mworking.ldxt.R;

/**
 * Sign-in task rows: like notice rows, with the state read as signed in or not.
 */
public class QianDaoAdapter extends NoticeAdapter {

    public QianDaoAdapter(Context context, View.OnClickListener listener) {
        super(context, listener);
    }

    @Override
    protected int getStateText(boolean unread) {
        return unread ? R.string.unread_task : R.string.task_done;
    }
}
