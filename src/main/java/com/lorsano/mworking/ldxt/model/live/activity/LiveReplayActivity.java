/*
 * Plays back a recorded live session with a video player above three pager pages built from the
 * introduce, document and chat fragments. Startup runs as a chain: make sure the live SDK is
 * logged in, load the session details, register the viewer in the room, and only then start the
 * on-demand player. Player progress events drive the time labels, the seek bar and the document
 * page, which jumps to any page scheduled at the current second. One Timer posts a keep-alive
 * every 10 seconds to the main thread through mHandler, and a second Timer hides the overlay
 * controls 2 seconds after they appear. Video full screen and document full screen each change
 * orientation and window flags, and back undoes them before asking to leave.
 */
package com.lorsano.mworking.ldxt.model.live.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.lorsano.mworking.ldxt.R;
import com.lorsano.mworking.ldxt.base.BaseActivity;
import com.lorsano.mworking.ldxt.base.BaseFragment;
import com.lorsano.mworking.ldxt.base.BaseSubscriber;
import com.lorsano.mworking.ldxt.model.chatter.ChatterSubmit;
import com.lorsano.mworking.ldxt.model.live.adapter.LivePlayBackChatMessageAdapter;
import com.lorsano.mworking.ldxt.model.live.fragment.LiveChatFragment;
import com.lorsano.mworking.ldxt.model.live.fragment.LiveDocumentFragment;
import com.lorsano.mworking.ldxt.model.live.fragment.LiveIntroduceFragment;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.ilivesdk.ILiveCallBack;
import com.tencent.ilivesdk.ILiveSDK;
import com.tencent.ilivesdk.core.ILiveLoginManager;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import library.other.OnButtonClick;
import library.util.AnimUtil;
import library.util.DialogUtil;
import library.util.NetUtil;
import library.util.ToastUtil;
import library.util.ToolsUtil;
import library.widget.BottomView;
import library.widget.NoScrollViewPager;
import library.widget.smartlayout.SmartTabLayout;

import mvp.model.bean.live.LiveLivingDetailsBean;
import mvp.model.bean.live.LiveUserSigAndToken;
import mvp.model.bean.live.PlayBackChatEntity;
import mvp.model.bean.live.PlayBackDocumentPagesEntity;
import mvp.model.database.SPHelper;
import mvp.usecase.domain.live.GetLiveInfoU;
import mvp.usecase.domain.live.GetLiveRoomTimeInfoU;
import mvp.usecase.domain.live.GetLiveUserSigAndTokenU;
import mvp.usecase.domain.live.LiveSendRecordTimeU;
import mvp.usecase.domain.live.LiveSendStartPlayVideoU;
import mvp.usecase.domain.live.LiveSendStopPlayVideoU;
import mvp.usecase.domain.live.SetLiveCollectionStatusU;
import mvp.usecase.domain.live.UserEnterLiveRoomU;
import mvp.usecase.net.BSubscriber3;
import mvp.usecase.net.MyConstants;

/**
 * Receives player callbacks because initData registers this activity with setPlayListener.
 * onPlayEvent does all the work, while onNetStatus is left empty.
 */
public class LiveReplayActivity extends BaseActivity implements ITXLivePlayListener {

    /**
     * The message code the keep-alive timer posts. mHandler turns it into sendAliveAndGetTimeInfo
     * on the main thread.
     */
    private static final int USER_ALIVE = 213;

    /**
     * These fields are filled by ButterKnife.bind in onCreate and set back to null by the
     * generated binder's unbind.
     */
    @Bind(R.id.txvv_play_view)
    TXCloudVideoView txvvPlayerView;
    @Bind(R.id.back_iv)
    ImageView backIv;
    @Bind(R.id.collection_iv)
    ImageView collectionIv;
    @Bind(R.id.share_iv)
    ImageView shareIv;
    @Bind(R.id.top_rl)
    RelativeLayout topRl;
    @Bind(R.id.tv_play_cur)
    TextView tvCur;
    @Bind(R.id.sb_progress)
    SeekBar sbProgress;
    @Bind(R.id.tv_play_total)
    TextView tvTotal;
    @Bind(R.id.bottom_ll)
    LinearLayout bottomLl;
    @Bind(R.id.center_label_rl)
    RelativeLayout centerLabelRl;
    @Bind(R.id.audio_play_iv)
    ImageView audioPlayIv;
    @Bind(R.id.full_screen_iv)
    ImageView fullScreenIv;
    @Bind(R.id.top_view_fl)
    FrameLayout topViewFl;
    @Bind(R.id.watcher_num_text)
    TextView watcherNumText;
    @Bind(R.id.title_tab_smart)
    SmartTabLayout mSmartTabLayout;
    @Bind(R.id.view_pager)
    NoScrollViewPager mViewPager;
    @Bind(R.id.bottom_view_ll)
    LinearLayout bottomViewLl;
    @Bind(R.id.send_message_rl)
    RelativeLayout sendMessageRl;
    @Bind(R.id.cover_sdv)
    SimpleDraweeView coverSdv;

    /**
     * Created only in initData, so it stays null until the details and the room entry both
     * succeed. onRestart, onPause and the play button all check for null before using it.
     */
    private TXLivePlayer mTxlpPlayer;
    private boolean isFullScreen = false;
    /**
     * True from PLAY_BEGIN until PLAY_END or a network disconnect. The play button uses it to
     * choose between pause/resume and a fresh startPlay.
     */
    private boolean isPlayed = false;

