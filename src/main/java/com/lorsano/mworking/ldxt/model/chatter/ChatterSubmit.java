/*
 * Takes the text of a post, with an optional link shown read-only, and sends both through
 * ChatterSubmitU when the title bar button is tapped. On success it sets a result code chosen by
 * the share extra and closes. On failure it stays open with the text still in place, so the user
 * can try again.
 */
package com.lorsano.mworking.ldxt.model.chatter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lorsano.mworking.ldxt.R;
import com.lorsano.mworking.ldxt.base.BaseBackActionBar;

import mvp.usecase.domain.chatter.ChatterSubmitU;
import mvp.usecase.net.BSubscriber3;

/**
 * Posting to the colleague circle, with the link being shared when there is one ("url"). A
 * share (share true) answers RESULT_OK; a post from the circle itself answers RESULT_POSTED, on
 * which MainTabs shows the circle tab and the circle reloads.
 */
public class ChatterSubmit extends BaseBackActionBar {

    /**
     * Compared by FragmentChatter.onActivityResult, so it must stay different from RESULT_OK and
     * RESULT_CANCELED.
     */
    public static final int RESULT_POSTED = 13;

    public static Intent getIntent(Context context, String url, boolean share) {
        return new Intent(context, ChatterSubmit.class).putExtra("url", url).putExtra("share", share);
    }

    private EditText mContentEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_chatter_submit);
        setActionbarTitle(R.string.home_menu_chatter);
        mContentEt = (EditText) findViewById(R.id.chatter_submit_content);
        // url is null when the screen is opened from the circle itself; it is read once and sent
        // with every submit attempt.
        final String url = mReceivedIntent.getStringExtra("url");
        TextView urlTv = (TextView) findViewById(R.id.chatter_submit_url);
        // With no link the link row is hidden, and setText with null just leaves it empty.
        urlTv.setVisibility(TextUtils.isEmpty(url) ? View.GONE : View.VISIBLE);
        urlTv.setText(url);
        addTitleRightView(getDefaultTextView(mContext, R.string.chatter_submit_view), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit(url);
            }
        });
    }

    private void submit(String url) {
        // The text is trimmed, so a post of only spaces counts as empty and is refused before any
        // request is made.
        String content = mContentEt.getText().toString().trim();
        if (content.isEmpty()) {
            showToast(R.string.chatter_empty, 2);
            return;
        }
        showProgressDialog();
        new ChatterSubmitU(content, url).execute(new BSubscriber3(mContext) {
            @Override
            public void onResponseSuccess() {
                // The share extra defaults to false, so an Intent without it answers
                // RESULT_POSTED.
                setResult(mReceivedIntent.getBooleanExtra("share", false) ? RESULT_OK : RESULT_POSTED);
                finish();
            }

            @Override
            public void onCompleted() {
                // super runs first so the base subscriber does its own handling before the dialog
                // is hidden.
                super.onCompleted();
                hideProgressDialog();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                hideProgressDialog();
            }
        });
    }
}
