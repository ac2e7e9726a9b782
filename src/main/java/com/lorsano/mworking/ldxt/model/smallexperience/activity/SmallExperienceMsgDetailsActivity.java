/*
 * Shows one item with its author, title, cover and tags, plus its comment list, and lets the user
 * post a comment or a reply. onCreate binds the views, reads the item id from the "ID" extra and
 * calls initData. initData sizes the window, ties the send button to the input length and sets up
 * the list, then getMsgInfo fetches the item, fills the header and seeds mDataList.
 * sendTextComment posts the text and, on success, appends a comment built locally instead of
 * fetching again. itemBean is shared state: a tapped row sets it, and while it is set the next
 * send is a reply to that row's author.
 */
package com.lorsano.mworking.ldxt.model.smallexperience.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorsano.mworking.ldxt.R;
import com.lorsano.mworking.ldxt.base.BaseActivity;
import com.lorsano.mworking.ldxt.base.BaseSubscriber;
import com.lorsano.mworking.ldxt.model.smallexperience.adapter.SmallExperienceCommentListAdapter;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

import library.util.TimeUtil;
import library.util.ToastUtil;
import library.widget.MyListView;

import mvp.model.bean.smallexperience.SmallExperienceItemBean;
import mvp.model.bean.smallexperience.SmallExperienceItemCommentItemBean;
import mvp.model.bean.smallexperience.SmallExperienceItemTagBean;
import mvp.model.bean.smallexperience.SmallExperienceItemUserBean;
import mvp.model.database.SPHelper;
import mvp.usecase.domain.smallexperience.SmallExperienceCommentAddU;
import mvp.usecase.domain.smallexperience.SmallExperienceGetMsgInfoU;
import mvp.usecase.net.BSubscriber3;

public class SmallExperienceMsgDetailsActivity extends BaseActivity {