    /**
     * Becomes true at the first PLAY_BEGIN and never goes back. It makes the progress dialog, the
     * start report and the keep-alive schedule happen only once.
     */
    private boolean loadedRes = false;
    /**
     * The height the video container returns to in setHalfScreenPortrait. It starts from a
     * dimension resource and is replaced in initData by the container's measured height.
     */
    private int mRootViewHeight;

    private boolean mDocFullScreen = false;
    private final static int REQUEST_SHARE = 313;

    private LiveChatFragment chatFragment;
    private LiveIntroduceFragment introduceFragment;
    private LiveDocumentFragment documentFragment;

    private List<PlayBackChatEntity> mChatMsgData = new ArrayList<>();

    private String userUid;
    private String rid;
    private LiveLivingDetailsBean detailsBean;
    private LivePlayBackChatMessageAdapter mAdapter;
    private List<PlayBackDocumentPagesEntity> documents;

    /**
     * Starts at -1 so the first progress value, which can be 0, is never taken as a repeat of the
     * last one.
     */
    private int mProgress = -1;
    private String shareUrl = "http://share.example/webpc/view/livePageForShare.html?uid=";
    private String shareContent = "精彩内容，点击查看。";
    /**
     * Recreated on every call to hideUiView, because a TimerTask cannot be scheduled again once it
     * has been cancelled.
     */
    private MyTask uiTask;
    private TimerTask task;
    /**
     * Kept in step by the page listener, so the progress handler can skip setCurrentItem when the
     * document page is already showing.
     */
    private int currentTab = 0;
    private Timer timer = new Timer();
    /**
     * Set in onDestroy so a server response that arrives late does not start building views or the
     * player.
     */
    private boolean destroyed;
    private Timer uiTimer = new Timer();

    /**
     * The system UI flags saved by hideBottomUIMenu and put back by showBottomUIMenu. It stays 0
     * until the first hide.
     */
    private int systemUiVisibility;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keeps the screen on for as long as this window is showing, so playback is not
        // interrupted by the display timing out.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                , WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_live_replay);
        // Must run before anything below touches a bound view field.
        ButterKnife.bind(this);
        setSwipeBackEnable(false);
        userUid = SPHelper.getUserInfo().getUid();
        mRootViewHeight = getResources().getDimensionPixelSize(R.dimen.dp208);

