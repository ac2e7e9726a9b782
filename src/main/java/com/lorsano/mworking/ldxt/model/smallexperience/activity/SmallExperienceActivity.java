/*
 * Shows a paged feed of small-experience items. The feed reloads on first entry, on pull-down and
 * after a filter change, and it appends a page when the list is scrolled to its end. refresh
 * builds a SmallExperienceFeedListU request from the shared filter state and page_num, then
 * updates mDataList, the adapter, the unread markers and the empty view from the response. Header
 * buttons open other screens through onViewClicked. The filter screen and the comment input box
 * return through onActivityResult, which reads the row position and target comment stored when the
 * comment was tapped.
 */
package com.lorsano.mworking.ldxt.model.smallexperience.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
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
import com.lorsano.mworking.ldxt.model.smallexperience.adapter.SmallExperienceListAdapter;
import com.lorsano.mworking.ldxt.widget.SmartisanSmallExperienceRefreshableLayout;

import java.util.ArrayList;
import java.util.List;

import library.util.TimeUtil;
import library.util.ToastUtil;

import mvp.model.bean.smallexperience.SmallExperienceItemBean;
import mvp.model.bean.smallexperience.SmallExperienceItemCommentItemBean;
import mvp.model.bean.smallexperience.SmallExperienceItemUserBean;
import mvp.model.database.SPHelper;
import mvp.usecase.domain.smallexperience.SmallExperienceCommentAddU;
import mvp.usecase.domain.smallexperience.SmallExperienceFeedListU;
import mvp.usecase.net.BSubscriber3;

