/*
 * Shows one small-experience item: it loads the item by the id passed in the "ID" extra, plays its
 * video in a GSY player, and shows the author, the counters and a pager of script stages under the
 * video. initData drives everything from one network result stored in detailBean, and until that
 * arrives the share, tip, collect and like handlers do nothing. For multi-stage scripts, the
 * player's progress callback onProgress moves the pager to the stage whose time window holds the
 * current playback time, and the pager's page listener repaints the stage indicator. Collect,
 * like, tip and share each send their own request and change local state and views only on
 * success.
 */
package com.lorsano.mworking.ldxt.model.smallexperience.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import com.lorsano.mworking.ldxt.base.BaseSubscriber;
import com.lorsano.mworking.ldxt.model.attend.DialogSmallExperienceShang;
import com.lorsano.mworking.ldxt.model.chatter.ChatterSubmit;
import com.lorsano.mworking.ldxt.model.smallexperience.fragment.SmallExperiencePlayBottomFragment;
import com.facebook.drawee.view.SimpleDraweeView;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.StandardVideoAllCallBack;
import com.shuyu.gsyvideoplayer.listener.onVideoProgressChangeListener;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import library.util.ToastUtil;
import library.util.ToolsUtil;
import library.widget.BottomView;
import library.widget.NoScrollViewPager;

import mvp.model.bean.smallexperience.SmallExperienceItemBean;
import mvp.model.bean.smallexperience.SmallExperienceTemplateDramaBean;
import mvp.usecase.domain.shop.GetCreditU;
import mvp.usecase.domain.smallexperience.SmallExperienceAddAdmireU;
import mvp.usecase.domain.smallexperience.SmallExperienceAddInteractionStateU;
import mvp.usecase.domain.smallexperience.SmallExperienceDeleteInteractionStateU;
import mvp.usecase.domain.smallexperience.SmallExperienceGetExperienceInfoU;
import mvp.usecase.net.BSubscriber3;
import mvp.usecase.net.MyConstants;

/**
 * Acts as the player's full callback set (registered through the option builder) and as its
 * progress listener; most callbacks are empty, and only prepare, start, error and auto-complete
 * touch the progress dialog or the pager.
 */
public class SmallExperiencePlayActivity extends BaseActivity implements StandardVideoAllCallBack, onVideoProgressChangeListener {