    @Bind(R.id.back_iv)
    ImageView backIv;
    @Bind(R.id.msg_title_tv)
    TextView msgTitleTv;
    @Bind(R.id.icon_iv)
    SimpleDraweeView iconIv;
    @Bind(R.id.name_tv)
    TextView nameTv;
    @Bind(R.id.dpt_tv)
    TextView dptTv;
    @Bind(R.id.time_tv)
    TextView timeTv;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.cover_sdv)
    SimpleDraweeView coverSdv;
    @Bind(R.id.cover_rl)
    RelativeLayout coverRl;
    @Bind(R.id.label_tv)
    TextView labelTv;
    @Bind(R.id.reply_listView)
    MyListView mListView;
    @Bind(R.id.scroll_view)
    ScrollView scrollView;
    @Bind(R.id.send_txt)
    TextView mSendTxt;
    @Bind(R.id.context_edit)
    EditText mContentEdit;

    /**
     * Stays null until a fetch succeeds with data. sendTextComment and the cover click both do
     * nothing while it is null.
     */
    private SmallExperienceItemBean msgDetailBean;

    /**
     * This same list instance is handed to the adapter. It must be changed in place and followed
     * by notifyDataSetChanged, never replaced.
     */
    private List<SmallExperienceItemCommentItemBean> mDataList;
    private SmallExperienceCommentListAdapter mAdapter;

    /**
     * The comment being replied to; null means the next send is a top-level comment.
     */
    private SmallExperienceItemCommentItemBean itemBean;

    private long id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_small_experience_msg_details);
        ButterKnife.bind(this);
        // Defaults to 0 when the extra is absent, and that 0 is passed to the fetch unchanged.
        id = getIntent().getLongExtra("ID", 0);
        // Must be assigned before initData runs, because the list's item click and the keyboard
        // helpers call methods on it.
        inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        initData();
    }

    private void initData() {

        // Forces the window to fill the screen in both directions, overriding any size set by the
        // theme.
        WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取窗口当前的参数值
        p.height = WindowManager.LayoutParams.MATCH_PARENT;
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(p); // 设置生效

        msgTitleTv.setText("评论");

        mContentEdit.setHint("发表评论");
        mContentEdit.requestFocus();
        // Send starts disabled. The watcher below turns it on once the trimmed text reaches
        // mMinText characters; for example "  " trims to length 0, which is below 1, so it stays
        // off.
        mSendTxt.setEnabled(false);
        mContentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                int length = mContentEdit.getText().toString().trim().length();
                if (length < mMinText) {
                    mSendTxt.setEnabled(false);
                } else {
                    mSendTxt.setEnabled(true);
                }
            }
        });

        mDataList = new ArrayList<>();
        mAdapter = new SmallExperienceCommentListAdapter(mContext, mDataList);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Remembers the tapped comment so the next send goes as a reply to its author, and
                // the hint shows that author's name.
                itemBean = mDataList.get(position);
                mContentEdit.setHint("回复" + itemBean.getUser().getName());
                openKeybord();
            }
        });

        getMsgInfo();
    }

    private void getMsgInfo() {
        SmallExperienceGetMsgInfoU msgInfoU = new SmallExperienceGetMsgInfoU(id);
        msgInfoU.execute(new BaseSubscriber<SmallExperienceItemBean>(mContext) {
            @Override
            public void onResponseSuccess(SmallExperienceItemBean data) {
                msgDetailBean = data;
                if (msgDetailBean != null) {
                    // The response is applied inside runOnUiThread, so the views are updated on
                    // the main thread whichever thread delivers the callback.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            iconIv.setImageURI(msgDetailBean.getUser().getAvator());
                            nameTv.setText(msgDetailBean.getUser().getName());
                            // A null or empty department shows nothing. Otherwise it gets a
                            // middle-dot prefix, so "Sales" becomes "·Sales".
                            dptTv.setText(TextUtils.isEmpty(msgDetailBean.getUser().getDpt()) ? "" : "·" + msgDetailBean.getUser().getDpt());
                            timeTv.setText(msgDetailBean.getCreate_ts());
                            titleTv.setText(msgDetailBean.getTitle());
                            coverSdv.setImageURI(msgDetailBean.getVideo_img());

                            List<SmallExperienceItemTagBean> tagList = msgDetailBean.getTag();
                            // Tags are joined as "#a #b #c", with no space before the first one.
                            // With no tags, labelTv keeps whatever text the layout gave it.
                            if (tagList != null && tagList.size() != 0) {
                                StringBuilder sb = new StringBuilder();
                                for (int i = 0; i < tagList.size(); i++) {
                                    if (i == 0) {
                                        sb.append("#");
                                        sb.append(tagList.get(i).getTag_name());
                                    } else {
                                        sb.append(" #");
                                        sb.append(tagList.get(i).getTag_name());
                                    }
                                }
                                labelTv.setText(sb.toString());
                            }

                            // The comments from the response are added to the list the adapter
                            // already holds.
                            mDataList.addAll(msgDetailBean.getComment().getList());
                            mAdapter.notifyDataSetChanged();

                            // The list gives up focus and the scroll view moves back near the top,
                            // to y = 10, so the screen does not stay scrolled to the list after it
                            // is filled.
                            mListView.setFocusable(false);
                            scrollView.scrollTo(0, 10);
                        }
                    });
                }
            }

            @Override
            public void onErrorCode(int code) {
                // The base handling runs first. For 64005 the screen is also closed, while 64004
                // only shows a toast.
                super.onErrorCode(code);
                if (code == 64004)
                    ToastUtil.s(mContext, "无权限操作。");
                else if (code == 64005) {
                    ToastUtil.s(mContext, "内容不存在。");
                    SmallExperienceMsgDetailsActivity.this.finish();
                }
            }
        });
    }

    @OnClick({R.id.back_iv, R.id.send_txt, R.id.context_edit, R.id.cover_rl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.send_txt:
                // The text is trimmed, so input made only of whitespace counts as empty and shows
                // the toast instead of sending.
                final String mReplyContent = mContentEdit.getText().toString().trim();
                if (TextUtils.isEmpty(mReplyContent)) {
                    ToastUtil.s(mContext, "消息内容不能为空！");
                    return;
                }

                sendTextComment(mReplyContent);

                // The keyboard is hidden as soon as the request starts, not when it finishes. The
                // input is cleared only on success, so a failed send keeps the typed text.
                closeKeybord();
                break;
            case R.id.context_edit:
                // Tapping the input box drops any reply target, so the next send is a top-level
                // comment.
                if (itemBean != null)
                    itemBean = null;
                mContentEdit.setHint("发表评论");
                openKeybord();
                break;
            case R.id.cover_rl:
                if (msgDetailBean == null)
                    break;
                startActivity(new Intent(mContext, SmallExperiencePlayActivity.class)
                        .putExtra("ID", msgDetailBean.getId()));
                break;
        }
    }

    /**
     * Posts content against the loaded item. With no reply target, reply_eid is set to "";
     * otherwise it carries the target author's employee id. On success a comment is built from
     * SPHelper values and the current time and appended to mDataList, so it appears without a new
     * fetch.
     */
    private void sendTextComment(final String content) {
        if (msgDetailBean == null)
            return;
        if (itemBean == null) {
            SmallExperienceCommentAddU commentAddU = new SmallExperienceCommentAddU(msgDetailBean.getId(), content);
            commentAddU.setReply_eid("");
            commentAddU.execute(new BSubscriber3(mContext) {
                @Override
                public void onResponseSuccess() {

                    SmallExperienceItemCommentItemBean bean = new SmallExperienceItemCommentItemBean();
                    bean.setContent(content);
                    bean.setCreate_ts(TimeUtil.long2DateOver24Hour(mContext, System.currentTimeMillis()));

                    SmallExperienceItemUserBean userBean = new SmallExperienceItemUserBean();
                    userBean.setEmployee_id(SPHelper.getEid());
                    userBean.setAvator(SPHelper.getUserHead());
                    userBean.setDpt(SPHelper.getDpt());
                    userBean.setName(SPHelper.getUserInfo().getName());

                    bean.setUser(userBean);

                    mDataList.add(bean);
                    mAdapter.notifyDataSetChanged();
                    mContentEdit.setText("");
                }

                @Override
                public void onErrorCode(int code) {
                    super.onErrorCode(code);
                    if (code == 64004)
                        ToastUtil.s(mContext, "无权限操作。");
                    else if (code == 64005)
                        ToastUtil.s(mContext, "内容不存在。");
                }
            });
        } else {
            SmallExperienceCommentAddU commentAddU = new SmallExperienceCommentAddU(msgDetailBean.getId(), content);
            // Captures itemBean at send time, so the success callback builds the reply against the
            // row that was targeted even if itemBean changes before the response arrives.
            final SmallExperienceItemCommentItemBean replyTarget = itemBean;
            commentAddU.setReply_eid(replyTarget.getUser().getEmployee_id());
            commentAddU.execute(new BSubscriber3(mContext) {
                @Override
                public void onResponseSuccess() {

                    SmallExperienceItemCommentItemBean bean = new SmallExperienceItemCommentItemBean();
                    bean.setContent(content);
                    bean.setCreate_ts(TimeUtil.long2DateOver24Hour(mContext, System.currentTimeMillis()));

                    SmallExperienceItemUserBean userBean = new SmallExperienceItemUserBean();
                    userBean.setEmployee_id(SPHelper.getEid());
                    userBean.setAvator(SPHelper.getUserHead());
                    userBean.setDpt(SPHelper.getDpt());
                    userBean.setName(SPHelper.getUserInfo().getName());

                    bean.setUser(userBean);

                    // Only the id and name are copied for the reply user; avatar and department
                    // stay unset.
                    SmallExperienceItemUserBean replyBean = new SmallExperienceItemUserBean();
                    replyBean.setEmployee_id(replyTarget.getUser().getEmployee_id());
                    replyBean.setName(replyTarget.getUser().getName());

                    bean.setReply_user(replyBean);

                    mDataList.add(bean);
                    mAdapter.notifyDataSetChanged();
                    mContentEdit.setText("");
                }

                @Override
                public void onErrorCode(int code) {
                    super.onErrorCode(code);
                    if (code == 64004)
                        ToastUtil.s(mContext, "无权限操作。");
                    else if (code == 64005)
                        ToastUtil.s(mContext, "内容不存在。");
                }
            });
        }
    }

    /**
     * onclick edit open keybord
     */
    private void openKeybord() {
        // Issues both a targeted showSoftInput and a toggleSoftInput, each with SHOW_FORCED.
        inputManager.showSoftInput(mContentEdit, InputMethodManager.SHOW_FORCED);
        inputManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * close keybord
     */
    private void closeKeybord() {
        // Flags of 0 hide the keyboard whether it was opened implicitly or forced.
        inputManager.hideSoftInputFromWindow(mContentEdit
                .getWindowToken(), 0);
    }

    private InputMethodManager inputManager;
    /**
     * Minimum trimmed length that enables Send; with 1, any non-space character turns it on.
     */
    private int mMinText = 1;
}
