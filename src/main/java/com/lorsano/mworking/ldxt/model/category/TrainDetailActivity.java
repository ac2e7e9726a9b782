/*
 * Shows one training item in a content fragment, tracks how long the user reads it, and lets the
 * user rate, comment on, collect and share it. onCreate reads the intent extras and configured
 * seconds from SPHelper, initData requests the CategoryDetail, and setData fills both bars and
 * adds a PDF, web or video fragment according to the item's format. Three timer pairs share the
 * counters: a one-second reading timer that reports every minute and triggers credit and rest
 * notices, an idle timer reset by each touch, and a rank-check timer whose ticks reach mHandler.
 * onResume starts the timers, starting the reading timer only once details exist, and onPause
 * stops them. An open notice dialog holds reading and idle timing until it is dismissed.
 */
package com.lorsano.mworking.ldxt.model.category;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.twitter.Twitter;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.lorsano.mworking.ldxt.R;
import com.lorsano.mworking.ldxt.base.BaseActivity;
import com.lorsano.mworking.ldxt.base.BaseSubscriber;
import com.lorsano.mworking.ldxt.model.chatter.ChatterSubmit;
import com.lorsano.mworking.ldxt.model.user.FragmentWeb;
import com.lorsano.mworking.ldxt.receiver.CategoryIntentFactory;
import com.lorsano.mworking.ldxt.widget.RatingDialog;
import com.lorsano.mworking.ldxt.widget.TagTv;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import library.util.BitmapUtil;
import library.util.DimenUtil;
import library.util.GsonUtil;
import library.util.TimeUtil;
import library.util.ToastUtil;
import library.util.ToolsUtil;
import library.widget.BottomView;

import mvp.model.bean.category.CategoryDetail;
import mvp.model.bean.category.PlanInfo;
import mvp.model.bean.category.Relation;
import mvp.model.bean.category.TrainRankItemBean;
import mvp.model.bean.user.Store;
import mvp.model.bean.user.UserInfo;
import mvp.model.database.SPHelper;
import mvp.usecase.domain.category.CategoryDetailU;
import mvp.usecase.domain.category.CategoryRateU;
import mvp.usecase.domain.category.PeriodUpdateU;
import mvp.usecase.domain.category.StoreU;
import mvp.usecase.domain.category.TrainReadRankU;
import mvp.usecase.domain.main.MarkV2U;
import mvp.usecase.net.BSubscriber3;
import mvp.usecase.net.MyConstants;

public class TrainDetailActivity extends BaseActivity {

    /**
     * What mHandler does on the main thread for each message: CLOSE_RANK_NOTICE fetches fresh rank
     * data, CLOSE_NOTICE hides the idle-notice bar and CLOSE_TASK_NOTICE hides the task bar.
     */
    private static final int CLOSE_RANK_NOTICE = 1;
    private static final int CLOSE_NOTICE = 2;
    private static final int CLOSE_TASK_NOTICE = 3;
    // 未触摸屏幕警告时间(s)
    private int mNoClickTimeTotal = 30;
    /**
     * Base of the page used for audio items (format 6). setData appends the user's uid and then
     * the rid as a second query parameter, and loads the result in the web fragment.
     */
    private static String TRAIN_DETAIL_MP3_URL="http://train.example/webapp/webview/audio_detail/index.html?uid=";
    /**
     * A java.util.Timer cannot be scheduled again once cancelled, so startTiming replaces this
     * instance and its task with fresh ones on every start.
     */
    private Timer timingTimer = new Timer();
    private TimingTask timingTask;

    /**
     * Rank-check timer and task. initCheckRankTimer replaces both before each schedule, for the
     * same single-use reason.
     */
    private Timer checkRateTimer = new Timer();
    private TimingTask checkRateTask;

    /**
     * Seconds counted since the last report to the server. updateTime sends this value and it is
     * then reset to 0, so during timing it stays between 0 and 60. totalReadTime, by contrast,
     * starts from the server's read_second and only grows.
     */
    private int timingTime = 0;
    // 总的阅读时长
    private int totalReadTime = 0;

    /**
     * Idle timer pair, created by initNoClickTimer and scheduled only by startNoClickTimer;
     * stopNoClickTimer cancels both and zeroes mNoClickTime.
     */
    private TimerTask mNoClickTask;
    private Timer mNoClickTimer;

    // 计时间隔(ms)
    private int TIME = 1000;

    // 时长警告
    private int maxReadTimeNotice = 0;
    // 排行榜检测 自动刷新 时间间隔，秒
    private int checkRankTime = 0;
    // 未点击屏幕 当前时间
    private int mNoClickTime;
    /**
     * Last rank seen by getRankData. 0 means there is no baseline yet, so the first response only
     * records a rank and never shows a popup.
     */
    private int currentRank = 0;


    /**
     * Resource id from the "rid" extra; every request, the rank screen, the comments screen and
     * the content fragments are keyed by it.
     */
    private String mRid;
    /**
     * Category from the "cType" extra, 0 when absent. It picks the collection type in
     * onStoreClicked and whether related tasks show (only for 1 and 4). It also picks which mark
     * code the reading timer sends (0 versus the rest) and a flag passed to the video fragment.
     */
    private int categoryType;

    private StoreU mStoreU;
    private FragmentTrainVideo fragmentVideo;
    private FragmentWeb fragmentWeb;
    private FragmentPDF fragmentPDF;
    private FragmentTrainMusic fragmentMusic;
    /**
     * Created on first use in onRatingClicked and reused afterwards, so its confirm listener is
     * the one made at that time.
     */
    private RatingDialog mRatingDialog;

    /**
     * Request code for the comments screen; onActivityResult reads the new comment count only for
     * this code.
     */
    public static final int REQUEST_COMMENT = 126;



    /**
     * Plan context parsed from the "planInfo" JSON extra, or null. When it is present, share and
     * collect are hidden and the task bar margin shrinks. Its title, current seconds and maximum
     * minutes also go to the video fragment, and it is passed on to related items opened from
     * taskClick.
     */
    private PlanInfo mPlanInfo;

    @Bind(R.id.back_iv) ImageView backIv;
    @Bind(R.id.title_tv) TextView titleTv;
    @Bind(R.id.mark_iv) ImageView markIv;
    @Bind(R.id.task_iv) ImageView taskIv;
    @Bind(R.id.collect_iv) ImageView collectIv;
    @Bind(R.id.share_iv) ImageView shareIv;
    @Bind(R.id.top_ll) LinearLayout topLl;
    @Bind(R.id.content_container) FrameLayout contentContainer;

    @Bind(R.id.notice_rl) RelativeLayout noticeRl;
    @Bind(R.id.notice_tv) TextView noticeTv;
    @Bind(R.id.task_rl) RelativeLayout taskRl;

    @Bind(R.id.rank_notice_tv) TextView rankNoticeTv;
    @Bind(R.id.rank_notice_sdv) SimpleDraweeView rankNoticeSdv;
    @Bind(R.id.rank_notice_ll) LinearLayout rankNoticeLl;