        // A null AV context is treated as not logged in, so the SDK login runs first and calls
        // initLiveData when it succeeds.
        if (ILiveSDK.getInstance().getAVContext() == null) {
            tecentLiveSDKLogin();
        } else {
            initLiveData();
        }

    }

    private void initLiveData() {
        // rid comes from the intent extra and is passed to every backend request below. A missing
        // extra leaves it null for all of them.
        rid = getIntent().getStringExtra("rid");
        // After recreation the pager shows the fragments the fragment manager restored under its
        // tags, so the fields take those instead of new ones.
        Fragment restored = restoredPage(mViewPager.getId(), 0);
        introduceFragment = restored instanceof LiveIntroduceFragment ? (LiveIntroduceFragment) restored : new LiveIntroduceFragment();
        restored = restoredPage(mViewPager.getId(), 1);
        documentFragment = restored instanceof LiveDocumentFragment ? (LiveDocumentFragment) restored : new LiveDocumentFragment();
        restored = restoredPage(mViewPager.getId(), 2);
        chatFragment = restored instanceof LiveChatFragment ? (LiveChatFragment) restored : new LiveChatFragment();

        // A limit of 4 is more than the 2 other pages, so all three fragments stay alive once
        // created. The activity calls into the document and chat fragments directly even while
        // they are off screen.
        mViewPager.setOffscreenPageLimit(4);
        mViewPager.setCurrentItem(0);
        mViewPager.setAdapter(new TitleAdapter(getSupportFragmentManager()));
        mViewPager.setNoScroll(false);
        mSmartTabLayout.setViewPager(mViewPager);
        // Only the selected position is recorded. onPlayEvent reads it to avoid switching the
        // pager to the document page when it is already shown.
        mSmartTabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentTab = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // On Wi-Fi the details load at once. On mobile data a dialog asks first: continue loads
        // the details, and stop finishes the activity.
        if (NetUtil.isWifi(mContext)) {
            getLiveInfo();
        } else {
            DialogUtil.d(mContext, "您当前正在使用移动网络，继续播放将消耗流量！", false, R.string.continue_play, R.string.stop_play, new OnButtonClick() {
                @Override
                public void buttonClick() {

                    getLiveInfo();
                }
            }, new OnButtonClick() {
                @Override
                public void buttonClick() {
                    finish();
                }
            }, false, false);
        }
    }

    private void tecentLiveSDKLogin() {
        // Fetches this user's signature from the backend, then logs in to the live SDK with
        // userUid and that signature. initLiveData runs only after the login succeeds.
        GetLiveUserSigAndTokenU userCase = new GetLiveUserSigAndTokenU();
        userCase.execute(new BaseSubscriber<LiveUserSigAndToken>(mContext) {
            @Override
            public void onResponseSuccess(final LiveUserSigAndToken data) {
                // The SDK login and its callbacks are started on the UI thread, so onSuccess can
                // go straight on to building the pager.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String userSig = data.getUserSig();
                        ILiveLoginManager.getInstance().iLiveLogin(userUid, userSig, new ILiveCallBack() {
                            @Override
                            public void onSuccess(Object data) {
                                initLiveData();
                            }

                            @Override
                            public void onError(String module, int errCode, String errMsg) {

                                // Skips the dialog while the activity is already finishing, so no
                                // dialog is shown against a closing window.
                                if (!isFinishing()) {
                                    DialogUtil.d(mContext, "直播登录失败：" + errCode + " " + errMsg, true, R.string.confirm, 0, new OnButtonClick() {
                                        @Override
                                        public void buttonClick() {
                                            finish();
                                        }
                                    });
                                }

                            }
                        });
                    }
                });

            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onErrorCode(int code) {

                super.onErrorCode(code);
                // A backend error while fetching the signature is only logged, so initLiveData is
                // never reached and the screen stays without a player.
                Log.e("GetLiveUserSigAndToken ", "onErrorCode: " + code);
            }
        });
    }

    /**
     * @des 获取直播回放信息详情
     */
    private void getLiveInfo() {
        showProgressDialog();
        GetLiveInfoU userCase = new GetLiveInfoU(rid);
        // Step two of the startup chain: fetch the session details for rid, then register the
        // viewer in the room. The player is built only after both succeed.
        userCase.execute(new BaseSubscriber<LiveLivingDetailsBean>(mContext) {
            @Override
            public void onResponseSuccess(LiveLivingDetailsBean data) {

                if (data != null) {

                    detailsBean = data;
                    // The list of page changes by time. onPlayEvent compares each entry's time
                    // with the current playback second.
                    documents = detailsBean.getDocument();

                    // The room entry sends the rid and live status taken from the details, not the
                    // intent's rid.
                    UserEnterLiveRoomU enterLiveRoom = new UserEnterLiveRoomU(detailsBean.getRid(), detailsBean.getLive_status());
                    enterLiveRoom.execute(new BSubscriber3(mContext) {
                        @Override
                        public void onResponseSuccess() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The activity may have been destroyed while the two requests
                                    // were in flight. In that case nothing is built.
                                    if (destroyed) {
                                        return;
                                    }
                                    // A playable main URL is required. The order matters: initView
                                    // sets the cover image that initData then hides, and initData
                                    // starts playback from this URL.
                                    if (detailsBean.getMain_url() != null && !TextUtils.isEmpty(detailsBean.getMain_url().getUrl())) {
                                        initUserData();
                                        initView();
                                        initData();
                                    } else {
                                        DialogUtil.d(mContext, "无法获取视频播放地址，请退出重试！", true, R.string.confirm, R.string.cancel, new OnButtonClick() {
                                            @Override
                                            public void buttonClick() {
                                                finish();
                                            }
                                        });
                                    }
                                }
                            });
                        }

                        @Override
                        public void onErrorCode(int code) {
                            super.onErrorCode(code);


                            // Only these two codes get a dialog that finishes the activity. Any
                            // other error code gets just the base subscriber's handling.
                            if (code == 54017) {
                                DialogUtil.d(mContext, "服务器出错啦，请退出重试！", true, R.string.confirm, R.string.cancel, new OnButtonClick() {
                                    @Override
                                    public void buttonClick() {
                                        finish();
                                    }
                                });
                            } else if (code == 54018) {
                                DialogUtil.d(mContext, "直播结束或关闭无法进入！", true, R.string.confirm, R.string.cancel, new OnButtonClick() {
                                    @Override
                                    public void buttonClick() {
                                        finish();
                                    }
                                });
                            }

                        }
                    });

                } else {
                    DialogUtil.d(mContext, "获取回放信息失败，请退出重试。", true, R.string.confirm, 0, new OnButtonClick() {
                        @Override
                        public void buttonClick() {
                            finish();
                        }
                    });

                }
            }

            @Override
            public void onCompleted() {
                super.onCompleted();

                // The progress dialog closes when the details request completes, before the room
                // entry answers. initData shows it again while playback loads.
                hideProgressDialog();
            }

            @Override
            public void onErrorCode(int code) {

                // A details failure shows the raw code as a toast and closes the screen.
                showToast(code + "", Toast.LENGTH_LONG);
                super.onErrorCode(code);
                finish();
            }
        });
    }

    /**
     * 显示直播中的用户数据
     */
    private void initUserData() {
        // A collect value of 0 shows the not-collected icon. Any other value counts as collected,
        // which matches how toggleCollection reads it.
        if (detailsBean.getCollect() == 0) {
            collectionIv.setImageResource(R.drawable.collect);
        } else {
            collectionIv.setImageResource(R.drawable.collected);
        }

        introduceFragment.initData(detailsBean);

        // The document page loads the PDF only when there is a document URL. Without one, only a
        // toast is shown and the page stays empty.
        if (!TextUtils.isEmpty(detailsBean.getDocument_url())) {
            documentFragment.showPdf(detailsBean.getRid(), detailsBean.getDocument_url(), false);
        } else {
            ToastUtil.s(mContext, "本直播暂无文档。");
        }

    }

    private void initData() {

        // Builds the player, binds it to the video view and sets this activity as its listener.
        // Then it fills the chat history, prepares the timer tasks and starts playback, in that
        // order.
        mTxlpPlayer = new TXLivePlayer(this);
        mTxlpPlayer.setPlayerView(txvvPlayerView);

        TXLivePlayConfig mPlayConfig = new TXLivePlayConfig();
        // The player's cache time adjusts automatically between a minimum of 1 and a maximum of 5,
        // as set on the play config.
        mPlayConfig.setAutoAdjustCacheTime(true);
        mPlayConfig.setMinAutoAdjustCacheTime(1);
        mPlayConfig.setMaxAutoAdjustCacheTime(5);

        mTxlpPlayer.setConfig(mPlayConfig);
        mTxlpPlayer.setRenderMode(TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION);
        mTxlpPlayer.setPlayListener(this);

        // Overwrites the dimension-based height with the container's current measured height. This
        // is the value the half-screen layout restores later.
        mRootViewHeight = topViewFl.getMeasuredHeight();

        mAdapter = new LivePlayBackChatMessageAdapter(mChatMsgData, mContext);
        // Needs the chat fragment's list view to exist already. The recorded messages are copied
        // into the list once and shown as a fixed history.
        chatFragment.messageListView.setAdapter(mAdapter);
        mChatMsgData.addAll(detailsBean.getMsg());
        mAdapter.notifyDataSetChanged();

        uiTask = new MyTask();

        // Runs on the Timer thread, so it only posts USER_ALIVE to mHandler and leaves the network
        // calls to the main thread.
        task = new TimerTask() {
            @Override
            public void run() {
                sendMessage(USER_ALIVE);
            }
        };

        // Until the first PLAY_BEGIN, the cover image is hidden and a progress dialog covers the
        // buffering time.
        if (!loadedRes) {
            showProgressDialog();
            coverSdv.setVisibility(View.GONE);
        }

        //播放地址参数：直播传入 0 点播赋值为 4
        mTxlpPlayer.startPlay(detailsBean.getMain_url().getUrl(), 4);
    }

    /**
     * Coming back to a screen whose player or video view was never set up closes it instead of
     * showing an empty player.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (mTxlpPlayer == null || txvvPlayerView == null)
            finish();
    }

    /**
     * Pausing only swaps the icon to play and leaves isPlayed true, so the play button later
     * resumes rather than restarting.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mTxlpPlayer != null) {
            mTxlpPlayer.pause();
            audioPlayIv.setImageResource(R.drawable.video_play);
        }
    }

    @Override
    public void onPlayEvent(int event, Bundle param) {

        if (TXLiveConstants.PLAY_EVT_PLAY_PROGRESS == event) {
            int progress = param.getInt("EVT_PLAY_PROGRESS");
            int duration = param.getInt("EVT_PLAY_DURATION");
            // Values are treated as whole seconds. Progress 125 shows "02:05", and a duration of
            // 3725 shows "62:05" because minutes are not wrapped into hours.
            tvCur.setText(String.format("%02d:%02d", progress / 60, progress % 60));
            tvTotal.setText(String.format("%02d:%02d", duration / 60, duration % 60));
            // The seek bar's maximum is the duration in the same seconds, so its progress can be
            // passed straight to seek when the user lets go.
            sbProgress.setMax(duration);
            sbProgress.setProgress(progress);

            // The player reports the same second several times. Returning here makes the page
            // lookup below run once per second.
            if (mProgress == progress) {
                return;
            }
            mProgress = progress;
            Log.e("onPlayEvent", "  progress === " + progress);

            //文档切换
            if (documents == null || documents.size() == 0) {
                return;
            }

            // Every entry whose time equals this second applies, so with two entries at the same
            // second the later one's page wins.
            for (int i = 0; i < documents.size(); i++) {
                if (documents.get(i).getTime() == progress) {
                    if (currentTab != 1)
                        mViewPager.setCurrentItem(1);

                    // Page numbers in the schedule start at 1, while the fragment's index starts
                    // at 0. An entry with time 90 and page 3 shows index 2 at second 90.
                    documentFragment.setCurrentPage(documents.get(i).getPage() - 1);
                }
            }

        } else {

            Log.w("LiveReplayActivity: ", "onPlayEvent->event: " + event + "|" + param.getString("EVT_DESCRIPTION"));

            // Negative event codes are treated as errors and their description is shown to the
            // user.
            if (event < 0) {
                ToastUtil.s(mContext, param.getString("EVT_DESCRIPTION"));
            }

            // A lost network connection ends the whole screen rather than waiting for playback to
            // return.
            if (event == TXLiveConstants.PLAY_ERR_NET_DISCONNECT) {

                isPlayed = false;
                audioPlayIv.setImageResource(R.drawable.video_play);
                ToastUtil.s(mContext, "网络连接失败。");
                finish();

            } else if (TXLiveConstants.PLAY_EVT_PLAY_BEGIN == event) {

                // Only the first PLAY_BEGIN hides the dialog, reports the start to the backend,
                // schedules the keep-alive and starts the control auto-hide. Later begins, such as
                // after PLAY_END and a replay, only set the pause icon.
                if (!isPlayed) {
                    if (!loadedRes) {
                        hideProgressDialog();
                        loadedRes = true;
                        LiveSendStartPlayVideoU startPlayVideo = new LiveSendStartPlayVideoU(rid);
                        startPlayVideo.execute(new BSubscriber3(mContext) {
                            @Override
                            public void onResponseSuccess() {

                            }
                        });
                        // The keep-alive fires at once and then every 10,000 ms. If the Timer has
                        // already been cancelled, the catch branch retries on a new Timer.
                        try {
                            timer.schedule(task, 0, 10 * 1000);
                        } catch (IllegalStateException e) {
                            e.printStackTrace();
                            timer = new Timer();
                            timer.schedule(task, 0, 10 * 1000);
                        }
                        hideUiView();
                    }

                    isPlayed = true;
                    audioPlayIv.setImageResource(R.drawable.video_pause);
                }

            } else if (TXLiveConstants.PLAY_EVT_PLAY_LOADING == event) {
            } else if (TXLiveConstants.PLAY_EVT_PLAY_END == event) {
                // After the end, isPlayed is false, so the play button calls startPlay again
                // instead of resume.
                isPlayed = false;
                audioPlayIv.setImageResource(R.drawable.video_play);
            }

        }
    }

    @Override
    public void onNetStatus(Bundle bundle) {

    }

    private void hideUiView() {
        // Cancels the pending hide and its Timer, then schedules a new task to hide the controls
        // 2000 ms from now. Calling this again restarts the countdown.
        uiTask.cancel();
        uiTimer.cancel();

        uiTask = new MyTask();
        // The Timer was just cancelled, so this schedule throws IllegalStateException. The catch
        // branch is the path that actually creates a new Timer and schedules the task.
        try {
            uiTimer.schedule(uiTask, 2000);
        } catch (IllegalStateException e) {
            e.printStackTrace();
            uiTimer = new Timer();
            uiTimer.schedule(uiTask, 2000);
        }

    }

    private void initView() {

        // Sets the cover image and two listeners: the seek bar seeks when released, and a tap on
        // the video view shows or hides the controls.
        coverSdv.setImageURI(detailsBean.getImg());

        sbProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean bFromUser) {
                // Runs for both user drags and the player's setProgress calls, so the current-time
                // label follows the thumb while dragging.
                tvCur.setText(String.format("%02d:%02d", progress / 60, progress % 60));

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (mTxlpPlayer != null) {
                    // Seeks only when the finger is lifted, using the seek bar value in seconds,
                    // so dragging does not send a seek for every step.
                    mTxlpPlayer.seek(seekBar.getProgress());
                }
            }
        });

        txvvPlayerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // topRl's visibility stands for the whole overlay state, because the show and hide
                // methods always animate it together with the others.
                if (topRl.getVisibility() == View.GONE) {
                    showTopAndBottomView();
                } else {
                    hideTopAndBottomView();
                }
            }
        });

    }

    public void onScreenChange() {
        // Switches between document full screen and the normal layout. The state is read from
        // mDocFullScreen, not from the current orientation.
        if (mDocFullScreen) {
            setDocHalfScreenPortrait();
        } else {
            setDocFullScreenLandscape();
        }
    }


    private void hideTopAndBottomView() {
        // Hiding slides the bottom bar and the watcher count one way and the top bar the other
        // way. Each view becomes GONE only when its animation ends.
        animUpToDown(bottomLl, true);
        animUpToDown(watcherNumText, true);
        animDownToUp(topRl, true);
    }

    private void showTopAndBottomView() {
        animDownToUp(bottomLl, false);
        animDownToUp(watcherNumText, false);
        animUpToDown(topRl, false);

        // Showing the controls restarts the 2-second auto-hide countdown.
        hideUiView();
    }

    private void animUpToDown(final View view, final boolean isEndGone) {
        // isEndGone picks the direction. When hiding, the view moves out and becomes GONE at the
        // end; when showing, it becomes VISIBLE at the start and moves in. Each animation lasts
        // 300.
        AnimationSet animationSet = new AnimationSet(true);
        if (isEndGone)
            animationSet.addAnimation(AnimUtil.getTranslateAnimation(0, 0, 0, 1, 300));
        else
            animationSet.addAnimation(AnimUtil.getTranslateAnimation(0, 0, -1, 0, 300));

        animationSet.setInterpolator(new AccelerateInterpolator());
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if (!isEndGone)
                    view.setVisibility(View.VISIBLE);

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (isEndGone)
                    view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(animationSet);
    }

    private void animDownToUp(final View view, final boolean isEndGone) {
        // Mirrors animUpToDown with the vertical signs reversed, and uses the same rule for when
        // visibility changes.
        AnimationSet animationSet = new AnimationSet(true);
        if (isEndGone)
            animationSet.addAnimation(AnimUtil.getTranslateAnimation(0, 0, 0, -1, 300));
        else
            animationSet.addAnimation(AnimUtil.getTranslateAnimation(0, 0, 1, 0, 300));

        animationSet.setInterpolator(new AccelerateInterpolator());
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if (!isEndGone)
                    view.setVisibility(View.VISIBLE);

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (isEndGone)
                    view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

        });
        view.startAnimation(animationSet);
    }

    @OnClick({R.id.back_iv, R.id.audio_play_iv, R.id.full_screen_iv, R.id.collection_iv, R.id.share_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                onBackPressed();
                break;
            case R.id.audio_play_iv:

                // Any play, pause or restart needs the player and a non-empty main URL. Without
                // them the user gets a resource error toast.
                if (mTxlpPlayer != null && detailsBean != null && detailsBean.getMain_url() != null && !TextUtils.isEmpty(detailsBean.getMain_url().getUrl())) {
                    // When a start has already happened, isPlaying decides between pause and
                    // resume. Otherwise the stream is started again from the URL with the same
                    // type 4 used in initData.
                    if (isPlayed) {
                        if (!mTxlpPlayer.isPlaying()) {
                            mTxlpPlayer.resume();
                            audioPlayIv.setImageResource(R.drawable.video_pause);
                        } else {
                            mTxlpPlayer.pause();
                            audioPlayIv.setImageResource(R.drawable.video_play);
                        }
                    } else {

                        // Before the first start has finished, the cover is hidden and a progress
                        // dialog is shown, just as in initData.
                        if (!loadedRes) {
                            showProgressDialog();
                            coverSdv.setVisibility(View.GONE);
                        }

                        mTxlpPlayer.startPlay(detailsBean.getMain_url().getUrl(), 4);
                    }
                } else {
                    showToast("资源错误，请退出重试。", Toast.LENGTH_LONG);
                }

                break;
            case R.id.full_screen_iv:
                if (isFullScreen) {
                    setHalfScreenPortrait();
                } else {
                    setFullScreenLandscape();
                }
                break;
            case R.id.collection_iv:
                toggleCollection();
                break;
            case R.id.share_iv:

                if (detailsBean == null)
                    break;
                // A share value of 0 means sharing is turned off for this session, so only an
                // information dialog is shown.
                if (detailsBean.getShare() == 0) {

                    DialogUtil.d(mContext, "该直播被管理员设置为 禁止分享", true, R.string.confirm, 0, new OnButtonClick() {
                        @Override
                        public void buttonClick() {

                        }
                    });
                } else
                    dialog();

                break;
        }
    }

    private void toggleCollection() {
        // Asks the backend for the opposite collect state, sending 1 when the current value is 0
        // and 0 otherwise. On success the local value and the icon are flipped.
        if (detailsBean == null)
            return;
        SetLiveCollectionStatusU usercase = new SetLiveCollectionStatusU(rid, detailsBean.getCollect() == 0 ? 1 : 0);
        usercase.execute(new BSubscriber3(mContext) {
            @Override
            public void onResponseSuccess() {
                // The local state changes only after the server confirms, so a failed request
                // leaves the icon as it was.
                if (detailsBean.getCollect() == 0) {
                    ToastUtil.s(mContext, "收藏成功！");
                    detailsBean.setCollect(1);
                    collectionIv.setImageResource(R.drawable.collected);
                } else {
                    ToastUtil.s(mContext, "取消收藏成功！");
                    detailsBean.setCollect(0);
                    collectionIv.setImageResource(R.drawable.collect);
                }
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onErrorCode(int code) {

                showToast(code + "", Toast.LENGTH_LONG);
                super.onErrorCode(code);
            }
        });
    }

    private void dialog() {
        // Builds a bottom sheet with four share targets and a cancel button. Every target shares
        // the same title, text and link built from the share URL, userUid and rid.
        final BottomView bottomView = new BottomView(mContext, R.layout.d_share);
        View v = bottomView.getView();
        final TextView button1 = (TextView) v.findViewById(R.id.button1);
        final TextView button2 = (TextView) v.findViewById(R.id.button2);
        final TextView button3 = (TextView) v.findViewById(R.id.button3);
        final TextView button4 = (TextView) v.findViewById(R.id.button4);
        final String name = detailsBean.getTitle();
        button1.setOnClickListener(v1 -> {

            // The two WeChat targets check first that the app is installed. Without it the sheet
            // stays open and a toast explains why.
            if (MyConstants.isWeixinAvilible(mContext)) {
                bottomView.dismissBottomView();

                Wechat.ShareParams sp = new Wechat.ShareParams();
                sp.setTitle("【回放】" + name);
                sp.setText(shareContent);
                sp.setImageUrl("http://upload-images.jianshu.io/upload_images/202169-5af2c8f07e3c4735.png?imageMogr2/auto-orient/strip%7CimageView2/2/w/1240");
                sp.setUrl(shareUrl + userUid + "&rid=" + rid);
                sp.setShareType(Platform.SHARE_WEBPAGE);

                Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
                wechat.setPlatformActionListener(new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                        shareSuccess();
                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {

                    }

                    @Override
                    public void onCancel(Platform platform, int i) {

                    }
                });
                wechat.share(sp);
            } else {
                showToast("您的设备尚未安装微信。", Toast.LENGTH_LONG);
            }

        });

        button2.setOnClickListener(v12 -> {
            bottomView.dismissBottomView();
            SinaWeibo.ShareParams sp = new SinaWeibo.ShareParams();
            sp.setTitle("【回放】" + name);
            sp.setText(shareContent);
            sp.setImageUrl("http://upload-images.jianshu.io/upload_images/202169-5af2c8f07e3c4735.png?imageMogr2/auto-orient/strip%7CimageView2/2/w/1240");
            sp.setUrl(shareUrl + userUid + "&rid=" + rid);
            sp.setShareType(Platform.SHARE_WEBPAGE);

            Platform wechat = ShareSDK.getPlatform(SinaWeibo.NAME);
            wechat.setPlatformActionListener(new PlatformActionListener() {
                @Override
                public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                    shareSuccess();
                }

                @Override
                public void onError(Platform platform, int i, Throwable throwable) {

                }

                @Override
                public void onCancel(Platform platform, int i) {

                }
            });
            wechat.share(sp);
        });
        button3.setOnClickListener(v13 -> {

            if (MyConstants.isWeixinAvilible(mContext)) {
                bottomView.dismissBottomView();
                WechatMoments.ShareParams sp = new WechatMoments.ShareParams();
                sp.setTitle("【回放】" + name);
                sp.setText(shareContent);
                sp.setImageUrl("http://upload-images.jianshu.io/upload_images/202169-5af2c8f07e3c4735.png?imageMogr2/auto-orient/strip%7CimageView2/2/w/1240");
                sp.setUrl(shareUrl + userUid + "&rid=" + rid);
                sp.setShareType(Platform.SHARE_WEBPAGE);

                Platform wechat = ShareSDK.getPlatform(WechatMoments.NAME);
                wechat.setPlatformActionListener(new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                        shareSuccess();
                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {

                    }

                    @Override
                    public void onCancel(Platform platform, int i) {

                    }
                });
                wechat.share(sp);
            } else {
                showToast("您的设备尚未安装微信。", Toast.LENGTH_LONG);
            }

        });

        button4.setOnClickListener(v14 -> {
            bottomView.dismissBottomView();
            // The fourth target opens the in-app post editor with the link. Its result comes back
            // in onActivityResult under REQUEST_SHARE.
            Intent intent = ChatterSubmit.getIntent(mContext, shareUrl + userUid + "&rid=" + rid, true);
            startActivityForResult(intent, REQUEST_SHARE);
        });
        v.findViewById(R.id.cancel).setOnClickListener((v15) -> bottomView.dismissBottomView());

        bottomView.showBottomView();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the post editor counts as a successful share. Cancelling the
        // editor does nothing.
        if (requestCode == REQUEST_SHARE && resultCode == RESULT_OK) {
            shareSuccess();
        }
    }

    private void shareSuccess() {

    }

    private void setFullScreenLandscape() {
        // Hides the lower tab area, requests landscape, and stretches the video container to the
        // size ToolsUtil reports. It also sets the fullscreen and no-limits window flags.
        bottomViewLl.setVisibility(View.GONE);
        fullScreenIv.setImageResource(R.drawable.video_shrink);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        isFullScreen = true;

        ViewGroup.LayoutParams layoutParams = topViewFl.getLayoutParams();
        layoutParams.height = ToolsUtil.getHeight(mContext);
        layoutParams.width = ToolsUtil.getWidth(mContext);
        topViewFl.setLayoutParams(layoutParams);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    /**
     * Undoes setFullScreenLandscape: portrait orientation, the saved mRootViewHeight at full
     * width, and both window flags removed.
     */
    private void setHalfScreenPortrait() {
        fullScreenIv.setImageResource(R.drawable.video_enlarge);
        bottomViewLl.setVisibility(View.VISIBLE);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        isFullScreen = false;
        ViewGroup.LayoutParams layoutParams = topViewFl.getLayoutParams();
        layoutParams.height = mRootViewHeight;
        layoutParams.width = ToolsUtil.getWidth(mContext);
        topViewFl.setLayoutParams(layoutParams);


        WindowManager.LayoutParams attr = getWindow().getAttributes();
        attr.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(attr);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    private void setDocFullScreenLandscape() {
        // Document full screen hides the video, the tab labels and the message bar, and requests
        // landscape. It also locks pager swiping so the document page cannot be swiped away.
        documentFragment.setDocFullScreenText("退出全屏查看");
        documentFragment.setDocFullScreenImage(R.drawable.document_half_screen);

        topViewFl.setVisibility(View.GONE);
        centerLabelRl.setVisibility(View.GONE);
        sendMessageRl.setVisibility(View.GONE);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        mDocFullScreen = true;
        mViewPager.setNoScroll(true);

        //隐藏虚拟按键
        if (hasSoftKeys())
            hideBottomUIMenu();

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    private void setDocHalfScreenPortrait() {

        documentFragment.setDocFullScreenText("全屏查看文档");
        // Reverses setDocFullScreenLandscape: the hidden areas come back, portrait is requested,
        // swiping is unlocked, and the window flags are cleared.
        documentFragment.setDocFullScreenImage(R.drawable.document_full_screen);

        topViewFl.setVisibility(View.VISIBLE);
        centerLabelRl.setVisibility(View.VISIBLE);
        sendMessageRl.setVisibility(View.VISIBLE);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mDocFullScreen = false;
        mViewPager.setNoScroll(false);

        //显示虚拟按键
        if (hasSoftKeys())
            showBottomUIMenu();

        WindowManager.LayoutParams attr = getWindow().getAttributes();
        attr.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(attr);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    /**
     * hide the bottom UI menu
     */
    protected void hideBottomUIMenu() {
        // Saves the current decor flags first so showBottomUIMenu can restore them. From API 19
        // on, it hides navigation and the status bar with sticky immersive mode, so they return
        // only briefly when the user swipes.
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
            View v = this.getWindow().getDecorView();
            systemUiVisibility = v.getSystemUiVisibility();
            v.setSystemUiVisibility(View.GONE);
        } else if (Build.VERSION.SDK_INT >= 19) {
            //for new api versions.
            View decorView = getWindow().getDecorView();
            systemUiVisibility = decorView.getSystemUiVisibility();
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    /**
     * show the bottom UI menu
     */
    protected void showBottomUIMenu() {
        // Restores whatever hideBottomUIMenu saved. If hide was never called, this writes 0.
        View v = this.getWindow().getDecorView();
        v.setSystemUiVisibility(systemUiVisibility);
    }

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

    @Override
    public void onBackPressed() {
        // Back first leaves video full screen, then document full screen. Only from the normal
        // layout does it ask for confirmation before closing.
        if (isFullScreen) {
            setHalfScreenPortrait();
        } else if (mDocFullScreen) {
            setDocHalfScreenPortrait();
        } else
            DialogUtil.d(mContext, "确定结束观看？", false, R.string.confirm, R.string.cancel, new OnButtonClick() {
                @Override
                public void buttonClick() {
                    finish();
                }
            });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Set before anything else is torn down, so a UI-thread runnable still waiting from
        // getLiveInfo returns without building views.
        destroyed = true;
        // Stops the keep-alive Timer so no more USER_ALIVE messages are posted after the screen is
        // gone.
        timer.cancel();

        // Tells the backend that viewing has stopped, with the same rid that was sent when it
        // started.
        LiveSendStopPlayVideoU stopPlayVideo = new LiveSendStopPlayVideoU(rid);
        stopPlayVideo.execute(new BSubscriber3(mContext) {
            @Override
            public void onResponseSuccess() {

            }
        });

        if (mTxlpPlayer != null)
            mTxlpPlayer.stopPlay(true); // true 代表清除最后一帧画面
        if (txvvPlayerView != null)
            txvvPlayerView.onDestroy();
    }

    /**
     * 用户活跃度
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The handler runs on the thread that created the activity, so the keep-alive network
            // calls start from the main thread rather than the Timer thread.
            switch (msg.what) {
                case USER_ALIVE:
                    sendAliveAndGetTimeInfo();
                    break;
            }
        }
    };

    private void sendAliveAndGetTimeInfo() {
        // Each keep-alive tick makes two requests. The first fetches room info and shows the
        // online count; the second records watch time.
        GetLiveRoomTimeInfoU timeInfo = new GetLiveRoomTimeInfoU(rid);
        timeInfo.execute(new BaseSubscriber<GetLiveRoomTimeInfoU.Response>(mContext) {
            @Override
            public void onResponseSuccess(GetLiveRoomTimeInfoU.Response data) {
                if (data != null) {
                    // The count is shown with a fixed suffix, so an online count of 12 appears as
                    // "12" followed by the suffix.
                    watcherNumText.setText(String.valueOf(data.getOnline_num()) + "人在线");

                    if (data.getLive_status() != 3) {

                    }
                }
            }
        });

        LiveSendRecordTimeU userAlive = new LiveSendRecordTimeU(rid);
        userAlive.execute(new BSubscriber3(mContext) {
            @Override
            public void onResponseSuccess() {

            }
        });
    }

    /**
     * Called from the Timer thread. Message.obtain reuses a pooled message, and sendMessage hands
     * it to mHandler's thread.
     */
    public void sendMessage(int what) {
        if (mHandler != null) {
            Message msg = Message.obtain(mHandler, what);
            mHandler.sendMessage(msg);
        }
    }

    /**
     * The auto-hide task for the overlay controls. It runs on uiTimer's thread and moves the work
     * onto the UI thread.
     */
    class  MyTask extends TimerTask{
        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Hides only while the controls are visible, so a user who already hid them
                    // does not see a second hide animation.
                    if (topRl.getVisibility() == View.VISIBLE) {
                        hideTopAndBottomView();
                    }
                }
            });
        }
    }

    /**
     * Serves the activity's own fragment fields as the three pages, so the references the activity
     * calls into are the same instances the pager shows.
     */
    class TitleAdapter extends FragmentPagerAdapter {

        public TitleAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            BaseFragment fragment;
            // Positions 0, 1 and 2 map to introduce, document and chat. Any other position falls
            // back to the introduce page.
            switch (position) {
                case 0:
                    fragment = introduceFragment;
                    break;
                case 1:
                    fragment = documentFragment;
                    break;
                case 2:
                    fragment = chatFragment;
                    break;
                default:
                    fragment = introduceFragment;
                    break;
            }

            return fragment;
        }

        @Override
        public int getCount() {
            // Fixed at three pages. The position checks in onPlayEvent and the page listener rely
            // on the document page being index 1.
            return 3;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            String title;
            // Titles follow the same position order as getItem, so each tab label matches its
            // page.
            switch (position) {
                case 0:
                    title = getString(R.string.live_introduce);
                    break;
                case 1:
                    title = getString(R.string.live_document);
                    break;
                case 2:
                    title = getString(R.string.live_chat);
                    break;
                default:
                    title = getString(R.string.live_introduce);
                    break;
            }
            return title;
        }
    }
}
