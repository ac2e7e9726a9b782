/*
 * Sends the text typed in the feedback box when submit is tapped, after checking that it is not
 * blank. A progress dialog covers the request. Success shows a toast and closes the screen, while
 * an error leaves the screen open with the text still in the box, so the user can submit again.
 */
package com.lorsano.mworking.ldxt.model.user;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.lorsano.mworking.ldxt.R;
import com.lorsano.mworking.ldxt.base.BaseBackActionBar;

import mvp.usecase.domain.setting.FeedbackU;
import mvp.usecase.net.BSubscriber3;

/**
 * Feedback (意见反馈): the user's text goes to the server, and the screen closes once it is sent.
 */
public class UserFeedbackActivity extends BaseBackActionBar {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_user_feedback);
        setActionbarTitle(R.string.feedback_title);
        final EditText contentEt = (EditText) findViewById(R.id.feedback_content);
        findViewById(R.id.feedback_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed first, so text of spaces only counts as empty and gets the warning
                // without a request.
                String content = contentEt.getText().toString().trim();
                if (content.isEmpty()) {
                    showToast(R.string.chatter_empty, 2);
                    return;
                }
                // Shown only after the check, so a rejected empty submit never opens the dialog.
                showProgressDialog();
                new FeedbackU(content).execute(new BSubscriber3(mContext) {
                    @Override
                    public void onResponseSuccess() {
                        showToast(R.string.feedback_done, 1);
                        finish();
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        hideProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base handling runs first, then the dialog is hidden; the activity
                        // stays open.
                        super.onError(e);
                        hideProgressDialog();
                    }
                });
            }
        });
    }
}
