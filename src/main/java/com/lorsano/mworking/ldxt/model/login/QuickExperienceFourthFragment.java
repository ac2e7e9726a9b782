/*
 * Lets the user either register with phone, SMS code and password or log in with phone and
 * password, switching between the two forms with currentTab. Text watchers on all five editors
 * call checkNext, which enables next only when the active form's fields are filled and the phone
 * passes checkMobile2. Clicking next checks the allowed characters, then either registers and logs
 * in or logs in directly, both through the hosting QuickExperienceActivity. Requesting a code
 * starts a 90-second countdown driven by handler and runnable, which onDestroyView cancels before
 * ButterKnife unbinds the views.
 */
package com.lorsano.mworking.ldxt.model.login;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorsano.mworking.ldxt.R;
import com.lorsano.mworking.ldxt.base.BaseFragment;
import com.lorsano.mworking.ldxt.base.BaseSubscriber;

import java.util.regex.Pattern;

import library.util.DialogUtil;
import library.util.StringUtil;
import library.util.ToastUtil;

import mvp.usecase.domain.other.RegusrGuestU;
import mvp.usecase.domain.other.SendSmsGuestU;
import mvp.usecase.net.BSubscriber3;

/**快速体验第四步:注册或登录Fragment
 */
public class QuickExperienceFourthFragment extends BaseFragment implements TextWatcher {

    @Bind(R.id.register_phone_et)
    EditText registerPhoneEt;
    @Bind(R.id.register_code_et)
    EditText registerCodeEt;
    @Bind(R.id.register_password_et)
    EditText registerPasswordEt;
    @Bind(R.id.register_ll)
    LinearLayout registerLl;
    @Bind(R.id.phone_et)
    EditText phoneEt;
    @Bind(R.id.password_et)
    EditText passwordEt;
    @Bind(R.id.login_ll)
    LinearLayout loginLl;
    @Bind(R.id.center_rl)
    RelativeLayout centerRl;
    @Bind(R.id.toggle_iv)
    ImageView toggleIv;
    @Bind(R.id.toggle_info)
    TextView toggleInfo;
    @Bind(R.id.get_code_tv)
    TextView getCodeTv;
    @Bind(R.id.next_tv)
    TextView nextTv;
    @Bind(R.id.call_ll)
    LinearLayout callLl;
    private View view;
    //0是注册,1是登录
    private int currentTab = 0;
    private static final int totalTime = 90; //重新获取验证码的倒计时总秒数
    private int recLen = totalTime; //验证码倒计时剩余秒数
    private Handler handler = new Handler();
    /**
     * Each run counts down one second. Starting from recLen 90, the first run shows 89 plus the
     * unit string and reposts itself. The run that reaches 0 restores the label, re-enables the
     * button and resets recLen to 90, so the next send starts a fresh count. A negative value also
     * resets recLen without reposting.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {

            recLen--;

            if (recLen >= 0) {
                if (recLen == 0) {
                    getCodeTv.setText("获得验证码");

                    getCodeTv.setEnabled(true);
                    getCodeTv.setClickable(true);

                    recLen = totalTime;
                } else {
                    getCodeTv.setEnabled(false);
                    getCodeTv.setClickable(false);

                    getCodeTv.setText(recLen + getResources().getString(R.string.forget_passwrod_get_code_unit));
                    // Only this branch reposts, so the chain stops on its own at zero.
                    // onDestroyView removes any pending post so it cannot run against unbound
                    // views.
                    handler.postDelayed(this, 1000);
                }
            } else {
                recLen = totalTime;
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding must happen here, before onActivityCreated, because initData reads the bound
        // fields.
        view = inflater.inflate(R.layout.fragment_quick_experience_fourth, container, false);

        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initData();
    }

    /**
     * Puts the code button back to its idle label and registers this fragment as the watcher for
     * all five editors. It then runs checkNext once, so next starts disabled until the input is
     * valid.
     */
    private void initData() {
        getCodeTv.setEnabled(true);
        getCodeTv.setClickable(true);
        getCodeTv.setText("获得验证码");

        registerPhoneEt.addTextChangedListener(this);
        registerCodeEt.addTextChangedListener(this);
        registerPasswordEt.addTextChangedListener(this);
        phoneEt.addTextChangedListener(this);
        passwordEt.addTextChangedListener(this);

        checkNext();
    }

