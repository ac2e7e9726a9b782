/*
 * Hosts a three-page ViewPager of live, scheduled and playback fragments under a custom title bar.
 * onCreate reads the starting tab from the intent and starts a login to the Tencent live SDK if no
 * AV context exists yet. It then builds the fragments and calls initData, which attaches the
 * adapter and the listeners for back, search, collection and start. Page swipes and title clicks
 * both end up in toggleTitleTab, so that only the selected title is highlighted. currentTab is
 * shared between the page listener, the adapter and the intent value.
 */
package com.lorsano.mworking.ldxt.model.live.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorsano.mworking.ldxt.R;
import com.lorsano.mworking.ldxt.base.BaseActivity;
import com.lorsano.mworking.ldxt.base.BaseFragment;
import com.lorsano.mworking.ldxt.base.BaseSubscriber;
import com.lorsano.mworking.ldxt.model.live.fragment.LiveLivingFragment;
import com.lorsano.mworking.ldxt.model.live.fragment.LiveOrderFragment;
import com.lorsano.mworking.ldxt.model.live.fragment.LivePlayBackFragment;
import com.tencent.ilivesdk.ILiveCallBack;
import com.tencent.ilivesdk.ILiveSDK;
import com.tencent.ilivesdk.core.ILiveLoginManager;

import library.util.ToastUtil;
import library.widget.RippleView;

import mvp.model.bean.live.LiveUserSigAndToken;
import mvp.model.database.SPHelper;
import mvp.usecase.domain.live.GetLiveUserSigAndTokenU;

/**
 * Views are bound in onCreate through ButterKnife.bind, so none of the fields below can be used
 * before that call.
 */
public class LiveActivity extends BaseActivity {

  @Bind(R.id.left_back_rp)      RippleView   leftBackRp;
  @Bind(R.id.right_search_rp)   RippleView   rightSearchRp;
  @Bind(R.id.right_collection_rp)   RippleView   rightCollectionRp;
  @Bind(R.id.right_start_rp)   RippleView   rightStartRp;
  @Bind(R.id.view_pager)        ViewPager    mViewPager;

  @Bind(R.id.title_rl1)RelativeLayout titleRl1;
  @Bind(R.id.title_image1)
  ImageView titleImage1;
  @Bind(R.id.bottom_line1)
  View bottomLine1;
  @Bind(R.id.title_text1)
  TextView titleText1;
  @Bind(R.id.title_rl2)
  RelativeLayout        titleRl2;
  @Bind(R.id.title_image2)
  ImageView titleImage2;
  @Bind(R.id.bottom_line2)
  View bottomLine2;
  @Bind(R.id.title_text2)
  TextView titleText2;
  @Bind(R.id.title_rl3)
  RelativeLayout        titleRl3;
  @Bind(R.id.title_image3)
  ImageView titleImage3;
  @Bind(R.id.bottom_line3)
  View bottomLine3;
  @Bind(R.id.title_text3)
  TextView titleText3;


  /**
   * Index of the selected page, from 0 to 2. It is written by the intent extra, by onPageSelected
   * and by the adapter's setPrimaryItem.
   */
  private int currentTab = 0;
  /**
   * One instance of each fragment is created in onCreate and handed out by TitleAdapter.getItem.
   */
  private LiveLivingFragment livingFragment;
  private LiveOrderFragment orderFragment;
  private LivePlayBackFragment playBackFragment;