    /**
     * The bound view fields below are assigned by the generated binder in onCreate and nulled when
     * onDestroy unbinds, so no callback may use them after that point.
     */
    @Bind(R.id.detail_player)
    StandardGSYVideoPlayer detailPlayer;
    @Bind(R.id.back_iv)
    ImageView backIv;
    @Bind(R.id.share_iv)
    ImageView shareIv;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.icon_iv)
    SimpleDraweeView iconIv;
    @Bind(R.id.name_tv)
    TextView nameTv;
    @Bind(R.id.time_tv)
    TextView timeTv;
    @Bind(R.id.admire_tv)
    ImageView admireTv;
    @Bind(R.id.view_pager)
    NoScrollViewPager mViewPager;
    @Bind(R.id.banner_indicator)
    RadioGroup mBannerIndicator;
    /**
     * One indicator dot per stage, in stage order, so list position i matches both pager page i
     * and the RadioButton given id i; stays null until a multi-stage item is shown.
     */
    private List<RadioButton> mIndicatorRadioButtonList;
    @Bind(R.id.watcher_num_iv)
    ImageView watcherNumIv;
    @Bind(R.id.watcher_num_tv)
    TextView watcherNumTv;
    @Bind(R.id.watcher_num_ll)
    LinearLayout watcherNumLl;
    @Bind(R.id.collect_num_iv)
    ImageView collectNumIv;
    @Bind(R.id.collect_num_tv)
    TextView collectNumTv;
    @Bind(R.id.collect_num_ll)
    LinearLayout collectNumLl;
    @Bind(R.id.like_num_iv)
    ImageView likeNumIv;
    @Bind(R.id.like_num_tv)
    TextView likeNumTv;
    @Bind(R.id.like_num_ll)
    LinearLayout likeNumLl;
    @Bind(R.id.comment_num_iv)
    ImageView commentNumIv;
    @Bind(R.id.comment_num_tv)
    TextView commentNumTv;
    @Bind(R.id.comment_num_ll)
    LinearLayout commentNumLl;
    private TitleAdapter titleAdapter;
    /**
     * Created once in initData and configured when the item arrives; its build call applies the
     * options to detailPlayer.
     */
    private GSYVideoOptionBuilder videoOptionBuilder;

    /**
     * Item id taken from the launching intent; every request and the comment-list intent use this
     * value rather than detailBean.
     */
    private String id;
    /**
     * Null until the info request succeeds with data; every click handler that reads it checks for
     * null first.
     */
    private SmallExperienceItemBean detailBean;
    private String shareContent = "精彩内容，点击查看。";

    private List<SmallExperiencePlayBottomFragment> fragmentList = new ArrayList<>();
    /**
     * Default cover image, replaced by the item's own video_img when that is non-empty.
     */
    private String coverUrl = "http://media-cdn.example/public/img/%E6%92%AD%E6%94%BE%E5%99%A8-%E6%97%A0%E5%B0%81%E9%9D%A2%E5%9B%BE%401x.png";
    /**
     * Credit balance from the last successful GetCreditU call; -1 means not loaded yet and blocks
     * tipping in addAdmire.
     */
    private int jifen = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_small_experience_play);
        ButterKnife.bind(this);
        // Read before initData because the info request is built from it.
        id = getIntent().getStringExtra("ID");
        initData();
    }

    private void initData() {
        videoOptionBuilder = new GSYVideoOptionBuilder();
        // Registered before any adapter is set, so the indicator follows every page change,
        // including those made by setCurrentItem from onProgress and onAutoComplete.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                setIndicator(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // Hidden again in onCompleted; if the request fails, onError closes the activity instead.
        showProgressDialog();
        // The info use case is built with the intent id and executed once per onCreate.
        SmallExperienceGetExperienceInfoU infoU = new SmallExperienceGetExperienceInfoU(id);
        infoU.execute(new BaseSubscriber<SmallExperienceItemBean>(mContext) {
            @Override
            public void onResponseSuccess(SmallExperienceItemBean data) {
                // A null result leaves the screen unfilled, and the progress dialog is still
                // hidden in onCompleted.
                if (data != null) {
                    detailBean = data;
                    if (!TextUtils.isEmpty(detailBean.getVideo_img())) {
                        coverUrl = detailBean.getVideo_img();
                    }
                    // Configures the shared builder and applies it to detailPlayer through build;
                    // registering the activity as the all-events callback here is what lets
                    // onPrepared and onPlayError later hide the progress dialog.
                    videoOptionBuilder.setThumbImageView(findViewById(R.id.thumbImage))
                            .setUrl(detailBean.getVideo_src())
                            .setCoverImage(coverUrl)
                            .setCacheWithPlay(true)
                            .setVideoTitle("")
                            .setIsTouchWiget(true)
                            .setRotateViewAuto(false)
                            .setLockLand(true)
                            .setShowFullAnimation(true)
                            .setNeedLockFull(true)
                            .setNeedShotFull(false)
                            .setNeedShotGifFull(false)
                            .setNeedCollectFull(false)
                            .setNeedDownloadFull(false)
                            .setNeedShareFull(false)
                            .setNeedMoreFull(false)
                            .setNeedShowBack(false)
                            .setBottomShowProgressBarDrawable(getResources().getDrawable(R.drawable.tusdk_progress_video_timer), getResources().getDrawable(R.drawable.video_seek_thumb))
                            .setNeedShowFull(false)
                            .setThumbPlay(true)
                            .setSeekRatio(1.0f)
                            .setStandardVideoAllCallBack(SmallExperiencePlayActivity.this)
                            .build(detailPlayer);
                    // Playback starts at once, so onProgress can fire as soon as the stage
                    // listener below is attached.
                    detailPlayer.startPlayLogic();
                    titleTv.setText(detailBean.getTitle());
                    iconIv.setImageURI(detailBean.getUser().getAvator());
                    // Example: name "A" with department "B" gives "A ·B"; with an empty department
                    // the text is "A " with a trailing space.
                    nameTv.setText(detailBean.getUser().getName() + " " + (TextUtils.isEmpty(detailBean.getUser().getDpt()) ? "" : ("·" + detailBean.getUser().getDpt())));
                    timeTv.setText(detailBean.getCreate_ts());
                    // Cleared before refilling because the adapter below wraps this same list.
                    fragmentList.clear();
                    // Type 1 shows the whole script as one page, with no indicator dots and no
                    // progress listener; any other type gets one page per stage, a dot for each
                    // stage, and the progress listener that flips pages by playback time.
                    if (detailBean.getDrama().getType() == 1) {
                        SmallExperienceTemplateDramaBean dramaBean = new SmallExperienceTemplateDramaBean();
                        dramaBean.setContent(detailBean.getDrama().getContent());
                        fragmentList.add(SmallExperiencePlayBottomFragment.newInstance(dramaBean));
                    } else {
                        for (SmallExperienceTemplateDramaBean bean : detailBean.getDrama().getStage()) {
                            fragmentList.add(SmallExperiencePlayBottomFragment.newInstance(bean));
                        }
                        updateIndicator(detailBean.getDrama().getStage());
                        detailPlayer.setOnProgressChangeListener(SmallExperiencePlayActivity.this);
                    }
                    titleAdapter = new TitleAdapter(getSupportFragmentManager(), fragmentList);
                    mViewPager.setAdapter(titleAdapter);
                    mViewPager.setCurrentItem(0);
                    // Keeps every stage fragment alive, so flipping pages during playback does not
                    // recreate any of them.
                    mViewPager.setOffscreenPageLimit(fragmentList.size());
                    mViewPager.setNoScroll(true);
                    watcherNumTv.setText(String.valueOf(detailBean.getView_num()));
                    collectNumTv.setText(String.valueOf(detailBean.getCollect_num()));
                    likeNumTv.setText(String.valueOf(detailBean.getLike_num()));
                    commentNumTv.setText(String.valueOf(detailBean.getComment_num()));
                    // The icons follow the server flags: 1 shows the filled icon, and any other
                    // value shows the empty one.
                    if (detailBean.getLiked() == 1) {
                        likeNumIv.setImageResource(R.drawable.small_experience_play_liked_num_icon);
                    } else {
                        likeNumIv.setImageResource(R.drawable.small_experience_play_like_num_icon);
                    }
                    if (detailBean.getIs_collection() == 1) {
                        collectNumIv.setImageResource(R.drawable.small_experience_play_collected_num_icon);
                    } else {
                        collectNumIv.setImageResource(R.drawable.small_experience_play_collect_num_icon);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A failed load closes the screen, since none of its actions work without
                // detailBean.
                finish();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                hideProgressDialog();
            }
        });
    }


    /**
     * 更新banner
     */
    private void updateIndicator(List<SmallExperienceTemplateDramaBean> bannerList) {
        // Old dots are removed first; for a null or empty list the group stays empty, and
        // mIndicatorRadioButtonList keeps whatever it held before.
        mBannerIndicator.removeAllViews();
        if (bannerList != null && bannerList.size() > 0) {
            // Each dot is a 10dp square with 5dp margins on both sides, so neighbouring dots sit
            // 10dp apart.
            int size = ToolsUtil.dp2px(mContext, 10);
            mIndicatorRadioButtonList = new ArrayList<>();
            for (int i = 0; i < bannerList.size(); i++) {
                RadioButton radioButton = new RadioButton(mContext);
                // Ids 0 to n-1 equal the stage index; they are set in code, not taken from
                // resources.
                radioButton.setId(i);

                RadioGroup.LayoutParams localLayoutParams = new RadioGroup.LayoutParams(size, size);
                localLayoutParams.setMargins(size / 2, 0, size / 2, 0);
                radioButton.setLayoutParams(localLayoutParams);
                // The transparent button drawable hides the radio circle, so only the background
                // resource shows the dot's state.
                radioButton.setButtonDrawable(R.color.transparent);
                radioButton.setBackgroundResource(R.drawable.small_experience_play_radio_normal);
                mIndicatorRadioButtonList.add(radioButton);
                mBannerIndicator.addView(radioButton);
            }
            // Starts with the first dot filled, matching page 0.
            setIndicator(0);
        }
    }

    /**
     * 设置指示器的位置
     *
     * @param index
     */
    private void setIndicator(int index) {
        Log.e("setIndicator", " index " + index);
        // Does nothing when there are no dots or when index is past the last dot, as for a type-1
        // item or before the dots exist.
        if (mBannerIndicator.getChildCount() > 0 && mIndicatorRadioButtonList != null && index < mIndicatorRadioButtonList.size()) {
            for (int i = 0; i < mIndicatorRadioButtonList.size(); i++) {
                // Fills every dot up to and including index, so the row reads as progress: with
                // three stages and index 1, dots 0 and 1 are selected and dot 2 is normal.
                if (i <= index) {
                    mIndicatorRadioButtonList.get(i).setBackgroundResource(R.drawable.small_experience_play_radio_selected);
                } else {
                    mIndicatorRadioButtonList.get(i).setBackgroundResource(R.drawable.small_experience_play_radio_normal);
                }
            }
        }

    }

    @OnClick({R.id.back_iv, R.id.share_iv, R.id.admire_tv, R.id.collect_num_ll, R.id.like_num_ll, R.id.comment_num_ll})
    public void onViewClicked(View view) {
        // All six clickable views land here; the binder passes in the clicked view, and its id
        // picks the case.
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.share_iv:
                if (detailBean != null) {
                    dialog();
                }
                break;
            case R.id.admire_tv:
                if (detailBean == null) break;
                addAdmire();
                break;
            case R.id.collect_num_ll:
                if (detailBean == null) break;
                // The request follows the current flag: a collected item sends a delete of kind 2,
                // and any other item sends an add of kind 2. The flag, count and icon change only
                // in onResponseSuccess, so a failed request leaves the screen as it was.
                if (detailBean.getIs_collection() == 1) {
                    new SmallExperienceDeleteInteractionStateU(id, 2).execute(new BSubscriber3(mContext) {
                        @Override
                        public void onResponseSuccess() {
                            detailBean.setIs_collection(0);
                            // The count is adjusted locally by one rather than reloaded from the
                            // server.
                            detailBean.setCollect_num(detailBean.getCollect_num() - 1);
                            collectNumTv.setText(String.valueOf(detailBean.getCollect_num()));
                            collectNumIv.setImageResource(R.drawable.small_experience_play_collect_num_icon);
                            ToastUtil.s(mContext, "取消收藏成功");
                        }

                        @Override
                        public void onErrorCode(int errorCode) {
                            super.onErrorCode(errorCode);
                            // Two error codes get their own toast; any other code gets only the
                            // superclass handling.
                            if (errorCode == 64004) {
                                ToastUtil.s(mContext, "无权限操作。");
                            } else if (errorCode == 64005) {
                                ToastUtil.s(mContext, "内容不存在。");
                            }
                        }
                    });
                } else {
                    new SmallExperienceAddInteractionStateU(id, 2).execute(new BSubscriber3(mContext) {
                        @Override
                        public void onResponseSuccess() {
                            detailBean.setIs_collection(1);
                            detailBean.setCollect_num(detailBean.getCollect_num() + 1);
                            collectNumTv.setText(String.valueOf(detailBean.getCollect_num()));
                            collectNumIv.setImageResource(R.drawable.small_experience_play_collected_num_icon);
                            ToastUtil.s(mContext, "收藏成功");
                        }

                        @Override
                        public void onErrorCode(int errorCode) {
                            super.onErrorCode(errorCode);
                            if (errorCode == 64004) {
                                ToastUtil.s(mContext, "无权限操作。");
                            } else if (errorCode == 64005) {
                                ToastUtil.s(mContext, "内容不存在。");
                            }
                        }
                    });
                }
                break;
            case R.id.like_num_ll:
                if (detailBean == null) break;
                // Same toggle pattern as collecting, with kind 1; each tap reads the flag as it
                // stands after the last successful reply.
                if (detailBean.getLiked() == 1) {
                    new SmallExperienceDeleteInteractionStateU(id, 1).execute(new BSubscriber3(mContext) {
                        @Override
                        public void onResponseSuccess() {
                            detailBean.setLiked(0);
                            detailBean.setLike_num(detailBean.getLike_num() - 1);
                            likeNumTv.setText(String.valueOf(detailBean.getLike_num()));
                            likeNumIv.setImageResource(R.drawable.small_experience_play_like_num_icon);
                            ToastUtil.s(mContext, "取消点赞成功");
                        }

                        @Override
                        public void onErrorCode(int errorCode) {
                            super.onErrorCode(errorCode);
                            if (errorCode == 64004) {
                                ToastUtil.s(mContext, "无权限操作。");
                            } else if (errorCode == 64005) {
                                ToastUtil.s(mContext, "内容不存在。");
                            }
                        }
                    });
                } else {
                    new SmallExperienceAddInteractionStateU(id, 1).execute(new BSubscriber3(mContext) {
                        @Override
                        public void onResponseSuccess() {
                            detailBean.setLiked(1);
                            detailBean.setLike_num(detailBean.getLike_num() + 1);
                            likeNumTv.setText(String.valueOf(detailBean.getLike_num()));
                            likeNumIv.setImageResource(R.drawable.small_experience_play_liked_num_icon);
                            ToastUtil.s(mContext, "点赞成功");
                        }

                        @Override
                        public void onErrorCode(int errorCode) {
                            super.onErrorCode(errorCode);
                            if (errorCode == 64004) {
                                ToastUtil.s(mContext, "无权限操作。");
                            } else if (errorCode == 64005) {
                                ToastUtil.s(mContext, "内容不存在。");
                            }
                        }
                    });
                }
                break;
            case R.id.comment_num_ll:
                // Opens the comment list for the same id; unlike the other actions, this one works
                // before detailBean has loaded.
                startActivity(new Intent(mContext, SmallExperienceCommentListActivity.class).putExtra("ID", id));
                break;
        }
    }

    /**
     * Shows the tip dialog once the user's credit is known, and sends the tip when the dialog's
     * button is pressed with an amount the balance covers.
     */
    private void addAdmire() {
        showProgressDialog();
        // Created before the credit request so the click handler below can be attached at once; it
        // is shown only when that request succeeds, and it stays hidden if the request fails.
        DialogSmallExperienceShang dialog = new DialogSmallExperienceShang(mContext);
        new GetCreditU().execute(new BaseSubscriber<GetCreditU.Response>(mContext) {
            @Override
            public void onResponseSuccess(GetCreditU.Response data) {
                // Stored for the balance check in the click handler below.
                jifen = data.getCredit();
                dialog.setCredit("账户剩余积分：" + data.getCredit());
                // Reads detailBean, which onViewClicked has already checked is non-null before
                // calling here.
                dialog.setImage(detailBean.getUser().getAvator());
                dialog.show();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                hideProgressDialog();
            }
        });
        dialog.setShangClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: with a balance of 20, an amount of 10 sends the tip and an amount of 30
                // shows the not-enough toast; a -1 from either the dialog or jifen also shows that
                // toast.
                int x = dialog.getCredit();
                if (x != -1 && jifen != -1 && jifen >= x) {
                    new SmallExperienceAddAdmireU(id, x).execute(new BSubscriber3(mContext) {
                        @Override
                        public void onResponseSuccess() {
                            ToastUtil.s(mContext, "打赏成功！");
                        }

                        @Override
                        public void onErrorCode(int errorCode) {
                            super.onErrorCode(errorCode);
                            if (errorCode == 64004) {
                                ToastUtil.s(mContext, "无权限操作。");
                            } else if (errorCode == 64005) {
                                ToastUtil.s(mContext, "内容不存在。");
                            } else if (errorCode == 50008) {
                                ToastUtil.s(mContext, "积分不能为空。");
                            } else if (errorCode == 50026) {
                                ToastUtil.s(mContext, "积分不足。");
                            }
                        }

                        @Override
                        public void onCompleted() {
                            super.onCompleted();
                            // The dialog closes only after the tip request finishes, whatever its
                            // result; on the not-enough path it stays open.
                            dialog.dismiss();
                        }
                    });

                } else {
                    showToast(getString(R.string.attend_jifen_not_enough), 3);
                }
            }
        });
    }

    @Override
    public void onProgress(int position) {
        // Turns the progress value into playback time by dividing by 100000 and scaling by the
        // player duration, with a zero duration treated as 1. Example: position 50000 with
        // duration 12000 gives 6000.
        float currentTime = position / 100000.0f * (detailPlayer.getDuration() == 0 ? 1 : detailPlayer.getDuration());
        // Only type 2 is paged by time; other types fall through without changing the pager.
        if (detailBean != null && detailBean.getDrama().getType() == 2) {
            for (int i = 0; i < detailBean.getDrama().getStage().size(); i++) {
                int startTime = 0;
                int endTime = 0;
                // Stage i covers the range from the sum of the times before it up to, but not
                // including, that sum plus its own time. Example with stage times 5000, 3000 and
                // 4000: stage 0 is 0 to 5000, stage 1 is 5000 to 8000 and stage 2 is 8000 to
                // 12000, so a time of 6000 selects page 1.
                for (int j = 0; j <= i; j++) {
                    if (j != i) {
                        startTime += detailBean.getDrama().getStage().get(j).getTime();
                    }
                    endTime += detailBean.getDrama().getStage().get(j).getTime();
                }
                // The page changes only when the window differs from the current page, so repeated
                // ticks inside one stage leave the pager alone; a time past the last stage's end
                // matches no window and the page stays.
                if (currentTime >= startTime && currentTime < endTime && mViewPager.getCurrentItem() != i) {
                    mViewPager.setCurrentItem(i);
                }
            }
        }
    }

    @Override
    public void onPrepared(String s, Object... objects) {
        // Clears the dialog shown when loading began or when the user pressed start.
        hideProgressDialog();
    }

    @Override
    public void onClickStartIcon(String s, Object... objects) {
        // The matching hide happens in onPrepared or onPlayError.
        showProgressDialog();
    }

    @Override
    public void onClickStartError(String s, Object... objects) {

    }

    @Override
    public void onClickStop(String s, Object... objects) {

    }

    @Override
    public void onClickStopFullscreen(String s, Object... objects) {

    }

    @Override
    public void onClickResume(String s, Object... objects) {

    }

    @Override
    public void onClickResumeFullscreen(String s, Object... objects) {

    }

    @Override
    public void onClickSeekbar(String s, Object... objects) {

    }

    @Override
    public void onClickSeekbarFullscreen(String s, Object... objects) {

    }

    @Override
    public void onAutoComplete(String s, Object... objects) {
        // When the video ends, the pager and the indicator both go back to the first stage.
        mViewPager.setCurrentItem(0);
        setIndicator(0);
    }

    @Override
    public void onEnterFullscreen(String s, Object... objects) {

    }

    @Override
    public void onQuitFullscreen(String s, Object... objects) {

    }

    @Override
    public void onQuitSmallWidget(String s, Object... objects) {

    }

    @Override
    public void onEnterSmallWidget(String s, Object... objects) {

    }

    @Override
    public void onTouchScreenSeekVolume(String s, Object... objects) {

    }

    @Override
    public void onTouchScreenSeekPosition(String s, Object... objects) {

    }

    @Override
    public void onTouchScreenSeekLight(String s, Object... objects) {

    }

    @Override
    public void onPlayError(String s, Object... objects) {
        // Every playback error shows the same transcoding toast and clears the progress dialog so
        // the screen is not left behind it.
        ToastUtil.s(mContext, "视频正在转码，请稍后再试。");
        hideProgressDialog();
    }

    @Override
    public void onClickStartThumb(String s, Object... objects) {
        showProgressDialog();
    }

    @Override
    public void onClickBlank(String s, Object... objects) {

    }

    @Override
    public void onClickBlankFullscreen(String s, Object... objects) {

    }

    @Override
    public void onPause() {
        super.onPause();
        // The player is paused and resumed together with the activity through GSY's static
        // manager.
        GSYVideoManager.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        GSYVideoManager.onResume();
    }

    @Override
    public void onDestroy() {
        // Videos are released before the views are unbound, while detailPlayer is still set.
        GSYVideoPlayer.releaseAllVideos();
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    class TitleAdapter extends FragmentStatePagerAdapter {

        /**
         * Holds the activity's fragmentList itself, not a copy, so the clear and refill in
         * initData happen on the list this adapter reads.
         */
        private List<SmallExperiencePlayBottomFragment> fragments = null;

        public TitleAdapter(FragmentManager fm, List<SmallExperiencePlayBottomFragment> fragments) {
            super(fm);
            this.fragments = fragments;
            notifyDataSetChanged();
        }

        @Override
        public Fragment getItem(int i) {
            // Returns the fragment created in initData for page i rather than building a new one.
            return fragments.get(i);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }


    /**
     * 分享
     */
    private void dialog() {
        // Builds the share sheet with four targets plus cancel, each of which first dismisses the
        // sheet; the two WeChat targets check that WeChat is installed and otherwise keep the
        // sheet open and show a toast. It is called only once detailBean is loaded.
        BottomView bottomView = new BottomView(mContext, R.layout.d_share);
        View view = bottomView.getView();

        TextView button1 = (TextView) view.findViewById(R.id.button1);
        TextView button2 = (TextView) view.findViewById(R.id.button2);
        TextView button3 = (TextView) view.findViewById(R.id.button3);
        TextView button4 = (TextView) view.findViewById(R.id.button4);

        // The title is read once, when the sheet is built, and reused by every target.
        String name = detailBean.getTitle();

        button1.setOnClickListener(v -> {
            if (MyConstants.isWeixinAvilible(mContext)) {
                bottomView.dismissBottomView();
                // Each external target sends a webpage share of the item's share URL with the
                // title, the fixed text and a fixed image; only onComplete reports success, and
                // errors and cancels are ignored.
                Wechat.ShareParams sp = new Wechat.ShareParams();
                sp.setTitle(name);
                sp.setText(shareContent);
                sp.setImageUrl("http://upload-images.jianshu.io/upload_images/202169-5af2c8f07e3c4735.png?imageMogr2/auto-orient/strip%7CimageView2/2/w/1240");
                sp.setUrl(detailBean.getShare_url());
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
                showToast("您的设备尚未安装微信。", 1);
            }
        });

        button2.setOnClickListener(v -> {
            bottomView.dismissBottomView();
            // Weibo has no install check; the sheet is always dismissed before sharing.
            SinaWeibo.ShareParams sp = new SinaWeibo.ShareParams();
            sp.setTitle(name);
            sp.setText(shareContent);
            sp.setImageUrl("http://upload-images.jianshu.io/upload_images/202169-5af2c8f07e3c4735.png?imageMogr2/auto-orient/strip%7CimageView2/2/w/1240");
            sp.setUrl(detailBean.getShare_url());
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

        button3.setOnClickListener(v -> {
            if (MyConstants.isWeixinAvilible(mContext)) {
                bottomView.dismissBottomView();
                WechatMoments.ShareParams sp = new WechatMoments.ShareParams();
                sp.setTitle(name);
                sp.setText(shareContent);
                sp.setImageUrl("http://upload-images.jianshu.io/upload_images/202169-5af2c8f07e3c4735.png?imageMogr2/auto-orient/strip%7CimageView2/2/w/1240");
                sp.setUrl(detailBean.getShare_url());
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
                showToast("您的设备尚未安装微信。", 1);
            }
        });

        button4.setOnClickListener(v -> {
            bottomView.dismissBottomView();
            // In-app share: its result comes back through onActivityResult under request code 313.
            Intent intent = ChatterSubmit.getIntent(mContext, detailBean.getShare_url(), true);
            startActivityForResult(intent, 313);
        });

        view.findViewById(R.id.cancel)
                .setOnClickListener(v -> {
                    bottomView.dismissBottomView();
                });

        bottomView.showBottomView();
    }

    /**
     * Must equal the 313 that dialog() passes to startActivityForResult, or an in-app share result
     * is never matched.
     */
    private static final int REQUEST_SHARE = 313;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result counts, so a cancelled in-app share is not recorded.
        if (requestCode == REQUEST_SHARE && resultCode == RESULT_OK) {
            shareSuccess();
        }
    }

    /**
     * Called from each external platform's onComplete and from onActivityResult, so every share
     * path ends with the same server record and toast.
     */
    private void shareSuccess() {
        // Records a share (kind 3) against the id from the intent, the same item detailBean was
        // loaded for, so it does not need detailBean to be set.
        new SmallExperienceAddInteractionStateU(id, 3).execute(new BSubscriber3(mContext) {
            @Override
            public void onResponseSuccess() {
                ToastUtil.s(mContext, "分享成功");
            }

            @Override
            public void onErrorCode(int errorCode) {
                super.onErrorCode(errorCode);
                if (errorCode == 64004) {
                    ToastUtil.s(mContext, "无权限操作。");
                } else if (errorCode == 64005) {
                    ToastUtil.s(mContext, "内容不存在。");
                }
            }
        });
    }
}