public class SmallExperienceActivity extends BaseActivity {
    @Bind(R.id.back_iv)
    ImageView backIv;
    @Bind(R.id.search_iv)
    ImageView searchIv;
    @Bind(R.id.my_iv)
    ImageView myIv;
    @Bind(R.id.my_rl)
    RelativeLayout myRl;
    @Bind(R.id.group_iv)
    ImageView groupIv;
    @Bind(R.id.group_rl)
    RelativeLayout groupRl;
    @Bind(R.id.collect_iv)
    ImageView collectIv;
    @Bind(R.id.collect_rl)
    RelativeLayout collectRl;
    @Bind(R.id.msg_iv)
    ImageView msgIv;
    @Bind(R.id.msg_red_tv)
    ImageView msgRedTv;
    @Bind(R.id.msg_rl)
    RelativeLayout msgRl;
    @Bind(R.id.admired_iv)
    ImageView admiredIv;
    @Bind(R.id.admired_red_tv)
    ImageView admiredRedTv;
    @Bind(R.id.admired_rl)
    RelativeLayout admiredRl;
    @Bind(R.id.filter_tv)
    TextView filterTv;
    @Bind(R.id.total_content_tv)
    TextView totalContentTv;
    @Bind(R.id.share_you_experience_tv)
    TextView shareYouExperienceTv;
    @Bind(R.id.share_experience_rl)
    RelativeLayout shareExperienceRl;
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.refreshable_view)
    SmartisanSmallExperienceRefreshableLayout mSmartisanRefreshableLayout;
    @Bind(R.id.none_result_rl)
    RelativeLayout noneResultView;

    /**
     * Built over mDataList in initData; every data change below is followed by
     * notifyDataSetChanged so the list redraws.
     */
    SmallExperienceListAdapter mAdapter;
    private List<SmallExperienceItemBean> mDataList = new ArrayList<>();

    /**
     * 1-based page index sent with each request. It is reset to 1 on refresh, incremented before a
     * load-more, and stepped back if that load-more fails.
     */
    private int page_num = 1;
    private final static int REQUEST_FILTER = 0xcb;
    private int group_id = 0;
    /**
     * Filter range as returned by the filter screen, 0 when no range is chosen. Both are reset to
     * 0 together when either is missing, and refresh divides them by 1000 before sending.
     */
    private long startTime = 0, endTime = 0;
    private final static int REQUEST_CODE_COMMENT = 0xcd;
    /**
     * Set on a comment tap and read when the input box returns: the feed row index and the comment
     * being replied to, null for a new top-level comment.
     */
    private int mPosition;
    private SmallExperienceItemCommentItemBean commentItemBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_small_experience);
        // Binding must come before initData, which uses listView and the refreshable layout right
        // away.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        mAdapter = new SmallExperienceListAdapter(mContext, mDataList);
        listView.setAdapter(mAdapter);

        //刷新
        mSmartisanRefreshableLayout.setOnRefreshListener(new SmartisanSmallExperienceRefreshableLayout.PullToRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-down reloads page 1 with isFirst false, so onCompleted also finishes the
                // refresh animation.
                refresh(true, false);
            }

            @Override
            public void onRefreshFinished() {

            }
        });

        //评论按钮
        mAdapter.setCommentClickListener(new SmallExperienceListAdapter.onCommentClickListener() {
            @Override
            public void onCommentClick(int position, SmallExperienceItemCommentItemBean itemBean) {
                // Kept in fields because the typed text arrives later in onActivityResult. A null
                // itemBean asks for a top-level comment hint, otherwise the hint names the author
                // being replied to.
                commentItemBean = itemBean;
                mPosition = position;
                Intent intent = new Intent(mContext, SmallExperienceInputBoxActivity.class);
                if (commentItemBean == null) {
                    intent.putExtra("HINT", "评论");
                } else {
                    intent.putExtra("HINT", "回复" + commentItemBean.getUser().getName());
                }

                startActivityForResult(intent, REQUEST_CODE_COMMENT);
            }
        });

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // 0 is SCROLL_STATE_IDLE: once scrolling stops with the last row visible, the next
                // page is requested. Example: 20 rows loaded, last visible position 19 equals
                // getCount() - 1 = 19, so refresh(false, false) asks for page_num + 1.
                if (scrollState == 0) {
                    if (view.getLastVisiblePosition() == view.getCount() - 1) {
                        refresh(false, false);
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        //列表条目点击
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes mDataList directly, and the item's id goes to the play
                // screen as the ID extra.
                SmallExperienceItemBean itemBean = mDataList.get(position);
                startActivity(new Intent(mContext, SmallExperiencePlayActivity.class).putExtra("ID", itemBean.getId()));
            }
        });

        // First load passes isFirst true, so onCompleted only hides the progress dialog and
        // finishes no refresh animation.
        refresh(true, true);
    }

    /**
     * 更新接口：刷新/加载更多
     *
     * @param refresh   是否刷新
     * @param isFirst   是否第一次进入页面刷新
     */
    private void refresh(final boolean refresh, final boolean isFirst) {
        // The dialog is hidden only in onCompleted, 600 ms after the request ends.
        showProgressDialog();

        // Created once and reused, so every call overwrites its group, time and page fields before
        // execute.
        if (feedListU == null) {
            feedListU = new SmallExperienceFeedListU();
        }

        feedListU.setGroup_id(group_id);

        // Example: startTime 1,500,000 is sent as 1,500; 0 is sent as 0 when no range is set.
        feedListU.setStart_time(startTime / 1000);
        feedListU.setEnd_time(endTime / 1000);

        // Example: after pages 1 to 3 are shown, page_num is 3; a load-more sends 4 and a refresh
        // sends 1.
        if (refresh) {
            page_num = 1;
        } else {
            page_num++;
        }
        feedListU.setPage_num(page_num);

        feedListU.execute(new BaseSubscriber<SmallExperienceFeedListU.Response>(mContext) {
            @Override
            public void onResponseSuccess(SmallExperienceFeedListU.Response data) {
                if (mDataList == null) {
                    mDataList = new ArrayList<>();
                }

                // A refresh replaces the whole list, while a load-more appends the new page to the
                // end.
                if (refresh) {
                    mDataList.clear();
                    mDataList.addAll(data.getResult());
                } else {
                    mDataList.addAll(data.getResult());
                }

                // Both markers follow the server counts on every successful load and show only
                // when the count is above 0.
                if (data.getNew_message_num() > 0) {
                    msgRedTv.setVisibility(View.VISIBLE);
                } else {
                    msgRedTv.setVisibility(View.GONE);
                }

                if (data.getNew_tip_num() > 0) {
                    admiredRedTv.setVisibility(View.VISIBLE);
                } else {
                    admiredRedTv.setVisibility(View.GONE);
                }

                mAdapter.notifyDataSetChanged();

                // Emptiness is judged on the whole list after merging, so an empty later page
                // keeps existing rows visible.
                if (mDataList.size() == 0) {
                    noneResultView.setVisibility(View.VISIBLE);
                    mSmartisanRefreshableLayout.setVisibility(View.GONE);
                } else {
                    noneResultView.setVisibility(View.GONE);
                    mSmartisanRefreshableLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A failed load-more undoes its increment, for example 4 back to 3, so the next
                // idle scroll asks for the same page again. A failed refresh keeps the rows
                // already shown and reveals the empty view only if there were none.
                if (!refresh) {
                    page_num -= 1;
                } else {
                    if (mDataList.size() == 0) {
                        noneResultView.setVisibility(View.VISIBLE);
                        mSmartisanRefreshableLayout.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onCompleted() {
                // The 600 ms delay keeps the dialog and refresh indicator up briefly after the
                // response. runOnUiThread keeps the view calls on the UI thread whatever looper
                // the handler uses.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Only a pull-down refresh finishes the animation; first loads and
                                // filter reloads pass isFirst true, and load-more passes refresh
                                // false.
                                if (!isFirst && refresh) {
                                    mSmartisanRefreshableLayout.finishRefreshing();
                                }
                                hideProgressDialog();
                            }
                        });
                    }
                }, 600);
                super.onCompleted();
            }
        });
    }

    /**
     * Created lazily in refresh and reused for every later request.
     */
    private SmallExperienceFeedListU feedListU;

    /**
     * The binder routes all nine ids here, and the view id selects the action.
     */
    @OnClick({R.id.back_iv, R.id.search_iv, R.id.my_rl, R.id.group_rl, R.id.collect_rl, R.id.msg_rl, R.id.admired_rl, R.id.filter_tv, R.id.share_experience_rl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.search_iv:
                startActivity(new Intent(mContext, SmallExperienceSearchActivity.class));
                break;
            case R.id.my_rl:
                startActivity(new Intent(mContext, SmallExperienceMyExperienceActivity.class));
                break;
            case R.id.group_rl:
                startActivity(new Intent(mContext, SmallExperienceGroupActivity.class));
                break;
            case R.id.collect_rl:
                startActivity(new Intent(mContext, SmallExperienceMyCollectActivity.class));
                break;
            case R.id.msg_rl:
                startActivity(new Intent(mContext, SmallExperienceMsgActivity.class));
                break;
            case R.id.admired_rl:
                // The admired marker is cleared locally on opening; it comes back if a later feed
                // response still reports new tips.
                admiredRedTv.setVisibility(View.GONE);
                startActivity(new Intent(mContext, SmallExperienceAdmireActivity.class));
                break;
            case R.id.filter_tv:
                Intent intent = new Intent(mContext, SmallExperienceFilterActivity.class);
                // The filter screen answers in onActivityResult under REQUEST_FILTER.
                startActivityForResult(intent, REQUEST_FILTER);
                break;
            case R.id.share_experience_rl:
                startActivity(new Intent(mContext, ChoseSmallExperienceTemplateActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //筛选
        if (requestCode == REQUEST_FILTER && resultCode == RESULT_OK) {
            // Missing extras default to 0, which the checks below treat as no group and no time
            // range.
            startTime = data.getLongExtra("start_time", 0);
            endTime = data.getLongExtra("end_time", 0);
            group_id = data.getIntExtra("group_id", 0);

            // Group 0 without both times shows the all-content label, and with both times shows
            // the two dates. A group shows its name, followed by the dates when both times are
            // set. Example: start set but end 0 resets both to 0, so no range is sent.
            if (group_id == 0) {
                //全部内容
                if (startTime == 0 || endTime == 0) {
                    totalContentTv.setText("全部内容");
                    startTime = 0;
                    endTime = 0;
                } else {
                    //全部内容+时间
                    totalContentTv.setText(TimeUtil.dateSplitWithPlash(startTime) + "~" + TimeUtil.dateSplitWithPlash(endTime));
                }
            } else {
                if (startTime == 0 || endTime == 0) {
                    startTime = 0;
                    endTime = 0;
                    totalContentTv.setText(data.getStringExtra("group_name"));
                } else {
                    totalContentTv.setText(data.getStringExtra("group_name") + "-" + TimeUtil.dateSplitWithPlash(startTime) + "~" + TimeUtil.dateSplitWithPlash(endTime));
                }
            }

            // Reloads from page 1 with the new filter; isFirst true, so no pull-to-refresh
            // animation is finished.
            refresh(true, true);
        } else if (requestCode == REQUEST_CODE_COMMENT && resultCode == RESULT_OK) {
            //评论
            SmallExperienceItemBean itemBean = mDataList.get(mPosition);
            final String content = data.getStringExtra("CONTENT");
            // commentItemBean chooses the request: null posts a top-level comment with an empty
            // reply_eid, otherwise a reply carrying the replied-to author's employee id. itemBean
            // above relies on the row still being at the position stored at tap time.
            if (commentItemBean == null) {
                //评论
                SmallExperienceCommentAddU smallExperienceCommentAddU = new SmallExperienceCommentAddU(itemBean.getId(), content);
                smallExperienceCommentAddU.setReply_eid("");
                // On success the comment is added locally instead of refetching the feed. It is
                // built from the typed content, the current time and the user from SPHelper,
                // appended to the row's comment list, and the row's total is raised by one.
                smallExperienceCommentAddU.execute(new BSubscriber3(mContext) {
                    @Override
                    public void onResponseSuccess() {
                        SmallExperienceItemCommentItemBean bean = new SmallExperienceItemCommentItemBean();
                        bean.setContent(content);
                        bean.setCreate_ts(TimeUtil.long2DateOver24Hour(mContext, System.currentTimeMillis()));
                        SmallExperienceItemUserBean userBean = new SmallExperienceItemUserBean();

                        userBean.setEmployee_id(SPHelper.getEid());
                        userBean.setName(SPHelper.getUserInfo().getName());
                        bean.setUser(userBean);
                        mDataList.get(mPosition).getComment().getList().add(bean);
                        mDataList.get(mPosition).getComment().setTotal(mDataList.get(mPosition).getComment().getTotal() + 1);
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onErrorCode(int code) {
                        super.onErrorCode(code);
                        // After the superclass handles the error, codes 64004 and 64005 get a
                        // specific toast; other codes get no extra message here.
                        if (code == 64004) {
                            ToastUtil.s(mContext, "无权限操作。");
                        } else if (code == 64005) {
                            ToastUtil.s(mContext, "内容不存在。");
                        }
                    }
                });
            } else {
                //回复
                SmallExperienceCommentAddU smallExperienceCommentAddU = new SmallExperienceCommentAddU(itemBean.getId(), content);
                // The reply targets the author of the tapped comment.
                smallExperienceCommentAddU.setReply_eid(commentItemBean.getUser().getEmployee_id());
                smallExperienceCommentAddU.execute(new BSubscriber3(mContext) {
                    @Override
                    public void onResponseSuccess() {
                        SmallExperienceItemCommentItemBean bean = new SmallExperienceItemCommentItemBean();
                        bean.setContent(content);
                        bean.setCreate_ts(TimeUtil.long2DateOver24Hour(mContext, System.currentTimeMillis()));
                        SmallExperienceItemUserBean userBean = new SmallExperienceItemUserBean();

                        userBean.setEmployee_id(SPHelper.getEid());
                        userBean.setName(SPHelper.getUserInfo().getName());

                        SmallExperienceItemUserBean replyBean = new SmallExperienceItemUserBean();
                        replyBean.setEmployee_id(commentItemBean.getUser().getEmployee_id());
                        replyBean.setName(commentItemBean.getUser().getName());
                        // Besides its author, a reply records whom it answers, copied from the
                        // tapped comment's user.
                        bean.setReply_user(replyBean);
                        bean.setUser(userBean);
                        mDataList.get(mPosition).getComment().getList().add(bean);
                        mDataList.get(mPosition).getComment().setTotal(mDataList.get(mPosition).getComment().getTotal() + 1);
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onErrorCode(int code) {
                        super.onErrorCode(code);
                        // Same error mapping as for a top-level comment.
                        if (code == 64004) {
                            ToastUtil.s(mContext, "无权限操作。");
                        } else if (code == 64005) {
                            ToastUtil.s(mContext, "内容不存在。");
                        }
                    }
                });
            }
        }
    }

}
