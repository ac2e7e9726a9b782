/*
 * Asks for a company name and sends it with the uid from the "data" extra. On success it goes back
 * to the login screen with the new username filled in. The progress dialog covers the request and
 * is hidden however the request ends.
 */
package com.lorsano.mworking.ldxt.model.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lorsano.mworking.ldxt.R;
import com.lorsano.mworking.ldxt.base.BaseBackActionBar;

import mvp.usecase.domain.other.RegisterQiyeU;
import mvp.usecase.net.BSubscriber3;

/**
 * The last step of registering by email: the new account ("data" its uid, "username") names its
 * company; then the user signs in with it on the login screen.
 */
public class RegisterQiye extends BaseBackActionBar {

    private EditText mCompanyEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_register_qiye);
        setActionbarTitle(R.string.register_qiye_title);
        ((TextView) findViewById(R.id.register_qiye_account)).setText(
                getString(R.string.register_qiye_account_view, mReceivedIntent.getStringExtra("username")));
        mCompanyEt = (EditText) findViewById(R.id.register_qiye_company);
        findViewById(R.id.register_qiye_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        String company = mCompanyEt.getText().toString().trim();
        // Checked after trimming, and the trimmed name is what gets sent.
        if (TextUtils.isEmpty(company)) {
            showToast(R.string.register_qiye_empty, 2);
            return;
        }
        showProgressDialog();
        new RegisterQiyeU(mReceivedIntent.getStringExtra("data"), company).execute(new BSubscriber3(mContext) {
            @Override
            public void onResponseSuccess() {
                showToast(R.string.register_qiye_done, 1);
                // CLEAR_TOP closes every screen above an existing login screen; with the standard
                // launch mode that screen is also recreated, so its onCreate reads KEY_ACCOUNT.
                startActivity(Logins.getIntent(mContext).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .putExtra(Logins.KEY_ACCOUNT, mReceivedIntent.getStringExtra("username")));
                // Tells the screen that started this one that registration finished.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onCompleted() {
                // Hidden on both completion and error, since either one may be how the request
                // ends.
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
