/*
 * Collects a company, a name, a phone number and an optional account value for password recovery,
 * checks them in a fixed order and sends them in a ForgotPasswordU request. onCreate injects the
 * views, then initData shows the form, hides the success panel and adds watchers that restore
 * normal field styling and toggle the clear icons as text changes. A tap on submit runs
 * checkCompany, checkName and checkPhoneNum as a chain, where each step calls the next only when
 * its own field passes. The first failing field is styled as an error and nothing is sent. On a
 * successful response the form is hidden and the success panel is shown.
 */
package com.lorsano.mworking.ldxt.model.login;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorsano.mworking.ldxt.R;
import com.lorsano.mworking.ldxt.base.BaseBackActionBar;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import library.util.ToastUtil;

import mvp.usecase.domain.main.ForgotPasswordU;
import mvp.usecase.net.BSubscriber3;

/**
 *
 * 类介绍：忘记密码
 *
 */

public class ForgotPasswordActivity extends BaseBackActionBar {
	@Bind(R.id.company_iv)
	ImageView companyIv;
	@Bind(R.id.company_edit)
	EditText companyEdit;
	@Bind(R.id.company_ll)
	LinearLayout companyLl;
	@Bind(R.id.name_iv)
	ImageView nameIv;
	@Bind(R.id.name_edit)
	EditText nameEdit;
	@Bind(R.id.name_ll)
	LinearLayout nameLl;
	@Bind(R.id.phone_iv)
	ImageView phoneIv;
	@Bind(R.id.phone_edit)
	EditText phoneEdit;
	@Bind(R.id.phone_ll)
	LinearLayout phoneLl;
	@Bind(R.id.accounts_iv)
	ImageView accountsIv;
	@Bind(R.id.accounts_edit)
	EditText accountsEdit;
	@Bind(R.id.accounts_ll)
	LinearLayout accountsLl;
	@Bind(R.id.submit_tv)
	TextView submitTv;
	@Bind(R.id.scroll_view)
	ScrollView scrollView;
	@Bind(R.id.success_top_iv)
	ImageView successTopIv;
	@Bind(R.id.success_tv)
	TextView successTv;
	@Bind(R.id.success_notice_tv)
	TextView successNoticeTv;
	@Bind(R.id.success_rl)
	RelativeLayout successRl;
	@Bind(R.id.company_del_iv)
	ImageView companyDelIv;
	@Bind(R.id.name_del_iv)
	ImageView nameDelIv;
	@Bind(R.id.phone_del_iv)
	ImageView phoneDelIv;
	@Bind(R.id.accounts_del_iv)
	ImageView accountsDelIv;