    @Override
    public void onDestroyView() {
        // The pending countdown is removed first because unbind below nulls getCodeTv, and a later
        // run would dereference it.
        handler.removeCallbacks(runnable);

        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.next_tv, R.id.get_code_tv, R.id.toggle_iv, R.id.toggle_info, R.id.call_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.next_tv:
                // Only a QuickExperienceActivity host supplies the person name and loginIn, so
                // under any other host next does nothing.
                if (getActivity() instanceof QuickExperienceActivity) {
                    if (checkNext()) {
                        String phone,password;

                        if (currentTab == 0) {
                            phone = registerPhoneEt.getText().toString().trim();
                            password = registerPasswordEt.getText().toString().trim();
                        } else {
                            phone = phoneEt.getText().toString().trim();
                            password = passwordEt.getText().toString().trim();
                        }

                        // The SMS code is always read from the registration field, and the login
                        // path does not use it.
                        String code = registerCodeEt.getText().toString().trim();
                        String name = ((QuickExperienceActivity)getActivity()).getPersonName();

                        // Phone and password may contain only letters, digits, @, _, - and '.', so
                        // "a b" fails on the space. The + also rejects an empty string, although
                        // checkNext has already required both to be non-empty.
                        Pattern MOBILENUMBER = Pattern.compile("^[A-Za-z0-9@\\_\\-\\.]+$");
                        boolean phoneValidation = MOBILENUMBER.matcher(phone).matches();
                        boolean passwordValidation = MOBILENUMBER.matcher(password).matches();

                        if (!phoneValidation) {
                            showToast(R.string.tips_username_input_invalid, 2);
                            return;
                        }
                        if (!passwordValidation) {
                            showToast(R.string.tips_password_input_invalid, 2);
                            return;
                        }

                        if (currentTab == 0) {
                            registerPhone(phone, code, password, name);
                        } else {
                            ((QuickExperienceActivity)getActivity()).loginIn(phone, password);
                        }
                    } else {
                        nextTv.setEnabled(false);
                        nextTv.setClickable(false);
                    }
                }
                break;
            case R.id.get_code_tv:
                getCode();
                break;
            case R.id.toggle_iv:
            case R.id.toggle_info:
                // Switches forms by visibility only, so text typed in the hidden form is kept.
                // checkNext then re-evaluates against the newly shown fields.
                if (currentTab == 0) {
                    currentTab = 1;
                    registerLl.setVisibility(View.GONE);
                    loginLl.setVisibility(View.VISIBLE);
                } else {
                    currentTab = 0;
                    loginLl.setVisibility(View.GONE);
                    registerLl.setVisibility(View.VISIBLE);
                }

                checkNext();
                break;
            case R.id.call_ll:
                // The lambda uses ACTION_DIAL, which opens the dialer with the number filled in
                // and leaves placing the call to the user.
                DialogUtil.d(mContext, mContext.getResources().getString(R.string.about_tips_phone), false,
                        R.string.about_btn_tophone, 0, () -> {
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+"4000000000"));
                            mContext.startActivity(intent);
                        });
                break;
        }
    }

    /**
     * 注册
     *
     * @param phone
     * @param code
     * @param password
     * @param name
     */
    private void registerPhone(String phone, String code, String password, String name) {
        // The progress dialog shown here is hidden in onCompleted. The fourth argument is the MD5,
        // built by StringUtil.GetMD5Code, of the phone joined with a fixed suffix.
        showProgressDialog();
        new RegusrGuestU(phone, code, password, StringUtil.GetMD5Code(phone + "REGISTER_SALT_PLACEHOLDER"), name).execute(new BaseSubscriber<RegusrGuestU.Response>(mContext) {
            @Override
            public void onResponseSuccess(RegusrGuestU.Response data) {
                // The fragment may have been detached by the time the response arrives, so the
                // host is checked again before logging in with the same phone and password.
                if (QuickExperienceFourthFragment.this.getActivity() instanceof QuickExperienceActivity) {
                    ((QuickExperienceActivity)QuickExperienceFourthFragment.this.getActivity()).loginIn(phone, password);
                }
            }

            @Override
            public void onErrorCode(int code) {
                // For an already-registered number, the form switches to login with the phone
                // copied over. A null registerLl means the views were unbound, so the switch is
                // skipped. Codes without a case here go to the base subscriber.
                if (code == 50009) {
                    ToastUtil.s(mContext, "该号码已经是兜行用户,请直接登录");
                    if (registerLl != null) {
                        autoToggleView();
                    }
                } else if (code == 50020) {
                    ToastUtil.s(mContext, "token错误,请退出重试");
                } else if (code == 40009) {
                    ToastUtil.s(mContext, "验证码错误,请重新获取");
                } else {
                    super.onErrorCode(code);
                }
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                QuickExperienceFourthFragment.this.hideProgressDialog();
            }
        });
    }

    /**
     * 切换视图
     */
    private void autoToggleView() {
        // Does the same switch as the toggle click. It also copies the registration phone into the
        // login field and puts the cursor at the end, so an 11-character number gives selection
        // 11. setText fires afterTextChanged, so checkNext also runs through the watcher.
        if (currentTab == 0) {
            currentTab = 1;
            registerLl.setVisibility(View.GONE);
            loginLl.setVisibility(View.VISIBLE);
        } else {
            currentTab = 0;
            loginLl.setVisibility(View.GONE);
            registerLl.setVisibility(View.VISIBLE);
        }

        String phoneNumber = registerPhoneEt.getText().toString().trim();
        phoneEt.setText(phoneNumber);
        phoneEt.setSelection(phoneNumber.length());

        checkNext();
    }

    /**
     * 获得验证码
     */
    private void getCode() {
        // The code is always requested for the registration phone. Empty input and numbers that
        // fail checkMobile2 get a toast, and nothing is sent.
        String phoneNumber = registerPhoneEt.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtil.s(mContext, mContext.getResources().getString(R.string.act_yanZheng_phone_notnull));
        } else if (!StringUtil.checkMobile2(phoneNumber)) {
            ToastUtil.s(mContext, "手机号码格式错误");
        } else {
            showProgressDialog();
            new SendSmsGuestU(phoneNumber, 0).execute(new BSubscriber3(mContext) {
                @Override
                public void onResponseSuccess() {
                    // The reply can arrive after onDestroyView has nulled the views, and then
                    // neither the button nor the countdown is touched.
                    if (getCodeTv == null) {
                        return;
                    }
                    getCodeTv.setEnabled(false);
                    getCodeTv.setClickable(false);
                    // The button stays disabled until runnable counts down to zero, which blocks
                    // another send for the 90 seconds.
                    handler.postDelayed(runnable, 1000);

                    QuickExperienceFourthFragment.this.showToast("验证码已发送,请注意查收", 1);
                }

                @Override
                public void onErrorCode(int code) {
                    // As in registerPhone, an already-registered number switches to the login
                    // form, and codes without a case go to the base class.
                    if (code == 50009) {
                        ToastUtil.s(mContext, "该号码已经是兜行用户,请直接登录");
                        if (registerLl != null) {
                            autoToggleView();
                        }
                    } else if (code == 50010) {
                        ToastUtil.s(mContext, "访问太过频繁,请稍候");
                    } else if (code == 40002) {
                        ToastUtil.s(mContext, "验证码超时,请重新获取");
                    } else {
                        super.onErrorCode(code);
                    }
                }

                @Override
                public void onCompleted() {
                    super.onCompleted();
                    QuickExperienceFourthFragment.this.hideProgressDialog();
                }
            });
        }
    }

    /**
     * 检测是否可以点击下一步
     *
     * @return
     */
    private boolean checkNext() {
        // Next starts disabled and is re-enabled only when the active tab passes. For example, in
        // the login tab a valid phone with an empty password returns false and leaves next
        // disabled. The register tab also requires a non-empty code.
        boolean flags = false;
        nextTv.setEnabled(false);
        nextTv.setClickable(false);

        if (currentTab == 1) {
            if (!TextUtils.isEmpty(phoneEt.getText().toString().trim())
                    && StringUtil.checkMobile2(phoneEt.getText().toString().trim())
                    && !TextUtils.isEmpty(passwordEt.getText().toString().trim())) {

                nextTv.setEnabled(true);
                nextTv.setClickable(true);

                flags = true;
            }
        } else {
            if (!TextUtils.isEmpty(registerPhoneEt.getText().toString().trim())
                    && StringUtil.checkMobile2(registerPhoneEt.getText().toString().trim())
                    && !TextUtils.isEmpty(registerCodeEt.getText().toString().trim())
                    && !TextUtils.isEmpty(registerPasswordEt.getText().toString().trim())) {
                nextTv.setEnabled(true);
                nextTv.setClickable(true);

                flags = true;
            }
        }

        return flags;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // All five editors share this callback, so an edit in either form re-checks only the
        // currently shown form.
        checkNext();
    }
}
