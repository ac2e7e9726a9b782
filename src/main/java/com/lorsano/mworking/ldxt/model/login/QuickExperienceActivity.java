/*
 * Runs a four-step quick-experience flow that ends in a login. onCreate sets up a location client
 * and requests GetApplyConfigU data; when that arrives, four step fragments are built and placed
 * in a pager that cannot be swiped, so steps change only through toggleViewPager. Public getters
 * and setters expose the config, apply id and person name outside the activity. loginIn records
 * the credentials, sends the apply info and starts location; the first location result triggers
 * verify, whose success saves the session, starts the live SDK login and opens MainTabs.
 */
package com.lorsano.mworking.ldxt.model.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorsano.mworking.ldxt.R;
import com.lorsano.mworking.ldxt.base.BaseActivity;
import com.lorsano.mworking.ldxt.base.BaseFragment;
import com.lorsano.mworking.ldxt.base.BaseSubscriber;
import com.lorsano.mworking.ldxt.model.main.MainTabs;
import com.lorsano.mworking.ldxt.model.user.Settings;
import com.lorsano.mworking.ldxt.widget.CommonDialog;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.tencent.ilivesdk.ILiveCallBack;
import com.tencent.ilivesdk.core.ILiveLoginManager;

import library.other.OtherUtil;
import library.widget.NoScrollViewPager;

import mvp.model.bean.live.LiveUserSigAndToken;
import mvp.model.bean.user.QuickExperienceApplyInfo;
import mvp.model.bean.user.UserInfo;
import mvp.model.database.SPHelper;
import mvp.usecase.domain.live.GetLiveUserSigAndTokenU;
import mvp.usecase.domain.main.GetApplyConfigU;
import mvp.usecase.domain.main.LoginU;
import mvp.usecase.domain.main.SetApplyInfoU;

import org.apache.commons.codec.binary.Hex;
import org.apache.commons.codec.digest.DigestUtils;

public class QuickExperienceActivity extends BaseActivity implements BDLocationListener {

    @Bind(R.id.page1_iv)
    ImageView page1Iv;
    @Bind(R.id.page2_iv)
    ImageView page2Iv;
    @Bind(R.id.page3_iv)
    ImageView page3Iv;
    @Bind(R.id.page4_iv)
    ImageView page4Iv;
    @Bind(R.id.view_pager)
    NoScrollViewPager mViewPager;

    /**
     * These stay null until the config request succeeds, and TitleAdapter returns them directly,
     * so they must be assigned before the adapter is set.
     */
    QuickExperienceFirstFragment firstFragment;
    QuickExperienceSecondFragment secondFragment;
    QuickExperienceThirdFragment thirdFragment;
    QuickExperienceFourthFragment fourthFragment;

    private LocationClient mLocationClient;

