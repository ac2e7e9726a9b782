/*
 * Shows the comments on one item, identified by the ID intent extra, and lets the user add a
 * top-level comment or reply to one in the list. It keeps the list, the count in the title and the
 * empty view in step with each other. onCreate binds the views and calls initView, which wires the
 * input box, list adapter, pull-to-refresh handler and item clicks, then starts the first load
 * through refresh. refresh and loadMore share one lazily built fetch use case and copy its results
 * into mDataList, the list the adapter reads. The itemBean field decides whether a send is a
 * reply: a tap on a list row sets it, and a tap on the input box clears it.
 */
package com.lorsano.mworking.ldxt.model.smallexperience.activity;

import android.content.Context;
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
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorsano.mworking.ldxt.R;
import com.lorsano.mworking.ldxt.base.BaseActivity;
import com.lorsano.mworking.ldxt.base.BaseSubscriber;
import com.lorsano.mworking.ldxt.model.smallexperience.adapter.SmallExperienceCommentListAdapter;

import java.util.ArrayList;
import java.util.List;

import library.util.TimeUtil;
import library.util.ToastUtil;
import library.widget.refreshview.core.PtrClassicFrameLayout;
import library.widget.refreshview.core.PtrDefaultHandler2;
import library.widget.refreshview.core.PtrFrameLayout;

import mvp.model.bean.smallexperience.SmallExperienceItemCommentItemBean;
import mvp.model.bean.smallexperience.SmallExperienceItemCommentWrapper;
import mvp.model.bean.smallexperience.SmallExperienceItemUserBean;
import mvp.model.database.SPHelper;
import mvp.usecase.domain.smallexperience.SmallExperienceCommentAddU;
import mvp.usecase.domain.smallexperience.SmallExperienceGetCommentListU;
import mvp.usecase.net.BSubscriber3;