	/**
	 * Trimmed values stored by the check methods and read later by submitData; they only hold
	 * current input after a submit tap has passed the checks.
	 */
	private String company;
	private String name;
	private String phone;
	/**
	 * Read from the "company" intent extra, false by default; when true, the company field is not
	 * checked and a fixed company name is sent instead.
	 */
	private boolean haveCompany;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forgot_password);
		// Binding must come after setContentView so the views exist, and before initData, which
		// uses the bound fields.
		ButterKnife.bind(this);
		haveCompany = getIntent().getBooleanExtra("company", false);
		setActionbarTitle(R.string.title_name_forget_password);
		initData();
	}

	private void initData() {
		// The screen starts in form mode, with the success panel hidden until a request succeeds.
		scrollView.setVisibility(View.VISIBLE);
		successRl.setVisibility(View.GONE);

		companyEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				String temp = s.toString();
				if(!TextUtils.isEmpty(temp)) {
					companyLl.setBackgroundResource(R.drawable.forgot_password_input_normal);
					companyIv.setImageResource(R.drawable.forgot_password_company_normal);
					companyEdit.setHintTextColor(getResources().getColor(R.color.color_cc));
					companyDelIv.setVisibility(View.VISIBLE);
				} else {
					companyDelIv.setVisibility(View.GONE);
				}
			}
		});

		nameEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				String temp = s.toString();
				if(!TextUtils.isEmpty(temp)) {
					nameLl.setBackgroundResource(R.drawable.forgot_password_input_normal);
					nameIv.setImageResource(R.drawable.forgot_password_name_normal);
					nameEdit.setHintTextColor(getResources().getColor(R.color.color_cc));
					nameDelIv.setVisibility(View.VISIBLE);
				} else {
					nameDelIv.setVisibility(View.GONE);
				}
			}
		});

		phoneEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				String temp = s.toString();
				if(!TextUtils.isEmpty(temp)) {
					phoneLl.setBackgroundResource(R.drawable.forgot_password_input_normal);
					phoneIv.setImageResource(R.drawable.forgot_password_phone_normal);
					phoneEdit.setHintTextColor(getResources().getColor(R.color.color_cc));
					phoneDelIv.setVisibility(View.VISIBLE);
				} else {
					phoneDelIv.setVisibility(View.GONE);
				}
			}
		});

		accountsEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				String temp = s.toString();
				if(TextUtils.isEmpty(temp)) {
					accountsDelIv.setVisibility(View.GONE);
				} else {
					accountsDelIv.setVisibility(View.VISIBLE);
				}
			}
		});
	}

	@OnClick({R.id.submit_tv, R.id.company_del_iv, R.id.name_del_iv, R.id.phone_del_iv, R.id.accounts_del_iv})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.submit_tv:
				// With haveCompany set, the chain starts at the name check and skips the company
				// input.
				if(haveCompany) {
					company = "示例公司";
					checkName();
				} else {
					checkCompany();
				}
				break;
			case R.id.company_del_iv:
				companyEdit.setText("");
				break;
			case R.id.name_del_iv:
				nameEdit.setText("");
				break;
			case R.id.phone_del_iv:
				phoneEdit.setText("");
				break;
			case R.id.accounts_del_iv:
				accountsEdit.setText("");
				break;
		}
	}

	/**
	 * Each check stores its trimmed value, so input made only of spaces counts as empty. On
	 * failure a check marks its field and stops, leaving later fields unchecked; for example, a
	 * filled company with an empty name styles only the name field.
	 */
	private void checkCompany() {
		company = companyEdit.getText().toString().trim();
		if(TextUtils.isEmpty(company)) {
			companyLl.setBackgroundResource(R.drawable.forgot_password_input_error);
			companyIv.setImageResource(R.drawable.forgot_password_company_error);
			companyEdit.setHintTextColor(getResources().getColor(R.color.color_ff4600));
		} else {
			checkName();
		}
	}

	private void checkName() {
		name = nameEdit.getText().toString().trim();
		if(TextUtils.isEmpty(name)) {
			nameLl.setBackgroundResource(R.drawable.forgot_password_input_error);
			nameIv.setImageResource(R.drawable.forgot_password_name_error);
			nameEdit.setHintTextColor(getResources().getColor(R.color.color_ff4600));
		} else {
			checkPhoneNum();
		}
	}
	private void checkPhoneNum() {
		phone = phoneEdit.getText().toString().trim();
		if(TextUtils.isEmpty(phone)) {
			phoneLl.setBackgroundResource(R.drawable.forgot_password_input_error);
			phoneIv.setImageResource(R.drawable.forgot_password_phone_error);
			phoneEdit.setHintTextColor(getResources().getColor(R.color.color_ff4600));
		} else {
			// A non-empty number that fails the pattern gets a toast as well as the same error
			// styling as an empty one.
			if(!checkPhone(phone)) {
				showToast(getString(R.string.user_phone_geshi_wrong), 2);
				phoneLl.setBackgroundResource(R.drawable.forgot_password_input_error);
				phoneIv.setImageResource(R.drawable.forgot_password_phone_error);
				phoneEdit.setHintTextColor(getResources().getColor(R.color.color_ff4600));
			} else {
				submitData();
			}
		}
	}

	private void submitData() {
		// The progress dialog is hidden only in the subscriber's onCompleted below.
		showProgressDialog();
		ForgotPasswordU passwordU = new ForgotPasswordU(company, name, phone);
		String accounts = accountsEdit.getText().toString().trim();
		if(!TextUtils.isEmpty(accounts))
			passwordU.setSerial(accounts);
		passwordU.execute(new BSubscriber3(mContext) {
			@Override
			public void onResponseSuccess() {
				scrollView.setVisibility(View.GONE);
				successRl.setVisibility(View.VISIBLE);
			}

			@Override
			public void onCompleted() {
				hideProgressDialog();
			}

			@Override
			public void onErrorCode(int code) {
				// The base handler runs first, and code 50006 additionally shows a fixed message.
				super.onErrorCode(code);
				if (code == 50006) {
					ToastUtil.s(mContext, "用户不存在！");
				}
			}
		});
	}

	/**
	 * Checks with a full match, so the whole trimmed string must fit the pattern; any match is
	 * eleven characters starting with 1, with the last eight being digits.
	 */
	private boolean checkPhone(String Str) {//手机号验证
		String regular = "^((1[0-9][0-9])|(15[^4,\\DialogUtil])|(18[0,5-9]))\\d{8}$";
		return match(regular, Str);
	}

	/**
	 * Compiles the pattern on every call and uses matches, which requires the entire input to
	 * match rather than only a part of it.
	 */
	private static boolean match(String regular, String match_str) {
		Pattern p = Pattern.compile(regular);
		Matcher m = p.matcher(match_str);
		return m.matches();
	}

}
