/*
 * Plays a live broadcast for a viewer. The flow logs into the live SDK when needed, loads the room
 * details, registers the entry with the server, and joins the room as a guest with camera and
 * microphone off. Three pager tabs hold the introduction, the document and the chat: chat text
 * goes out as JSON group commands, and incoming commands arrive through the MessageEvent observer,
 * which either turns the document page or appends to the chat list. While the viewer is in the
 * room, a Timer posts USER_ALIVE every 10 seconds to reports presence and refreshes the online
 * count. Back leaves a full-screen mode first, then asks before quitting; onDestroy stops the
 * timer and reports the departure.
 */
package com.lorsano.mworking.ldxt.model.live.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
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
import android.view.GestureDetector;
import android.view.MotionEvent;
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
import android.widget.TextView;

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
import com.lorsano.mworking.ldxt.model.live.MessageEvent;
import com.lorsano.mworking.ldxt.model.live.adapter.LiveChatMessageAdapter;
import com.lorsano.mworking.ldxt.model.live.fragment.LiveChatFragment;
import com.lorsano.mworking.ldxt.model.live.fragment.LiveDocumentFragment;
import com.lorsano.mworking.ldxt.model.live.fragment.LiveIntroduceFragment;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.tencent.TIMCallBack;
import com.tencent.TIMFriendshipManager;
import com.tencent.TIMMessage;
import com.tencent.TIMUserProfile;
import com.tencent.ilivesdk.ILiveCallBack;
import com.tencent.ilivesdk.ILiveSDK;
import com.tencent.ilivesdk.core.ILiveLoginManager;
import com.tencent.ilivesdk.core.ILiveRoomManager;
import com.tencent.ilivesdk.core.ILiveRoomOption;
import com.tencent.ilivesdk.view.AVRootView;
import com.tencent.ilivesdk.view.AVVideoView;
import com.tencent.livesdk.ILVCustomCmd;
import com.tencent.livesdk.ILVLiveManager;
import com.tencent.livesdk.ILVLiveRoomOption;
import com.tencent.livesdk.ILVText;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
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

import mvp.model.bean.live.LiveChatEntity;
import mvp.model.bean.live.LiveLivingDetailsBean;
import mvp.model.bean.live.LiveSendCustomEntity;
import mvp.model.bean.live.LiveUserSigAndToken;
import mvp.model.database.SPHelper;
import mvp.usecase.domain.live.GetLiveInfoU;
import mvp.usecase.domain.live.GetLiveRoomTimeInfoU;
import mvp.usecase.domain.live.GetLiveUserSigAndTokenU;
import mvp.usecase.domain.live.LiveSendUserAliveU;
import mvp.usecase.domain.live.SaveLiveTalkInfoU;
import mvp.usecase.domain.live.SetLiveCollectionStatusU;
import mvp.usecase.domain.live.UserEnterLiveRoomU;
import mvp.usecase.domain.live.UserLeaveLiveRoomU;
import mvp.usecase.net.BSubscriber3;
import mvp.usecase.net.MyConstants;

/**
 * Implements onRoomDisconnectListener because joinRoomStart passes this activity to the room
 * option, so a dropped connection comes back to onRoomDisconnect.
 */
public class LivePlayActivity extends BaseActivity implements ILiveRoomOption.onRoomDisconnectListener {


    /**
     * Holds the SDK's video views. Index 0 is the main picture, which the full-screen code
     * resizes, and indexes 1 to 9 are the small views that initData makes swappable into index 0.
     */
    @Bind(R.id.av_root_view)
    AVRootView mRootView;
    @Bind(R.id.watcher_num_text)
    TextView watcherNumText;
    @Bind(R.id.back_iv)
    ImageView backIv;
    @Bind(R.id.collection_iv)
    ImageView collectionIv;
    @Bind(R.id.share_iv)
    ImageView shareIv;
    @Bind(R.id.full_screen_iv)
    ImageView fullScreenIv;
    @Bind(R.id.top_rl)
    RelativeLayout topRl;
    @Bind(R.id.bottom_ll)
    LinearLayout bottomLl;
    @Bind(R.id.no_live_text)
    TextView noLiveText;
    @Bind(R.id.main_ll)
    LinearLayout mainLl;
    @Bind(R.id.bottom_view_ll)
    LinearLayout bottomViewLl;
    @Bind(R.id.center_label_rl)
    RelativeLayout centerLabelRl;
    @Bind(R.id.send_message_rl)
    RelativeLayout sendMessageRl;
    @Bind(R.id.title_tab_smart)
    SmartTabLayout mSmartTabLayout;
    @Bind(R.id.view_pager)
    NoScrollViewPager mViewPager;
    @Bind(R.id.toggle_chat_iv)
    ImageView toggleChatIv;
    @Bind(R.id.message_text)
    TextView messageText;
    @Bind(R.id.top_view_fl)
    FrameLayout topViewFl;


    /**
     * Portrait height of the video area, restored by setHalfScreenPortrait. onCreate sets it from
     * the dp208 dimension, and the first received frame replaces it with the measured height of
     * topViewFl.
     */
    private int mRootViewHeight;


    //直播间信息
    private LiveLivingDetailsBean detailsBean;
    /**
     * Room id taken from the "rid" intent extra in initLiveData. Every server use case and the
     * share links are built from it, so nothing that needs it can run before initLiveData.
     */
    private String rid;
    /**
     * Uid of the saved user; it is the live SDK login identity and part of every share link.
     */
    private String userUid;
    private String shareUrl = "http://share.example/webpc/view/livePageForShare.html?uid=";
    private String shareContent = "精彩内容，点击查看。";

    /**
     * -------------------------view------------------------------------
     */

    private boolean isFullScreen = false;
    /**
     * True while the document is shown landscape and full screen; set by the document mode methods
     * and checked by onBackPressed and onScreenChange.
     */
    private boolean mDocFullScreen = false;
    private LiveIntroduceFragment introduceFragment;
    private LiveDocumentFragment documentFragment;
    private LiveChatFragment chatFragment;

    /**
     * Backing list shared with mAdapter. refreshTextListView appends to it and then notifies the
     * adapter, so the list is only changed through that method.
     */
    private List<LiveChatEntity> mChatMsgData = new ArrayList<>();
    private LiveChatMessageAdapter mAdapter;
    /**
     * Index of the selected tab, updated by the tab strip listener; onViewClicked treats 2 as the
     * chat tab, which matches TitleAdapter's order.
     */
    private int pos = 0;
    /**
     * Chooses the message kind: false sends type 2 speech, true sends type 3 questions. The chat
     * toggle button flips it, and saveLiveRoomTalkInfo reads it again when recording a message.
     */
    private boolean isAsk = false;
    /**
     * Drives the auto-hide of the top and bottom bars. hideUiView replaces uiTask and this Timer
     * so that only one two-second countdown is pending at a time.
     */
    private Timer uiTimer = new Timer();
    private TimerTask uiTask;
    /**
     * Runs task every 10 seconds to post USER_ALIVE. onDestroy cancels it, as does the end of the
     * broadcast.
     */
    private Timer timer = new Timer();
    /**
     * Built in initData and first scheduled in joinRoomStart after the room join succeeds. Its run
     * method only posts USER_ALIVE, because it runs on the Timer's thread.
     */
    private TimerTask task;
    /**
     * Set in onDestroy so that a server response arriving afterwards does not go on to build views
     * or join the room.
     */
    private boolean destroyed;
    private static final int USER_ALIVE = 213;

