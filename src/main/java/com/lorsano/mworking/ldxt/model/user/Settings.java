/*
 * Settings screen activity: it binds its views, seeds the bind, push and save-traffic switches
 * from SPHelper preferences, slides its rows in with staggered animations, and sends row taps to
 * server calls, other screens or dialogs. A bind or push change goes to the server through the
 * BindU or SwitchU use case; the stored preference is written only in the success callback, and on
 * failure the switch is set back to its earlier state. Static helpers that other screens call run
 * the update download behind one shared progress dialog, store a logged-in user, and apply the app
 * locale.
 */
package com.lorsano.mworking.ldxt.model.user;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;

import com.lorsano.mworking.ldxt.R;
import com.lorsano.mworking.ldxt.base.BaseBackActionBar;
import com.lorsano.mworking.ldxt.base.BaseSubscriber;
import com.lorsano.mworking.ldxt.base.Presenter;
import com.lorsano.mworking.ldxt.model.main.MainTabs;
import com.lorsano.mworking.ldxt.view.VBaseView;
import com.lorsano.mworking.ldxt.widget.AlarmUtil;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.ObjectAnimator;

import cz.msebera.android.httpclient.util.TextUtils;

import java.io.File;
import java.util.Locale;

import library.other.OtherUtil;
import library.util.AnimUtil;
import library.util.DialogUtil;
import library.widget.BottomView;
import library.widget.DownloadDialog;
import library.widget.ShSwitchView;

import mvp.model.bean.home.MainData;
import mvp.model.bean.home.NewVersion;
import mvp.model.bean.user.UserInfo;
import mvp.model.database.DaDian;
import mvp.model.database.MainDBHelper;
import mvp.model.database.SPHelper;
import mvp.usecase.domain.main.CheckUpdataU;
import mvp.usecase.domain.setting.BindU;
import mvp.usecase.domain.setting.SwitchU;
import mvp.usecase.net.BSubscriber3;
import mvp.usecase.net.BSubscriber4;
import mvp.usecase.net.MyConstants;

import org.apache.commons.codec.binary.Hex;
import org.apache.commons.codec.digest.DigestUtils;

/**
 * 类描述：设置界面
 */
public class Settings extends BaseBackActionBar implements VBaseView {

    @Bind(R.id.version_text_view)
    TextView mVersionTextView;

    @Bind(R.id.app)
    ImageView app;


    /**
     * Read-only on screen: onCreate disables touch on it, so its state changes only through the
     * layout0 row handler and the bind server callbacks.
     */
    @Bind(R.id.bind_check_box)
    ShSwitchView mBindCheckBox;

    @Bind(R.id.push_check_box)
    ShSwitchView mPushCheckBox;

    @Bind(R.id.save_check_box)
    ShSwitchView mSaveCheckBox;

    @Bind(R.id.tv_push)
    TextView tvPush;

    @Bind(R.id.tv_liuliang)
    TextView tvLiuLiang;

    /**
     * The bind row. Its click listener is set in onCreate, and doIt decides whether it is shown.
     */
    @Bind(R.id.layout0)
    LinearLayout layout0;
    @Bind(R.id.layout1)
    LinearLayout layout1;
    @Bind(R.id.layout2)
    LinearLayout layout2;

    @Bind(R.id.qa_layout)
    TextView qaLayout;
    @Bind(R.id.contact_layout)
    TextView contactLayout;
    @Bind(R.id.fankui_layout)
    TextView fankuiLayout;
    @Bind(R.id.check_update_layout)
    TextView checkUpdateLayout;
    @Bind(R.id.clear_cache_layout)
    TextView clearCacheLayout;
    @Bind(R.id.app_layout)
    View app_layout;

    @Bind(R.id.tv_change_language)
    View tv_change_language;

