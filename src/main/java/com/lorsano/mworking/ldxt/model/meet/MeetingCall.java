/*
 * The "mid" extra is passed on unchanged as MeetingDetail's rid. This screen finishes on either
 * choice, so back never returns to the invitation.
 */
package com.lorsano.mworking.ldxt.model.meet;

import android.os.Bundle;
import android.view.View;

import com.lorsano.mworking.ldxt.R;
import com.lorsano.mworking.ldxt.base.BaseActivity;

/**
 * An incoming meeting invitation (from a push, extra "mid"): enter opens the meeting, ignore
 * closes the screen.
 */
public class MeetingCall extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_meeting_call);
        findViewById(R.id.meeting_call_enter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "mid" is read only on tap; if it is missing, MeetingDetail gets null.
                startActivity(MeetingDetail.getIntent(mContext, mReceivedIntent.getStringExtra("mid")));
                finish();
            }
        });
        findViewById(R.id.meeting_call_ignore).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
