/*
 * Validates the account and password, then asks the Baidu location client for one fix. The login
 * itself is sent from the fix callback, with the MD5-hashed password, the coordinates and the
 * MD5-hashed device id. On success it stores the user's settings and replaces itself with
 * MainTabs. The private-cloud screen's result only changes the cloud label under the form. The
 * location client is created in onCreate and stopped after each fix and on destroy.
 */
package com.lorsano.mworking.ldxt.model.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.lorsano.mworking.ldxt.R;
import com.lorsano.mworking.ldxt.base.BaseActivity;
import com.lorsano.mworking.ldxt.base.BaseSubscriber;
import com.lorsano.mworking.ldxt.model.main.MainTabs;
import com.lorsano.mworking.ldxt.model.user.Settings;

import org.apache.commons.codec.binary.Hex;
import org.apache.commons.codec.digest.DigestUtils;

import library.other.OtherUtil;
import mvp.model.bean.user.UserInfo;
import mvp.model.database.SPHelper;
import mvp.usecase.domain.main.LoginU;

/**
 * Sign-in with account and password (sent with the device's location and id), and the way to
 * the other entry screens: the intro, the guest trial, registration, password reset and the
 * private-cloud switch, which answers RESULT_OK with the cloud's "name" or RESULT_QUIT.
 */
public class Logins extends BaseActivity implements BDLocationListener, View.OnClickListener {

    /**
     * The value 3 keeps this apart from RESULT_OK (-1) and RESULT_CANCELED (0), which
     * onActivityResult also sees.
     */
    public static final int RESULT_QUIT = 3;
    /** An account to fill in, as after registering. */
    static final String KEY_ACCOUNT = "account";
    private static final int REQUEST_CLOUD = 1;

    private EditText mAccountEt;
    private EditText mPasswordEt;
    private TextView mCloudTv;
    private LocationClient mLocationClient;

    public static Intent getIntent(Context context) {
        return new Intent(context, Logins.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_login);
        disableSwipeBack();
        mAccountEt = (EditText) findViewById(R.id.login_account);
        mPasswordEt = (EditText) findViewById(R.id.login_password);
        mCloudTv = (TextView) findViewById(R.id.login_cloud);
        // Only when a private cloud is chosen does the label lose its default text for the stored
        // cloud name.
        if (SPHelper.getIsCloud()) {
            mCloudTv.setText(SPHelper.getCloudName());
        }
        String account = getIntent().getStringExtra(KEY_ACCOUNT);
        // A passed-in account takes precedence over the account SPHelper has stored.
        mAccountEt.setText(account != null ? account : SPHelper.getUserAccount());
        // One listener serves all six buttons; onClick tells them apart by view id.
        for (int id : new int[]{R.id.login_button, R.id.login_forgot, R.id.login_register,
                R.id.login_experience, R.id.login_cloud, R.id.login_guide}) {
            findViewById(id).setOnClickListener(this);
        }
        LocationClientOption option = new LocationClientOption();
        // bd09ll asks for Baidu's own latitude/longitude system, and those are the coordinates
        // sent with the login.
        option.setCoorType("bd09ll");
        mLocationClient = new LocationClient(mContext);
        // Registered here but not started: login() starts it, and the fix then arrives in
        // onReceiveLocation.
        mLocationClient.registerLocationListener(this);
        mLocationClient.setLocOption(option);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_button:
                login();
                break;
            case R.id.login_forgot:
                startActivity(new Intent(mContext, ForgotPasswordActivity.class));
                break;
            case R.id.login_register:
                startActivity(new Intent(mContext, RegisterEmail.class));
                break;
            case R.id.login_experience:
                startActivity(new Intent(mContext, QuickExperienceActivity.class));
                break;
            case R.id.login_cloud:
                startActivityForResult(PrivateClouds.getIntent(mContext), REQUEST_CLOUD);
                break;
            case R.id.login_guide:
                // The intro ends by opening this screen again.
                startActivity(Guides.getIntent(mContext));
                finish();
                break;
            default:
                break;
        }
    }

    private void login() {
        // The account is checked after trimming but the password as typed, so a password of only
        // spaces counts as filled in.
        if (TextUtils.isEmpty(mAccountEt.getText().toString().trim())) {
            showToast(R.string.tips_username_input_invalid, 2);
        } else if (TextUtils.isEmpty(mPasswordEt.getText().toString())) {
            showToast(R.string.tips_password_input_invalid, 2);
        } else {
            showProgressDialog(R.string.progress_tips_login_ing);
            // No request is sent here. It goes out from onReceiveLocation once the client reports,
            // and the progress dialog stays up until that request's onCompleted.
            mLocationClient.start();
        }
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        // Stopped at once so one tap yields one login request rather than one per location update.
        mLocationClient.stop();
        // With no location, or a coordinate equal to Double.MIN_VALUE, both values stay 0 and are
        // sent as the strings "0.0".
        double lat = 0;
        double lon = 0;
        if (bdLocation != null && bdLocation.getLatitude() != Double.MIN_VALUE
                && bdLocation.getLongitude() != Double.MIN_VALUE) {
            lat = bdLocation.getLatitude();
            lon = bdLocation.getLongitude();
        }
        // Read when the fix arrives rather than in login(), and made final for use in the success
        // callback below.
        final String account = mAccountEt.getText().toString().trim();
        // Password and device id both go as MD5 digests in lowercase hex, 32 characters each; the
        // coordinates go as decimal strings.
        new LoginU(account, new String(Hex.encodeHex(DigestUtils.md5(mPasswordEt.getText().toString()))),
                lat + "", lon + "", new String(Hex.encodeHex(DigestUtils.md5(OtherUtil.getUDID(mContext)))))
                .execute(new BaseSubscriber<UserInfo>(mContext) {
                    @Override
                    public void onCompleted() {
                        hideProgressDialog();
                    }

                    @Override
                    public void onErrorCode(int code) {
                        // Two server codes get their own messages; every other code falls back to
                        // BaseSubscriber's own handling.
                        if (code == 50027) {
                            showToast(getString(R.string.login_tingyong), 2);
                        } else if (code == 50029) {
                            showToast(getString(R.string.bing_already_cannot_login), 2);
                        } else {
                            super.onErrorCode(code);
                        }
                    }

                    @Override
                    public void onResponseSuccess(UserInfo data) {
                        // Settings are stored before MainTabs opens so the new screen reads this
                        // user's values; getMainIconList gets true here, while the apps tab passes
                        // false.
                        SPHelper.setExper(false);
                        Settings.setUserInfo(getApplicationContext(), account, data);
                        SPHelper.getShuffle().getMainIconList(mContext, SPHelper.getAccess(), true);
                        SPHelper.setPushOption(data.isPush());
                        SPHelper.setBindOption(data.getBind() == 1);
                        startActivity(MainTabs.getIntent(mContext));
                        // finish takes the login screen off the back stack, and the fade replaces
                        // the default transition.
                        finish();
                        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as a cancel, leaves the cloud label as it was.
        if (requestCode == REQUEST_CLOUD) {
            if (resultCode == RESULT_OK && data != null) {
                mCloudTv.setText(data.getStringExtra("name"));
            } else if (resultCode == RESULT_QUIT) {
                mCloudTv.setText(R.string.login_cloud_view);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Stops a fix still pending so onReceiveLocation does not send a login once the screen is
        // gone.
        mLocationClient.stop();
        super.onDestroy();
    }
}