    @Bind(R.id.time_tv)
    TextView timeTv;
    @Bind(R.id.rating_tv)
    TextView ratingTv;
    @Bind(R.id.rating_ll)
    LinearLayout ratingLl;
    @Bind(R.id.comment_tv)
    TextView commentTv;
    @Bind(R.id.comment_ll)
    LinearLayout commentLl;
    @Bind(R.id.rank_tv)
    TextView rankTv;
    @Bind(R.id.rank_ll)
    LinearLayout rankLl;
    @Bind(R.id.setting_iv)
    ImageView settingIv;
    @Bind(R.id.setting_tv)
    TextView settingTv;
    @Bind(R.id.setting_ll)
    LinearLayout settingLl;
    @Bind(R.id.bottom_ll)
    LinearLayout bottomLl;
    /**
     * Null until the detail request succeeds. Several click paths and onResume check it, and
     * finish writes the read time back into it and returns it to the caller.
     */
    private CategoryDetail mCategoryDetail;
    /**
     * Created on the first rank fetch and reused afterwards; only its page number is reset on each
     * call.
     */
    private TrainReadRankU rankU;

    /**
     * One dialog reused for the credit, rest and idle notices; its dismiss listener restarts idle
     * and reading timing.
     */
    private TrainDetailNoticeDialog noticeDialog;

    /**
     * Loaded once in showRankView; its end listener hides the rank popup again.
     */
    private Animation rankAnim;
    private TrainSettingDialog settingDialog;
    /**
     * Set through setFullScreen. While it is true, showNoticeDialog shows nothing, and the idle
     * and rank timers refuse to start.
     */
    private boolean isFullScreen = false;

    /**
     * Built without a looper argument while the activity is being constructed, so it handles
     * messages on the main thread. The sleeping threads and the rank timer post here because they
     * cannot touch views themselves.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case CLOSE_RANK_NOTICE:
                    getRankData();
                    break;
                case CLOSE_NOTICE:
                    // Hides the bar only if it is still visible; a tap on the bar may already have
                    // hidden it.
                    if (noticeRl != null && noticeRl.getVisibility() == View.VISIBLE){
                        noticeRl.setVisibility(View.GONE);
                    }
                    break;
                case CLOSE_TASK_NOTICE:
                    if (taskRl != null && taskRl.getVisibility() == View.VISIBLE){
                        taskRl.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    };

    /**
     * Requests page 1 of the reading rank and compares the user's rank with currentRank. Example:
     * with currentRank 8, a response rank of 5 and a result list of 20, it calls showRankView(3,
     * avatar of result[5]) and currentRank becomes 5. A worse or equal rank, or a list of 5 or
     * fewer entries, leaves currentRank at 8, so a later gain is still measured from 8.
     */
    private void getRankData() {
        if (rankU == null){
            rankU = new TrainReadRankU(mRid);
            rankU.setOp(0);
        }
        // Reset on each call because rankU is reused; the lookup below indexes into this first
        // page only.
        rankU.setPage_no(1);
        rankU.execute(new BaseSubscriber<TrainReadRankU.Response>(mContext) {
            @Override
            public void onResponseSuccess(TrainReadRankU.Response data) {
                if (data != null){
                    TrainRankItemBean myRank = data.getMyrank();
                    if (myRank != null){
                        if (currentRank == 0){
                            currentRank = myRank.getRank();
                        }else if (myRank.getRank() < currentRank) {
                            List<TrainRankItemBean> result = data.getResult();
                            // 我的名次 往前推一位 注意数组越界
                            if (myRank.getRank() < result.size()){
                                // The guard above keeps this index inside the page; the entry at
                                // index rank supplies the avatar shown in the popup.
                                TrainRankItemBean itemBean = result.get(myRank.getRank());
                                showRankView(currentRank - myRank.getRank(), itemBean.getHimg());
                                currentRank = myRank.getRank();
                            }

                        }
                    }
                }
            }
        });
    }


    /**
     * 设置 activity 是否全屏
     * @param fullScreen 是否全屏
     */
    public void setFullScreen(boolean fullScreen){
        // Only records the flag. The flag is read when idle or rank timing starts and when a
        // notice would show, so timers that are already running keep running.
        this.isFullScreen = fullScreen;
    }