    /**
     * Order matters: setContentView must come before ButterKnife.bind, and bind before any field
     * is used. Rows hidden at the end of this method can still reappear later when doIt's
     * animations start.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_setting);
        ButterKnife.bind(this);

        setActionbarTitle(mContext.getResources().getString(R.string.title_name_about));

        // Starts hidden; doIt's last animation makes it visible once that animation begins.
        tv_change_language.setVisibility(View.INVISIBLE);

        // The switch mirrors the stored bind flag, and touch is switched off three ways so a tap
        // cannot flip it before the server agrees.
        mBindCheckBox.setOn(SPHelper.getBindOption(), true);
        mBindCheckBox.setClickable(false);
        mBindCheckBox.setOnTouchListener(null);
        mBindCheckBox.setEnabled(false);
        {
            boolean isSave = SPHelper.getSaveInternetOption();
            mSaveCheckBox.setOn(isSave, true);
            tvLiuLiang.setText(isSave ? getString(R.string.setting_save_liuliang) : getString(R.string.setting_save_liuliang));
        }
        {
            boolean pushMode = SPHelper.getPushOption();
            mPushCheckBox.setOn(pushMode, true);
            tvPush.setText(pushMode ? getString(R.string.setting_xiaoxituisong) : getString(R.string.setting_xiaoxituisong));
        }

        // The label is the douxing_empty string, then MyConstants.appVersion, then a fixed ".1038"
        // suffix; for appVersion "3.2" it reads that prefix followed by "3.2.1038".
        mVersionTextView.setText(getString(R.string.douxing_empty) + MyConstants.appVersion + ".1038");

        // After 400 ms the version label and app icon play the fall-down animation and are made
        // visible.
        new Handler().postDelayed(() -> {
                    AnimUtil.animFallDown(mVersionTextView);
                    AnimUtil.animFallDown(app);
                    mVersionTextView.setVisibility(View.VISIBLE);
                    app.setVisibility(View.VISIBLE);
                }
                , 400);
        doIt();

        // Turning binding on first asks for confirmation in a dialog naming the user's account,
        // and only confirming calls setBindOption(true). Turning it off calls setBindOption(false)
        // at once, with no dialog.
        layout0.setOnClickListener(v -> {
            if (!mBindCheckBox.isOn()) {
                DialogUtil.d(mContext, getString(R.string.setting_bing_hou)
                        + UserInfo.getUserInfo().getAccount()
                        + getString(R.string.setting_2hours), false, 0, 0, () -> setBindOption(true));
            } else {
                setBindOption(false);
            }
        });

        // Each toggle of the push switch goes straight to the server through setPushOption; the
        // save-traffic switch below is stored locally only.
        mPushCheckBox.setOnSwitchStateChangeListener(isOn -> {
            setPushOption(isOn);
            tvPush.setText(R.string.setting_xiaoxituisong);
        });
        mSaveCheckBox.setOnSwitchStateChangeListener(isOn -> {
            SPHelper.setSaveInternetOption(isOn);
            tvLiuLiang.setText(R.string.setting_save_liuliang);
        });


        // contactLayout, checkUpdateLayout and app_layout have no animation in doIt, so they stay
        // hidden. qaLayout and layout0 are brought back when their animations start, layout0 only
        // when SPHelper.getExper() is false.
        qaLayout.setVisibility(View.GONE);
        contactLayout.setVisibility(View.GONE);
        layout0.setVisibility(View.GONE);
        app_layout.setVisibility(View.GONE);
        checkUpdateLayout.setVisibility(View.GONE);


    }

    /**
     * Offers the newer version, which the callers have found: on confirm its file is downloaded with
     * the progress bar shown, then handed to the package installer.
     */
    public static void apkUpdate(final Context context, VBaseView VBaseV, final NewVersion newVersion) {
        // The confirm callback builds the target file, shows the progress dialog and starts the
        // download. Progress, completion and error all go through the single static dialog.
        DialogUtil.d(context, context.getString(R.string.update_found, newVersion.getVersion()) + "\n" + newVersion.getContent(),
                false, 0, 0, () -> {
                    // The APK is saved under the app's external cache folder and named by version;
                    // version "2.3" gives ldxt_2.3.apk.
                    final File apk = new File(context.getExternalCacheDir(), "ldxt_" + newVersion.getVersion() + ".apk");
                    showDownloadProgressBar(context);
                    FileDownloader.getImpl().create(newVersion.getUrl()).setPath(apk.getAbsolutePath())
                            .setListener(new FileDownloadSampleListener() {
                                @Override
                                protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                                    setDownloadProgress(soFarBytes, totalBytes);
                                }

                                @Override
                                protected void completed(BaseDownloadTask task) {
                                    hideDownloadProgressBar();
                                    Intent intent = new Intent(Intent.ACTION_VIEW);
                                    intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
                                    // context may be any Context rather than an Activity, and
                                    // starting an activity from a non-Activity context requires
                                    // FLAG_ACTIVITY_NEW_TASK.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(intent);
                                }

                                @Override
                                protected void error(BaseDownloadTask task, Throwable e) {
                                    hideDownloadProgressBar();
                                    Toast.makeText(context, R.string.update_download_failed, Toast.LENGTH_SHORT).show();
                                }
                            }).start();
                });
    }

    /**
     * A null context shows nothing; the download still runs, and its progress updates are skipped
     * because the dialog field stays null.
     */
    private static void showDownloadProgressBar(Context context) {
        if (context == null)
            return;
        // The dialog is static, so any earlier one is dismissed and a new one is built on the
        // given context for each show.
        hideDownloadProgressBar();
        mHorizontalProgressDialog = new DownloadDialog(context);
        mHorizontalProgressDialog.dialogInit(true);
        mHorizontalProgressDialog.setCan();
        mHorizontalProgressDialog.dialogShow();
    }

    private static void hideDownloadProgressBar() {
        if (mHorizontalProgressDialog != null) {
            mHorizontalProgressDialog.dialogDismiss();
            mHorizontalProgressDialog = null;
        }
    }

    private static void setDownloadProgress(long bytesWritten, long totalSize) {
        if (mHorizontalProgressDialog != null) {
            // Float division gives a percentage: 512 of 2048 bytes gives 25.0. A total of 0 throws
            // nothing and produces NaN or Infinity.
            float percent = (float) bytesWritten / totalSize * 100.0f;
            mHorizontalProgressDialog.dialogProgress(percent);
        }
    }

    /**
     * Shared by every caller of the static download helpers, so only one progress dialog exists at
     * a time.
     */
    private static DownloadDialog mHorizontalProgressDialog;

    /**
     * The device is identified to the server by the MD5 of OtherUtil.getUDID, written as 32
     * lowercase hex characters. The stored flag changes only in onResponseSuccess; an error code
     * or an exception puts the switch back to its earlier state.
     */
    public void setBindOption(boolean isChecked) {
        if (isChecked) {
            new BindU(new String(Hex.encodeHex(DigestUtils.md5(OtherUtil.getUDID(mContext)))), "on").execute(new BSubscriber4(mContext) {
                @Override
                public void onResponseSuccess() {
                    SPHelper.setBindOption(true);
                    mBindCheckBox.setOn(true, true);
                }

                @Override
                public void onErrorCode(int code, String errmsg) {
                    // Shows the server's message, or a fixed string when that message is empty,
                    // and then lets the base subscriber handle the code.
                    DialogUtil.d(mContext, TextUtils.isEmpty(errmsg) ? getString(R.string.setting_bind__not_bind) : errmsg, true, R.string.iknow, 0, null);
                    mBindCheckBox.setOn(false, true);
                    super.onErrorCode(code, errmsg);
                }

                @Override
                public void onError(Throwable e) {
                    mBindCheckBox.setOn(false, true);
                    super.onError(e);
                }
            });
        } else {
            // Same request with "off": success clears the stored flag, and any failure sets the
            // switch back to on.
            new BindU(new String(Hex.encodeHex(DigestUtils.md5(OtherUtil.getUDID(mContext)))), "off").execute(new BSubscriber4(mContext) {
                @Override
                public void onResponseSuccess() {
                    SPHelper.setBindOption(false);
                    mBindCheckBox.setOn(false, true);
                }

                @Override
                public void onError(Throwable e) {
                    mBindCheckBox.setOn(true, true);
                    super.onError(e);
                }

                @Override
                public void onErrorCode(int code, String errmsg) {
                    DialogUtil.d(mContext, TextUtils.isEmpty(errmsg) ? getString(R.string.bind_error) : errmsg, true, R.string.iknow, 0, null);
                    mBindCheckBox.setOn(true, true);
                    super.onErrorCode(code, errmsg);
                }
            });
        }
    }

    /**
     * Does nothing at all when SPHelper.getIsCloud() is true, so the switch then keeps whatever
     * state the user gave it and nothing is saved. Otherwise success stores the flag and either
     * resumes JPush and starts AlarmUtil's timer (on) or cancels the alarm (off).
     */
    public void setPushOption(boolean isChecked) {
        if (!SPHelper.getIsCloud()) {
            if (isChecked) {
                new SwitchU("push", "on").execute(new BSubscriber3(mContext) {
                    @Override
                    public void onResponseSuccess() {
                        SPHelper.setPushOption(true);
                        JPushInterface.resumePush(mContext.getApplicationContext());
                        AlarmUtil alarmUtil = new AlarmUtil();
                        alarmUtil.OpenTimer(mContext);
                    }

                    // An error code or an error puts the switch back; an error code also shows the
                    // server's message. The preference is left as it is.
                    @Override
                    public void onErrorCode(int code) {
                        mPushCheckBox.setOn(false, true);
                        super.onErrorCode(code);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mPushCheckBox.setOn(false, true);
                    }
                });
            } else {
                new SwitchU("push", "off").execute(new BSubscriber3(mContext) {
                    @Override
                    public void onResponseSuccess() {
                        SPHelper.setPushOption(false);
                        AlarmUtil alarmUtil = new AlarmUtil();
                        alarmUtil.cancel(mContext);
                    }

                    @Override
                    public void onErrorCode(int code) {
                        mPushCheckBox.setOn(true, true);
                        super.onErrorCode(code);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mPushCheckBox.setOn(true, true);
                    }
                });
            }
        }
    }

    /**
     * Sends the switch's current state, not a toggled one, to setPushOption, then sets the switch
     * to that same state.
     */
    @OnClick(R.id.layout1)
    void push() {
        boolean isOn = mPushCheckBox.isOn();
        setPushOption(isOn);
        tvPush.setText(R.string.setting_xiaoxituisong);
        mPushCheckBox.setOn(isOn);
    }

    /**
     * Stores the save-traffic switch's current state locally; no server call is made.
     */
    @OnClick(R.id.layout2)
    void save() {
        boolean isOn = mSaveCheckBox.isOn();
        SPHelper.setSaveInternetOption(isOn);
        tvLiuLiang.setText(R.string.setting_save_liuliang);
        mSaveCheckBox.setOn(isOn);
    }

    /**
     * Slides each row in from 400 px to the right over 200 ms, with start delays that are
     * multiples of 150 ms: clear cache at 225, layout0 at 300, layout1 at 375, layout2 at 450, qa
     * at 525, feedback at 675 and change language at 750. Each row is made visible only as its own
     * slide begins.
     */
    private void doIt() {
        final int ANIMATION_DURATION = 200;
        final int ANIMATION_DELAYTIME = 150;

        ObjectAnimator ANIM_CLEAR_CACHE_LAYOUT = ObjectAnimator.ofFloat(clearCacheLayout, "translationX", 400, 0);
        ANIM_CLEAR_CACHE_LAYOUT.setDuration(ANIMATION_DURATION);
        ANIM_CLEAR_CACHE_LAYOUT.setStartDelay((long) (ANIMATION_DELAYTIME * 1.5f));
        ANIM_CLEAR_CACHE_LAYOUT.start();
        // The listener is added after start(), and it still receives onAnimationStart only because
        // the start delay is not zero; with a delay of 0 that callback would fire inside start(),
        // before the listener was attached.
        ANIM_CLEAR_CACHE_LAYOUT.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                clearCacheLayout.setVisibility(View.VISIBLE);
            }
        });

        ObjectAnimator moveIn3 = ObjectAnimator.ofFloat(layout0, "translationX", 400, 0);
        moveIn3.setDuration(ANIMATION_DURATION);
        moveIn3.setStartDelay(ANIMATION_DELAYTIME * 2);
        moveIn3.start();
        moveIn3.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // The bind row appears only when SPHelper.getExper() is false; otherwise it stays
                // gone, even after its animation starts.
                if (!SPHelper.getExper())
                    layout0.setVisibility(View.VISIBLE);
                else
                    layout0.setVisibility(View.GONE);
            }
        });


        ObjectAnimator moveIn4 = ObjectAnimator.ofFloat(layout1, "translationX", 400, 0);
        moveIn4.setDuration(ANIMATION_DURATION);
        moveIn4.setStartDelay((long) (ANIMATION_DELAYTIME * 2.5f));
        moveIn4.start();
        moveIn4.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                layout1.setVisibility(View.VISIBLE);
            }
        });


        ObjectAnimator moveIn5 = ObjectAnimator.ofFloat(layout2, "translationX", 400, 0);
        moveIn5.setDuration(ANIMATION_DURATION);
        moveIn5.setStartDelay((long) (ANIMATION_DELAYTIME * 3f));
        moveIn5.start();
        moveIn5.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                layout2.setVisibility(View.VISIBLE);
            }
        });


        ObjectAnimator ANIM_QA_LAYOUT = ObjectAnimator.ofFloat(qaLayout, "translationX", 400, 0);
        ANIM_QA_LAYOUT.setDuration(ANIMATION_DURATION);
        ANIM_QA_LAYOUT.setStartDelay((long) (ANIMATION_DELAYTIME * 3.5f));
        ANIM_QA_LAYOUT.start();
        ANIM_QA_LAYOUT.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                qaLayout.setVisibility(View.VISIBLE);
            }
        });

        ObjectAnimator ANIM_FANKUI_LAYOUT = ObjectAnimator.ofFloat(fankuiLayout, "translationX", 400, 0);
        ANIM_FANKUI_LAYOUT.setDuration(ANIMATION_DURATION);
        ANIM_FANKUI_LAYOUT.setStartDelay((long) (ANIMATION_DELAYTIME * 4.5f));
        ANIM_FANKUI_LAYOUT.start();
        ANIM_FANKUI_LAYOUT.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                fankuiLayout.setVisibility(View.VISIBLE);
            }
        });

        ObjectAnimator ANIM_CHANGE_LANGUAGE_LAYOUT = ObjectAnimator.ofFloat(tv_change_language, "translationX", 400, 0);
        ANIM_CHANGE_LANGUAGE_LAYOUT.setDuration(ANIMATION_DURATION);
        ANIM_CHANGE_LANGUAGE_LAYOUT.setStartDelay((long) (ANIMATION_DELAYTIME * 5f));
        ANIM_CHANGE_LANGUAGE_LAYOUT.start();
        ANIM_CHANGE_LANGUAGE_LAYOUT.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                tv_change_language.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public Presenter getPresenter() {
        return null;
    }

    /**
     * Shows a progress dialog, asks the server for main data and stores its shuffle value. It then
     * offers the update through apkUpdate, or a dialog when no newer version exists.
     */
    @OnClick(R.id.check_update_layout)
    void checkUpdate() {
        DaDian.daDian("00010039");
        showProgressDialog(R.string.action_update_check_ing);

        CheckUpdataU useCase = new CheckUpdataU();
        // Sends an empty language when no user is logged in.
        useCase.setLanguage(UserInfo.userInfo == null ? "" : UserInfo.userInfo.getLang());
        useCase.execute(new BaseSubscriber<MainData>(mContext) {
            @Override
            public void onResponseSuccess(MainData data) {
                SPHelper.setShuffle(data.getShuffle());
                if (data.getNewVersion().hasNewVersion()) {
                    apkUpdate(mContext, Settings.this, data.getNewVersion());
                } else {
                    DialogUtil.d(mContext,
                            mContext.getResources().getString(R.string.result_update_check_noneed),
                            true, R.string.iknow, 0, null);
                }
            }

            // The progress dialog is hidden here, in onCompleted, and not in onResponseSuccess.
            @Override
            public void onCompleted() {
                hideProgressDialog();
            }
        });
    }

    @OnClick(R.id.clear_cache_layout)
    void clearCache() {
        DaDian.daDian("00010040");
        mContext.startActivity(new Intent(mContext, Caches.class));
    }

    @OnClick(R.id.qa_layout)
    void qa() {
        DaDian.daDian("00010040");
        mContext.startActivity(WebActivity.getIntent(mContext, getString(R.string.common_question), "http://app.example/webapp/webview/problem.html"));

    }

    @OnClick(R.id.contact_layout)
    void contactUs() {
        DaDian.daDian("00010041");
        // Confirming the dialog opens the phone dialer with a fixed number; it does not place the
        // call.
        DialogUtil.d(mContext, mContext.getResources().getString(R.string.about_tips_phone), false, R.string.about_btn_tophone, 0, () -> {
            Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + "4000000000"));
            mContext.startActivity(intent);
        });
    }

    @OnClick(R.id.fankui_layout)
    void fankui() {
        // The slide animations must be set right after startActivity to apply to this transition.
        startActivity(new Intent(this, UserFeedbackActivity.class));
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
    }


    @OnClick(R.id.tv_change_language)
    void changeLanguage() {
        // Opens a bottom sheet with Chinese and English rows and marks the current locale's
        // language as selected. Choosing a row applies the locale, saves it in the user info and
        // restarts to MainTabs; this requires UserInfo.userInfo to be set.
        int languageColorSelected = getResources().getColor(R.color.dialog_lang_selected_color);
        int languageColorUnselected = getResources().getColor(R.color.dialog_lang_unselected_color);
        BottomView bottomView = new BottomView(mContext, R.layout.dialog_select_language);
        View view = bottomView.getView();
        View rlZhWrapper = view.findViewById(R.id.rl_lang_zh_wrapper);
        View rlEnWrapper = view.findViewById(R.id.rl_lang_en_wrapper);
        TextView tvZh = (TextView) view.findViewById(R.id.tv_lang_zh);
        TextView tvEn = (TextView) view.findViewById(R.id.tv_lang_en);
        ImageView ivZh = (ImageView) view.findViewById(R.id.iv_zh_selected);
        ImageView ivEn = (ImageView) view.findViewById(R.id.iv_en_selected);

        //初始化选中状态
        Resources resources = getResources();
        Configuration config = resources.getConfiguration();
        String language = config.locale.getLanguage();
        // A locale that is neither Chinese nor English leaves both rows as the layout first draws
        // them.
        if (language.endsWith("zh")) {
            tvZh.setTextColor(languageColorSelected);
            tvEn.setTextColor(languageColorUnselected);
            ivZh.setVisibility(View.VISIBLE);
            ivEn.setVisibility(View.INVISIBLE);
        } else if (language.endsWith("en")) {
            tvZh.setTextColor(languageColorUnselected);
            tvEn.setTextColor(languageColorSelected);
            ivZh.setVisibility(View.INVISIBLE);
            ivEn.setVisibility(View.VISIBLE);
        }

        // The locale is changed before MainTabs starts, so the restarted screen loads its text in
        // the new language.
        rlZhWrapper.setOnClickListener(v -> {
            changeAppLanguage(getResources(), "zh");
            UserInfo.userInfo.setLang("zh");
            SPHelper.setUserInfo(UserInfo.userInfo);
            restartApp();
            bottomView.dismissBottomView();
        });
        rlEnWrapper.setOnClickListener(v -> {
            changeAppLanguage(getResources(), "en");
            UserInfo.userInfo.setLang("en");
            SPHelper.setUserInfo(UserInfo.userInfo);
            restartApp();
            bottomView.dismissBottomView();
        });
        bottomView.showBottomView();
    }

    /**
     * Makes userInfo the current user: the account is set on it first, because createUserTable
     * below reads it back through getAccount.
     */
    public static void setUserInfo(Context app, String account, UserInfo userInfo) {

        UserInfo.userInfo = userInfo;
        userInfo.setAccount(account);
        // Outside cloud mode, push is resumed if it had stopped and the user's uid becomes the
        // JPush alias; in cloud mode both steps are skipped.
        if (!SPHelper.getIsCloud()) {
            if (JPushInterface.isPushStopped(app)) {
                JPushInterface.resumePush(app);
            }
            JPushInterface.setAlias(app, userInfo.getUid(), null);
        }
        MainDBHelper.getMTrainingDBHelper().createUserTable(userInfo.getAccount());

        // Applies the user's saved language before the user info, account and shuffle value are
        // written to SPHelper.
        changeAppLanguage(app.getResources(), userInfo.getLang());

        SPHelper.setUserInfo(userInfo);
        SPHelper.setUserAccount(account);
        SPHelper.setShuffle(userInfo.getShuffle());
    }

    /**
     * 应用语言切换后需要，重启应用到主页
     */
    private void restartApp() {
        Intent intent = MainTabs.getIntent(mContext);
        startActivity(intent);
    }

    /**
     * Maps "en" to Locale.ENGLISH and "zh" to Locale.CHINA; any other code falls back to
     * Locale.getDefault(). A null code throws NullPointerException, since a switch on a null
     * String does.
     */
    public static void changeAppLanguage(Resources resources, String lanAtr) {
        Configuration config = resources.getConfiguration();
        DisplayMetrics dm = resources.getDisplayMetrics();
        switch (lanAtr) {
            case "en":
                config.locale = Locale.ENGLISH;
                break;
            case "zh":
                config.locale = Locale.CHINA;
                break;

            default:
                config.locale = Locale.getDefault();
                break;
        }
        // Writes the changed locale into the Resources object itself. Text already on screen keeps
        // its language, which is why the language picker restarts to MainTabs afterwards.
        resources.updateConfiguration(config, dm);
    }
}