public class SmallExperienceCommentListActivity extends BaseActivity {
    @Bind(R.id.back_iv)
    ImageView backIv;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.data_xrv)
    ListView mListView;
    @Bind(R.id.ptr_classic_frame_layout)
    PtrClassicFrameLayout mPtrClassicFrameLayout;
    @Bind(R.id.send_txt)
    TextView mSendTxt;
    @Bind(R.id.context_edit)
    EditText mContentEdit;
    @Bind(R.id.none_result_rl)
    RelativeLayout noneResultRl;

    /**
     * Minimum trimmed length that enables the send button; with the value 1, text made only of
     * spaces keeps send disabled.
     */
    private int mMinText = 1;
    private SmallExperienceCommentListAdapter mAdapter;
    /**
     * This list is shared with the adapter. It is filled in place and followed by
     * notifyDataSetChanged, so it must never be replaced with a new list.
     */
    private List<SmallExperienceItemCommentItemBean> mDataList;
    /**
     * Last response from the server. Its total drives the count in the title and is raised by one
     * locally after each successful send. It stays null until the first load succeeds.
     */
    private SmallExperienceItemCommentWrapper commentWrapper;
    private InputMethodManager inputManager;
    /**
     * Comment chosen as the reply target, or null for a top-level comment; sendTextComment reads
     * it.
     */
    private SmallExperienceItemCommentItemBean itemBean;
    /**
     * Built on first use from id and then reused by both refresh and loadMore.
     */
    private SmallExperienceGetCommentListU commentListU;
    /**
     * Item id taken from the ID intent extra; it is null if the extra is absent, and it is passed
     * unchanged to both use cases.
     */
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_small_experience_comment_list);
        ButterKnife.bind(this);
        // Placeholder count, shown until the first load returns the real total.
        titleTv.setText("0人进行了评论");
        id = getIntent().getStringExtra("ID");
        inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        initView();
    }

    protected void initView() {
        // Stretches the window to fill the screen in both directions before the other views are
        // set up.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);
        mContentEdit.setHint("发表评论");
        // Focus goes to the input box at once, so typing lands there.
        mContentEdit.requestFocus();

        // Send starts disabled; the text watcher below enables it only once there is enough
        // non-blank text.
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
                // The trimmed length is what counts. With mMinText at 1, "  " gives 0 and disables
                // send, while " a" gives 1 and enables it.
                int length = mContentEdit.getText().toString().trim().length();
                if (length < mMinText) {
                    mSendTxt.setEnabled(false);
                } else {
                    mSendTxt.setEnabled(true);
                }
            }
        });

        // The list is created before the adapter so that both hold the same instance.
        mDataList = new ArrayList<>();
        mAdapter = new SmallExperienceCommentListAdapter(mContext, mDataList);
        mListView.setAdapter(mAdapter);

        // This mode enables only pull-down refresh, although the handler below also routes to
        // loadMore.
        mPtrClassicFrameLayout.setMode(PtrFrameLayout.Mode.REFRESH);
        mPtrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler2() {

            @Override
            public void onLoadMoreBegin(final PtrFrameLayout frame) {
                loadMore();
            }

            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                // Passing true makes the fetch callback close the pull indicator when it finishes.
                refresh(true);
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes mDataList directly, so the list must have no header rows.
                // The tapped comment becomes the reply target, and its author's name goes into the
                // hint.
                itemBean = mDataList.get(position);
                mContentEdit.setHint("回复" + itemBean.getUser().getName());
                openKeybord();
            }
        });
        // The first load passes false because no pull gesture is running that would need closing.
        refresh(false);
    }

    /**
     * 刷新
     */
    private void refresh(final boolean refresh) {
        if (commentListU == null) {
            commentListU = new SmallExperienceGetCommentListU(id);
        }
        // On success the old rows are replaced rather than merged. If the list comes back empty,
        // the empty view takes the place of the refresh layout; otherwise the refresh layout is
        // shown and the empty view hidden.
        commentListU.execute(new BaseSubscriber<SmallExperienceItemCommentWrapper>(mContext) {
            @Override
            public void onResponseSuccess(SmallExperienceItemCommentWrapper data) {
                commentWrapper = data;
                mDataList.clear();
                mDataList.addAll(commentWrapper.getList());
                mAdapter.notifyDataSetChanged();
                // The title shows the server's total, not the number of rows held in mDataList.
                titleTv.setText(String.valueOf(commentWrapper.getTotal()) + "人进行了评论");
                if (mDataList.size() == 0) {
                    noneResultRl.setVisibility(View.VISIBLE);
                    mPtrClassicFrameLayout.setVisibility(View.GONE);
                } else {
                    noneResultRl.setVisibility(View.GONE);
                    mPtrClassicFrameLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onCompleted() {
                // Only a refresh the user started by pulling has its indicator closed, and that
                // happens one second after the fetch completes.
                if (refresh) {
                    mListView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mPtrClassicFrameLayout.refreshComplete();
                        }
                    }, 1000);
                }
                super.onCompleted();
            }
        });


    }

    /**
     * 加载更多
     */
    private void loadMore() {
        if (commentListU == null) {
            commentListU = new SmallExperienceGetCommentListU(id);
        }
        // Runs the same fetch as refresh, but appends the rows to the existing ones and leaves the
        // title unchanged.
        commentListU.execute(new BaseSubscriber<SmallExperienceItemCommentWrapper>(mContext) {
            @Override
            public void onResponseSuccess(SmallExperienceItemCommentWrapper data) {
                commentWrapper = data;
                mDataList.addAll(commentWrapper.getList());
                mAdapter.notifyDataSetChanged();
                if (mDataList.size() == 0) {
                    noneResultRl.setVisibility(View.VISIBLE);
                    mPtrClassicFrameLayout.setVisibility(View.GONE);
                } else {
                    noneResultRl.setVisibility(View.GONE);
                    mPtrClassicFrameLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onCompleted() {
                // Unlike refresh, loadMore always closes the indicator, because it is only reached
                // from a gesture.
                mListView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPtrClassicFrameLayout.refreshComplete();
                    }
                }, 1000);
                super.onCompleted();
            }
        });
    }

    @OnClick({R.id.back_iv, R.id.send_txt, R.id.context_edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.send_txt:
                /** 发送消息 */
                final String mReplyContent = mContentEdit.getText().toString().trim();
                // This check guards send a second time after the button state: the text is trimmed
                // again, so blank text shows a toast and nothing is sent.
                if (TextUtils.isEmpty(mReplyContent)) {
                    ToastUtil.s(mContext, "消息内容不能为空！");
                } else {
                    //发送文字评论
                    sendTextComment(mReplyContent);
                    // The keyboard closes right after the request starts, without waiting for its
                    // result. The typed text is cleared only on success.
                    closeKeybord();
                }
                break;
            case R.id.context_edit:
                // Tapping the input box drops any reply target chosen from the list and restores
                // the plain comment hint.
                itemBean = null;
                mContentEdit.setHint("发表评论");
                openKeybord();
                break;
        }
    }

    /**
     * 发送文字评论
     */
    private void sendTextComment(final String content) {
        // When itemBean is null, a top-level comment is sent with an empty reply id. Otherwise the
        // reply id is the employee id of the chosen comment's author.
        if (itemBean == null) {
            SmallExperienceCommentAddU commentAddU = new SmallExperienceCommentAddU(id, content);
            commentAddU.setReply_eid("");
            commentAddU.execute(new BSubscriber3(mContext) {
                @Override
                public void onResponseSuccess() {
                    // The list is not fetched again. Instead, a row is built from the sent text,
                    // the current time and the signed-in user's stored profile, then appended at
                    // the end of the list.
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

                    // If no load has succeeded yet, there is no total to raise, so the title keeps
                    // its placeholder.
                    if (commentWrapper != null) {
                        commentWrapper.setTotal(commentWrapper.getTotal() + 1);
                        titleTv.setText(String.valueOf(commentWrapper.getTotal()) + "人进行了评论");
                    }
                    mAdapter.notifyDataSetChanged();
                    // Clearing the text also fires the text watcher, which disables send until new
                    // text is typed.
                    mContentEdit.setText("");

                    if (mDataList.size() == 0) {
                        noneResultRl.setVisibility(View.VISIBLE);
                        mPtrClassicFrameLayout.setVisibility(View.GONE);
                    } else {
                        noneResultRl.setVisibility(View.GONE);
                        mPtrClassicFrameLayout.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onErrorCode(int code) {
                    super.onErrorCode(code);
                    // These two codes each show their own message after the base handling in
                    // super.onErrorCode; any other code gets only the base handling.
                    if (code == 64004) {
                        //无权限操作。
                        ToastUtil.s(mContext, "无权限操作。");
                    } else if (code == 64005) {
                        ToastUtil.s(mContext, "内容不存在。");
                    }
                }
            });
        } else {
            SmallExperienceCommentAddU commentAddU = new SmallExperienceCommentAddU(id, content);
            // The target is copied into a final local so the callback uses the comment chosen at
            // send time, even if a later tap changes itemBean before the response arrives.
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

                    // The new row copies only the id and name of the user being replied to.
                    SmallExperienceItemUserBean replyBean = new SmallExperienceItemUserBean();
                    replyBean.setEmployee_id(replyTarget.getUser().getEmployee_id());
                    replyBean.setName(replyTarget.getUser().getName());
                    bean.setReply_user(replyBean);


                    mDataList.add(bean);

                    if (commentWrapper != null) {
                        commentWrapper.setTotal(commentWrapper.getTotal() + 1);
                        titleTv.setText(String.valueOf(commentWrapper.getTotal()) + "人进行了评论");
                    }
                    mAdapter.notifyDataSetChanged();
                    mContentEdit.setText("");

                    if (mDataList.size() == 0) {
                        noneResultRl.setVisibility(View.VISIBLE);
                        mPtrClassicFrameLayout.setVisibility(View.GONE);
                    } else {
                        noneResultRl.setVisibility(View.GONE);
                        mPtrClassicFrameLayout.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onErrorCode(int code) {
                    super.onErrorCode(code);
                    // Error handling here is the same as in the top-level branch.
                    if (code == 64004) {
                        //无权限操作。
                        ToastUtil.s(mContext, "无权限操作。");
                    } else if (code == 64005) {
                        ToastUtil.s(mContext, "内容不存在。");
                    }
                }
            });
        }

    }

    private void openKeybord() {
        // Two calls are made: showSoftInput is aimed at the input box, and toggleSoftInput then
        // flips the keyboard state with forced display.
        inputManager.showSoftInput(mContentEdit, InputMethodManager.SHOW_FORCED);
        inputManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    /**
     * 关闭键盘事件
     */
    private void closeKeybord() {
        // Hides the keyboard through the input box's window token; the flag 0 adds no extra
        // conditions to the hide.
        inputManager.hideSoftInputFromWindow(mContentEdit.getWindowToken(), 0);
    }
}
