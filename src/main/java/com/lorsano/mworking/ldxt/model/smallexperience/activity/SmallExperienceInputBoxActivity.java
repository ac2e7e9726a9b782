/*
 * Full-window text entry screen that returns a typed message to the activity that started it for a
 * result. onCreate reads the HINT extra and the input method service, then initView stretches the
 * window, shows the keyboard, installs length filters and adds a watcher that enables sending only
 * for non-blank text. Tapping send returns the trimmed text under CONTENT with RESULT_OK and
 * closes; tapping the reply container closes without setting a result.
 */
package com.lorsano.mworking.ldxt.model.smallexperience.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorsano.mworking.ldxt.R;

import library.util.ToastUtil;

public class SmallExperienceInputBoxActivity extends FragmentActivity {
    @Bind(R.id.context_edit)
    EditText mContentEdit;
    @Bind(R.id.send_txt)
    TextView mSendTxt;
    @Bind(R.id.reply_rl)
    RelativeLayout mReplyRl;

    private InputMethodManager inputManager;
    private Context mContext;
    private String mReplyContent;
    /**
     * Cap of 160 characters, enforced by the edit box's length filter; mMinText 1 is the trimmed
     * length needed to enable send.
     */
    private int mMaxText = 160;
    private int mMinText = 1;
    private String hintString;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_small_experience_input_box);
        ButterKnife.bind(this);
        hintString = getIntent().getStringExtra("HINT");
        inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        mContext = this;
        initView();
    }

    protected void initView() {
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.height = WindowManager.LayoutParams.MATCH_PARENT;
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(p);
        mContentEdit.setHint(hintString);
        openKeybord();
        mContentEdit.requestFocus();
        // Send starts disabled because the box starts empty; the watcher below enables it once
        // text is entered.
        mSendTxt.setEnabled(false);
        mContentEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(mMaxText), new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dstart, int dend) {

                // Returning "" discards the inserted text and returning null keeps it unchanged,
                // so this filter rejects only insertions that start past the cap.
                if (dstart > mMaxText) {//如果超出控制的最大范围则不进行任何操作，即是太字符
                    return "";
                }
                return null;
            }
        }});
        mContentEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming means whitespace alone keeps send disabled: "  " trims to length 0,
                // below mMinText 1, while " a " trims to 1 and enables it.
                int len = mContentEdit.getText().toString().trim().length();
                if (len < mMinText) {
                    mSendTxt.setEnabled(false);
                } else {
                    mSendTxt.setEnabled(true);
                }
            }
        });
    }

    @OnClick({R.id.reply_rl, R.id.send_txt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.reply_rl:
                closeKeybord();
                finish();
                break;
            case R.id.send_txt:
                mReplyContent = mContentEdit.getText().toString().trim();
                // The empty check is repeated on click, so a send with blank trimmed text shows a
                // toast and keeps the screen open with no result set.
                if (TextUtils.isEmpty(mReplyContent)) {
                    ToastUtil.s(mContext, "消息内容不能为空！");
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("CONTENT", mReplyContent);
                setResult(RESULT_OK, intent);
                // The keyboard is hidden before finish on both paths so it does not stay up over
                // the caller.
                closeKeybord();
                finish();
                break;
        }
    }

    private void openKeybord() {
        // Asks for the keyboard on the edit box and also toggles it forced on, so it appears as
        // the screen opens.
        inputManager.showSoftInput(mContentEdit, InputMethodManager.SHOW_FORCED);
        inputManager.toggleSoftInput(InputMethodManager.SHOW_FORCED,
                InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    private void closeKeybord() {
        inputManager.hideSoftInputFromWindow(mContentEdit.getWindowToken(), 0);
    }
}
