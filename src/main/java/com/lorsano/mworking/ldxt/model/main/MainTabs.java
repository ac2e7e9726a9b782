/*
 * Runs the four-tab main screen: a ViewPager of home, apps, chatter and user-center fragments,
 * switched both by the bottom radio buttons and by swipes, with red-dot badges raised by
 * broadcasts. onCreate binds the views and builds the pager, or opens login when no UserInfo is
 * loaded. It then reads the launch intent in init, logs into the live SDK when needed, and uploads
 * the stored usage counts in daDian. onResume reruns the server configuration check on the first
 * resume and later whenever 30 minutes have passed; it also reports unsent video watch times. The
 * fragment fields and fragmentList are shared by the pager adapter, the click and page handlers,
 * and the async callbacks. The broadcast receiver is registered in InitViewPager and removed in
 * onDestroy, and both steps are skipped in cloud mode.
 */
package com.lorsano.mworking.ldxt.model.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorsano.mworking.ldxt.R;
import com.lorsano.mworking.ldxt.base.BaseActivity;
import com.lorsano.mworking.ldxt.base.BaseSubscriber;
import com.lorsano.mworking.ldxt.chat.ChatSubmit;
import com.lorsano.mworking.ldxt.chat.IMAdapterImpl;
import com.lorsano.mworking.ldxt.chat.MainActivity;
import com.lorsano.mworking.ldxt.model.chatter.FragmentChatter;
import com.lorsano.mworking.ldxt.model.login.Logins;
import com.lorsano.mworking.ldxt.model.tag.NPSDialog;
import com.lorsano.mworking.ldxt.model.user.FragmentUserCenter;
import com.lorsano.mworking.ldxt.model.user.Settings;
import com.lorsano.mworking.ldxt.view.VBaseView;
import com.tencent.ilivesdk.ILiveCallBack;
import com.tencent.ilivesdk.ILiveSDK;
import com.tencent.ilivesdk.core.ILiveLoginManager;
import com.ximalaya.ting.android.opensdk.player.XmPlayerManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import library.base.AppManager;
import library.db.DaDianDao;
import library.db.DaDianInfo;
import library.db.VideoDownloadDao;
import library.db.VideoDownloadInfo;
import library.other.OnButtonClick;
import library.util.DialogUtil;
import library.util.GsonUtil;
import library.util.LogUtil;

import mvp.model.bean.home.DoActStay;
import mvp.model.bean.home.MainData;
import mvp.model.bean.home.MainIcon;
import mvp.model.bean.home.Shuffle;
import mvp.model.bean.live.LiveUserSigAndToken;
import mvp.model.bean.user.UserInfo;
import mvp.model.database.DaDian;
import mvp.model.database.SPHelper;
import mvp.usecase.domain.category.PeriodUpdateU;
import mvp.usecase.domain.live.GetLiveUserSigAndTokenU;
import mvp.usecase.domain.main.AddNPSU;
import mvp.usecase.domain.main.CheckUpdataU;
import mvp.usecase.domain.main.DoActU;
import mvp.usecase.domain.main.HomeNoteU;
import mvp.usecase.net.BSubscriber3;

/**
 * 主页
 */
@SuppressWarnings("deprecation")
public class MainTabs extends BaseActivity implements VBaseView {

    /**
     * Intent extra holding a message-center type; init reads it to choose the starting page.
     */
    private static final String KEY_MESSAGE_CENTER_TYPE = "messagecenter_type";
    /**
     * Boolean extra; when it is set and no message-center type is given, init forwards the intent
     * to ChatSubmit.
     */
    private static final String KEY_EMCHAT = "emchat";
    @Bind(R.id.radiobutton_main_home)
    RadioButton radioButtonHome;
    @Bind(R.id.radiobutton_main_apps)
    RadioButton radioButtonApps;

    private UserInfo mUserInfo;
    @Bind(R.id.radiobutton_main_circle)
    RadioButton radioButtonCircle;


    // 底部小红点
    @Bind(R.id.home_unread)
    ImageView unread1;
    @Bind(R.id.home_unread2)
    ImageView unread3;
    @Bind(R.id.home_unread4)
    ImageView unread4;

