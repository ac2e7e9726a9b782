/*
 * Shows a booked live room. On create it places an introduction fragment, logs into the Tencent
 * live SDK when there is no AV context, and fetches the room details for the "rid" extra. Once the
 * details arrive it asks the server to enter the room. If that succeeds, it fills the fragment and
 * starts a timer that posts USER_ALIVE to mHandler every 10 seconds; each tick refreshes the
 * online count and sends a keep-alive. onDestroy raises the destroyed flag, cancels that timer and
 * reports that the user left, so the flag and timer are shared between the async callbacks and the
 * lifecycle.
 */
package com.lorsano.mworking.ldxt.model.live.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorsano.mworking.ldxt.R;
import com.lorsano.mworking.ldxt.base.BaseActivity;
import com.lorsano.mworking.ldxt.base.BaseSubscriber;
import com.lorsano.mworking.ldxt.model.live.fragment.LiveIntroduceFragment;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.ilivesdk.ILiveCallBack;
import com.tencent.ilivesdk.ILiveSDK;
import com.tencent.ilivesdk.core.ILiveLoginManager;

import java.util.Timer;
import java.util.TimerTask;

import library.other.OnButtonClick;
import library.util.DialogUtil;
import library.util.ToastUtil;

import mvp.model.bean.live.LiveLivingDetailsBean;
import mvp.model.bean.live.LiveUserSigAndToken;
import mvp.model.database.SPHelper;
import mvp.usecase.domain.live.GetLiveInfoU;
import mvp.usecase.domain.live.GetLiveRoomTimeInfoU;
import mvp.usecase.domain.live.GetLiveUserSigAndTokenU;
import mvp.usecase.domain.live.LiveSendUserAliveU;
import mvp.usecase.domain.live.UserEnterLiveRoomU;
import mvp.usecase.domain.live.UserLeaveLiveRoomU;
import mvp.usecase.net.BSubscriber3;

/**
 * 预约直播activity
 */

public class LiveOrderActivity extends BaseActivity {

    /**
     * Filled by the ViewBinder in onCreate and nulled again on unbind.
     */
    @Bind(R.id.cover_sdv)
    SimpleDraweeView coverSdv;
    @Bind(R.id.watcher_num_text)
    TextView watcherNumText;

    /**
     * Placed in the container in onCreate, but it receives data only after entering the room
     * succeeds.
     */
    private LiveIntroduceFragment introduceFragment;

    /**
     * Room id from the intent; used by the details, heartbeat and leave requests, including the
     * one sent from onDestroy.
     */
    private String rid;
    /**
     * Set only when the details request returns non-null data.
     */
    private LiveLivingDetailsBean detailsBean;

    /**
     * Read in onCreate before any login and passed as the Tencent login identifier.
     */
    private String userUid;//用户uid

    /**
     * Message code the timer task posts so that the heartbeat work runs through mHandler.
     */
    private static final int USER_ALIVE = 213;

    /**
     * A cancelled Timer cannot schedule again, which is why the scheduling code can replace this
     * instance.
     */
    private Timer timer = new Timer();
    private TimerTask task;
    /**
     * Lets the delayed enter-room callback skip starting the timer once the activity is being
     * destroyed.
     */
    private boolean destroyed;

