/*
 * Lets the user switch the app to a private cloud by entering a code, or leave that mode. onCreate
 * reads SPHelper.getIsCloud to choose the title and whether hasInput or noInput is shown. verify
 * sends the code through CloudU; on success it stores the returned name and host, switches Net and
 * hands both back to the caller as extras. quit clears the same stored values and returns
 * Logins.RESULT_QUIT, and onText keeps cloudButton enabled only while the field holds text.
 */
package com.lorsano.mworking.ldxt.model.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.lorsano.mworking.ldxt.R;
import com.lorsano.mworking.ldxt.base.BaseBackActionBar;
import com.lorsano.mworking.ldxt.base.BaseSubscriber;

import library.widget.ClearEditText;

import mvp.model.database.SPHelper;
import mvp.usecase.domain.setting.CloudU;
import mvp.usecase.net.Net;

/**
 * 私有化界面
 */
public class PrivateClouds extends BaseBackActionBar {
    @Bind(R.id.cloud_text)
    ClearEditText cloudText;
    @Bind(R.id.cloud_button)
    Button cloudButton;
    @Bind(R.id.has_input)
    LinearLayout hasInput;
    @Bind(R.id.no_input)
    LinearLayout noInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_cloud);
        ButterKnife.bind(this);
        // The persisted flag decides the screen: true shows the hasInput panel under the
        // private-cloud title, false shows the noInput panel under the login-setting title.
        if (SPHelper.getIsCloud()) {
            setActionbarTitle(getString(R.string.cloud_private));
            hasInput.setVisibility(View.VISIBLE);
            noInput.setVisibility(View.GONE);
        } else {
            setActionbarTitle(getString(R.string.cloud_login_setting));
            hasInput.setVisibility(View.GONE);
            noInput.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.quit_button)
    void quit() {
        // Clears the flag, name and host that a successful verify stored, then turns cloud mode
        // off in Net before returning RESULT_QUIT.
        SPHelper.setIsCloud(false);
        SPHelper.removeCloudName();
        SPHelper.removeCloudHost();
        Net.changeCloud(false);
        setResult(Logins.RESULT_QUIT);
        finish();
    }

    @OnClick(R.id.cloud_button)
    void verify() {
        // An empty code only shows a toast and sends no request, even though onText already
        // disables the button for empty text.
        if (TextUtils.isEmpty(cloudText.getText().toString())) {
            showToast(getString(R.string.cloud_qiye_code), 2);
        } else {
            CloudU cloudU = new CloudU(cloudText.getText().toString());
            cloudU.execute(new BaseSubscriber<CloudU.Response>(mContext) {

                @Override
                public void onCompleted() {
                    hideProgressDialog();
                }

                @Override
                public void onErrorCode(int code) {
                    showToast(getErrorMessage(), 2);
                }

                @Override
                public void onResponseSuccess(CloudU.Response data) {
                    // The flag, name and host are persisted and Net is switched before the result
                    // is set. The same host and name go back with RESULT_OK under the "host" and
                    // "name" extras.
                    SPHelper.setIsCloud(true);
                    Intent intent = new Intent();
                    intent.putExtra("host", data.getHost());
                    intent.putExtra("name", data.getName());
                    SPHelper.setCloudName(data.getName());
                    SPHelper.setCloudHost(data.getHost());
                    Net.changeCloud(true);
                    setResult(RESULT_OK, intent);
                    showToast(getString(R.string.setting_success), 1);
                    finish();

                }
            });
        }
    }

    @OnTextChanged(R.id.cloud_text)
    void onText() {
        // Example: typing "a" gives length 1 and enables the button; clearing the field gives
        // length 0 and disables it.
        String temp = cloudText.getText().toString();
        if (temp.length() > 0) {
            cloudButton.setEnabled(true);
        } else {
            cloudButton.setEnabled(false);
        }
    }

    public static Intent getIntent(Context mContext) {
        Intent intent = new Intent(mContext, PrivateClouds.class);
        return intent;
    }
}
