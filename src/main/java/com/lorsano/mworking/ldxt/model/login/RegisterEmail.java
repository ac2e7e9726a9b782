/*
 * Runs the email registration screen: the user enters an email, requests a verification code, then
 * submits the code, password and name to create an account. onCreate binds the views, gives the
 * code button its own click handler and adds text watchers that restore each field's normal icon
 * and hint colour once it has text. A successful code request starts the handler/runnable
 * countdown, which keeps the code button disabled for 120 one-second ticks; onDestroy removes any
 * pending tick. next() checks the fields in order, marks the first bad one in red, and otherwise
 * calls the registration use case, opening RegisterQiye on success. Both requests show the same
 * already-registered dialog for two specific error codes.
 */
package com.lorsano.mworking.ldxt.model.login;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorsano.mworking.ldxt.R;
import com.lorsano.mworking.ldxt.base.BaseBackActionBar;
import com.lorsano.mworking.ldxt.base.BaseSubscriber;

import library.other.OnButtonClick;
import library.util.DialogUtil;
import library.util.NetUtil;
import library.util.StringUtil;
import library.util.ToastUtil;

import mvp.usecase.domain.other.RegusrGuestU;
import mvp.usecase.domain.other.SendSmsGuestU;
import mvp.usecase.net.BSubscriber3;

/**
 * 邮箱注册
 */
public class RegisterEmail extends BaseBackActionBar {
    /**
     * Filled by ButterKnife.bind in onCreate through the generated binder; they are null before
     * that call and after the binder's unbind.
     */
    @Bind(R.id.email_phone)
    EditText emailPhone;
    @Bind(R.id.email_psms)
    EditText emailPsms;
    @Bind(R.id.very)
    Button very;
    @Bind(R.id.email_pas)
    EditText emailPas;
    @Bind(R.id.email_name)
    EditText emailName;