    /**
     * Created while the activity is constructed on the main thread, so USER_ALIVE sent from the
     * Timer thread is handled on the main thread. The requests and their view updates therefore
     * start from there.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case USER_ALIVE: //用户活跃   发送存活请求
                    sendAliveAndGetTimeInfo();
                    break;
            }
        }
    };


    /**
     * Decor view flags saved by hideBottomUIMenu and put back by showBottomUIMenu, so leaving the
     * document full-screen mode restores the earlier system bar state.
     */
    private int systemUiVisibility;
    /**
     * Request codes for the in-app share screen and the message input screen; onActivityResult
     * tells the results apart with them.
     */
    private static final int REQUEST_SHARE = 313;
    private static final int REQUEST_MESSAGE = 218;
    private static final int REQUEST_PHONE_PERMISSIONS = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display awake for as long as this window is shown, so the screen does not turn
        // off during playback.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_live_play);
        // Binding must come before anything below, because the permission, login and pager code
        // all reach the bound views.
        ButterKnife.bind(this);
        setSwipeBackEnable(false);


        // Without saved user info there is no uid to log in with, so the activity shows a toast
        // and closes.
        if (SPHelper.getUserInfo() != null) {
            userUid = SPHelper.getUserInfo().getUid();
            mRootViewHeight = getResources().getDimensionPixelSize(R.dimen.dp208);
            checkPermission();
            // A null AV context is taken to mean the SDK is not logged in. The login path also
            // ends in initLiveData, so both branches reach the same setup.
            if (ILiveSDK.getInstance().getAVContext() == null) {
                tecentLiveSDKLogin();
            } else {
                initLiveData();
            }
        } else {
            ToastUtil.s(mContext, "获取UID失败,请重新登录.");
            finish();
        }
    }

    //初始化直播数据
    private void initLiveData() {
        rid = getIntent().getStringExtra("rid");

        // Sets the account name as the IM nickname. Both outcomes are only logged, and the setup
        // below does not wait for this call.
        TIMFriendshipManager.getInstance().setNickName(SPHelper.getUserInfo().getName(), new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                Log.e("setNickName : ", "onError : " + i + " ==> " + s);
            }

            @Override
            public void onSuccess() {
                Log.e("setNickName : ", "onSuccess : ");
            }
        });

        // After recreation the pager shows the fragments the fragment manager restored under its
        // tags, so the fields take those instead of new ones.
        Fragment restored = restoredPage(mViewPager.getId(), 0);
        introduceFragment = restored instanceof LiveIntroduceFragment ? (LiveIntroduceFragment) restored : new LiveIntroduceFragment();
        restored = restoredPage(mViewPager.getId(), 1);
        documentFragment = restored instanceof LiveDocumentFragment ? (LiveDocumentFragment) restored : new LiveDocumentFragment();
        restored = restoredPage(mViewPager.getId(), 2);
        chatFragment = restored instanceof LiveChatFragment ? (LiveChatFragment) restored : new LiveChatFragment();


        // With three pages, a limit of 4 keeps every page attached instead of dropping pages off
        // screen, so the chat list and the document stay alive while another tab is shown.
        mViewPager.setOffscreenPageLimit(4);
        mViewPager.setCurrentItem(0);
        mViewPager.setAdapter(new TitleAdapter(getSupportFragmentManager()));
        mViewPager.setNoScroll(false);
        mSmartTabLayout.setViewPager(mViewPager);

        // The only job of this listener is to keep pos equal to the selected tab for
        // onViewClicked.
        mSmartTabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                pos = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Starts the chain that loads the room, registers the entry and joins the room; this must
        // run after the fragments exist, because its success path fills them.
        getLivingInfo();

    }

    //调用 直播SDK  建立连接
    private void tecentLiveSDKLogin() {
        // First fetches the user signature from the server, then logs into the live SDK with the
        // uid and that signature. Success continues into initLiveData; a login failure shows a
        // dialog whose confirm button closes the activity.
        GetLiveUserSigAndTokenU userCase = new GetLiveUserSigAndTokenU();
        userCase.execute(new BaseSubscriber<LiveUserSigAndToken>(mContext) {
            @Override
            public void onResponseSuccess(final LiveUserSigAndToken data) {
                // The SDK login is started on the UI thread because its success path builds the
                // pager and fragments in initLiveData.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ILiveLoginManager.getInstance().iLiveLogin(userUid, data.getUserSig(), new ILiveCallBack() {
                            @Override
                            public void onSuccess(Object data) {
                                initLiveData();
                            }

                            @Override
                            public void onError(String module, int errCode, String errMsg) {
                                DialogUtil.d(mContext, "直播登录失败：" + errCode + " " + errMsg, true, R.string.confirm, 0, new OnButtonClick() {
                                    @Override
                                    public void buttonClick() {
                                        finish();
                                    }
                                });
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
                Log.e("GetLiveUserSigAndToken ", "onErrorCode: " + code);

            }
        });
    }

    //获取直播间信息
    private void getLivingInfo() {
        // Loads the room details, then registers the entry with UserEnterLiveRoomU, and only after
        // both succeed fills the views and joins the room. onCompleted hides the progress dialog
        // that is shown here.
        showProgressDialog();
        GetLiveInfoU userCase = new GetLiveInfoU(rid);
        userCase.execute(new BaseSubscriber<LiveLivingDetailsBean>(mContext) {
            @Override
            public void onResponseSuccess(LiveLivingDetailsBean data) {
                if (data != null) {
                    detailsBean = data;
                    // The server is told about the entry, with the room's status, before joining
                    // the video room. A rejection stops the flow in onErrorCode.
                    UserEnterLiveRoomU enterLiveRoom = new UserEnterLiveRoomU(detailsBean.getRid(), detailsBean.getLive_status());
                    enterLiveRoom.execute(new BSubscriber3(mContext) {
                        @Override
                        public void onResponseSuccess() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The response may arrive after onDestroy, and going on would
                                    // touch views of a finished activity and join a room nobody
                                    // watches.
                                    if (destroyed) {
                                        return;
                                    }
                                    initUserData();
                                    initData();
                                    // Status 2 is the only value that joins the video room; any
                                    // other status leaves the details shown and makes the no-live
                                    // text visible.
                                    if (detailsBean.getLive_status() == 2) {
                                        joinRoom();
                                    } else {
                                        noLiveText.setVisibility(View.VISIBLE);
                                    }
                                }
                            });

                        }

                        @Override
                        public void onErrorCode(int code) {
                            super.onErrorCode(code);
                            // Only these two codes get a dialog that closes the activity; any
                            // other code gets only the base subscriber's handling.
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
                    // A successful response with no details is treated as a failure, because later
                    // steps dereference detailsBean.
                    DialogUtil.d(mContext, "获取直播间信息失败，请退出重试。", true, R.string.confirm, 0, new OnButtonClick() {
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
                hideProgressDialog();
            }

            @Override
            public void onErrorCode(int code) {
                super.onErrorCode(code);
                DialogUtil.d(mContext, "获取直播信息失败：" + code + "请退出重试。", true, R.string.confirm, 0, new OnButtonClick() {
                    @Override
                    public void buttonClick() {
                        finish();
                    }
                });
            }
        });


    }

    //数据初始化
    private void initData() {
        // Loads the document into its tab only when the room has a document URL; otherwise the
        // viewer gets a toast and the tab stays empty.
        if (!TextUtils.isEmpty(detailsBean.getDocument_url())) {
            documentFragment.showPdf(detailsBean.getRid(), detailsBean.getDocument_url(), false);
        } else {
            ToastUtil.s(mContext, "本直播暂无文档。");
        }

        // Gives the container to the live manager, which places remote video in it; this must
        // happen before joinRoomStart joins the room.
        ILVLiveManager.getInstance().setAvVideoView(mRootView);

        mRootView.setGravity(2);
        // Once the SDK creates the sub views, each one at indexes 1 to 9 is rotated, and a
        // confirmed single tap on index i swaps it with the main view at index 0.
        mRootView.setSubCreatedListener(new AVRootView.onSubViewCreatedListener() {
            @Override
            public void onSubViewCreated() {
                for (int i = 1; i < 10; i++) {
                    final int index = i;
                    AVVideoView avVideoView = mRootView.getViewByIndex(index);
                    avVideoView.setRotate(true); //主播的摄像头是否 旋转180

                    avVideoView.setGestureListener(new GestureDetector.SimpleOnGestureListener() {
                        @Override
                        public boolean onSingleTapConfirmed(MotionEvent e) {
                            mRootView.swapVideoView(0, index);
                            return super.onSingleTapConfirmed(e);
                        }
                    });
                }
            }
        });

        // The chat adapter is created here and not in initLiveData, because it needs the actor
        // name from the loaded details. refreshTextListView depends on this adapter existing.
        mAdapter = new LiveChatMessageAdapter(mChatMsgData, mContext, detailsBean.getActor_name().trim());
        chatFragment.messageListView.setAdapter(mAdapter);


        // Both tasks are created here, before joinRoomStart and hideUiView use them. The alive
        // task only posts USER_ALIVE so that the work runs on the handler's thread.
        uiTask = new MyTask();
        task = new TimerTask() {
            @Override
            public void run() {
                sendMessage(USER_ALIVE);
            }
        };
    }

    /**
     * Posts a message with the given id to the handler, taking it from the Message pool through
     * Message.obtain.
     */
    public void sendMessage(int id) {
        if (handler != null) {
            Message message = Message.obtain(handler, id);
            handler.sendMessage(message);
        }
    }

    /**
     * Shows the collect icon when collect is 0 and the collected icon for any other value, then
     * fills the introduction tab from the same details.
     */
    private void initUserData() {
        //获取该节目对应收藏状态
        //0：未收藏1：已收藏
        if (detailsBean.getCollect() == 0) {
            collectionIv.setImageResource(R.drawable.collect);
        } else {
            collectionIv.setImageResource(R.drawable.collected);
        }

        introduceFragment.initData(detailsBean);

    }

    private void joinRoom() {
        // On Wi-Fi the room is joined at once. On any other network, a dialog lets the viewer
        // continue, which joins, or stop, which finishes the activity.
        if (NetUtil.isWifi(mContext)) {
            joinRoomStart();
        } else {
            DialogUtil.d(mContext, getString(R.string.tips_not_wifi), false, R.string.continue_play, R.string.stop_play, new OnButtonClick() {
                        @Override
                        public void buttonClick() {
                            joinRoomStart();
                        }
                    }, new OnButtonClick() {
                        @Override
                        public void buttonClick() {
                            finish();
                        }
                    },
                    false, false);

        }
    }

    private void joinRoomStart() {
        // The observer is registered only here, after initData has created mAdapter, so incoming
        // chat commands have an adapter to append to. onDestroy removes it.
        MessageEvent.getInstance().addObserver(messageObserver);
        showProgressDialog();

        // The progress dialog shown above is hidden only when the first video frame arrives, not
        // when the join succeeds.
        mRootView.getViewByIndex(0).setRecvFirstFrameListener(new AVVideoView.RecvFirstFrameListener() {
            @Override
            public void onFirstFrameRecved(int width, int height, int angle, String identifier) {
                hideProgressDialog();
                mRootView.getViewByIndex(0).setRotate(true); //主播的摄像头 旋转180
                mRootView.getViewByIndex(0).setDiffDirectionRenderMode(AVVideoView.ILiveRenderMode.BLACK_TO_FILL);
                mRootView.getViewByIndex(0).setSameDirectionRenderMode(AVVideoView.ILiveRenderMode.BLACK_TO_FILL);

                // A confirmed single tap on the main video shows the bars when topRl is GONE and
                // hides them otherwise; flings are not consumed.
                mRootView.getViewByIndex(0).setGestureListener(new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                        return false;
                    }

                    @Override
                    public boolean onSingleTapConfirmed(MotionEvent e) {
                        if (topRl.getVisibility() == View.GONE) {
                            showTopAndBottomView();
                        } else {
                            hideTopAndBottomView();
                        }
                        return super.onSingleTapConfirmed(e);
                    }
                });

                // The frame layout has been laid out by the time a frame arrives, so its measured
                // height replaces the dp208 value used for the portrait size.
                mRootViewHeight = topViewFl.getMeasuredHeight();
                Log.e("setRotate", "  getHeight  :  " + topViewFl.getMeasuredHeight() + "   getWidth  :  " + topViewFl.getMeasuredWidth());
                // Starts the two-second auto-hide countdown if the bars are showing when playback
                // begins.
                if (topRl.getVisibility() == View.VISIBLE) {
                    hideUiView();
                }
            }
        });

        // The viewer joins as "Guest" with camera and microphone turned off, and this activity
        // gets disconnect callbacks through roomDisconnectListener.
        ILVLiveRoomOption myOption = new ILVLiveRoomOption(detailsBean.getLive_id())
                .autoCamera(false)
                .controlRole("Guest")   //角色设置
                .videoMode(0)
                .authBits(170L)                       //只观看权限
                .videoRecvMode(1)
                .autoMic(false)  //不获取 话筒权限
                .roomDisconnectListener(this);

        ILVLiveManager.getInstance().joinRoom(detailsBean.getRoom_id(), myOption, new ILiveCallBack() {
            @Override
            public void onSuccess(Object data) {
                // The enter notice goes out only after a successful join, because sendCustomText
                // needs the room's IM group id.
                sendCustomEnterRoomMessage();
                mRootView.getViewByIndex(0).setRotate(true); //主播的摄像头是否 旋转180

                // 定时上报存活
                try {
                    // The first alive report runs at once, and later ones every 10,000 ms, which
                    // is at 0 s, 10 s, 20 s and so on.
                    timer.schedule(task, 0, 10 * 1000);
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                    timer = new Timer();
                    timer.schedule(task, 0, 10 * 1000);
                }

            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                hideProgressDialog();
                // Three known codes get their own dialog text and any other code shows the SDK
                // message; every dialog finishes the activity on confirm.
                if (errCode == 8009) {
                    DialogUtil.d(mContext, "您观看的直播坐飞船去火星了。", true, R.string.confirm, 0, new OnButtonClick() {
                        @Override
                        public void buttonClick() {
                            finish();
                        }
                    });
                } else if (errCode == 10010) {
                    DialogUtil.d(mContext, "直播已结束！", true, R.string.confirm, 0, new OnButtonClick() {
                        @Override
                        public void buttonClick() {
                            finish();
                        }
                    });
                } else if (errCode == 6013) {
                    DialogUtil.d(mContext, "加入房间失败！请退出重试。", true, R.string.confirm, 0, new OnButtonClick() {
                        @Override
                        public void buttonClick() {
                            finish();
                        }
                    });
                } else {
                    DialogUtil.d(mContext, "加入房间失败: " + errMsg, true, R.string.confirm, 0, new OnButtonClick() {
                        @Override
                        public void buttonClick() {
                            finish();
                        }
                    });
                }
            }
        });
    }


    /**
     * Restarts the two-second countdown after which MyTask hides the bars. uiTimer has just been
     * cancelled, so schedule throws and the catch installs a new Timer. Each call leaves exactly
     * one countdown pending.
     */
    private void hideUiView() {
        uiTask.cancel();
        uiTimer.cancel();
        uiTask = new MyTask();
        try {
            uiTimer.schedule(uiTask, 2 * 1000);
        } catch (IllegalStateException ex) {
            ex.printStackTrace();
            uiTimer = new Timer();
            uiTimer.schedule(uiTask, 2 * 1000);
        }
    }

    /**
     * Slides the bottom bar and the watcher count down and the top bar up, making each one GONE
     * when its animation ends.
     */
    private void hideTopAndBottomView() {
        animUpToDown(bottomLl, true);
        animUpToDown(watcherNumText, true);
        animDownToUp(topRl, true);
    }

    /**
     * Slides the bars back in and starts the auto-hide countdown, so shown bars disappear again
     * after two seconds without a tap.
     */
    private void showTopAndBottomView() {
        animDownToUp(bottomLl, false);
        animDownToUp(watcherNumText, false);
        animUpToDown(topRl, false);
        hideUiView();
    }

    //向下动画
    private void animUpToDown(final View view, final boolean isEndGone) {
        AnimationSet animationSet = new AnimationSet(true);
        if (isEndGone) {
            animationSet.addAnimation(AnimUtil.getTranslateAnimation(0, 0, 0f, 1.0f, 300));
        } else {
            animationSet.addAnimation(AnimUtil.getTranslateAnimation(0, 0, -1.0f, 0.0f, 300));
        }
        animationSet.setInterpolator(new AccelerateInterpolator());
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if (!isEndGone) {

                    view.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (isEndGone) {
                    view.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(animationSet);
    }

    //向上动画
    private void animDownToUp(final View view, final boolean isEndGone) {
        AnimationSet animationSet = new AnimationSet(true);
        if (isEndGone) {
            animationSet.addAnimation(AnimUtil.getTranslateAnimation(0, 0, 0f, -1.0f, 300));
        } else {
            animationSet.addAnimation(AnimUtil.getTranslateAnimation(0, 0, 1.0f, 0.0f, 300));
        }
        animationSet.setInterpolator(new AccelerateInterpolator());
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if (!isEndGone) {

                    view.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (isEndGone) {
                    view.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(animationSet);
    }

    //发送存活接口并获取时间数据
    private void sendAliveAndGetTimeInfo() {
        GetLiveRoomTimeInfoU timeInfo = new GetLiveRoomTimeInfoU(rid);
        timeInfo.execute(new BaseSubscriber<GetLiveRoomTimeInfoU.Response>(mContext) {
            @Override
            public void onResponseSuccess(GetLiveRoomTimeInfoU.Response data) {
                if (data != null) {
                    // For example, an online_num of 37 shows "37人在线".
                    watcherNumText.setText(String.valueOf(data.getOnline_num()) + "人在线");
                    // Any status other than 2 cancels the alive Timer, so no more ticks come. The
                    // dialog's confirm button then leaves the room through callExitRoom.
                    if (data.getLive_status() != 2) {
                        timer.cancel();
                        DialogUtil.d(mContext, "直播已结束！", true, R.string.confirm, 0, new OnButtonClick() {
                            @Override
                            public void buttonClick() {
                                callExitRoom();
                            }
                        });
                    }
                }
            }
        });


        // The alive report's result is ignored; only the time info request above can end the
        // viewing.
        LiveSendUserAliveU userAlive = new LiveSendUserAliveU(rid);
        userAlive.execute(new BSubscriber3(mContext) {
            @Override
            public void onResponseSuccess() {

            }
        });

    }

    /**
     * One click handler for the six bound buttons, which are told apart by view id.
     */
    @OnClick({R.id.back_iv, R.id.full_screen_iv, R.id.send_message_rl, R.id.toggle_chat_iv, R.id.collection_iv, R.id.share_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                onBackPressed();
                break;
            case R.id.full_screen_iv:
                // Full-screen switching resizes the main video view at index 0, so it is refused
                // with a toast until that view exists.
                if (mRootView.getViewByIndex(0) == null) {
                    ToastUtil.s(mContext, "播放流获取中，请稍后操作。");
                } else {
                    if (isFullScreen) {
                        setHalfScreenPortrait();
                    } else {
                        setFullScreenLandscape();
                    }
                }
                break;
            // Both branches open the input box for a REQUEST_MESSAGE result; from any other tab
            // the pager switches to chat first, so the sent line is visible.
            case R.id.send_message_rl:
                if (pos == 2) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, LiveInputBoxActivity.class);
                    startActivityForResult(intent, REQUEST_MESSAGE);
                } else {
                    mViewPager.setCurrentItem(2);
                    Intent intent = new Intent();
                    intent.setClass(mContext, LiveInputBoxActivity.class);
                    startActivityForResult(intent, REQUEST_MESSAGE);
                }
                break;
            case R.id.toggle_chat_iv:
                // On the chat tab the button only flips isAsk and its label and icon. From any
                // other tab it moves to chat and opens the input box without flipping.
                if (pos == 2) {
                    if (isAsk) {
                        isAsk = false;
                        messageText.setText("#发言");
                        toggleChatIv.setImageResource(R.drawable.live_chat_talk);
                    } else {
                        isAsk = true;
                        messageText.setText("#提问");
                        toggleChatIv.setImageResource(R.drawable.live_chat_ask);
                    }
                } else {
                    mViewPager.setCurrentItem(2);
                    Intent intent = new Intent();
                    intent.setClass(mContext, LiveInputBoxActivity.class);
                    startActivityForResult(intent, REQUEST_MESSAGE);
                }
                break;
            case R.id.collection_iv:
                // The details are null until getLivingInfo succeeds, so clicks on collect or share
                // before then do nothing.
                if (detailsBean != null) {
                    toggleCollection();
                }
                break;
            case R.id.share_iv:
                if (detailsBean != null) {
                    // A share value of 0 shows a dialog that blocks sharing; any other value opens
                    // the share sheet.
                    if (detailsBean.getShare() == 0) {
                        DialogUtil.d(mContext, "该直播被管理员设置为 禁止分享", true, R.string.confirm, 0, new OnButtonClick() {
                            @Override
                            public void buttonClick() {

                            }
                        });
                    } else {
                        dialog();
                    }

                }

                break;
            default:
                break;
        }

    }

    /**
     * Sends the opposite of the current collect value, 0 giving 1 and 1 giving 0. Only on success
     * are the local value and the icon flipped, so a failed request leaves both unchanged and
     * shows the error code.
     */
    private void toggleCollection() {
        SetLiveCollectionStatusU usercase = new SetLiveCollectionStatusU(rid, detailsBean.getCollect() == 0 ? 1 : 0);
        usercase.execute(new BSubscriber3(mContext) {
            @Override
            public void onResponseSuccess() {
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
                ToastUtil.s(mContext, "收藏/取消收藏 失败：" + code);
                super.onErrorCode(code);
            }
        });
    }

    /**
     * Shows a bottom sheet with four share targets. Each one uses the room title, the share text
     * and a link built from shareUrl, the uid and "&rid=" plus rid; a chosen target dismisses the
     * sheet.
     */
    private void dialog() {
        final BottomView bottomView = new BottomView(mContext, R.layout.d_share);
        View view = bottomView.getView();

        TextView button1 = (TextView) view.findViewById(R.id.button1);
        TextView button2 = (TextView) view.findViewById(R.id.button2);
        TextView button3 = (TextView) view.findViewById(R.id.button3);
        TextView button4 = (TextView) view.findViewById(R.id.button4);

        final String name = detailsBean.getTitle();

        button1.setOnClickListener(v -> {//微信好友的分享

            // Shares to WeChat friends only when WeChat is installed; otherwise the sheet stays
            // open and a toast explains why.
            if (MyConstants.isWeixinAvilible(mContext)) {
                bottomView.dismissBottomView();
                Wechat.ShareParams sp = new Wechat.ShareParams();
                sp.setTitle("【直播】" + name);
                sp.setText(shareContent);
                sp.setImageUrl("http://images.example/share_icon.png");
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
                ToastUtil.s(mContext, "您的设备尚未安装微信。");
            }

        });


        // The Weibo share has no install check and always dismisses the sheet first.
        button2.setOnClickListener(v -> {
            bottomView.dismissBottomView();
            SinaWeibo.ShareParams sp = new SinaWeibo.ShareParams();
            sp.setTitle("【直播】" + name);
            sp.setText(shareContent);
            sp.setImageUrl("http://images.example/share_icon.png");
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


        // Shares to WeChat Moments with the same install check and parameters as the friends
        // share.
        button3.setOnClickListener(v -> {
            if (MyConstants.isWeixinAvilible(mContext)) {
                bottomView.dismissBottomView();
                WechatMoments.ShareParams sp = new WechatMoments.ShareParams();
                sp.setTitle("【直播】" + name);
                sp.setText(shareContent);
                sp.setImageUrl("http://images.example/share_icon.png");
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
                ToastUtil.s(mContext, "您的设备尚未安装微信。");
            }

        });


        button4.setOnClickListener(v -> {
            bottomView.dismissBottomView();
            // Opens the in-app posting screen with the link; an OK result comes back as
            // REQUEST_SHARE.
            Intent intent = ChatterSubmit.getIntent(mContext, shareUrl + userUid + "&rid=" + rid, true);
            startActivityForResult(intent, REQUEST_SHARE);
        });

        view.findViewById(R.id.cancel).setOnClickListener(v -> bottomView.dismissBottomView());

        bottomView.showBottomView();
    }

    /**
     * An OK from the input box sends the typed text; results with another code, or that are not
     * OK, are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SHARE && resultCode == Activity.RESULT_OK) {
            shareSuccess();
        } else if (requestCode == REQUEST_MESSAGE && resultCode == Activity.RESULT_OK) {
            // The input screen returns the text under "CONTENT"; empty or missing text sends
            // nothing.
            String content = data.getStringExtra("CONTENT");
            if (!TextUtils.isEmpty(content)) {
                sendText(content);
            }
        }
    }

    private void shareSuccess() {

    }

    /**
     * Turns the video into landscape full screen: it hides the tab area, swaps the icon, sizes the
     * frame layout and the main video view to the screen, and sets the full-screen window flags.
     * setHalfScreenPortrait reverses each step.
     */
    private void setFullScreenLandscape() {
        bottomViewLl.setVisibility(View.GONE);
        fullScreenIv.setImageResource(R.drawable.video_shrink);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        isFullScreen = true;
        ViewGroup.LayoutParams layoutParams = topViewFl.getLayoutParams();
        layoutParams.height = ToolsUtil.getHeight(mContext);
        layoutParams.width = ToolsUtil.getWidth(mContext);
        topViewFl.setLayoutParams(layoutParams);
        // The SDK places the main video view by these position values, so they must follow the new
        // frame size or the picture keeps its old bounds.
        mRootView.getViewByIndex(0).setPosWidth(ToolsUtil.getWidth(mContext));  //设置主界面的宽度
        mRootView.getViewByIndex(0).setPosHeight(ToolsUtil.getHeight(mContext)); //把包裹预览界面的帧布局 高度
        mRootView.getViewByIndex(0).setPosLeft(0); //预览界面 左起始位置
        mRootView.getViewByIndex(0).setPosTop(0);// 预览界面 上起始位置


        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    /**
     * Restores portrait with the frame and main video view at the screen width and
     * mRootViewHeight, and clears the full-screen window flags.
     */
    private void setHalfScreenPortrait() {
        bottomViewLl.setVisibility(View.VISIBLE);
        fullScreenIv.setImageResource(R.drawable.video_enlarge);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        isFullScreen = false;

        ViewGroup.LayoutParams layoutParams = topViewFl.getLayoutParams();
        layoutParams.height = mRootViewHeight;
        layoutParams.width = ToolsUtil.getWidth(mContext);
        topViewFl.setLayoutParams(layoutParams);
        mRootView.getViewByIndex(0).setPosWidth(ToolsUtil.getWidth(mContext));  //设置主界面的宽度
        mRootView.getViewByIndex(0).setPosHeight(mRootViewHeight); //把包裹预览界面的帧布局 高度
        mRootView.getViewByIndex(0).setPosLeft(0); //预览界面 左起始位置
        mRootView.getViewByIndex(0).setPosTop(0);// 预览界面 上起始位置

        WindowManager.LayoutParams attr = getWindow().getAttributes();
        attr.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setAttributes(attr);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    /**
     * Gives the whole screen to the document: it hides the video area, the tab labels and the send
     * bar, and locks pager swiping so the landscape document cannot be swiped away to another tab.
     */
    private void setDocFullScreenLandscape() {
        documentFragment.setDocFullScreenText("退出全屏查看");
        documentFragment.setDocFullScreenImage(R.drawable.document_half_screen);
        topViewFl.setVisibility(View.GONE);
        centerLabelRl.setVisibility(View.GONE);
        sendMessageRl.setVisibility(View.GONE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        mDocFullScreen = true;
        mViewPager.setNoScroll(true);

        // Navigation buttons drawn on screen are hidden only when hasSoftKeys finds them, and the
        // matching restore happens in setDocHalfScreenPortrait.
        if (hasSoftKeys()) {
            hideBottomUIMenu();
        }

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    /**
     * Reverses setDocFullScreenLandscape: the views come back, portrait is requested, swiping is
     * unlocked and the saved system bar flags are restored.
     */
    private void setDocHalfScreenPortrait() {
        documentFragment.setDocFullScreenText("全屏查看文档");
        documentFragment.setDocFullScreenImage(R.drawable.document_full_screen);
        topViewFl.setVisibility(View.VISIBLE);
        centerLabelRl.setVisibility(View.VISIBLE);
        sendMessageRl.setVisibility(View.VISIBLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mDocFullScreen = false;
        mViewPager.setNoScroll(false);

        if (hasSoftKeys()) {
            showBottomUIMenu();
        }

        WindowManager.LayoutParams attr = getWindow().getAttributes();
        attr.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setAttributes(attr);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }


    /**
     * Saves the current decor flags before replacing them. API 19 and later use sticky immersive
     * mode with the status and navigation bars hidden.
     */
    protected void hideBottomUIMenu() {
        //隐藏虚拟按键，并且全屏
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
            View v = this.getWindow().getDecorView();
            systemUiVisibility = v.getSystemUiVisibility();
            v.setSystemUiVisibility(View.GONE);
        } else if (Build.VERSION.SDK_INT >= 19) {
            //for new api versions.
            View decorView = getWindow().getDecorView();
            systemUiVisibility = decorView.getSystemUiVisibility();
            int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    /**
     * Writes back the flags saved by hideBottomUIMenu, so it must follow a hideBottomUIMenu call
     * or it applies the field's earlier value.
     */
    protected void showBottomUIMenu() {
        //显示虚拟按键
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) {
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(systemUiVisibility);
        } else {
            //for new api versions.
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(systemUiVisibility);
        }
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

    /**
     * Rejects text over 160 bytes in UTF-8 before sending, then chooses a question or a normal
     * message from isAsk.
     */
    private void sendText(String contextV) {
        if (contextV.length() == 0) {
            return;
        }
        //限制输入字数
        try {
            // The limit counts bytes, not characters. Most Chinese characters take 3 bytes in
            // UTF-8, so 53 of them (159 bytes) pass and 54 (162 bytes) are refused.
            byte[] byte_num = contextV.getBytes("utf8");
            if (byte_num.length > 160) {
                ToastUtil.s(mContext, "消息内容过长！");
                return;
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return;
        }

        if (isAsk) {
            sendCustomAskMessage(contextV);
        } else {
            sendCustomMessage(contextV);
        }
    }

    /**
     * Type 0 enter notice carrying only the user name; sendCustomText echoes it into this chat
     * list on success.
     */
    private void sendCustomEnterRoomMessage() {
        LiveSendCustomEntity entity = new LiveSendCustomEntity();
        entity.setType(0);
        String name = SPHelper.getUserInfo().getName();
        entity.setName(name);
        sendCustomText(entity);
    }

    /**
     * Type 1 leave notice, sent by quitLiveRoom just before quitting; sendCustomText adds no local
     * echo for it.
     */
    private void sendCustomLeaveRoomMessage() {
        LiveSendCustomEntity entity = new LiveSendCustomEntity();
        entity.setType(1);
        String name = SPHelper.getUserInfo().getName();
        entity.setName(name);
        sendCustomText(entity);
    }

    private void sendCustomMessage(String contextV) {
        if (contextV.length() == 0) {
            return;
        }

        LiveSendCustomEntity entity = new LiveSendCustomEntity();
        entity.setMsg(contextV);
        entity.setType(2);
        // Appends the department after " | " when there is one, so name N with department D
        // becomes "N | D" and an empty department leaves just "N".
        String name = SPHelper.getUserInfo().getName() + (TextUtils.isEmpty(SPHelper.getUserInfo().getDptname()) ? "" : (" | " + SPHelper.getUserInfo().getDptname()));
        entity.setName(name);
        sendCustomText(entity);
    }

    private void sendCustomAskMessage(String contextV) {
        if (contextV.length() == 0) {
            return;
        }

        LiveSendCustomEntity entity = new LiveSendCustomEntity();
        entity.setMsg(contextV);
        entity.setType(3);
        String name = SPHelper.getUserInfo().getName() + (TextUtils.isEmpty(SPHelper.getUserInfo().getDptname()) ? "" : (" | " + SPHelper.getUserInfo().getDptname()));
        entity.setName(name);
        sendCustomText(entity);
    }

    /**
     * Type 4 carries a page number; receivers handle it in processMessage by turning their
     * document to that page minus one.
     */
    private void sendCustomPageMessage(int pageNum) {
        LiveSendCustomEntity entity = new LiveSendCustomEntity();
        entity.setPage(pageNum);
        entity.setType(4);
        String name = SPHelper.getUserInfo().getName() + (TextUtils.isEmpty(SPHelper.getUserInfo().getDptname()) ? "" : (" | " + SPHelper.getUserInfo().getDptname()));
        entity.setName(name);
        sendCustomText(entity);
    }

    /**
     * Adds the user's avatar, turns the entity into JSON with Gson and sends it as a group custom
     * command to the current room's IM group. On success only types 0, 2 and 3 change this
     * client's chat list, and a failure is shown as a toast.
     */
    private void sendCustomText(final LiveSendCustomEntity bean) {
        bean.setHead(SPHelper.getUserDetail().getHeadimg());
        ILVCustomCmd cmd = new ILVCustomCmd(ILVText.ILVTextType.eGroupMsg, ILiveRoomManager.getInstance().getIMGroupId(), new Gson().toJson(bean), 0);
        ILVLiveManager.getInstance().sendCustomCmd(cmd, new ILiveCallBack<TIMMessage>() {
            @Override
            public void onSuccess(TIMMessage data) {
                if (bean.getType() == 0) {
                    LiveChatEntity item = new LiveChatEntity();
                    item.setTime(System.currentTimeMillis() / 1000);
                    item.setType(bean.getType());
                    item.setName(bean.getName());
                    refreshTextListView(item);
                } else if (bean.getType() == 2 || bean.getType() == 3) {
                    //增加  发言记录
                    saveLiveRoomTalkInfo(bean.getMsg());

                    // Adds one echo item for each element of the sent message; the self branch
                    // labels it as the user's own message.
                    for (int j = 0; j < data.getElementCount(); ++j) {
                        data.getElement(0);
                        String name;
                        if (data.isSelf()) {
                            LiveChatEntity item = new LiveChatEntity();

                            name = "我的发言";
                            item.setName(name);
                            item.setSelf(true);
                            item.setMsg(bean.getMsg());

                            item.setHead(SPHelper.getUserDetail().getHeadimg());

                            item.setType(2);

                            item.setTime(System.currentTimeMillis() / 1000);

                            refreshTextListView(item);
                        } else {
                            TIMUserProfile sendUser = data.getSenderProfile();
                            if (sendUser != null) {
                                name = sendUser.getNickName();
                            } else {
                                name = data.getSender();
                            }

                            LiveChatEntity item = new LiveChatEntity();

                            item.setName(name);
                            item.setMsg("如果出现这一条消息 请联系开发人员。");

                            item.setHead(SPHelper.getUserDetail().getHeadimg());

                            item.setType(2);

                            item.setTime(System.currentTimeMillis() / 1000);

                            refreshTextListView(item);
                        }
                    }
                }
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                ToastUtil.s(mContext, "信息发送失败:" + errCode + "|" + errMsg);
            }
        });
    }

    /**
     * Records the message on the server with the ask flag taken from isAsk when this runs; the
     * response is ignored.
     */
    private void saveLiveRoomTalkInfo(String msg) {
        SaveLiveTalkInfoU talkInfoU = new SaveLiveTalkInfoU(rid, msg);

        if (isAsk) {
            talkInfoU.setAsk(1);  //1：提问
        } else {
            talkInfoU.setAsk(0); //0：普通发言
        }

        talkInfoU.execute(new BSubscriber3(mContext) {
            @Override
            public void onResponseSuccess() {

            }
        });

    }

    /**
     * Switches between the document's full-screen and portrait modes based on mDocFullScreen.
     */
    public void onScreenChange() {
        if (mDocFullScreen) {
            mDocFullScreen = false;
            setDocHalfScreenPortrait();
        } else {
            mDocFullScreen = true;
            setDocFullScreenLandscape();
        }

    }

    /**
     * Back first leaves video full screen, then document full screen, and only then asks whether
     * to stop watching, so one press undoes one level.
     */
    @Override
    public void onBackPressed() {
        if (isFullScreen) {
            setHalfScreenPortrait();
        } else if (mDocFullScreen) {
            setDocHalfScreenPortrait();
        } else {
            DialogUtil.d(mContext, "确定结束观看？", false, R.string.confirm, R.string.cancel, new OnButtonClick() {
                @Override
                public void buttonClick() {
                    callExitRoom();
                }
            });
        }
    }

    /**
     * Removes any local video pre-process callback from the SDK, if the SDK has a video
     * controller, and then leaves the room.
     */
    private void callExitRoom() {
        if (ILiveSDK.getInstance() != null && ILiveSDK.getInstance().getAvVideoCtrl() != null) {
            ILiveSDK.getInstance().getAvVideoCtrl().setLocalVideoPreProcessCallback(null);
        }
        quitLiveRoom();
    }

    /**
     * The leave notice is sent before quitting. Success and failure of quitRoom both clear the
     * video views and finish, so the viewer can always get out.
     */
    private void quitLiveRoom() {
        sendCustomLeaveRoomMessage();
        ILVLiveManager.getInstance().quitRoom(new ILiveCallBack() {
            @Override
            public void onSuccess(Object data) {
                ToastUtil.s(getApplicationContext(), "退出房间成功。");
                clearOldData();
                finish();
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                ToastUtil.s(getApplicationContext(), "退出房间失败:" + errCode + "|" + errMsg);
                clearOldData();
                finish();
            }
        });
    }

    /**
     * Clears the video views at once so no frozen picture remains, then waits for confirmation
     * before going through the normal exit.
     */
    @Override
    public void onRoomDisconnect(int errCode, String errMsg) {
        clearOldData();
        DialogUtil.d(mContext, "直播间连接失败：" + errCode + " | " + errMsg + "请退出重试。", true, R.string.confirm, 0, new OnButtonClick() {
            @Override
            public void buttonClick() {
                callExitRoom();
            }
        });

    }

    /**
     * Must run on the UI thread after initData has created mAdapter; the new entry shows at the
     * end of the list.
     */
    public void refreshTextListView(LiveChatEntity entity) {
        mChatMsgData.add(entity);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * mRootView can be null once the views have been released, hence the check.
     */
    private void clearOldData() {
        if (mRootView != null) {
            mRootView.clearUserView();
        }
    }

    /**
     * Sets destroyed for late responses, stops alive reports, stops listening for chat, asks the
     * SDK to quit the room without a callback, and reports the departure to the server.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyed = true;
        timer.cancel();
        MessageEvent.getInstance().deleteObserver(messageObserver);
        Log.e("MessageEvent ", " deleteObserver ============>");
        ILVLiveManager.getInstance().quitRoom(null);
        UserLeaveLiveRoomU userLeaveLiveRoomU = new UserLeaveLiveRoomU(rid);
        userLeaveLiveRoomU.execute(new BSubscriber3(mContext) {
            @Override
            public void onResponseSuccess() {

            }
        });
    }

    /**
     * Receives SDK messages through MessageEvent; only msgType 1 is handled, and it goes to
     * processCmdMsg.
     */
    private Observer messageObserver = new Observer() {

        @Override
        public void update(Observable observable, Object data) {
            MessageEvent.SxbMsgInfo info = (MessageEvent.SxbMsgInfo) data;
            if (info.data instanceof ILVCustomCmd) {
                Log.e("MessageEvent  ", "update: ==>  " + ((ILVCustomCmd) info.data).getText());
            }

            switch (info.msgType) {
                case 1: //自定义命令消息
                    processCmdMsg(info);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Ignores anything that comes before the details are loaded or that is not a custom command. A
     * group command is processed only when its destination equals the current IM group id.
     */
    private void processCmdMsg(MessageEvent.SxbMsgInfo info) {
        String senderId;
        String senderName = null;
        if (detailsBean == null || info.data == null
                || !(info.data instanceof ILVCustomCmd)) {
            Log.w("LivePlayActivity: ", "processCmdMsg->wrong object:" + info.data);
            return;
        }
        ILVCustomCmd cmd = (ILVCustomCmd) info.data;
        if (cmd.getType() == ILVText.ILVTextType.eGroupMsg) {
            String destId = cmd.getDestId();
            // The group id is turned into a string for the comparison; for example, a command for
            // group 1001 is dropped while the room's group is 1002.
            String roomId = String.valueOf(ILiveRoomManager.getInstance().getIMGroupId());
            if (!roomId.equals(destId)) {
                Log.d("LivePlayActivity: ", "processCmdMsg->ingore message from: " + destId + "/" + detailsBean.getRoom_id());
                return;
            }
        }
        senderId = info.senderId;
        if (info.profile != null && !TextUtils.isEmpty(info.profile.getNickName())) {
            senderName = info.profile.getNickName();
        }
        String data = cmd.getText();
        processMessage(data);
    }

    /**
     * Parses the JSON built by sendCustomText as a LiveSendCustomEntity; text that does not parse
     * is dropped. Type 4 moves the document to page - 1, so page 3 shows index 2. Every other
     * type, including enter and leave notices, is added to the chat list as someone else's
     * message.
     */
    private void processMessage(String data) {
        LiveSendCustomEntity item;
        try {
            item = new Gson().fromJson(data, LiveSendCustomEntity.class);
        } catch (JsonParseException e) {
            Log.w("LivePlayActivity: ", "processMessage->unparsable text:" + data);
            return;
        }
        if (item == null) {
            return;
        }
        if (item.getType() == 4) {  //ppt 翻页信息
            documentFragment.setCurrentPage(item.getPage() - 1);
        } else {
            LiveChatEntity bean = new LiveChatEntity();
            bean.setTime(System.currentTimeMillis() / 1000);
            bean.setSelf(false);
            bean.setType(item.getType());
            bean.setHead(item.getHead());
            bean.setMsg(item.getMsg());
            bean.setName(item.getName());
            bean.setPage(item.getPage());
            refreshTextListView(bean);
        }

    }

    /**
     * Runs on uiTimer's thread, so the hide is posted to the UI thread, where views may be
     * changed. It hides only when the bars are still showing.
     */
    class MyTask extends TimerTask {
        @Override
        public void run() {

            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    if (topRl.getVisibility() == View.VISIBLE) {
                        hideTopAndBottomView();
                    }
                }
            });
        }
    }

    /**
     * Supplies the three fragments held in the fields, in the fixed order introduction, document
     * and chat; onViewClicked's checks against 2 rely on this order. Out-of-range positions fall
     * back to the introduction.
     */
    class TitleAdapter extends FragmentPagerAdapter {

        public TitleAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            BaseFragment titleFragment = introduceFragment;
            switch (position) {
                case 0:
                    titleFragment = introduceFragment;
                    break;
                case 1:
                    titleFragment = documentFragment;
                    break;
                case 2:
                    titleFragment = chatFragment;
                    break;
                default:
                    titleFragment = introduceFragment;
                    break;
            }

            return titleFragment;
        }

        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            String title = getString(R.string.live_introduce);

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


    /**
     * After confirmation, sends a group custom command with cmd 2 and then calls unlinkRoom; both
     * results are ignored.
     */
    private void anchorBackDialog() {
        DialogUtil.d(mContext, "确定结束直播？", false, R.string.confirm, R.string.cancel, new OnButtonClick() {
            @Override
            public void buttonClick() {
                ILVCustomCmd cmd = new ILVCustomCmd();
                cmd.setCmd(2);
                cmd.setType(ILVText.ILVTextType.eGroupMsg);
                ILVLiveManager.getInstance().sendCustomCmd(cmd, new ILiveCallBack<TIMMessage>() {
                    @Override
                    public void onSuccess(TIMMessage data) {
                    }

                    @Override
                    public void onError(String module, int errCode, String errMsg) {
                    }
                });
                ILVLiveManager.getInstance().unlinkRoom(null);
            }
        });
    }

    /**
     * On Android 6 and later, collects every one of five permissions that is not yet granted and
     * asks for them together under REQUEST_PHONE_PERMISSIONS. Earlier versions request nothing
     * here.
     */
    private void checkPermission() {
        List<String> permissionsList = new ArrayList<String>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission("android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add("android.permission.CAMERA");
            }
            if (checkSelfPermission("android.permission.READ_PHONE_STATE") != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add("android.permission.READ_PHONE_STATE");
            }
            if (checkSelfPermission("android.permission.RECORD_AUDIO") != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add("android.permission.RECORD_AUDIO");
            }
            if (checkSelfPermission("android.permission.WAKE_LOCK") != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add("android.permission.WAKE_LOCK");
            }
            if (checkSelfPermission("android.permission.MODIFY_AUDIO_SETTINGS") != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add("android.permission.MODIFY_AUDIO_SETTINGS");
            }

            if (permissionsList.size() != 0) {
                requestPermissions(permissionsList.toArray(new String[permissionsList.size()]),
                        REQUEST_PHONE_PERMISSIONS);
            }
        }

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_PHONE_PERMISSIONS:
                // Every permission starts as granted, so permissions left out of the request
                // because they were already granted do not set off the warning. For example, if
                // only CAMERA was asked and denied, just its entry turns to denied and the toast
                // appears.
                Map<String, Integer> perms = new HashMap<String, Integer>();
                perms.put("android.permission.CAMERA", PackageManager.PERMISSION_GRANTED);
                perms.put("android.permission.READ_PHONE_STATE", PackageManager.PERMISSION_GRANTED);
                perms.put("android.permission.RECORD_AUDIO", PackageManager.PERMISSION_GRANTED);
                perms.put("android.permission.WAKE_LOCK", PackageManager.PERMISSION_GRANTED);
                perms.put("android.permission.MODIFY_AUDIO_SETTINGS", PackageManager.PERMISSION_GRANTED);


                for (int i = 0; i < permissions.length; i++) {
                    perms.put(permissions[i], grantResults[i]);
                }
                if (perms.get("android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED
                        || perms.get("android.permission.READ_PHONE_STATE") != PackageManager.PERMISSION_GRANTED
                        || perms.get("android.permission.RECORD_AUDIO") != PackageManager.PERMISSION_GRANTED
                        || perms.get("android.permission.WAKE_LOCK") != PackageManager.PERMISSION_GRANTED
                        || perms.get("android.permission.MODIFY_AUDIO_SETTINGS") != PackageManager.PERMISSION_GRANTED) {
                    // Permission Denied
                    ToastUtil.s(mContext, "部分权限被拒绝，将影响您的正常使用。");
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