    /**
     * Page fragments, restored or created in InitViewPager; the same instances go into
     * fragmentList in TAB_ order and are used later by the click handlers and the checkUpdate
     * callback.
     */
    FragmentTabHome fTabHome;
    FragmentTabApps fTabApps;
    FragmentChatter FChatter;
    FragmentUserCenter fUserCenter;

    @Bind(R.id.radiobutton_main_user_center)
    RadioButton radioButtonUserCenter;

    /**
     * One of the broadcast actions registerListener subscribes to; receiving it lights the home
     * badge.
     */
    public static final String ACTION_RECEIVER_CHATTER = "chatter";

    public static String ACTION_FINISHED_INIT_CHAT_CACHE = "init_chat_cache";
    /**
     * True until the first onResume, which always runs checkUpdate; later resumes compare the
     * stored timestamp instead.
     */
    boolean first = true;
    @Bind(R.id.viewpager)
    ViewPager mPager;
    /**
     * Backing list for FragmentAdapter. It is built only when a user is logged in, so it stays
     * null otherwise and no adapter is set.
     */
    private ArrayList<Fragment> fragmentList;

    /**
     * Local store of per-date usage records; daDian reads it and clears it after a successful
     * upload.
     */
    private DaDianDao daDianDao = new DaDianDao(this);
    private DoActU useCase = new DoActU();