    /**
     * Countdown length in one-second ticks; recLen is reset to this after each finished countdown.
     */
    private static final int totalTime = 120;
    /**
     * Seconds left in the current countdown, decremented by runnable once per tick; it starts at
     * the full length, so the first tick shows 119.
     */
    private int recLen = 120;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_register_b);
        // Must follow setContentView, since binding looks up the views in the inflated layout;
        // every later use of the fields in onCreate depends on it.
        ButterKnife.bind(this);

        setActionbarTitle(R.string.title_register_b);
        mActionBarView.setBackgroundColor(Color.parseColor("#00bfff"));
        mTitleTextView.setTextColor(Color.WHITE);
        findViewById(R.id.test_line).setVisibility(View.GONE);
        // The code button starts enabled; it is disabled only while a countdown from a successful
        // code request is running.
        very.setEnabled(true);
        very.setClickable(true);
        very.setText(R.string.email_very);
        // This listener is set directly rather than through the binder, which binds a click only
        // for the next view.
        very.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The email is trimmed before checking, so surrounding spaces neither fail the
                // empty check nor reach the code request.
                final String username = emailPhone.getText().toString().trim();
                // Empty and malformed input get the same marking: an error icon on the left, the
                // et drawable on the right and a red hint colour; the email watcher undoes it at
                // the next edit that leaves text in the field.
                if (TextUtils.isEmpty(username)) {
                    ToastUtil.s(mContext, "请输入邮箱", 2);
                    Drawable right = mContext.getResources().getDrawable(R.drawable.et);
                    right.setBounds(0, 0, right.getIntrinsicWidth(), right.getIntrinsicHeight());
                    Drawable left = mContext.getResources().getDrawable(R.drawable.zc_phone_r);
                    left.setBounds(0, 0, left.getIntrinsicWidth(), left.getIntrinsicHeight());
                    emailPhone.setCompoundDrawables(left, null, null, right);
                    emailPhone.setHintTextColor(getResources().getColor(R.color.glb_red));
                } else if (!StringUtil.checkEmail(username)) {
                    showToast("邮箱格式错误", 1);
                    Drawable right = mContext.getResources().getDrawable(R.drawable.et);
                    right.setBounds(0, 0, right.getIntrinsicWidth(), right.getIntrinsicHeight());
                    Drawable left = mContext.getResources().getDrawable(R.drawable.zc_phone_r);
                    left.setBounds(0, 0, left.getIntrinsicWidth(), left.getIntrinsicHeight());
                    emailPhone.setCompoundDrawables(left, null, null, right);
                    emailPhone.setHintTextColor(getResources().getColor(R.color.glb_red));
                } else {
                    //发送验证码
                    new SendSmsGuestU(username, 1).execute(new BSubscriber3(mContext) {
                        // The button is disabled here rather than when tapped, so a failed request
                        // leaves it usable for a retry.
                        @Override
                        public void onResponseSuccess() {
                            very.setEnabled(false);
                            very.setClickable(false);
                            // The first tick runs one second later; runnable then reposts itself
                            // until the countdown reaches zero.
                            handler.postDelayed(runnable, 1000);

                            showToast("验证码已发送,请注意查收", 1);
                        }

                        @Override
                        public void onErrorCode(int code) {
                            // Only these two codes get the already-registered dialog; any other
                            // code falls through to the subscriber's default handling.
                            if (code == 40013 || code == 50009) {
                                DialogUtil.d(mContext, "该邮箱已经是示例应用用户,请尝试找回密码或使用其他邮箱注册新账户", true, R.string.zhaohuimima, 0,
                                        new OnButtonClick() {
                                            @Override
                                            public void buttonClick() {
                                                // The forgot-password screen is opened only when a
                                                // network connection is present; otherwise an error
                                                // toast is shown.
                                                if (!NetUtil.isNetConnected(mContext)) {
                                                    showToast(R.string.error_service, 3);
                                                } else {
                                                    startActivity(new Intent(mContext, ForgotPasswordActivity.class).putExtra("company", true));
                                                }
                                            }
                                        }, new OnButtonClick() {
                                            @Override
                                            public void buttonClick() {
                                                // The second button opens a new instance of this
                                                // screen with request code 12, the same code used
                                                // for the RegisterQiye step.
                                                startActivityForResult(new Intent(mContext, RegisterEmail.class), 12);
                                            }
                                        }, false, true, "邮箱已注册");
                            } else {
                                super.onErrorCode(code);
                            }
                        }
                    });
                }
            }

        });

        // Shared right-hand drawable reused by all four watchers below; it is never reassigned,
        // which lets the anonymous classes capture it.
        Drawable right = mContext.getResources().getDrawable(R.drawable.et);
        right.setBounds(0, 0, right.getIntrinsicWidth(), right.getIntrinsicHeight());
        Drawable left = mContext.getResources().getDrawable(R.drawable.zc_mail_r);
        left.setBounds(0, 0, left.getIntrinsicWidth(), left.getIntrinsicHeight());
        Drawable left2 = mContext.getResources().getDrawable(R.drawable.zc_mail_b);
        left2.setBounds(0, 0, left2.getIntrinsicWidth(), left2.getIntrinsicHeight());
        // Copied into a final local so the watcher can capture it, because left2 is reassigned for
        // each following field.
        final Drawable mailLeft = left2;
        emailPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString();
                // Clearing the field does not bring back the red marking; only the validation
                // paths set it.
                if (!TextUtils.isEmpty(str)) {
                    emailPhone.setCompoundDrawables(mailLeft, null, null, right);
                    emailPhone.setHintTextColor(getResources().getColor(R.color.text9));
                }
            }
        });


        // The same pattern repeats for the code, password and name fields, each with its own
        // normal-state icon.
        left = mContext.getResources().getDrawable(R.drawable.zc_sms_r);
        left.setBounds(0, 0, left.getIntrinsicWidth(), left.getIntrinsicHeight());
        left2 = mContext.getResources().getDrawable(R.drawable.zc_sms_b);
        left2.setBounds(0, 0, left2.getIntrinsicWidth(), left2.getIntrinsicHeight());
        final Drawable finalLeft2 = left2;
        emailPsms.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString();
                if (!TextUtils.isEmpty(str)) {
                    emailPsms.setCompoundDrawables(finalLeft2, null, null, right);
                    emailPsms.setHintTextColor(getResources().getColor(R.color.text9));
                }
            }
        });


        left = mContext.getResources().getDrawable(R.drawable.zc_mima_r);
        left.setBounds(0, 0, left.getIntrinsicWidth(), left.getIntrinsicHeight());
        left2 = mContext.getResources().getDrawable(R.drawable.zc_mima_b);
        left2.setBounds(0, 0, left2.getIntrinsicWidth(), left2.getIntrinsicHeight());
        final Drawable finalLeft22 = left2;
        emailPas.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString();
                if (!TextUtils.isEmpty(str)) {
                    emailPas.setCompoundDrawables(finalLeft22, null, null, right);
                    emailPas.setHintTextColor(getResources().getColor(R.color.text9));
                }
            }
        });


        left = mContext.getResources().getDrawable(R.drawable.zc_name_r);
        left.setBounds(0, 0, left.getIntrinsicWidth(), left.getIntrinsicHeight());
        left2 = mContext.getResources().getDrawable(R.drawable.zc_name_b);
        left2.setBounds(0, 0, left2.getIntrinsicWidth(), left2.getIntrinsicHeight());
        final Drawable finalLeft23 = left2;
        emailName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString();
                if (!TextUtils.isEmpty(str)) {
                    emailName.setCompoundDrawables(finalLeft23, null, null, right);
                    emailName.setHintTextColor(getResources().getColor(R.color.text9));
                }
            }
        });

    }

    /**
     * The Handler is created while the activity is constructed on the main thread, so runnable can
     * update the button directly.
     */
    Handler handler = new Handler();
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Trace from 120: the first tick shows 119, the 119th shows 1, and the 120th reaches
            // zero, restores the text and enables the button, about two minutes after the code was
            // sent.
            recLen--;
            // A value below zero only resets the counter, without touching the button or
            // reposting.
            if (recLen < 0) {
                recLen = totalTime;
            } else {
                // Zero ends the countdown: the label becomes the get-code text rather than the
                // email_very text set in onCreate, and the counter is reset for the next request.
                if (recLen == 0) {
                    very.setText(R.string.forget_password_get_code);
                    very.setEnabled(true);
                    very.setClickable(true);
                    recLen = totalTime;
                } else {
                    very.setEnabled(false);
                    very.setClickable(false);
                    // Shows the remaining seconds followed by the unit string, for example 119 and
                    // the unit on the first tick.
                    very.setText(recLen + getResources().getString(R.string.forget_passwrod_get_code_unit));
                    // Reposting only in this branch is what stops the loop once recLen reaches
                    // zero.
                    handler.postDelayed(this, 1000);
                }
            }
        }
    };

    /**
     * Called through the generated binder's debouncing listener on the next view.
     */
    @OnClick(R.id.next)
    void next() {
        Drawable right = mContext.getResources().getDrawable(R.drawable.et);
        right.setBounds(0, 0, right.getIntrinsicWidth(), right.getIntrinsicHeight());
        final String phone = emailPhone.getText().toString();
        String sms = emailPsms.getText().toString();
        final String pass = emailPas.getText().toString();
        String name = emailName.getText().toString();
        // Checks run in this order, and only the first failing field is reported and marked; later
        // fields are not examined.
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入邮箱", 1);
            Drawable left2 = mContext.getResources().getDrawable(R.drawable.zc_phone_r);
            left2.setBounds(0, 0, left2.getIntrinsicWidth(), left2.getIntrinsicHeight());
            emailPhone.setCompoundDrawables(left2, null, null, right);
            emailPhone.setHintTextColor(getResources().getColor(R.color.glb_red));
        } else if (!StringUtil.checkEmail(phone)) {
            showToast("邮箱格式错误", 1);
            Drawable left2 = mContext.getResources().getDrawable(R.drawable.zc_phone_r);
            left2.setBounds(0, 0, left2.getIntrinsicWidth(), left2.getIntrinsicHeight());
            emailPhone.setCompoundDrawables(left2, null, null, right);
            emailPhone.setHintTextColor(getResources().getColor(R.color.glb_red));
        } else if (TextUtils.isEmpty(sms)) {
            showToast("请输入邮箱验证码", 1);
            Drawable left2 = mContext.getResources().getDrawable(R.drawable.zc_sms_r);
            left2.setBounds(0, 0, left2.getIntrinsicWidth(), left2.getIntrinsicHeight());
            emailPsms.setCompoundDrawables(left2, null, null, right);
            emailPsms.setHintTextColor(getResources().getColor(R.color.glb_red));
        } else if (TextUtils.isEmpty(pass)) {
            showToast("请输入密码", 1);
            Drawable left2 = mContext.getResources().getDrawable(R.drawable.zc_mima_r);
            left2.setBounds(0, 0, left2.getIntrinsicWidth(), left2.getIntrinsicHeight());
            emailPas.setCompoundDrawables(left2, null, null, right);
            emailPas.setHintTextColor(getResources().getColor(R.color.glb_red));
        } else if (TextUtils.isEmpty(name)) {
            showToast("请输入姓名", 1);
            Drawable left2 = mContext.getResources().getDrawable(R.drawable.zc_name_r);
            left2.setBounds(0, 0, left2.getIntrinsicWidth(), left2.getIntrinsicHeight());
            emailName.setCompoundDrawables(left2, null, null, right);
            emailName.setHintTextColor(getResources().getColor(R.color.glb_red));
        } else {
            //注册
            String md = StringUtil.GetMD5Code(phone + "<REGISTER_SALT>");
            // The request carries the email, code, password, name and an MD5 of the email plus a
            // fixed suffix, computed just above.
            new RegusrGuestU(phone, sms, pass, md, name).execute(new BaseSubscriber<RegusrGuestU.Response>(mContext) {
                @Override
                public void onResponseSuccess(RegusrGuestU.Response data) {
                    // On success the next screen receives the returned uid, the email and the
                    // password as extras, with request code 12.
                    startActivityForResult(new Intent(mContext, RegisterQiye.class)
                            .putExtra("data", data.getUid())
                            .putExtra("username", phone)
                            .putExtra("password", pass), 12);
                }
                @Override
                public void onErrorCode(int code) {
                    // Same dialog and branches as the code request's error handler, so an account
                    // found only at this step gets the same recovery options.
                    if (code == 40013 || code == 50009) {
                        DialogUtil.d(mContext, "该邮箱已经是示例应用用户,请尝试找回密码或使用其他邮箱注册新账户", true, R.string.zhaohuimima, 0,
                                new OnButtonClick() {
                                    @Override
                                    public void buttonClick() {
                                        if (!NetUtil.isNetConnected(mContext)) {
                                            showToast(R.string.error_service, 3);
                                        } else {
                                            startActivity(new Intent(mContext, ForgotPasswordActivity.class).putExtra("company", true));
                                        }
                                    }
                                }, new OnButtonClick() {
                                    @Override
                                    public void buttonClick() {
                                        startActivityForResult(new Intent(mContext, RegisterEmail.class), 12);
                                    }
                                }, false, true, "邮箱已注册");
                    } else {
                        super.onErrorCode(code);
                    }
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        // Removes a pending countdown tick so it cannot run against this screen's button after it
        // is destroyed.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }
}
