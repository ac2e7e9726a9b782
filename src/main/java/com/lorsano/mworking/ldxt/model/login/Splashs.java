/*
 * Shows the splash screen, asks for storage permission where the platform requires it, then routes
 * to login or the main tabs. onCreate binds the views and calls checkPermission; initData then
 * runs either at once or from onRequestPermissionsResult, loads the saved user and posts the
 * Runnable r for 1.5 seconds later. r checks the new-version flag and mUserInfo and picks a case
 * for toDetail, which starts the next activity and finishes this one. onDestroy removes r from
 * mHandler so a splash closed early does not navigate.
 */
package com.lorsano.mworking.ldxt.model.login;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.lorsano.mworking.ldxt.R;
import com.lorsano.mworking.ldxt.base.BaseActivity;
import com.lorsano.mworking.ldxt.model.main.MainTabs;
import com.lorsano.mworking.ldxt.model.user.Settings;
import com.lorsano.mworking.ldxt.receiver.AlertService;
import com.lorsano.mworking.ldxt.receiver.DaDianService;
import com.lorsano.mworking.ldxt.receiver.PollingUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import library.util.DimenUtil;
import library.util.ToastUtil;

import mvp.model.bean.user.UserInfo;
import mvp.model.database.SPHelper;

public class Splashs extends BaseActivity {
    @Bind(R.id.app_name)
    TextView appName;
    @Bind(R.id.company)
    TextView company;
    @Bind(R.id.logo)
    SimpleDraweeView logo;
    @Bind(R.id.background_image_view)
    SimpleDraweeView mBackgroundImageView;
    @Bind(R.id.zhongzhi_layout)
    View zhongzhi_layout;
    @Bind(R.id.l1)
    View l1;

    /**
     * Request code matched in onRequestPermissionsResult; any other code is passed to the
     * superclass.
     */
    private static final int REQUEST_PHONE_PERMISSIONS = 0;
    /**
     * Picks the destination: on a first run of a new version the preferences are wiped and login
     * opens (case 3); otherwise a saved user goes to the home tabs (case 2) and no saved user goes
     * to login (case 1).
     */
    Runnable r = new Runnable() {
        @Override
        public void run() {
            if (!SPHelper.isFirstNewVersion()) {
                if (mUserInfo == null){
                    toDetail(1);
                } else {
                    toDetail(2);
                }
            } else {
                //新版本第一次打开，则清除以前的缓存信息
                SPHelper.clearSP();
                SPHelper.setIsFirstNewVersion(false);
                toDetail(3);
            }
        }
    };
    /**
     * Filled in initData before r is posted, so r always sees the value read from SPHelper, null
     * when no user is stored.
     */
    UserInfo mUserInfo;
    /**
     * Created while the activity is constructed on the main thread, so r runs on that thread and
     * may touch views and start activities.
     */
    private final Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_splash);
        ButterKnife.bind(this);
        disableSwipeBack();
        // Must come after ButterKnife.bind, because initData, reached from here, hides the bound
        // views l1, company and zhongzhi_layout.
        checkPermission();
    }

    /**
     * Called only when storage permission comes back granted.
     */
    private void initMusicDownloadEnvironment() {
    }

    /**
     * Runs once per launch after the permission step, whether storage access was granted, denied
     * or never needed asking.
     */
    private void initData() {
        DimenUtil.init(mActivity);
        l1.setVisibility(View.GONE);
        company.setVisibility(View.GONE);
        zhongzhi_layout.setVisibility(View.GONE);
        mUserInfo = SPHelper.getUserInfo();
        // The 1500 ms delay is how long the splash stays visible before r navigates.
        mHandler.postDelayed(r, 1500);
        PollingUtils.startPollingService(this, 30, AlertService.class, "com.lorsano.mworking.ldxt.receiver.AlertService");
        startService(new Intent(this, DaDianService.class));

    }

    @Override
    protected void onPause() {
        super.onPause();
        // onPause and onResume test the same flag, so the JPush pause and resume calls stay
        // paired.
        if(!SPHelper.getIsCloud())
            JPushInterface.onPause(this);    //静态云版本取消激光推送服务
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(!SPHelper.getIsCloud())
            JPushInterface.onResume(this);    //静态云版本取消激光推送服务
    }

    @Override
    protected void onDestroy() {
        // Cancels a still-pending r, so leaving within the 1.5 seconds does not open another
        // screen.
        mHandler.removeCallbacks(r);
        super.onDestroy();
    }

    /**
     * Cases 1 and 3 both open Logins; case 2 opens MainTabs after storing the saved account and
     * mUserInfo in Settings and copying the shuffle value into SPHelper.
     */
    public void toDetail(int i) {
        Intent intent = null;
        switch (i) {
            case 1:
                //去登录页
                intent = Logins.getIntent(mContext);
                break;
            case 2:
                //去首页
                intent = MainTabs.getIntent(mContext);
                Settings.setUserInfo(mContext.getApplicationContext(), SPHelper.getUserAccount(),mUserInfo);
                // Reads shuffle through UserInfo.getUserInfo() right after Settings.setUserInfo
                // has run with mUserInfo.
                SPHelper.setShuffle(UserInfo.getUserInfo().getShuffle());
                break;
            case 3:
                intent = Logins.getIntent(mContext);
                break;
            default:
                break;
        }
        startActivity(intent);
        // finish takes the splash off the back stack, so Back from the next screen does not return
        // here; the fade animation is set after both calls.
        finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    /**
     * Checks only WRITE_EXTERNAL_STORAGE. On API 23 and up a missing grant triggers a request and
     * initData waits for the result callback; below 23 permissions are granted at install, so
     * initData runs at once.
     */
    private void checkPermission() {
        List<String> permissionsList = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (permissionsList.size() != 0) {
                requestPermissions(permissionsList.toArray(new String[permissionsList.size()]), REQUEST_PHONE_PERMISSIONS);
            } else {
                initData();
            }
        } else {
            initData();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_PHONE_PERMISSIONS:
                // Prefilled as granted so that empty result arrays, as with an interrupted
                // request, count as granted. Example: permissions {WRITE_EXTERNAL_STORAGE} with
                // grantResults {PERMISSION_DENIED} overwrites the entry, so the toast is shown.
                Map<String, Integer> perms = new HashMap<>();
                perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                for (int i = 0; i < permissions.length; i++) {
                    perms.put(permissions[i], grantResults[i]);
                }
                if (perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    initMusicDownloadEnvironment();
                } else {
                    ToastUtil.s(mContext, "您拒绝了存储权限，部分功能的使用将受限。");
                }
                // Reached in both branches, so a refusal only shows the toast and the splash still
                // continues to navigation.
                initData();
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