    /**
     * Order matters here. Views must be bound before hideTopUIMenu runs and the title is set, and
     * the three SPHelper values must be loaded before initData uses mNoClickTimeTotal for the idle
     * notice.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_train_detail);
        ButterKnife.bind(this);
        // Swipe-back is turned off for this screen and the status bar is hidden; the navigation
        // bar is hidden only when hasSoftKeys finds one taking screen space.
        setSwipeBackEnable(false);
        hideTopUIMenu();
        if (this.hasSoftKeys()) {
            hideBottomUIMenu();
        }
        // 设置配置项
        mNoClickTimeTotal = SPHelper.getTrainDetailUntouchScreenNoticeSecond();
        // These three calls replace the field defaults with configured seconds. A value of 0
        // disables the rest notice and the rank checks, and 0 or less disables the idle timer.
        maxReadTimeNotice = SPHelper.getTrainDetailRestNoticeSecond();
        checkRankTime = SPHelper.getTrainDetailCheckRateSecond();

        String planInfoString = getIntent().getStringExtra("planInfo");
        mRid = getIntent().getStringExtra("rid");
        categoryType = getIntent().getIntExtra("cType", 0);

        // A missing or empty planInfo extra means no plan. Otherwise the plan title is shown at
        // once, until setData replaces it with the item's subject.
        if (TextUtils.isEmpty(planInfoString)){
            mPlanInfo = null;
        }else{
            mPlanInfo = GsonUtil.fromJson(planInfoString, PlanInfo.class);
            titleTv.setText(mPlanInfo.planTitle);
        }
        initData();
    }

    /**
     * Positions the rank popup after layout and shows the idle hint for nine seconds. It then
     * starts the detail request and builds the idle and rank timers without scheduling them;
     * onResume schedules them.
     */
    private void initData() {
        // settingLl has no width until it is laid out, so the margin is computed in a layout
        // callback that removes itself after its first run.
        settingLl.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int w = settingLl.getWidth();
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rankNoticeLl.getLayoutParams();
                // The right margin is w/2*3 minus 16dp, with the integer division done first.
                // Example: a width of 201 px gives 100*3 = 300, and at a density of 2, subtracting
                // 32 px leaves 268 px.
                layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, w/2*3 - ToolsUtil.dp2px(mContext, 16), layoutParams.bottomMargin);
                rankNoticeLl.setLayoutParams(layoutParams);
                settingLl.getViewTreeObserver().removeGlobalOnLayoutListener(this);

            }
        });
        // The idle hint shows only while the idle feature is enabled, and its text embeds the
        // configured time.
        if (mNoClickTimeTotal > 0){
            noticeTv.setText(TimeUtil.second2MinuteAndSecond(mContext, mNoClickTimeTotal) + "内无任何操作\n计时会自动暂停哦~");
            noticeRl.setVisibility(View.VISIBLE);
            // The background thread only sleeps nine seconds and then posts CLOSE_NOTICE, so the
            // view change itself happens on the main thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    SystemClock.sleep(9000);
                    mHandler.sendEmptyMessage(CLOSE_NOTICE);
                }
            }).start();
        }else{
            noticeRl.setVisibility(View.GONE);
        }





        // The timers are only built here; scheduling waits for onResume, which runs after
        // onCreate.
        getCategoryDetail();
        initNoClickTimer();
        initCheckRankTimer();
    }

    /**
     * Reached through the ViewBinder's debouncing listeners and dispatched by view id.
     */
    @OnClick({R.id.back_iv, R.id.share_iv, R.id.collect_iv, R.id.task_iv, R.id.notice_rl, R.id.task_rl, R.id.rating_ll, R.id.comment_ll, R.id.rank_ll, R.id.setting_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                this.finish();
                break;
            case R.id.share_iv:
                // Three outcomes: details are not loaded yet, there is no share URL, or the share
                // sheet opens from dialog().
                if (mCategoryDetail == null){
                    ToastUtil.s(mContext, getString(R.string.message_wait));
                }else if (TextUtils.isEmpty(mCategoryDetail.getShareUrl())){
                    ToastUtil.s(mContext, getString(R.string.share_forbid));
                }else {
                    dialog();
                }
                break;
            case R.id.collect_iv:
                this.onStoreClicked();
                break;
            case R.id.task_iv: // 进入对应的要求内容
                // taskClick preselects the first relation, so it is only called when there is at
                // least one.
                if (mCategoryDetail != null && mCategoryDetail.getRelation() != null && mCategoryDetail.getRelation().size() > 0){
                    taskClick();
                }
                break;
            case R.id.notice_rl:
                noticeRl.setVisibility(View.GONE);
                break;
            case R.id.task_rl:
                taskRl.setVisibility(View.GONE);
                break;
            case R.id.rating_ll:
                onRatingClicked();
                break;
            case R.id.comment_ll:{
                // The comments screen reports the new count back through onActivityResult under
                // REQUEST_COMMENT.
                startActivityForResult(Comments.getIntent(mContext, mRid), REQUEST_COMMENT);
                break;
            }

            case R.id.rank_ll:{
                Intent intent = new Intent(mContext, TrainRankActivity.class);
                // The rank screen receives the rid under the key "RID".
                intent.putExtra("RID", mRid);
                startActivity(intent);

                break;
            }
            case R.id.setting_ll:
                // Nothing happens before details load. For video (format 4), showVideo has turned
                // this button into the cache action, which the video fragment handles; other
                // formats open the settings dialog.
                if (mCategoryDetail != null) {
                    // 视频
                    if (4 == mCategoryDetail.getFmt()) {if (fragmentVideo != null) {
                            fragmentVideo.onViewClicked();
                        }
                    }else {
                        showSettingDialog();
                    }
                }
                break;
        }
    }

    private void showSettingDialog() {
        // The dialog is created once, and its dismiss listener hides the navigation bar again, as
        // the other dialogs in this class do.
        if (settingDialog == null){
            settingDialog = new TrainSettingDialog(mContext, R.style.dialog_white_style3);
            settingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (TrainDetailActivity.this.hasSoftKeys()) {
                        hideBottomUIMenu();
                    }
                }
            });
        }
        settingDialog.show();
    }

    /**
     * Sends timingTime seconds for mRid. Percent is set only when details and a PDF fragment both
     * exist. For a PDF it is (page index + 1) * 100 / page count, so index 4 of 10 pages gives 50;
     * past the end, or for other formats, it is 0. Without details or a PDF fragment, setPercent
     * is not called at all. This method runs on the reading timer's thread as well as from
     * stopTiming.
     */
    protected void updateTime(){
        PeriodUpdateU usercase = new PeriodUpdateU(mRid);
        usercase.setTime(timingTime);
        if(mCategoryDetail!=null&&fragmentPDF!=null){
            // PDF 上报阅读进度
            if(2==mCategoryDetail.getFmt()){
                if(fragmentPDF.getCurrentPage()<fragmentPDF.getCountPage()){
                    usercase.setPercent((fragmentPDF.getCurrentPage()+1)*100/fragmentPDF.getCountPage());
                }else{
                    usercase.setPercent(0);
                }
            }else{
                usercase.setPercent(0);
            }
        }
        // The response carries nothing that is used here.
        usercase.execute(new BSubscriber3(mContext) {
            @Override
            public void onResponseSuccess() {
            }
        });
    }

    /**
     * Shows a progress dialog for the request. On success it stores the detail and fills the
     * screen; on completion it hides the dialog and the navigation bar; on an error code it shows
     * a toast and closes the screen.
     */
    private void getCategoryDetail() {
        showProgressDialog();
        new CategoryDetailU(mRid).execute(new BaseSubscriber<CategoryDetail>(mContext) {
            @Override
            public void onResponseSuccess(CategoryDetail data) {
                mCategoryDetail = data;
                // A null body leaves mCategoryDetail null, so the screen stays empty and onResume
                // never starts the reading timer.
                if (mCategoryDetail != null) {
                    setData();
                }
            }

            @Override
            public void onCompleted() {
                hideProgressDialog();
                if (TrainDetailActivity.this.hasSoftKeys()) {
                    hideBottomUIMenu();
                }
            }

            @Override
            public void onErrorCode(int code) {
                ToastUtil.s(mContext, getString(R.string.tip_message_center_resource_gone));
                finish();
            }
        });
    }

    /**
     * Toggles the item's collected state. The request adds the item when it is not stored and
     * removes it when it is, and only a successful response flips the local flag and the icon.
     */
    private void onStoreClicked() {
        if (mStoreU == null) {
            // Built once with the collection type that Store derives from categoryType, then
            // reused with a new add/remove flag on each call.
            mStoreU = new StoreU(mRid,  Store.getStoreStringFromCategory(categoryType));
        }

        if (mCategoryDetail.isStore()) {
            showProgressDialog(R.string.progress_tips_delete_store_ing);
        } else {
            showProgressDialog(R.string.progress_tips_store_ing);
        }

        // Example: when isStore is true, a removal is sent. On success the flag becomes false, the
        // outline icon returns and the cancel toast shows.
        mStoreU.setIsAdd(!mCategoryDetail.isStore());
        mStoreU.execute(new BSubscriber3(mContext) {
            @Override
            public void onResponseSuccess() {
                boolean isStore = !mCategoryDetail.isStore();
                mCategoryDetail.setStore(isStore);
                if (isStore){
                    collectIv.setImageResource(R.drawable.train_detail_collected);
                }else{
                    collectIv.setImageResource(R.drawable.train_detail_collect);
                }
                ToastUtil.s(mContext, getString(isStore ? R.string.store_add_success : R.string.store_cancel_success));
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                hideProgressDialog();
                if (TrainDetailActivity.this.hasSoftKeys()) {
                    hideBottomUIMenu();
                }
            }
        });
    }

    /**
     * The dialog opens at the stored rating. Each confirm uploads the score, stores it locally and
     * adds one to the rating count shown, so 12 becomes "评分13".
     */
    private void onRatingClicked() {
        if (mCategoryDetail == null) {
            ToastUtil.s(mContext, "暂时无法评分");
        } else {
            if (mRatingDialog == null) {
                mRatingDialog = new RatingDialog(mContext, new RatingDialog.OnRatingConfirmListener() {
                    @Override
                    public void onRatingConfirm(int rating) {
                        uploadRating(rating);
                        mCategoryDetail.setRating(rating);
                        mCategoryDetail.setEcnt(mCategoryDetail.getEcnt() + 1);
                        ratingTv.setText("评分" + mCategoryDetail.getEcnt());
                    }
                });
            }
            mRatingDialog.setCurrentScore(mCategoryDetail.getRating());
            mRatingDialog.show();
        }
    }

    /**
     * The rating dialog is dismissed only after the server accepts the score; on success a fixed
     * completion key is also set in SPHelper.
     */
    private void uploadRating(int rating) {
        showProgressDialog();
        CategoryRateU categoryRateU = new CategoryRateU(mRid);
        categoryRateU.setCredit(rating);
        categoryRateU.execute(new BSubscriber3(mContext) {
            @Override
            public void onResponseSuccess() {
                if (mRatingDialog != null) {
                    mRatingDialog.dismiss();
                }
                SPHelper.setJifenFinish("30010",true);
            }

            @Override
            public void onCompleted() {
                hideProgressDialog();
                if (TrainDetailActivity.this.hasSoftKeys()) {
                    hideBottomUIMenu();
                }
            }
        });
    }

    /**
     * Only a successful comments result with data is used. The count defaults to 0, and the label
     * updates even when details are missing.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_COMMENT && resultCode == RESULT_OK && data != null) {
            int commentNumber = data.getIntExtra("count", 0);
            SPHelper.setJifenFinish("30009",true);
            if (mCategoryDetail != null) {
                mCategoryDetail.setCcnt(commentNumber);
            }
            commentTv.setText("讨论"+commentNumber);
        }
    }
    /**
     * Fills the screen from mCategoryDetail, which must be non-null, and adds at most one content
     * fragment. Unknown formats show a toast and finish, and audio without a saved user adds
     * nothing.
     */
    private void setData() {

        // The label is a comma-separated list. Each value gets its own TagTv with wrap-content
        // size and fixed pixel margins, and all of them share one params object.
        String s = mCategoryDetail.getLabel();
        if (!TextUtils.isEmpty(s)){
            ViewGroup.MarginLayoutParams p = new ViewGroup.MarginLayoutParams(-2, -2);
            p.setMargins(30, 30, 20, 15);
            String[] g = s.split(",");
            for (String v: g){
                TagTv tagTv = new TagTv(mContext);
                tagTv.setLayoutParams(p);
                tagTv.setData(v);
            }
        }


        titleTv.setText(mCategoryDetail.getSubject());

        // Counting resumes from the seconds already stored on the server. The clock therefore
        // shows the overall total, while the checks in TimingTask subtract read_second to see only
        // this visit's growth.
        totalReadTime = mCategoryDetail.getRead_second();
        setCurrentSecond();
        ratingTv.setText("评分"+mCategoryDetail.getEcnt());
        commentTv.setText("讨论"+mCategoryDetail.getCcnt());
        if (mCategoryDetail.isStore()){
            collectIv.setImageResource(R.drawable.train_detail_collected);
        }else{
            collectIv.setImageResource(R.drawable.train_detail_collect);
        }
        // Share shows only when there is a share URL and no plan; collect shows only when there is
        // no plan.
        if (TextUtils.isEmpty(mCategoryDetail.getShareUrl()) || mPlanInfo != null){
            shareIv.setVisibility(View.GONE);
        }else{
            shareIv.setVisibility(View.VISIBLE);
        }

        if (mPlanInfo == null){
            collectIv.setVisibility(View.VISIBLE);
        }else{
            collectIv.setVisibility(View.GONE);
        }

        List<Relation> x = mCategoryDetail.getRelation();
        if (x != null  && x.size() > 0) {
            // 仅分类 1、4 显示关联任务
            if (categoryType != 1 && categoryType != 4) {
                // Outside categories 1 and 4, the task icon and bar are hidden and the icon stops
                // taking clicks.
                taskIv.setVisibility(View.GONE);
                taskRl.setVisibility(View.GONE);
                taskIv.setClickable(false);
            }else{
                taskIv.setVisibility(View.VISIBLE);
                taskRl.setVisibility(View.VISIBLE);
                taskIv.setClickable(true);
                // The task bar's right margin is shortened by the widths of the hidden collect and
                // share buttons. Example: a 120 px margin in plan mode at density 2 loses 100 and
                // 96 px, giving -76, which is clamped to 0.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) taskRl.getLayoutParams();
                int rightMargin = layoutParams.rightMargin;//dimen
                if(mPlanInfo!=null){
                    rightMargin-=ToolsUtil.dp2px(mContext, 50);//收藏按钮宽度
                }
                if(TextUtils.isEmpty(mCategoryDetail.getShareUrl())|| mPlanInfo != null){
                    rightMargin-=ToolsUtil.dp2px(mContext, 48);//分享按钮宽度
                }
                if (rightMargin < 0){
                    rightMargin = 0;
                }
                layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, rightMargin, layoutParams.bottomMargin);
                taskRl.setLayoutParams(layoutParams);

                // As with the idle hint, a sleeping thread hides the task bar through mHandler
                // after nine seconds.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        SystemClock.sleep(9000);
                        mHandler.sendEmptyMessage(CLOSE_TASK_NOTICE);
                    }
                }).start();
            }
        }else{
            taskIv.setVisibility(View.GONE);
            taskRl.setVisibility(View.GONE);
            taskIv.setClickable(false);
        }

        // view_wp decides whether showPdf and showWeb draw the user-name watermark over the
        // content.
        boolean sign = mCategoryDetail.getView_wp();
        // Chooses the content by format. Format 2 is a PDF, using url_download over url, or a
        // fixed PNG address built from rid on API levels below 11. Format 1 is a web page, 4 is a
        // video, and 6 is the audio page with uid and rid. Any other format shows a toast and
        // closes the screen.
        if (mCategoryDetail.getFmt() == 2) { // PDF
            if (Build.VERSION.SDK_INT >= 11) {
                if (TextUtils.isEmpty(mCategoryDetail.getUrl_download())) {
                    showPdf(mCategoryDetail.getUrl(), sign);
                } else {
                    showPdf(mCategoryDetail.getUrl_download(), sign);
                }
            } else {
                showWeb("http://train.example/Uploads/training/" +mRid+".png", sign);
            }
        }else if (mCategoryDetail.getFmt() == 1) { // 网页
            showWeb(mCategoryDetail.getUrl(), sign);

        } else if (4 == mCategoryDetail.getFmt()) { // 视频
            showVideo(mCategoryDetail.getUrl_download(), mCategoryDetail.getSubject(), mCategoryDetail.getUrl_cover(), mCategoryDetail.getImg(), mCategoryDetail.getLabel(), sign);
        }else if (6== mCategoryDetail.getFmt()) { // 音频
            // Without saved user info no uid can be added, so only a toast shows and no fragment
            // is added.
            UserInfo userInfo = SPHelper.getUserInfo();
            if (userInfo != null) {
                showWeb(TRAIN_DETAIL_MP3_URL + userInfo.getUid() +"&rid="+ mRid, sign);
            } else {
                ToastUtil.s(mContext, "获取UID失败,请重新登录.");
            }
        }
        else {
            ToastUtil.s(mContext, getString(R.string.category_unsupport_type));
            finish();
        }
    }

    /**
     * With sign set, markIv becomes visible and, when a user name exists, gets a drawable of that
     * name sized to the screen. With no user or an empty name it stays visible with no drawable.
     * The PDF fragment is added, not replaced, into content_container.
     */
    public void showPdf(String url, boolean sign){
        if (sign) {
            markIv.setVisibility(View.VISIBLE);
            if (UserInfo.getUserInfo() != null) {
                String signName = UserInfo.getUserInfo().getName();
                if (!TextUtils.isEmpty(signName)) {
                    Drawable markDrawable = BitmapUtil.getMarkTextBitmapDrawable(mContext, signName, ToolsUtil.getWidth(mContext), ToolsUtil.getHeight(mContext), true);
                    if (markDrawable != null) {
                        markIv.setBackgroundDrawable(markDrawable);
                    }
                }
            }
        } else {
            markIv.setVisibility(View.GONE);
        }
        // Kept in fragmentPDF so that updateTime can read its pages for the progress percent.
        fragmentPDF = new FragmentPDF();
        fragmentPDF.setArguments(FragmentPDF.getArgument(mRid, url));
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.content_container, fragmentPDF);
        transaction.commit();
    }

    public void showWeb(String url, boolean sign) {
        // Same watermark rules as showPdf, applied after locking the screen to portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (sign) {
            markIv.setVisibility(View.VISIBLE);
            if (UserInfo.getUserInfo() != null) {
                String signName = UserInfo.getUserInfo().getName();
                if (!TextUtils.isEmpty(signName)) {
                    Drawable markDrawable = BitmapUtil.getMarkTextBitmapDrawable(mContext, signName, ToolsUtil.getWidth(mContext), ToolsUtil.getHeight(mContext), true);
                    if (markDrawable != null) {
                        markIv.setBackgroundDrawable(markDrawable);
                    }
                }
            }
        } else {
            markIv.setVisibility(View.GONE);
        }
        fragmentWeb = FragmentWeb.getFragment(url, false);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.content_container, fragmentWeb);
        transaction.commit();

    }
    public void showMusic(String url ,String subject) {
        // Forces portrait and adds the music fragment, without a watermark.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        fragmentMusic = FragmentTrainMusic.getFragment(mRid, url ,subject);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.content_container, fragmentMusic);
        transaction.commit();
    }
    public void showVideo(String url, String subject, String cover, String image, String label, boolean sign) {
        // Relabels the setting button as cache so that onViewClicked sends its taps to the video
        // fragment. With a plan, the fragment gets the plan title, current seconds and maximum
        // minutes; without one, it gets an empty title and zeros. categoryType 1 passes 1 and all
        // others pass 0, and the "videoTag" tag lets the fragment be found by tag.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setSettingIv(R.drawable.train_detail_cache);
        setSettingTv("缓存");
        if (mPlanInfo != null){
            fragmentVideo = FragmentTrainVideo.getFragment(mRid, url, subject, cover, image, label, sign, 1, categoryType == 1 ? 1 : 0
                    , mPlanInfo.planTitle, mPlanInfo.currentTimeSecond, mPlanInfo.maxTimeMinute, 0);
        }else{
            fragmentVideo = FragmentTrainVideo.getFragment(mRid, url, subject, cover, image, label, sign, 1, categoryType == 1 ? 1 : 0, "", 0,0, 0);
        }

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.content_container, fragmentVideo, "videoTag");
        transaction.commit();

    }

    /**
     * Posted to the UI thread because TimingTask calls this method from the timer's own thread.
     */
    private void setCurrentSecond() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                timeTv.setText(second2HHMMSS());
            }
        });
    }


    /**
     * One tick per TIME ms on the timer thread. Example with read_second 300: after 60 ticks
     * timingTime reaches 60, is reported and reset, and totalReadTime is 360, so 360 - 300 == 60
     * fires the mark request. Each equality check can fire once per visit, because totalReadTime
     * only grows while read_second stays fixed.
     */
    private class TimingTask extends TimerTask {
        @Override
        public void run() {
            timingTime ++;
            totalReadTime ++;
            setCurrentSecond();
            // 1分钟保存一次
            if (timingTime != 0 && (timingTime % 60 == 0)) {
                // Reset after the report so the next minute is counted from 0; stopTiming flushes
                // a partial minute.
                updateTime();
                timingTime = 0;
            }
            // 阅读时长达一分钟，进行签到
            if (mCategoryDetail != null && (totalReadTime - mCategoryDetail.getRead_second() == 60)) {
                // categoryType 0 sends one mark code and every other type sends another. The
                // second path also raises a counter in SPHelper from 0 to 1 and, on reaching 1,
                // sets the hot value to 20, so that happens once per stored counter.
                if(categoryType==0){
                    new MarkV2U("10002",mRid).execute(new BaseSubscriber<MarkV2U.Response>(mContext) {
                        @Override
                        public void onResponseSuccess(MarkV2U.Response data) {
                            // A notice shows only for a non-zero credit; errors are ignored.
                            if (data != null && data.getCredit() != 0){
                                TrainDetailActivity.this.showNoticeDialog(R.drawable.train_detail_notice_jifen,"获得"+data.getCredit()+"个积分","*积分可在福利商城中兑换商品哦~", "我会继续加油的");
                            }
                        }

                        @Override
                        public void onErrorCode(int code) { }
                    });
                }else{
                    if(SPHelper.getGameFinish("1")<1){
                        SPHelper.setGameFinish("1",SPHelper.getGameFinish("1")+1);
                        if(SPHelper.getGameFinish("1")==1){
                            SPHelper.setGameHot(20);
                        }
                    }
                    new MarkV2U("10001",mRid).execute(new BaseSubscriber<MarkV2U.Response>(mContext) {
                        @Override
                        public void onResponseSuccess(MarkV2U.Response data) {
                            if (data != null && data.getCredit() != 0){
                                TrainDetailActivity.this.showNoticeDialog(R.drawable.train_detail_notice_jifen,"获得"+data.getCredit()+"个积分","*积分可在福利商城中兑换商品哦~", "我会继续加油的");
                            }
                        }

                        @Override
                        public void onErrorCode(int code) {
                        }
                    });
                }
            }

            // 阅读时长达到一定时长，提示休息
            if (mCategoryDetail != null  && (maxReadTimeNotice != 0)
                    && totalReadTime - mCategoryDetail.getRead_second() == maxReadTimeNotice
                    && (noticeDialog == null || !noticeDialog.isShowing())) {
                // Shows the rest notice when this visit's reading reaches maxReadTimeNotice
                // seconds, for example 1800, unless the setting is 0 or a notice is already open.
                // Showing it stops the reading timer.
                TrainDetailActivity.this.showNoticeDialog(R.drawable.train_detail_notice_coffee,"你已经连续看了" + TimeUtil.second2MinuteAndSecond(mContext, maxReadTimeNotice) + "了\n适当休息一下，学习效果更好哦~", "", "好的");
            }
        }
    }


    /**
     * 未触摸屏幕计时器
     */
    private void initNoClickTimer(){
        // Builds a fresh task and timer, because both are unusable after cancel; scheduling is
        // left to startNoClickTimer.
        mNoClickTask = new NoClickTask();
        mNoClickTimer = new Timer();
    }

    private void initCheckRankTimer(){
        checkRateTimer = new Timer();
        // A TimingTask subclass whose run is replaced, so it only posts CLOSE_RANK_NOTICE and
        // counts no time.
        checkRateTask = new TimingTask() {
            @Override
            public void run() {
                mHandler.sendEmptyMessage(CLOSE_RANK_NOTICE);
            }
        };
    }

    /**
     * 展示notice
     */
    public void showNoticeDialog(final int titleResId,final String titleStr, final String contentStr, final String buttonStr) {
        //停止唤醒定时器 全屏时不显示notice
        this.stopNoClickTimer();
        // The idle timer stops first, even in full screen, where the method then returns without
        // showing anything. On the UI thread the dialog is built once and its content is replaced
        // on each call. If it is not already showing, the reading timer stops before it opens, and
        // dismissing it restarts idle and reading timing.
        if (isFullScreen){
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (noticeDialog == null) {
                    noticeDialog = new TrainDetailNoticeDialog(mContext, R.style.dialog_white_style3);
                    noticeDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            startNoClickTimer();
                            startTiming();
                            if (TrainDetailActivity.this.hasSoftKeys()) {
                                hideBottomUIMenu();
                            }
                        }
                    });

                }
                noticeDialog.setData(titleResId, titleStr, contentStr, buttonStr);
                // If a notice is already open, only its content changes and timing is left as it
                // is.
                if (noticeDialog != null && !noticeDialog.isShowing()) {
                    stopTiming();// 显示时，停止任务
                    noticeDialog.show();
                }
            }
        });
    }

    /**
     * stopTiming first flushes pending seconds and cancels the old pair. The new task runs at once
     * and then every TIME ms, so the first second counts right away. If scheduling throws
     * IllegalStateException, a new Timer is made and the same task is scheduled again.
     */
    public void startTiming() {
        stopTiming();// 重置数据
        timingTimer = new Timer();
        timingTask = new TimingTask();
        try {
            timingTimer.schedule(timingTask, 0, TIME);
        }catch (IllegalStateException ex){
            ex.printStackTrace();
            timingTimer = new Timer();
            timingTimer.schedule(timingTask, 0, TIME);
        }
    }

    /**
     * Cancels the task and timer, then reports any partial minute. Example: when paused after 45
     * seconds, 45 is sent and the counter is zeroed.
     */
    public void stopTiming() {
        if (timingTask != null) {
            timingTask.cancel();
        }
        if (timingTimer != null) {
            timingTimer.cancel();
        }
        if (timingTime != 0) {// 停止时同步数据
            updateTime();
            timingTime = 0;
        }
    }




    /**
     * 展示排名上升提示
     * @param num 上升名次
     * @param headImg 头像地址
     */
    private void showRankView(int num, String headImg) {

        // 内容区不可见时，不展示
        if (num <= 0 || bottomLl.getVisibility() != View.VISIBLE || rankNoticeTv == null || rankNoticeSdv == null || rankNoticeLl == null){
            // No popup is shown for a zero or negative gain, while the bottom bar is hidden (in
            // landscape or full view), or when a popup view is missing.
            return;
        }
        // The text shows the gain, so 3 appears as "+3", next to the avatar. The animation is
        // loaded once with an end listener that hides the popup, and on every call the popup is
        // made visible and the animation restarted.
        rankNoticeTv.setText(String.format("+%d", num));
        rankNoticeSdv.setImageURI(headImg);

        if (rankAnim == null){
            rankAnim = AnimationUtils.loadAnimation(mContext, R.anim.train_detail_rank_view_anim);
            rankNoticeLl.setAnimation(rankAnim);
            rankAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    rankNoticeLl.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
        rankNoticeLl.setVisibility(View.VISIBLE);
        rankNoticeLl.startAnimation(rankAnim);

    }




    /**
     * Ticks once a second on the idle timer's thread and does its work on the UI thread. With a
     * total of 30, the notice shows on the 30th tick, about 30 seconds after the last finger lift,
     * and showNoticeDialog then stops this timer.
     */
    private class NoClickTask extends TimerTask {

        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mNoClickTime ++ ;
                    // The equality fires once per run; stopNoClickTimer zeroes the count for the
                    // next run.
                    if (mNoClickTime == mNoClickTimeTotal){
                        TrainDetailActivity.this.showNoticeDialog(R.drawable.train_detail_notice_sleep, "小主人，你去哪里了？", TimeUtil.second2MinuteAndSecond(mContext, mNoClickTimeTotal) + "未触摸手机屏幕，暂停阅读时长统计", "我回来了");
                    }
                }
            });
        }
    }

    /**
     * Always stops and zeroes first, so each touch-up starts the idle count over. In full screen,
     * or with the feature disabled, nothing is scheduled; otherwise the first tick comes after one
     * second and then every second.
     */
    private void startNoClickTimer(){
        this.stopNoClickTimer();
        if (isFullScreen){
            return;
        }
        if ( mNoClickTimeTotal > 0){
            initNoClickTimer();
            try {
                mNoClickTimer.schedule(mNoClickTask, 1000, 1000);
            }catch (IllegalStateException ex){
                ex.printStackTrace();
                initNoClickTimer();
                mNoClickTimer.schedule(mNoClickTask, 1000, 1000);
            }

        }

    }

    private void stopNoClickTimer(){
        // Does nothing when the idle feature is disabled; otherwise it cancels both and resets the
        // count.
        if (mNoClickTimeTotal > 0) {
            if (mNoClickTask != null) {
                mNoClickTask.cancel();
            }
            if (mNoClickTimer != null) {
                mNoClickTimer.cancel();
            }
            mNoClickTime = 0;
        }
    }


    /**
     * Rank checks run only outside full screen, while the bottom bar is visible, with the popup
     * views present and a positive interval. Example: checkRankTime 60 schedules the first check
     * after 60000 ms and repeats it every 60000 ms.
     */
    private void startCheckRankTimer(){
        this.stopCheckRankTimer();
        // 全屏或内容区未展示，不检测排行榜
        if (isFullScreen){
            return;
        }
        if (bottomLl.getVisibility() != View.VISIBLE || rankNoticeTv == null || rankNoticeSdv == null || rankNoticeLl == null || checkRankTime <= 0){
            return;
        }
        initCheckRankTimer();
        try {
            checkRateTimer.schedule(checkRateTask,checkRankTime*1000, checkRankTime*1000);
        }catch (IllegalStateException ex){
            ex.printStackTrace();
            initCheckRankTimer();
            checkRateTimer.schedule(checkRateTask,checkRankTime*1000, checkRankTime*1000);
        }
    }

    private void stopCheckRankTimer(){
        // Cancels the current pair; the next start builds new ones.
        if (checkRateTask != null) {
            checkRateTask.cancel();
        }
        if (checkRateTimer != null) {
            checkRateTimer.cancel();
        }
    }


    /**
     * Restarts idle and rank timing and re-hides the system bars whenever the screen returns;
     * reading timing resumes only once details have loaded.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Log.e("TrainDetailActivity", " ==== onResume ");
        startNoClickTimer();
        startCheckRankTimer();
        hideTopUIMenu();
        if (this.hasSoftKeys()) {
            hideBottomUIMenu();
        }

        if(mCategoryDetail!=null)
        {
            startTiming();
        }
    }
    public void hideTopUIMenu() {//隐藏状态栏
        // FLAG_FULLSCREEN hides the status bar, and FLAG_LAYOUT_NO_LIMITS lets the window extend
        // past the screen decorations.
        WindowManager.LayoutParams lp =getWindow().getAttributes();
        lp.flags|=WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.e("TrainDetailActivity", " ==== onPause ");
        stopNoClickTimer();
        stopCheckRankTimer();
        // Stopping the reading timer also reports any partial minute before the screen goes to the
        // background.
        if(mCategoryDetail!=null) {
            stopTiming();
        }
    }

    /**
     * All three timers stop before super.onDestroy, and stopTiming also sends any seconds not yet
     * reported.
     */
    @Override
    protected void onDestroy() {
        stopNoClickTimer();
        stopTiming();
        stopCheckRankTimer();
        super.onDestroy();
    }

    /**
     * Compares the full display size from getRealMetrics with the size available to the app. Any
     * difference in width or height, such as 1920 against 1794 px, means a navigation bar takes
     * space. getRealMetrics needs API 17, hence the annotation.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public boolean hasSoftKeys() {
        WindowManager windowManager = getWindowManager();
        Display d = windowManager.getDefaultDisplay();

        DisplayMetrics realDisplayMetrics = new DisplayMetrics();
        d.getRealMetrics(realDisplayMetrics);

        int realHeight = realDisplayMetrics.heightPixels;
        int realWidth = realDisplayMetrics.widthPixels;

        DisplayMetrics displayMetrics = new DisplayMetrics();
        d.getMetrics(displayMetrics);

        int displayHeight = displayMetrics.heightPixels;
        int displayWidth = displayMetrics.widthPixels;

        return (realWidth - displayWidth) > 0 || (realHeight - displayHeight) > 0;
    }

    protected void hideBottomUIMenu() {
        //隐藏虚拟按键，并且全屏
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
            // API levels 12 to 18 take this older call. Levels 19 and up use immersive sticky
            // flags, so a swipe shows the bars briefly and they hide again, and level 11 and below
            // do nothing.
            getWindow().getDecorView().setSystemUiVisibility(View.GONE);
        } else if (Build.VERSION.SDK_INT >= 19) {
            //for new api versions.
            View decorView = getWindow().getDecorView();
            int uiOptions =  View.SYSTEM_UI_FLAG_FULLSCREEN//全屏
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Landscape hides both bars. Since showRankView and startCheckRankTimer require a visible
        // bottom bar, rank popups and rank checks stop in landscape.
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            topLl.setVisibility(View.GONE);
            bottomLl.setVisibility(View.GONE);
        } else {
            topLl.setVisibility(View.VISIBLE);
            bottomLl.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Passing false hides the notice, the task bar and both bars after 200 ms. Passing true
     * returns to portrait if needed and shows both bars again after 200 ms.
     */
    public void full(final boolean fullScreen){
        if(!fullScreen){
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (noticeRl != null && noticeRl.getVisibility() == View.VISIBLE){
                        noticeRl.setVisibility(View.GONE);
                    }
                    if (taskRl != null && taskRl.getVisibility() == View.VISIBLE){
                        taskRl.setVisibility(View.GONE);
                    }
                    topLl.setVisibility(View.GONE);
                    bottomLl.setVisibility(View.GONE);
                }
            },200);
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(TrainDetailActivity.this.mContext.getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT){
                        TrainDetailActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }
                    topLl.setVisibility(View.VISIBLE);
                    bottomLl.setVisibility(View.VISIBLE);
                }
            },200);
        }
    }

    /**
     * Formats totalReadTime as HH:MM:SS with zero padding. Example: 3725 seconds gives 5 seconds
     * and 62 minutes, hence 1 hour and 2 minutes, or "01:02:05"; 59 gives "00:00:59". Hours from
     * 100 upward print with three digits.
     */
    private String second2HHMMSS() {
        int second = totalReadTime % 60;
        int minuteTemp = totalReadTime / 60;
        String s;
        if (minuteTemp > 0) {
            int minute = minuteTemp % 60;
            int hour = minuteTemp / 60;
            if(hour > 0) {
                s = (hour>=10?"":"0")+hour + ":" + (minute>=10?"":"0")+minute + ":" + (second>=10?"":"0")+second;
            } else {
                s = "00:" + (minute>=10?"":"0")+minute +  ":" + (second>=10?"":"0")+second;
            }
        } else {
            s = "00:00:" + (second>=10?"":"0")+second;
        }
        return s;
    }

    /**
     * Used by showVideo to turn the setting row into the cache button.
     */
    public void setSettingIv(int id){
        settingIv.setImageResource(id);
    }
    public void setSettingTv(String str){
        settingTv.setText(str);
    }



    /**
     * Controls whether the setting row takes clicks at all.
     */
    public void setSettingEnable(boolean enable) {
        if (enable){
            settingLl.setClickable(true);
        }else{
            settingLl.setClickable(false);
        }
    }


    /**
     * Builds the share sheet. share_out_field is read as four bits, lowest first, and -1 turns all
     * four on. Example: 5 (binary 0101) sets bits 0 and 2, so tongshiquan and weixin show; bits
     * above the fourth are ignored.
     */
    private void dialog() {
        int access =mCategoryDetail.getShare_out_field();
        boolean tongshiquan=false,pengyouquan=false,weixin=false,weibo=false;
        // 按位解析可分享渠道
        if(access!=-1){
            for(int i=0;i<4;i++){
                if (access%2==1) {
                    if(i==0){
                        tongshiquan=true;
                    }
                    if(i==1){
                        pengyouquan=true;
                    }
                    if(i==2){
                        weixin=true;
                    }
                    if(i==3){
                        weibo=true;
                    }
                }
                access=access/2;
            }
        }else{
            tongshiquan=true;
            pengyouquan=true;
            weixin=true;
            weibo=true;
        }
        // Every share uses this fixed image, with the item's subject as title and text and its
        // share URL as the link.
        final String img="http://upload-images.jianshu.io/upload_images/202169-5af2c8f07e3c4735.png?imageMogr2/auto-orient/strip%7CimageView2/2/w/1240";//图片地址
        final String name=mCategoryDetail.getSubject();//分享内容
        final String url=mCategoryDetail.getShareUrl();//分享链接


        BottomView bottomView = new BottomView(mContext,R.layout.d_share);
        View view=bottomView.getView();

        final TextView button1 = (TextView) view.findViewById(R.id.button1);
        final TextView button2 = (TextView) view.findViewById(R.id.button2);
        final TextView button3 = (TextView) view.findViewById(R.id.button3);
        final TextView button4 = (TextView) view.findViewById(R.id.button4);
        // The buttons map to bits: button4 to bit 0, button3 to bit 1, button1 to bit 2 and
        // button2 to bit 3.
        if(tongshiquan){
            button4.setVisibility(View.VISIBLE);
        }else{
            button4.setVisibility(View.GONE);
        }

        if(weixin){
            button1.setVisibility(View.VISIBLE);
        }else{
            button1.setVisibility(View.GONE);
        }
        if(weibo){
            button2.setVisibility(View.VISIBLE);
        }else{
            button2.setVisibility(View.GONE);
        }
        if(pengyouquan){
            button3.setVisibility(View.VISIBLE);
        }else{
            button3.setVisibility(View.GONE);
        }
        // Users whose language is "en" also get a second row with Facebook and Twitter shares
        // through ShareSDK.
        if(UserInfo.getUserInfo().getLang().equals("en")){
            final TextView button5 = (TextView) view.findViewById(R.id.button5);
            final TextView button6 = (TextView) view.findViewById(R.id.button6);
            View vie = (View) view.findViewById(R.id.layout2);
            vie.setVisibility(View.VISIBLE);
            button5.setOnClickListener((v)->{
                bottomView.dismissBottomView();
                Facebook.ShareParams sp = new Facebook.ShareParams();
                sp.setTitle(name);
                sp.setText(name);
                sp.setImageUrl(img);
                sp.setUrl(url);
                sp.setShareType(Platform.SHARE_WEBPAGE);
                Platform wechat= ShareSDK.getPlatform(Facebook.NAME);
                wechat.setPlatformActionListener(new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {}
                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {}
                    @Override
                    public void onCancel(Platform platform, int i) {}
                });
                wechat.share(sp);
            });
            button6.setOnClickListener((v)->{
                bottomView.dismissBottomView();
                Twitter.ShareParams sp = new Twitter.ShareParams();
                sp.setTitle(name);
                sp.setText(name);
                sp.setImageUrl(img);
                sp.setUrl(url);
                sp.setShareType(Platform.SHARE_WEBPAGE);
                Platform wechat= ShareSDK.getPlatform(Twitter.NAME);
                wechat.setPlatformActionListener(new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {}
                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {}
                    @Override
                    public void onCancel(Platform platform, int i) {}
                });
                wechat.share(sp);
            });

        }


        // The WeChat targets check that WeChat is installed; if it is not, a toast shows and the
        // sheet stays open.
        button1.setOnClickListener((v)->{
            if (MyConstants.isWeixinAvilible(mContext)) {//分享到微信
                bottomView.dismissBottomView();
                Wechat.ShareParams sp = new Wechat.ShareParams();
                sp.setTitle(name);
                sp.setText(name);
                sp.setImageUrl(img);
                sp.setUrl(url);
                sp.setShareType(Platform.SHARE_WEBPAGE);
                Platform wechat= ShareSDK.getPlatform(Wechat.NAME);
                wechat.setPlatformActionListener(new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {}
                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {}
                    @Override
                    public void onCancel(Platform platform, int i) {}
                });
                wechat.share(sp);
            } else {
                ToastUtil.s(mContext, "您的设备尚未安装微信。", 1);
            }
        });
        // The Weibo share runs without an install check.
        button2.setOnClickListener((v)->{
            bottomView.dismissBottomView();
            SinaWeibo.ShareParams sp = new SinaWeibo.ShareParams();
            sp.setTitle(name);
            sp.setText(name);
            sp.setImageUrl(img);
            sp.setUrl(url);
            sp.setShareType(Platform.SHARE_WEBPAGE);
            Platform wechat= ShareSDK.getPlatform(SinaWeibo.NAME);
            wechat.setPlatformActionListener(new PlatformActionListener() {
                @Override
                public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {}
                @Override
                public void onError(Platform platform, int i, Throwable throwable) {}

                @Override
                public void onCancel(Platform platform, int i) {}
            });
            wechat.share(sp);
        });
        button3.setOnClickListener((v)->{
            if (MyConstants.isWeixinAvilible(mContext)) {//分享到朋友圈
                bottomView.dismissBottomView();
                WechatMoments.ShareParams sp = new WechatMoments.ShareParams();
                sp.setTitle(name);
                sp.setText(name);
                sp.setImageUrl(img);
                sp.setUrl(url);
                sp.setShareType(Platform.SHARE_WEBPAGE);
                Platform wechat= ShareSDK.getPlatform(WechatMoments.NAME);
                wechat.setPlatformActionListener(new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {}
                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {}
                    @Override
                    public void onCancel(Platform platform, int i) {}
                });
                wechat.share(sp);
            } else {
                ToastUtil.s(mContext, "您的设备尚未安装微信。", 1);
            }
        });
        // button4 opens the post screen with the share URL, started for a result with request code
        // 9.
        button4.setOnClickListener((v)->{
            bottomView.dismissBottomView();
            Intent intent = ChatterSubmit.getIntent(mContext, url, false);
            ((Activity)mContext).startActivityForResult(intent, 9);
        });

        // Cancel only closes the sheet.
        view.findViewById(R.id.cancel).setOnClickListener((v)->{
            bottomView.dismissBottomView();
        });
        bottomView.showBottomView();
    }



    /**
     * Shows the related tasks in a dialog 80% of the screen width, for example 864 px on 1080. All
     * selection flags are cleared and the first item is selected, and a row click moves the
     * selection. Confirm opens the selected relation through CategoryIntentFactory with mPlanInfo,
     * and launch errors are only printed. The flags are written into mCategoryDetail's own list.
     */
    private void taskClick(){
        List<Relation> x=mCategoryDetail.getRelation();
        final Dialog dialog=new Dialog(mContext,R.style.dialog_white_style3);
        View contentView= LayoutInflater.from(mContext).inflate(R.layout.d_chuanlian, null);
        View close=contentView.findViewById(R.id.guanbi);
        close.setOnClickListener((v)->{
            dialog.dismiss();
        });
        RecyclerView recyclerview=(RecyclerView)contentView.findViewById(R.id.recyclerview);
        TextView sure=(TextView)contentView.findViewById(R.id.sure);
        recyclerview.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL, false));
        ChuanLianAdapter chanLianA=new ChuanLianAdapter(mContext);
        recyclerview.setAdapter(chanLianA);
        for(int i=0;i<x.size();i++){
            Relation t =x.get(i);
            t.setSelect(false);
        }
        x.get(0).setSelect(true);
        chanLianA.setList(x);
        chanLianA.setClickListener(( v)->{
            // The clicked view's tag is taken as the index of the row to select.
            int pos=(int)v.getTag();
            for(int i=0;i<x.size();i++){
                Relation t =x.get(i);
                t.setSelect(false);
            }
            x.get(pos).setSelect(true);
            chanLianA.setList(x);
        });
        sure.setOnClickListener((v)->{
            for(int i=0;i<x.size();i++){
                Relation t =x.get(i);
                if(t.isSelect()){
                    dialog.dismiss();
                    try {
                        startActivity(CategoryIntentFactory.getIntentNew(mContext,t.getType(),t.getRid(),false,mPlanInfo));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }


        });
        // The dismiss listener is attached after show but before any dismissal can happen, so it
        // still re-hides the navigation bar.
        dialog.setContentView(contentView, new ViewGroup.LayoutParams((int) (DimenUtil.getWidthInPx((Activity) mContext) * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (TrainDetailActivity.this.hasSoftKeys()) {
                    hideBottomUIMenu();
                }
            }
        });



    }

    /**
     * 课程返回通知状态码
     */
    @Override
    public void finish() {
        // With details loaded, the caller gets them back as RESULT_OK, with read_second set to
        // this visit's total and "deleted" false. Without details, no result is set. Back, load
        // errors and unsupported formats all close through this method.
        if (mCategoryDetail != null) {
            Intent intent = new Intent();
            mCategoryDetail.setRead_second(totalReadTime);
            intent.putExtra("data", mCategoryDetail);
            intent.putExtra("deleted", false);
            setResult(RESULT_OK, intent);
        }
        super.finish();
    }

    /**
     * Every touch still reaches the views through super. A finger down stops the idle count and
     * zeroes it. Lifting the finger restarts the count unless in full screen or while a notice is
     * open, so idle time runs from the last lift.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
                if (!isFullScreen){
                    if (TrainDetailActivity.this.noticeDialog == null){
                        startNoClickTimer();
                    }else if (!noticeDialog.isShowing()){
                        startNoClickTimer();
                    }
                }
                break;
            case MotionEvent.ACTION_DOWN:
                this.stopNoClickTimer();
                break;
            default:
                break;
        }

        return super.dispatchTouchEvent(ev);
    }


}