  /**
   * Read once in onCreate and used as the user id for the live SDK login.
   */
  private String userUid;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_live);
    ButterKnife.bind(this);

    userUid=SPHelper.getUserInfo().getUid();

    // When "CURRENTTAB" is absent, the first page is selected. For example, an extra of 2 opens
    // the playback page.
    currentTab = getIntent().getIntExtra("CURRENTTAB", 0);
    // The login runs only when the SDK has no AV context, so reopening the activity after a
    // successful setup skips it.
    if (ILiveSDK.getInstance().getAVContext() == null) {
        //登录腾讯直播
        tecentLiveSDKLogin();
    }
    // These must exist before initData sets the adapter, or getItem would hand the pager null
    // fragments.
    livingFragment = new LiveLivingFragment();
    orderFragment = new LiveOrderFragment();
    playBackFragment = new LivePlayBackFragment();
    initData();
  }

  /**
   * Fetches a user signature from the server, then logs into the live SDK with userUid and that
   * signature.
   */
  private void tecentLiveSDKLogin(){

    GetLiveUserSigAndTokenU userCase = new GetLiveUserSigAndTokenU();
    userCase.execute(new BaseSubscriber<LiveUserSigAndToken>(mContext) {
      @Override
      public void onResponseSuccess(final LiveUserSigAndToken data) {
        // The SDK login call is moved onto the main thread instead of running in the subscriber's
        // callback thread.
        runOnUiThread(new Runnable() {
          @Override
          public void run() {
            ILiveLoginManager.getInstance().iLiveLogin(userUid, data.getUserSig(), new ILiveCallBack() {
              // A successful login needs no further action here.
              @Override
              public void onSuccess(Object data) {
              }

              @Override
              public void onError(String module, int errCode, String errMsg) {
                // The toast text ends with the SDK error code and message joined by "|", for
                // example 100 and "timeout" become "100|timeout".
                ToastUtil.s(mContext, "直播登录失败：" + errCode+"|"+errMsg);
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
        // The default error handling runs first, and then the code is logged under the
        // GetLiveUserSigAndToken tag.
        super.onErrorCode(code);
        Log.e("GetLiveUserSigAndToken ", "onErrorCode: " + code);
      }
    });
  }

  private void initData() {
    // With only three pages, a limit of 4 keeps every page alive once it has been created.
    mViewPager.setOffscreenPageLimit(4);
    mViewPager.setAdapter(new TitleAdapter(getSupportFragmentManager()));
    leftBackRp.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
      @Override public void onComplete(RippleView rippleView) {
        finish();
      }
    });
    rightSearchRp.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
      @Override public void onComplete(RippleView rippleView) {
        startActivity(new Intent(mContext,LiveSearchActivity.class));
      }
    });
    rightCollectionRp.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
      @Override public void onComplete(RippleView rippleView) {
        startActivity(new Intent(mContext,LiveCollectionActivity.class));
      }
    });

    rightStartRp.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
      @Override public void onComplete(RippleView rippleView) {
        startActivity(new Intent(mContext,LiveStartActivity.class));
      }
    });

    mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      @Override public void onPageSelected(int position) {
        currentTab = position;
        toggleTitleTab(currentTab);

      }

      @Override
      public void onPageScrollStateChanged(int state) {

      }
    });
    // ViewPager reports no selection when the item does not change, so for tab 0 onPageSelected
    // never fires here. The explicit toggleTitleTab call makes sure the first highlight is still
    // drawn.
    mViewPager.setCurrentItem(currentTab);
    toggleTitleTab(currentTab);
  }

  class TitleAdapter extends FragmentPagerAdapter {

    public TitleAdapter(FragmentManager fm) {

      super(fm);
    }

    @Override public Fragment getItem(int position) {
      // Starts with livingFragment, so any position outside 0 to 2 also gets the live page.
      BaseFragment fragment = livingFragment;
      switch (position) {
        case 0:
          fragment = livingFragment;
          break;
        case 1:
          fragment = orderFragment;
          break;
        case 2:
          fragment = playBackFragment;
          break;
      }
      return fragment;
    }

    @Override
    public int getCount() {
      return 3;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object obj) {
      // Keeps currentTab in step with the page the pager treats as primary, even when
      // onPageSelected has not fired.
      currentTab = position;
      super.setPrimaryItem(container, position, obj);
    }

    @Override
    public CharSequence getPageTitle(int position) {
      // Titles start with two spaces, for example "  " plus the live_order string for position 1.
      // Unknown positions fall back to the live title.
      String  title="  ";
      switch (position) {
        case 0:
          title += getString(R.string.live_living);
          break;
        case 1:
          title += getString(R.string.live_order);
          break;
        case 2:
          title += getString(R.string.live_playback);
          break;
        default:
          title += getString(R.string.live_living);
          break;
      }
      return title;
    }
  }

  /**
   * Highlights exactly the tab that matches index and hides the icon and underline of the other
   * two. An index outside 0 to 2 leaves all three unhighlighted.
   */
  private void toggleTitleTab(int index) {
    if (index == 0) {
      titleText1.setEnabled(true);
      titleImage1.setVisibility(View.VISIBLE);
      bottomLine1.setVisibility(View.VISIBLE);
    } else {
      titleText1.setEnabled(false);
      titleImage1.setVisibility(View.GONE);
      bottomLine1.setVisibility(View.GONE);
    }

    if (index == 1) {
      titleText2.setEnabled(true);
      titleImage2.setVisibility(View.VISIBLE);
      bottomLine2.setVisibility(View.VISIBLE);
    } else {
      titleText2.setEnabled(false);
      titleImage2.setVisibility(View.GONE);
      bottomLine2.setVisibility(View.GONE);
    }

        if (index == 2) {
            titleText3.setEnabled(true);
            titleImage3.setVisibility(View.VISIBLE);
            bottomLine3.setVisibility(View.VISIBLE);
        } else {
            titleText3.setEnabled(false);
            titleImage3.setVisibility(View.GONE);
            bottomLine3.setVisibility(View.GONE);
        }
  }

    @OnClick({R.id.title_rl1, R.id.title_rl2, R.id.title_rl3})
    public void onViewClicked(View view) {
        // Only the page changes here. The title highlight follows through onPageSelected, so
        // clicking the tab that is already current changes nothing.
        switch (view.getId()) {
            case R.id.title_rl1:
                mViewPager.setCurrentItem(0);
                break;
            case R.id.title_rl2:
                mViewPager.setCurrentItem(1);
                break;
            case R.id.title_rl3:
                mViewPager.setCurrentItem(2);
                break;
        }
    }
}
