/*
 * Full-screen text entry that returns one message to the activity that started it for a result. On
 * open it stretches the window, shows the soft keyboard and focuses the edit box. Send stays
 * disabled until the trimmed text is non-empty. Pressing send checks the text again, rejects it
 * when its UTF-8 form exceeds 160 bytes, and finishes with RESULT_OK and the text under "CONTENT".
 * Tapping reply_rl finishes without setting a result.
 */
package com.lorsano.mworking.ldxt.model.live.activity;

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

import java.io.UnsupportedEncodingException;

import library.util.ToastUtil;

public class LiveInputBoxActivity extends FragmentActivity {
    @Bind(R.id.send_txt)
    TextView mSendTxt;
    @Bind(R.id.context_edit)
    EditText mContentEdit;
    @Bind(R.id.reply_rl)
    RelativeLayout mReplyRl;

    private String mReplyContent;
    private InputMethodManager inputManager;
    private Context mContext;

    /**
     * Insertion offset past which the input filter drops typed text; the byte check on send is
     * separate and has its own literal 160.
     */
    private int mMaxText = 160;
    /**
     * Minimum trimmed length that enables send.
     */
    private int mMinText = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_input_box);
        ButterKnife.bind(this);

        inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        mContext = this;

        initView();
    }

    protected void initView() {
        // Stretches the window to fill the screen in both directions.
        WindowManager.LayoutParams p = this.getWindow().getAttributes();
        p.height = WindowManager.LayoutParams.FILL_PARENT;
        p.width = WindowManager.LayoutParams.FILL_PARENT;
        this.getWindow().setAttributes(p);

        openKeybord();
        mContentEdit.requestFocus();
        // Starts disabled because the box is empty; the text watcher below enables it.
        mSendTxt.setEnabled(false);

        // 限制最大输入字符个数
        mContentEdit.setFilters(new InputFilter[] {
                new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                        // Returning null accepts the edit and "" drops it. The test is on the
                        // insertion offset, so an edit at offset 160 is kept and one at 161 or
                        // later is dropped.
                        return dstart > mMaxText ? "" : null;
                    }
                }
        });

        //实时监听最小输入字符个数
        mContentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Uses the trimmed length, so spaces alone keep send disabled.
                final int num = mContentEdit.getText().toString().trim().length();
                if (num < mMinText) {
                    mSendTxt.setEnabled(false);
                } else {
                    mSendTxt.setEnabled(true);
                }
            }
        });
    }

    @OnClick({R.id.send_txt, R.id.reply_rl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.send_txt:// 发送
                // Trimming again means the returned text has no leading or trailing blanks; the
                // empty check repeats the watcher's rule on that trimmed value.
                mReplyContent = mContentEdit.getText().toString().trim();
                if (TextUtils.isEmpty(mReplyContent)) {
                    ToastUtil.s(mContext, "消息内容不能为空！");
                    return;
                }
                try {
                    final byte[] byte_num = mReplyContent.getBytes("utf8");
                    // The limit counts UTF-8 bytes, not characters. A CJK character takes 3 bytes,
                    // so 53 of them (159 bytes) pass and 54 (162 bytes) are rejected.
                    if (byte_num.length > 160) {
                        ToastUtil.s(mContext, "消息内容过长！");
                        return;
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    return;
                }

                Intent intent = new Intent();
                // The caller reads the message from the "CONTENT" extra when the result is
                // RESULT_OK.
                intent.putExtra("CONTENT", mReplyContent);
                setResult(RESULT_OK, intent);

                // The keyboard is hidden before finish, while the edit box still has a window
                // token.
                closeKeybord();
                finish();
                break;
            case R.id.reply_rl:// 关闭弹窗
                // No setResult on this path, so the caller receives RESULT_CANCELED and no data.
                closeKeybord();
                finish();
                break;
        }
    }

    /**
     * 开启软键盘
     */
    private void openKeybord() {
        inputManager.showSoftInput(mContentEdit, 0x002);
        inputManager.toggleSoftInput(0x002, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    /**
     * 关闭软键盘
     */
    private void closeKeybord() {
        inputManager.hideSoftInputFromWindow(mContentEdit.getWindowToken(), 0);
    }
}