    /**
     * NEW_TASK together with CLEAR_TASK empties the task before launching, so this screen becomes
     * its only activity, for example after login.
     */
    public static Intent getIntent(Context context) {
        Intent intent = new Intent(context, MainTabs.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * Only NEW_TASK is set, so a non-activity context can launch it; init reads the type extra.
     */
    public static Intent getIntent(Context context, String toMessageCenterType) {
        Intent intent = new Intent(context, MainTabs.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(KEY_MESSAGE_CENTER_TYPE, toMessageCenterType);

        return intent;
    }

    /**
     * init sees KEY_EMCHAT, retargets this same intent to ChatSubmit and starts it. The userId or
     * groupId extra and the chatType (1 for a single chat, 2 for a group) therefore reach
     * ChatSubmit unchanged.
     */
    public static Intent getIntent(Context context, String id, boolean isSingle) {
        Intent intent = new Intent(context, MainTabs.class);
        intent.putExtra(KEY_EMCHAT, true);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (isSingle) {
            intent.putExtra("userId", id);
            intent.putExtra("chatType", 1);
        } else {
            intent.putExtra("groupId", id);
            intent.putExtra("chatType", 2);
        }
        return intent;
    }

    /**
     * Plain launch with no flags or extras, so the caller's context must be able to start
     * activities by itself.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MainTabs.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_tabs);
        // Must come after setContentView so the bound views exist, and before InitViewPager and
        // the badge code that use them.
        ButterKnife.bind(this);
        disableSwipeBack();
        InitViewPager();

        // Cloud mode hides the home and chatter badges; the same flag skips registering the
        // broadcast receiver.
        if (SPHelper.getIsCloud()) {
            unread1.setVisibility(View.GONE);
            unread3.setVisibility(View.GONE);
        }

        // Runs after the pager is built, because init may switch pages.
        init();
        // Log into the live SDK only when it has no AV context yet.
        if (ILiveSDK.getInstance().getAVContext() == null) {
            tecentLiveSDKLogin();
        }

        // Uses an empty language when no user is loaded.
        Settings.changeAppLanguage(getResources(), UserInfo.userInfo == null ? "" : UserInfo.userInfo.getLang());

        // Experience accounts get a dialog: the first listener ends this screen and opens login,
        // and the second leaves the user here.
        if (SPHelper.getExper()) {
            DialogUtil.d(mContext, getString(R.string.main_this_is_experience), false, R.string.tologin, R.string.experience, new OnButtonClick() {
                @Override
                public void buttonClick() {
                    MainTabs.this.finish();
                    MainTabs.this.startActivity(Logins.getIntent(mContext));
                }
            }, new OnButtonClick() {
                @Override
                public void buttonClick() {

                }
            }, false, true);
        }
        // Usage counts are uploaded on every creation of this screen.
        daDian();
    }

    /**
     * Fetches a user signature from the server, then logs into the live SDK on the UI thread with
     * the stored uid. Failures in either step are only logged, and nothing retries them here.
     */
    private void tecentLiveSDKLogin() {
        GetLiveUserSigAndTokenU userCase = new GetLiveUserSigAndTokenU();
        userCase.execute(new BaseSubscriber<LiveUserSigAndToken>(mContext) {
            @Override
            public void onResponseSuccess(final LiveUserSigAndToken data) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The stored user is read again when the response arrives; with no user,
                        // the live login is skipped.
                        if (SPHelper.getUserInfo() != null) {
                            ILiveLoginManager.getInstance().iLiveLogin(SPHelper.getUserInfo().getUid(), data.getUserSig(), new ILiveCallBack() {
                                @Override
                                public void onSuccess(Object data) {
                                }

                                @Override
                                public void onError(String module, int errCode, String errMsg) {
                                    Log.e("iLiveLogin : ", "直播登录失败：" + module + "|login fail " + errCode + " " + errMsg);
                                }
                            });
                        }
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

    /**
     * Builds one DoActStay per stored date, holding that day's open count from the Splashs record,
     * and sends them all in one request. The table is cleared only after success, so an upload
     * that fails is retried on a later creation. A date with no Splashs record makes the method
     * return before anything is sent, and the table stays as it is.
     */
    private void daDian() {
        Log.d("Q_M:", "进入打点方法");
        List<String> dates = daDianDao.selectDate();
        // Null or empty dates mean there is nothing to upload.
        if (dates != null && dates.size() > 0) {
            Map<String, DoActStay> paramMap = new LinkedHashMap<>();
            Log.d("Q_M:", "打点开始");
            for (String date : dates) {
                DoActStay actStay = new DoActStay();
                //开打次数
                DaDianInfo dianInfoDaoSelect = daDianDao.selectInfo(date, "com.lorsano.mworking.ldxt.model.login.Splashs");
                if (dianInfoDaoSelect != null) {
                    actStay.setOpen(dianInfoDaoSelect.getCount());
                    List<DaDianInfo> daDianInfos = daDianDao.selectDayDaDianInfo(date);
                    Map<String, Integer> stayins = new LinkedHashMap<>();
                    for (DaDianInfo dianInfo : daDianInfos) {
                        stayins.put(dianInfo.getClass_name(), dianInfo.getView_time());
                    }
                    // LinkedHashMap keeps the request entries in the order the DAO returned the
                    // dates.
                    paramMap.put(date, actStay);
                } else {
                    actStay.setOpen(-1);
                    Log.e("DaDian", "DaDian--no data error");
                    return;
                }
            }
            useCase.setMap(paramMap);
            useCase.execute(new BSubscriber3(this) {
                @Override
                public void onResponseSuccess() {
                    daDianDao.clearTable();
                    Log.d("Q_M:", "打点完成");
                }
            });
        }
    }

    /**
     * Runs on creation and on every new intent. A non-empty message-center type takes priority
     * over the chat extra, and type "post" selects page 2. The daily game-state reset below runs
     * in both cases.
     */
    private void init() {
        mReceivedIntent = getIntent();
        String type = mReceivedIntent.getStringExtra(KEY_MESSAGE_CENTER_TYPE);
        if (!TextUtils.isEmpty(type)) {
            try {
                if ("post".equals(type)) {
                    mPager.setCurrentItem(2);
                } else if ("post".equals(type)) {
                    mPager.setCurrentItem(0);
                }
            } catch (NullPointerException e) {

            }
        } else if (mReceivedIntent.getBooleanExtra(KEY_EMCHAT, false)) {
            // The received intent is reused as it is, so all of its chat extras pass straight to
            // ChatSubmit.
            mReceivedIntent.setClass(mContext, ChatSubmit.class);
            mContext.startActivity(mReceivedIntent);
        }
        // When SPHelper reports the first game check of the day, the stored game-finish state is
        // cleared and the day is recorded.
        if (SPHelper.isGameFirstToday()) {
            SPHelper.clearGameFinish();
            SPHelper.setGameFirstToday();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come first, because init reads getIntent().
        setIntent(intent);
        init();
    }

    @Override
    public void disableSwipeBack() {
        // An edge flag of 0 turns off edge tracking, so a swipe from the screen edge cannot close
        // the main screen.
        mSwipeBackLayout.setEdgeTrackingEnabled(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateName();

        // After the first resume, a check runs only when no time is stored (-1) or when at least
        // 1800000 ms (30 minutes) have passed since the last successful check. Example: last check
        // at minute 0, resume at minute 20 gives 1200000 and is skipped; resume at minute 31 gives
        // 1860000 and runs. Math.abs also triggers a check when the clock moves back 30 minutes or
        // more.
        if (first) {
            try {
                checkUpdate();
            } catch (Exception e) {
                e.printStackTrace();
            }
            first = false;
        } else {
            long lastTime = SPHelper.getMainTs();
            long now = System.currentTimeMillis();
            if (lastTime == -1 || Math.abs(now - lastTime) >= 1800000) {
                try {
                    checkUpdate();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // Runs on every resume, not only when checkUpdate is due.
        updateVideoReadInfo();
    }

    /**
     * Sends each download record with a non-zero watch time to the server. The time is set to 0
     * only after the server accepts it, so each time is reported once and a failure leaves it for
     * the next resume. The DAO is created lazily from the application context and needs a stored
     * user with a non-empty uid.
     */
    private void updateVideoReadInfo() {
        if (videoDownloadDao == null) {
            videoDownloadDao = new VideoDownloadDao(getApplicationContext());
        }
        if (SPHelper.getUserInfo() != null && !TextUtils.isEmpty(SPHelper.getUserInfo().getUid())) {
            List<VideoDownloadInfo> infoList = videoDownloadDao.selectTotal(SPHelper.getUserInfo().getUid());
            for (final VideoDownloadInfo info : infoList) {
                if (info.getTime() != 0) {
                    PeriodUpdateU usercase = new PeriodUpdateU(info.getRid());
                    usercase.setTime(info.getTime());
                    usercase.execute(new BSubscriber3(mContext) {
                        @Override
                        public void onResponseSuccess() {
                            if (videoDownloadDao == null) {
                                videoDownloadDao = new VideoDownloadDao(getApplicationContext());
                            }
                            info.setTime(0);
                            videoDownloadDao.updateInfo(info);
                        }

                        @Override
                        public void onErrorCode(int code) {

                        }
                    });
                }
            }
        }
    }

    private VideoDownloadDao videoDownloadDao;

    /**
     * Relabels the chatter tab with the name the stored Shuffle gives "button_chatter"; an empty
     * name keeps the current label. checkUpdate calls it again after storing a changed Shuffle.
     */
    public void updateName() {
        UserInfo mUserInfo = UserInfo.getUserInfo();
        if (mUserInfo != null) {
            MainIcon mainIcon = SPHelper.getShuffle().getMainIcon(mContext, "button_chatter");
            if (!TextUtils.equals(mainIcon.getName(), "")) {
                radioButtonCircle.setText(mainIcon.getName());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the condition under which the receiver is registered. unregisterListener catches
        // the IllegalArgumentException raised when nothing was registered, for example when no
        // user was logged in.
        if (!SPHelper.getIsCloud())
            unregisterListener();
    }

    @Bind(R.id.info)
    ImageView info;

    public void InitViewPager() {
        // 初始化界面
        // Reuse the pages the fragment manager restored for this pager, so the fields (and
        // fragmentList) point to the attached instances.
        fTabHome = (FragmentTabHome) restoredPage(mPager.getId(), TAB_HOME);
        if (fTabHome == null) {
            fTabHome = new FragmentTabHome();
        }
        fTabApps = (FragmentTabApps) restoredPage(mPager.getId(), TAB_APPS);
        if (fTabApps == null) {
            fTabApps = new FragmentTabApps();
        }
        FChatter = (FragmentChatter) restoredPage(mPager.getId(), TAB_CIRCLE);
        if (FChatter == null) {
            FChatter = new FragmentChatter();
        }
        fUserCenter = (FragmentUserCenter) restoredPage(mPager.getId(), TAB_USER_CENTER);
        if (fUserCenter == null) {
            fUserCenter = new FragmentUserCenter();
        }

        mUserInfo = UserInfo.getUserInfo();
        // Without a logged-in user it only opens login: no receiver, chat login, contact sync or
        // adapter is set up, and fragmentList stays null.
        if (mUserInfo == null) {
            mContext.startActivity(Logins.getIntent(mContext));
        } else {
            if (!SPHelper.getIsCloud())
                registerListener();

            // System notes are cached as JSON in preferences for later reading.
            new HomeNoteU().execute(new BaseSubscriber<List<SystemNote>>(mContext) {
                @Override
                public void onResponseSuccess(List<SystemNote> data) {
                    SPHelper.setSysNote(GsonUtil.toJson(data));
                }
            });

            // Anonymous users skip the chat login; for other users it runs on its own thread so it
            // does not hold up onCreate.
            if (!mUserInfo.isAnonymous()) {
                new Thread(new Runnable() {
                    public void run() {
                        new IMAdapterImpl().login(mContext, mUserInfo.getHxusr(), mUserInfo.getHxpwd());
                    }
                }).start();
            }

            // On completion, the current time is stored as the contacts' last update time.
            MainActivity.initContactsFromServer(mContext, new MainActivity.OnUpdatingListener() {

                @Override
                public void onStart() {
                }

                @Override
                public void onComplete() {
                    SPHelper.setContactLastUpdateTime(mContext, Calendar.getInstance().getTimeInMillis());
                }
            });
            // The home fragment gets the cached logo URL before it is attached; checkUpdate sets
            // it again after each successful check.
            fTabHome.setLogoImage(SPHelper.getLogoUrl());
            // The order must match TAB_HOME to TAB_USER_CENTER, since the adapter, the page
            // listener and setChatter all address pages by index.
            fragmentList = new ArrayList<Fragment>();
            fragmentList.add(fTabHome);
            fragmentList.add(fTabApps);
            fragmentList.add(FChatter);

            fragmentList.add(fUserCenter);

            mPager.setAdapter(new FragmentAdapter(getSupportFragmentManager()));
            mPager.setCurrentItem(0);
            // A limit of 3 keeps all four pages alive, so switching tabs never recreates a
            // fragment.
            mPager.setOffscreenPageLimit(3);
            // Swipes reach the listener too, which keeps the radio buttons in step with the
            // visible page.
            mPager.addOnPageChangeListener(new MainTabOnPageChangeListener());
        }
    }

    /**
     * Each button logs a usage event and moves the pager. Where a badge exists it clears it, and
     * leaving home closes the home menu. Circle and user center also report the click with account
     * and company, which needs a loaded UserInfo. When the page actually changes, setCurrentItem
     * also fires onPageSelected, which runs that page's steps again.
     */
    @OnClick({R.id.radiobutton_main_home, R.id.radiobutton_main_apps, R.id.radiobutton_main_circle, R.id.radiobutton_main_user_center})
    public void onHomeClick(View view) {
        switch (view.getId()) {
            case R.id.radiobutton_main_home:
                DaDian.daDian("00010043");
                mPager.setCurrentItem(0);
                unread1.setVisibility(View.GONE);
                break;
            case R.id.radiobutton_main_apps:
                DaDian.daDian("00010044");
                mPager.setCurrentItem(1);
                fTabHome.hideMenu();
                break;
            case R.id.radiobutton_main_circle:
                DaDian.daDian("00010045");
                mPager.setCurrentItem(2);
                unread3.setVisibility(View.GONE);
                fTabHome.hideMenu();
                HashMap<String, String> map = new HashMap<>();
                map.put("uid", UserInfo.getUserInfo().getAccount());
                map.put("company", UserInfo.getUserInfo().getCompany());
                clicked("gotoChatter", map);
                break;
            case R.id.radiobutton_main_user_center:
                DaDian.daDian("00010046");
                unread4.setVisibility(View.GONE);
                mPager.setCurrentItem(3);
                fTabHome.hideMenu();
                HashMap<String, String> map2 = new HashMap<>();
                map2.put("uid", UserInfo.getUserInfo().getAccount());
                map2.put("company", UserInfo.getUserInfo().getCompany());
                clicked("userCenter", map2);
                break;
        }
    }

    /**
     * Sets the radio buttons by hand, checking the selected one and unchecking the other three. It
     * also repeats onHomeClick's per-tab badge, logging and reporting steps, so swipes behave like
     * taps.
     */
    public class MainTabOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int id) {
            switch (id) {
                case TAB_HOME:
                    radioButtonHome.setChecked(true);
                    radioButtonApps.setChecked(false);
                    radioButtonCircle.setChecked(false);
                    radioButtonUserCenter.setChecked(false);
                    unread1.setVisibility(View.GONE);
                    DaDian.daDian("00010043");
                    break;
                case TAB_APPS:
                    radioButtonApps.setChecked(true);
                    radioButtonHome.setChecked(false);
                    radioButtonCircle.setChecked(false);
                    radioButtonUserCenter.setChecked(false);
                    DaDian.daDian("00010044");
                    fTabHome.hideMenu();
                    break;
                case TAB_CIRCLE:
                    radioButtonCircle.setChecked(true);
                    radioButtonHome.setChecked(false);
                    radioButtonApps.setChecked(false);
                    radioButtonUserCenter.setChecked(false);
                    unread3.setVisibility(View.GONE);
                    DaDian.daDian("00010045");
                    fTabHome.hideMenu();
                    HashMap<String, String> map = new HashMap<>();
                    map.put("uid", UserInfo.getUserInfo().getAccount());
                    map.put("company", UserInfo.getUserInfo().getCompany());
                    clicked("gotoChatter", map);
                    break;
                case TAB_USER_CENTER:
                    unread4.setVisibility(View.GONE);
                    radioButtonUserCenter.setChecked(true);
                    radioButtonCircle.setChecked(false);
                    radioButtonHome.setChecked(false);
                    radioButtonApps.setChecked(false);
                    fTabHome.hideMenu();
                    DaDian.daDian("00010046");
                    HashMap<String, String> map2 = new HashMap<>();
                    map2.put("uid", UserInfo.getUserInfo().getAccount());
                    map2.put("company", UserInfo.getUserInfo().getCompany());
                    clicked("userCenter", map2);
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * Serves pages straight from fragmentList, so the list must be built before the adapter is
     * set. FragmentPagerAdapter asks getItem only for pages its fragment manager does not already
     * hold.
     */
    public class FragmentAdapter extends FragmentPagerAdapter {

        public FragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int id) {
            return fragmentList.get(id);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }
    }

    public void hideUser() {
        unread4.setVisibility(View.GONE);
    }

    /**
     * Jumps to the chatter page without animation; onPageSelected still updates the buttons and
     * badge.
     */
    public void setChatter() {
        mPager.setCurrentItem(TAB_CIRCLE, false);
    }

    /**
     * Shows or hides the home badge and also asks the home fragment to show its own marker. Errors
     * from the fragment are only logged.
     */
    public void onReceivedNewMessage(boolean showUnread) {
        unread1.setVisibility(showUnread ? View.VISIBLE : View.GONE);
        if (fTabHome != null) {
            try {
                fTabHome.showRed();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void userRed() {
        unread4.setVisibility(View.VISIBLE);
    }

    /**
     * Results go to the chatter fragment first; afterwards, request 9 with result 13 switches to
     * the chatter tab.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (FChatter != null) {
            FChatter.onActivityResult(requestCode, resultCode, data);
        }
        if (requestCode == 9 && resultCode == 13) {
            setChatter();
        }
    }

    /**
     * Page indices in fragmentList order.
     */
    private static final int TAB_HOME = 0;
    private static final int TAB_APPS = 1;
    private static final int TAB_CIRCLE = 2;
    private static final int TAB_USER_CENTER = 3;

    /**
     * Time of the last back press that showed the exit hint; 0 means none yet.
     */
    private long exitTime = 0;

    /**
     * Exits only on a second press within 2000 ms of the hint. Example: a press at t=0 shows the
     * toast, a press at t=1500 exits, and a press at t=2500 would instead show the toast again and
     * restart the window. Exiting releases the audio player, then closes the app through
     * AppManager.
     */
    @Override
    public void onBackPressed() {
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            showToast(getString(R.string.double_quit), Toast.LENGTH_LONG);
            exitTime = System.currentTimeMillis();
        } else {
            try {
                XmPlayerManager mPlayerManager = XmPlayerManager.getInstance(this);
                mPlayerManager.init();
                if (mPlayerManager != null) {
                    XmPlayerManager.release();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            AppManager.getAppManager().AppExit(mContext.getApplicationContext(), false);
        }
    }

    /**
     * The first six actions lead to the home badge, "praise" and "reward" to the user-center one. The receiver is registered on mContext and
     * removed in onDestroy.
     */
    private void registerListener() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_RECEIVER_CHATTER);
        filter.addAction("topic");
        filter.addAction("process_todo");
        filter.addAction("process_done");
        filter.addAction("message_read_state");
        filter.addAction("message");
        filter.addAction("praise");
        filter.addAction("reward");
        // A failure to register is only logged, and the badges then stay unchanged.
        try {
            mContext.registerReceiver(mMessageReceiver, filter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void unregisterListener() {
        // the receiver is not registered when no user was logged in
        try {
            mContext.unregisterReceiver(mMessageReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Praise and reward mark the user-center tab; every other listed action shows the home badge.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String action = intent.getAction();

                if ("process_todo".equals(action) || "process_done".equals(action)
                        || ACTION_RECEIVER_CHATTER.equals(action) || "topic".equals(action)
                        || "message_read_state".equals(action) || "message".equals(action)) {
                    onReceivedNewMessage(true);
                } else if ("praise".equals(action) || "reward".equals(action)) {
                    userRed();
                }
            }
        }
    };

    /**
     * Fetches server configuration in the user's language. On success it stores train timing,
     * version, banner, shuffle, access and action data, and refreshes the home and apps fragments
     * only for the parts that changed. It then records the check time that onResume reads.
     * Independently of the response, it scans the "dadian" preferences and logs the entries whose
     * key time falls before the current hour.
     */
    private void checkUpdate() throws Exception {

        CheckUpdataU useCase = new CheckUpdataU();
        useCase.setLanguage(UserInfo.userInfo == null ? "" : UserInfo.userInfo.getLang());
        useCase.execute(new BaseSubscriber<MainData>(mContext) {
            @Override
            public void onResponseSuccess(MainData data) {
                // Each of the three train settings falls back to 0 when the config is absent or
                // its value is 0.
                if (data.getTrainConfig() != null && data.getTrainConfig().getUnTouchSecond() != 0) {
                    SPHelper.setTrainDetailUntouchScreenNoticeSecond(data.getTrainConfig().getUnTouchSecond());
                } else {
                    //如果值为0， 那么每个检测界面设置为0 表示不执行检测
                    SPHelper.setTrainDetailUntouchScreenNoticeSecond(0);
                }

                if (data.getTrainConfig() != null && data.getTrainConfig().getCheckRate() != 0) {
                    SPHelper.setTrainDetailCheckRateSecond(data.getTrainConfig().getCheckRate());
                } else {
                    SPHelper.setTrainDetailCheckRateSecond(0);
                }

                if (data.getTrainConfig() != null && data.getTrainConfig().getRestSecond() != 0) {
                    SPHelper.setTrainDetailRestNoticeSecond(data.getTrainConfig().getRestSecond());
                } else {
                    SPHelper.setTrainDetailRestNoticeSecond(0);
                }

                // The update prompt appears only on the day's first check; setIsFirstLoginToday
                // below records that the check happened.
                if (SPHelper.isFirstLoginToday()) {
                    if (data.getNewVersion() != null && data.getNewVersion().hasNewVersion()) {
                        Settings.apkUpdate(mContext, MainTabs.this, data.getNewVersion());
                    }
                }

                SPHelper.setCheckUpdate(data);

                // A cascade value of 1 on the training or shelf icon sets that section's directory
                // flag; any other value clears it.
                final Shuffle shuffle = data.getShuffle();
                MainIcon trainIcon = shuffle.getMainIcon(mContext, "button_training");
                SPHelper.setTrainDir(trainIcon.getCascade() == 1);
                MainIcon shelfIcon = shuffle.getMainIcon(mContext, "button_shelf");
                SPHelper.setShelfDir(shelfIcon.getCascade() == 1);

                fTabHome.setLogoImage(SPHelper.getLogoUrl());

                // 如果banner更新了，那么开始刷新banner
                if (!GsonUtil.toJson(data.getBanner())
                        .equals(GsonUtil.toJson(SPHelper.getMainBanner()))) {
                    SPHelper.setMainBanner(data.getBanner());
                    try {
                        fTabHome.updateBanner(data.getBanner());
                        fTabHome.updateIndicator(data.getBanner());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Compared as JSON text, so a change in any field counts. A change refreshes the
                // apps tab and the chatter label.
                if (!GsonUtil.toJson(data.getShuffle()).equals(GsonUtil.toJson(SPHelper.getShuffle()))) {
                    SPHelper.setShuffle(data.getShuffle());
                    try {
                        fTabApps.update();
                        MainTabs.this.updateName();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // A change in access level also refreshes the apps tab.
                if (data.getAccess().intValue() != SPHelper.getAccess()) {
                    SPHelper.setAccess(data.getAccess());
                    try {
                        fTabApps.update();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Only a successful response stamps the time, so after a failed check, resumes
                // keep measuring from the previous success.
                SPHelper.setMainTs(System.currentTimeMillis());
                SPHelper.setIsFirstLoginToday();
                SPHelper.setJifen(GsonUtil.toJson(data.getAction()));

                if (data.isNeedNps()) {
                    showNPSDialog();
                }
            }
        });

        // Every key in the "dadian" preferences must start with a 10-character yyyyMMddHH stamp
        // for substring and parse to read. Example: a key stamped day 3, hour 9, checked on day 3
        // at hour 11 of the same month, is collected because 9 < 11.
        SimpleDateFormat sim = new SimpleDateFormat("yyyyMMddHH", Locale.getDefault());
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("dadian", Context.MODE_PRIVATE);
        Iterator<String> it = sharedPreferences.getAll().keySet().iterator();
        List<String> tmpList = new ArrayList<>();
        List<Integer> tmpListValue = new ArrayList<>();
        Date date = new Date();
        while (it.hasNext()) {
            String key = it.next();
            String date1 = key.substring(0, 10);
            Date date2 = null;
            try {
                date2 = sim.parse(date1);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            //超过月的
            if (date2.getMonth() < date.getMonth()) {
                tmpList.add(key);
                tmpListValue.add(SPHelper.getDaDian(key));
            } else if (date2.getMonth() == date.getMonth()) {
                //超过日的
                if (date2.getDate() < date.getDate()) {
                    tmpList.add(key);
                    tmpListValue.add(SPHelper.getDaDian(key));
                } else if (date2.getDate() == date.getDate()) {
                    //超过时的
                    if (date2.getHours() < date.getHours()) {
                        tmpList.add(key);
                        tmpListValue.add(SPHelper.getDaDian(key));
                    }
                }
            }
        }
        // Collected keys and their counts are logged together as one map.
        Map<String, Integer> map = new HashMap<>();
        for (int i = 0; i < tmpList.size(); i++) {
            map.put(tmpList.get(i), tmpListValue.get(i));
        }
        sharedPreferences.edit();
        LogUtil.l(map.toString());
    }

    /**
     * Created on the first NPS request and reused afterwards.
     */
    private NPSDialog npsDialog;

    /**
     * Confirming sends the chosen score and closes the dialog at once, without waiting for the
     * response. A dialog that is already showing is not shown again.
     */
    private void showNPSDialog() {
        if (npsDialog == null) {
            npsDialog = new NPSDialog(this, R.style.dialog_white_style3);
            npsDialog.setOnConfirmClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int score = npsDialog.getScore();
                    AddNPSU addNPSU = new AddNPSU(score);
                    addNPSU.execute(new BSubscriber3(mContext) {
                        @Override
                        public void onResponseSuccess() {
                        }
                    });
                    npsDialog.dismiss();
                }
            });
        }
        if (npsDialog != null && !npsDialog.isShowing()) {
            npsDialog.show();
        }
    }

}