    /**
     * userPhone and passWord hold the credentials from loginIn until the asynchronous location
     * result passes them to verify.
     */
    private String userPhone = "";
    private String passWord = "";
    private GetApplyConfigU.Response mConfigData;
    /**
     * Starts at 0 and is sent in updateInfo, so the value that goes out is whatever setApplyId
     * last stored.
     */
    private int mApplyId = 0;
    private String personName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quick_experience);
        ButterKnife.bind(this);
        setSwipeBackEnable(false);
        initData();
    }

    /**
     * mLocationClient is created only here, so loginIn works only after onCreate has run.
     */
    private void initData() {
        initLocation();
        getApplyConfig();
    }

    public GetApplyConfigU.Response getConfigData() {
        return mConfigData;
    }

    public int getApplyId() {
        return mApplyId;
    }

    public void setApplyId(int applyId) {
        mApplyId = applyId;
    }

    public String getPersonName() {
        return personName;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    private void getApplyConfig() {
        showProgressDialog();
        GetApplyConfigU configU = new GetApplyConfigU();
        configU.execute(new BaseSubscriber<GetApplyConfigU.Response>(mContext) {
            @Override
            public void onCompleted() {
                super.onCompleted();
                hideProgressDialog();
            }

            @Override
            public void onResponseSuccess(GetApplyConfigU.Response data) {
                // The response is saved before the pager is built, so getConfigData already
                // returns it when the fragments are created. The view setup goes through
                // runOnUiThread because views may only be changed on the UI thread.
                mConfigData = data;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        firstFragment = new QuickExperienceFirstFragment();
                        secondFragment = new QuickExperienceSecondFragment();
                        thirdFragment = new QuickExperienceThirdFragment();
                        fourthFragment = new QuickExperienceFourthFragment();
                        // A limit of 4 keeps every page of the four-page pager alive, so no step's
                        // fragment is destroyed while later steps are shown.
                        mViewPager.setOffscreenPageLimit(4 );
                        mViewPager.setAdapter(new TitleAdapter(getSupportFragmentManager()));
                        mViewPager.setCurrentItem(0);
                        mViewPager.setNoScroll(true);
                        toggleViewPager(0);
                    }
                });
            }
        });
    }


    /**
     * Marks progress: every dot up to and including index turns blue and the rest stay grey. For
     * example, index 2 gives dots 1–3 blue and dot 4 grey. An index outside 0–3 leaves all four
     * dots grey but is still passed to setCurrentItem.
     */
    public void toggleViewPager(int index) {
        page1Iv.setImageResource(R.drawable.quick_experience_point_grey);
        page2Iv.setImageResource(R.drawable.quick_experience_point_grey);
        page3Iv.setImageResource(R.drawable.quick_experience_point_grey);
        page4Iv.setImageResource(R.drawable.quick_experience_point_grey);
        if (index == 0) {
            page1Iv.setImageResource(R.drawable.quick_experience_point_blue);
        } else if (index == 1) {
            page1Iv.setImageResource(R.drawable.quick_experience_point_blue);
            page2Iv.setImageResource(R.drawable.quick_experience_point_blue);
        } else if (index == 2) {
            page1Iv.setImageResource(R.drawable.quick_experience_point_blue);
            page2Iv.setImageResource(R.drawable.quick_experience_point_blue);
            page3Iv.setImageResource(R.drawable.quick_experience_point_blue);
        } else if (index == 3) {
            page1Iv.setImageResource(R.drawable.quick_experience_point_blue);
            page2Iv.setImageResource(R.drawable.quick_experience_point_blue);
            page3Iv.setImageResource(R.drawable.quick_experience_point_blue);
            page4Iv.setImageResource(R.drawable.quick_experience_point_blue);
        }
        mViewPager.setCurrentItem(index);
    }

    private void initLocation() {
        LocationClientOption option = new LocationClientOption();
        mLocationClient = new LocationClient(mContext);
        mLocationClient.registerLocationListener(this);
        // Coordinates are requested in the bd09ll type with a 5000 ms scan span. onReceiveLocation
        // stops the client on the first result, so each login takes one fix.
        option.setCoorType("bd09ll");
        option.setScanSpan(5000);
        mLocationClient.setLocOption(option);
    }

    /**
     * The credentials are stored before the client starts because onReceiveLocation reads them
     * from the fields. updateInfo's request is not awaited and its result is ignored. verify's
     * onCompleted hides the progress dialog shown here.
     */
    public void loginIn(String account, String password) {
        updateInfo(account);
        userPhone = account;
        passWord = password;
        mLocationClient.start();
        showProgressDialog(R.string.progress_tips_login_ing);
    }

    /**
     * The phone number is sent as both serial and call, together with the current mApplyId.
     */
    private void updateInfo(String userPhone) {
        QuickExperienceApplyInfo applyInfo = new QuickExperienceApplyInfo();
        applyInfo.setApply_id(mApplyId);
        applyInfo.setSerial(userPhone);
        applyInfo.setCall(userPhone);
        SetApplyInfoU setApplyInfoU = new SetApplyInfoU(applyInfo);
        setApplyInfoU.execute(new BaseSubscriber<SetApplyInfoU.Response>(mContext) {
            @Override
            public void onResponseSuccess(SetApplyInfoU.Response data) {

            }

            @Override
            public void onErrorCode(int code) {

            }
        });
    }

    public void closeActivity() {
        finish();
    }


    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        // Stopping first keeps a repeating scan from starting a second login. A null location or
        // Double.MIN_VALUE coordinates count as no fix, and the login then uses 0, 0, which reach
        // LoginU as "0.0" and "0.0".
        mLocationClient.stop();
        if (bdLocation != null && bdLocation.getLatitude() != Double.MIN_VALUE && bdLocation.getLongitude() != Double.MIN_VALUE) {
            verify(userPhone, passWord, bdLocation.getLatitude(), bdLocation.getLongitude());
            Log.e("TAG", "   " + bdLocation.getLatitude() + "     " + bdLocation.getLongitude());
        } else {
            verify(userPhone, passWord, 0, 0);
        }
    }


    private void verify(final String account, String password, double lat, double lon) {
        // The password and the device UDID are each MD5-hashed and hex-encoded before being passed
        // on. The coordinates become strings through concatenation, so 31.2 becomes "31.2".
        LoginU loginU = new LoginU(account, new String(Hex.encodeHex(DigestUtils.md5(password))), lat + "", lon + "",
                new String(Hex.encodeHex(DigestUtils.md5(OtherUtil.getUDID(mContext)))));
        loginU.execute(new BaseSubscriber<UserInfo>(mContext) {
            @Override
            public void onCompleted() {
                hideProgressDialog();
            }

            @Override
            public void onErrorCode(int code) {
                // Code 50027 shows the login_tingyong message, 50029 opens the bind dialog, and
                // any other code goes to the BaseSubscriber handling.
                if (code == 50027) {
                    String str = getString(R.string.login_tingyong);
                    showToast(str, 2);
                } else if (code == 50029) {
                    showBindError();
                } else super.onErrorCode(code);
            }

            @Override
            public void onResponseSuccess(UserInfo data) {
                SPHelper.setExper(false);
                loginSuccess(account, data);
            }
        });
    }

    /**
     * Saves the user info, refreshes the main icon list and stores the push and bind options
     * before opening MainTabs; the bind option is true only when getBind() returns 1. The live SDK
     * login started here is not awaited, so it may finish after this activity has closed.
     */
    private void loginSuccess(String account, UserInfo userInfo) {
        Intent intent = MainTabs.getIntent(mContext);
        Settings.setUserInfo(mContext.getApplicationContext(), account, userInfo);
        SPHelper.getShuffle().getMainIconList(mContext, SPHelper.getAccess(), true);
        SPHelper.setPushOption(userInfo.isPush());
        SPHelper.setBindOption(userInfo.getBind() == 1);
        //腾讯直播 SDK 登录
        tecentLiveSDKLogin();
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    /**
     * Used for error code 50029: shows a dialog with only the content text and an iknow confirm
     * button, with the title hidden.
     */
    public void showBindError() {
        CommonDialog commonDialog = new CommonDialog(mContext, true);
        commonDialog.setConfirm2(getResources().getString(R.string.iknow));
        commonDialog.setContent2(getString(R.string.bing_already_cannot_login));
        commonDialog.setTitle2Visiable(View.GONE);
        commonDialog.show();
    }

    /**
     * Returns the prebuilt fragments by position instead of creating them in getItem, so it
     * depends on the fields being set before setAdapter. Any position outside 0–3 falls back to
     * the first fragment.
     */
    class TitleAdapter extends FragmentPagerAdapter {

        public TitleAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            BaseFragment fragment;
            switch (position) {
                case 0:
                    fragment = firstFragment;
                    break;
                case 1:
                    fragment = secondFragment;
                    break;
                case 2:
                    fragment = thirdFragment;
                    break;
                case 3:
                    fragment = fourthFragment;
                    break;
                default:
                    fragment = firstFragment;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return 4;
        }
    }

    /**
     * Fetches a user signature through GetLiveUserSigAndTokenU, then logs into the iLive SDK on
     * the UI thread using the uid currently held by SPHelper.getUserInfo(). A failure at either
     * stage is only logged and does not stop the move to MainTabs.
     */
    private void tecentLiveSDKLogin() {
        GetLiveUserSigAndTokenU userCase = new GetLiveUserSigAndTokenU();
        userCase.execute(new BaseSubscriber<LiveUserSigAndToken>(mContext) {
            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onErrorCode(int code) {
                super.onErrorCode(code);
                Log.e("GetLiveUserSigAndToken ", "onErrorCode: " + code);
            }

            @Override
            public void onResponseSuccess(final LiveUserSigAndToken data) {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ILiveLoginManager.getInstance().iLiveLogin(SPHelper.getUserInfo().getUid(), data.getUserSig(), new ILiveCallBack() {
                            @Override
                            public void onSuccess(Object data) {
                                Log.e("iLiveLogin : ", "login success !");

                            }

                            @Override
                            public void onError(String module, int errCode, String errMsg) {
                                Log.e("iLiveLogin : ", "直播登录失败：" + module + "|" + "login fail" + " " + errCode + " " + errMsg);
                            }
                        });
                    }
                });
            }
        });
    }
}
