/*
 * Reuses MeetingDetail's screen unchanged except for the title resource. Opening it needs only the
 * Intent that getIntent builds with the request's id.
 */
package com.lorsano.mworking.ldxt.model.ask;

import android.content.Context;
import android.content.Intent;

import com.lorsano.mworking.ldxt.R;
import com.lorsano.mworking.ldxt.model.meet.MeetingDetail;

/**
 * A request for help (求助, extra "rid"), shown as a resource like a meeting: subject, time and
 * its page.
 */
public class AskDetail extends MeetingDetail {

    public static Intent getIntent(Context context, String rid) {
        return new Intent(context, AskDetail.class).putExtra("rid", rid);
    }

    @Override
    protected int getTitleRes() {
        return R.string.ask_title;
    }
}