    /**
     * Created while the activity is constructed, so messages are handled on that thread's looper
     * rather than the timer thread.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case USER_ALIVE:
                    sendAliveAndGetTimeInfo();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_order);
        // Must follow setContentView so the bound views exist.
        ButterKnife.bind(this);

        introduceFragment = new LiveIntroduceFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, introduceFragment).commit();

        userUid = SPHelper.getUserInfo().getUid();

        //如果腾讯直播sdk未登录
        if (ILiveSDK.getInstance().getAVContext() == null){
            tecentLiveSDKLogin();
        }

        // Read before getLiveInfo because the request is built from rid.
        rid = getIntent().getStringExtra("rid");
        getLiveInfo();
    }

    /**
     * 腾讯sdk登录
     */
    private void tecentLiveSDKLogin(){
        GetLiveUserSigAndTokenU userCase = new GetLiveUserSigAndTokenU();
        // Fetches the user signature, then logs into the live SDK with userUid; login success does
        // nothing and failure toasts the code and message.
        userCase.execute(new BaseSubscriber<LiveUserSigAndToken>(mContext) {
            @Override
            public void onResponseSuccess(final LiveUserSigAndToken data) {
                // Runs the SDK login, and any failure toast, on the UI thread whatever thread
                // delivers the response.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ILiveLoginManager.getInstance().iLiveLogin(userUid, data.getUserSig(), new ILiveCallBack() {
                            @Override
                            public void onSuccess(Object data) {

                            }

                            @Override
                            public void onError(String module, int errCode, String errMsg) {
                                ToastUtil.s(mContext, "直播登录失败：" + errCode + " " + errMsg);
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
                // A failure to get the signature is only logged, and the screen keeps loading.
                Log.e("GetLiveUserSigAndToken ", "onErrorCode: " + code);
            }
        });
    }

    private void getLiveInfo(){
        // Hidden again in onCompleted.
        showProgressDialog();
        GetLiveInfoU userCase = new GetLiveInfoU(rid);
        userCase.execute(new BaseSubscriber<LiveLivingDetailsBean>(mContext) {
            @Override
            public void onResponseSuccess(LiveLivingDetailsBean data) {
                if (data != null) {
                    detailsBean = data;
                    coverSdv.setImageURI(detailsBean.getImg());

                    //请求进入直播间使用
                    UserEnterLiveRoomU enterLiveRoom = new UserEnterLiveRoomU(detailsBean.getRid(), detailsBean.getLive_status());
                    enterLiveRoom.execute(new BSubscriber3(mContext) {
                        @Override
                        public void onResponseSuccess() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Returns early if onDestroy has already run, so no timer
                                    // starts after the activity is gone.
                                    if (destroyed) {
                                        return;
                                    }
                                    introduceFragment.initData(detailsBean);

                                    //10秒发送一次请求刷新人数和发送httpkeepalive
                                    task = new TimerTask() {
                                        @Override
                                        public void run() {
                                            sendMessage(USER_ALIVE);
                                        }
                                    };
                                    try {
                                        // Delay 0 and period 10 000 ms: the first heartbeat goes
                                        // out at once, then one every 10 seconds.
                                        timer.schedule(task, 0, 1000 * 10);
                                    }catch (IllegalStateException e){
                                        e.printStackTrace();
                                        timer = new Timer();
                                        timer.schedule(task, 0, 1000 * 10);
                                    }
                                }
                            });
                        }

                        @Override
                        public void onErrorCode(int code) {
                            super.onErrorCode(code);
                            // Only codes 54017 and 54018 get a dialog whose confirm closes the
                            // screen; other codes get only the base handling.
                            if (code == 54017) {
                                DialogUtil.d(mContext, "服务器出错啦，请退出重试！", true, R.string.confirm, R.string.cancel, new OnButtonClick() {
                                    @Override
                                    public void buttonClick() {
                                        finish();
                                    }
                                });
                            } else if (code == 54018){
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
                    // Null details leave nothing to show, so confirming closes the screen.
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
                // Pairs with showProgressDialog at the start of getLiveInfo.
                hideProgressDialog();
            }

            @Override
            public void onErrorCode(int code) {
                // Shows the raw error code as a long toast, then closes the screen.
                showToast(code + "", Toast.LENGTH_LONG);
                super.onErrorCode(code);
                finish();
            }
        });
    }

    @OnClick({R.id.back_iv})
    public void onViewClicked(View view) {
        // back_iv is the only id wired to this handler.
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
        }
    }

    /**
     * Message.obtain ties the message to mHandler, so handleMessage receives it with what set to
     * id.
     */
    public void sendMessage(int id) {
        if (mHandler != null) {
            Message message = Message.obtain(mHandler, id);
            mHandler.sendMessage(message);
        }
    }

    /**
     * Runs once per timer tick and sends two independent requests: one refreshes the online count,
     * and the other is a keep-alive whose result is ignored.
     */
    private void sendAliveAndGetTimeInfo(){
        //发送直播心跳频率,判断是否在直播间
        GetLiveRoomTimeInfoU timeInfo = new GetLiveRoomTimeInfoU(rid);
        timeInfo.execute(new BaseSubscriber<GetLiveRoomTimeInfoU.Response>(mContext) {
            @Override
            public void onResponseSuccess(GetLiveRoomTimeInfoU.Response data) {
                if (data != null) {
                    // For example, online_num 25 displays "25人在线"; a null response leaves the last
                    // count in place.
                    watcherNumText.setText(String.valueOf(data.getOnline_num()) + "人在线");
                }
            }
        });

        LiveSendUserAliveU userAlive = new LiveSendUserAliveU(rid);
        userAlive.execute(new BSubscriber3(mContext) {
            @Override
            public void onResponseSuccess() {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Set before the timer is cancelled so that a queued enter-room runnable returns without
        // scheduling.
        destroyed = true;
        // Stops future ticks; a USER_ALIVE message already queued can still be handled.
        timer.cancel();

        // The leave request is sent with rid even if entering the room never succeeded.
        UserLeaveLiveRoomU userLeaveLiveRoomU = new UserLeaveLiveRoomU(rid);
        userLeaveLiveRoomU.execute(new BSubscriber3(mContext) {
            @Override
            public void onResponseSuccess() {

            }
        });
    }
}
