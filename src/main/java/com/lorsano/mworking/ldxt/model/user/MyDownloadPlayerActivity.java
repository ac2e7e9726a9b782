/*
 * Plays a downloaded video from the local download cache and adds up how many seconds it is
 * watched. onCreate reads the VideoDownloadInfo extra, builds the file path for the current user
 * and resource, and sets up the GSY player with this activity as its callback. Player callbacks
 * start the one-second timer when playback is prepared or resumed. They stop it on stop,
 * completion or error, and pause and back stop it too. The timer task counts seconds in the shared
 * field i and writes them to the database every 60 seconds. stopTiming writes any remainder, so
 * the stored time gains every counted second while a record exists.
 */
package com.lorsano.mworking.ldxt.model.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorsano.mworking.ldxt.R;
import com.lorsano.mworking.ldxt.base.BaseActivity;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.StandardVideoAllCallBack;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import java.util.Timer;
import java.util.TimerTask;

import library.db.VideoDownloadDao;
import library.db.VideoDownloadInfo;
import library.util.FileUtil2;
import library.util.ToastUtil;

import mvp.model.database.SPHelper;

public class MyDownloadPlayerActivity extends BaseActivity implements StandardVideoAllCallBack {

    /**
     * Cover used when the download info has no cover of its own; onCreate replaces it otherwise.
     */
    private String coverUrl = "http://cdn.example/public/img/%E6%92%AD%E6%94%BE%E5%99%A8-%E6%97%A0%E5%B0%81%E9%9D%A2%E5%9B%BE%401x.png";

    @Bind(R.id.detail_player)
    StandardGSYVideoPlayer detailPlayer;
    private GSYVideoOptionBuilder videoOptionBuilder;
    @Bind(R.id.back_iv)
    ImageView backIv;
    @Bind(R.id.title_tv)
    TextView titleTv;


    private String mVideoUrl;
    private String mTitleSubject;

    /**
     * Seconds counted since the last write to the database; the timer thread increments it, and
     * each write resets it to 0.
     */
    private int i = 0;// 计时秒数
    /**
     * Timer period in milliseconds, so the task ticks once per second.
     */
    private int TIME = 1 * 1000;
    private TimingTask timingTask;
    /**
     * A cancelled Timer rejects new tasks, so startTiming replaces it when schedule throws.
     */
    private Timer timingTimer = new Timer();
    private VideoDownloadInfo videoInfo;
    private VideoDownloadDao videoDownloadDao;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_download_player);
        ButterKnife.bind(this);

        // Without the "INFO" extra the activity closes, and the return stops the setup below from
        // dereferencing null.
        videoInfo = (VideoDownloadInfo) getIntent().getSerializableExtra(
                "INFO");
        if (videoInfo == null) {
            finish();
            return;
        }

        videoOptionBuilder = new GSYVideoOptionBuilder();
        if (!TextUtils.isEmpty(videoInfo.getCover())) {
            coverUrl = videoInfo.getCover();
        }

        // The playback URL is the cached local file for this user id and resource id, not a
        // network address.
        mVideoUrl = FileUtil2.getDownloadCacheFile(mContext, SPHelper
                .getUserInfo().getUid(), videoInfo.getRid());
        mTitleSubject = videoInfo.getSubject();
        titleTv.setText(mTitleSubject);

        videoDownloadDao = new VideoDownloadDao(getApplicationContext());

        initData();
    }

    private void initData() {
        // The options are applied to detailPlayer by build; registering this activity as the
        // callback lets the overrides below drive the timer and the progress dialog.
        videoOptionBuilder.setThumbImageView(findViewById(R.id.thumbImage))
                .setUrl(mVideoUrl)
                .setCoverImage(coverUrl)
                .setCacheWithPlay(true)
                .setVideoTitle(mTitleSubject)
                .setIsTouchWiget(
                        true)
                .setRotateViewAuto(true)//--横向纵向自动切换
                .setLockLand(true)//--横向状态全屏播放
                .setShowFullAnimation(true)//--横向状态切换竖屏动画
                .setNeedLockFull(true)//--启用全屏按钮锁定伪全屏
                .setNeedShotFull(false)//--隐藏截屏按钮
                .setNeedShotGifFull(false)//--隐藏GIF截屏按钮
                .setNeedCollectFull(false)//--隐藏收藏按钮
                .setNeedDownloadFull(false)//--隐藏下载按钮
                .setNeedShowBack(true)//--显示返回按钮
                .setNeedShowWifiTip(false)//--隐藏4g的提示
                .setNeedShareFull(false)//--隐藏分享按钮
                .setNeedMoreFull(false)//--隐藏更多按钮
                .setNeedShowFull(true)
                .setThumbPlay(true)// 点击封面开始播放
                .setSeekRatio(1)//--seek倍数
                .setStandardVideoAllCallBack(this)//--注册播放回调
                .build(detailPlayer);
        ImageView thumbImageView = (ImageView) detailPlayer
                .getThumbImageView();
        thumbImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        // The player's own back button is hidden; backIv handles going back instead.
        detailPlayer.getBackButton().setVisibility(View.GONE);

        // Replaces the fullscreen button's click so it goes through resolveFullBtn.
        detailPlayer.getFullscreenButton().setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        resolveFullBtn();
                    }
                });
    }

    private void resolveFullBtn() {
        detailPlayer.startWindowFullscreen(mContext, true, true);
    }

    @Override
    public void onBackPressed() {
        // When the player is in window fullscreen, back only leaves fullscreen. Otherwise playback
        // pauses, counted seconds are saved and the activity closes.
        if (StandardGSYVideoPlayer.backFromWindowFull(mContext)) {
            return;
        }
        detailPlayer.onVideoPause();
        stopTiming();
        super.onBackPressed();
    }

    @OnClick({R.id.back_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                // Routing through onBackPressed keeps the fullscreen check and the time write for
                // the back icon too.
                onBackPressed();
                break;
        }
    }

    @Override
    public void onPrepared(String url, Object... objects) {
        // Counting begins only once the video is prepared, not on the start click. The dialog
        // shown by that click is hidden here.
        startTiming();
        hideProgressDialog();
    }

    @Override
    public void onClickStartIcon(String url, Object... objects) {
        // The dialog stays up until onPrepared or onPlayError hides it.
        showProgressDialog();
    }

    @Override
    public void onClickStartError(String url, Object... objects) {

    }

    @Override
    public void onClickStop(String url, Object... objects) {
        stopTiming();
    }

    @Override
    public void onClickStopFullscreen(String url, Object... objects) {
        stopTiming();
    }

    @Override
    public void onClickResume(String url, Object... objects) {
        startTiming();
    }

    @Override
    public void onClickResumeFullscreen(String url, Object... objects) {
        startTiming();
    }

    @Override
    public void onClickSeekbar(String url, Object... objects) {

    }

    @Override
    public void onClickSeekbarFullscreen(String url, Object... objects) {

    }

    @Override
    public void onAutoComplete(String url, Object... objects) {
        stopTiming();
    }

    @Override
    public void onEnterFullscreen(String url, Object... objects) {

    }

    @Override
    public void onQuitFullscreen(String url, Object... objects) {
    }

    @Override
    public void onQuitSmallWidget(String url, Object... objects) {

    }

    @Override
    public void onEnterSmallWidget(String url, Object... objects) {

    }

    @Override
    public void onTouchScreenSeekVolume(String url, Object... objects) {

    }

    @Override
    public void onTouchScreenSeekPosition(String url, Object... objects) {

    }

    @Override
    public void onTouchScreenSeekLight(String url, Object... objects) {

    }

    @Override
    public void onPlayError(String url, Object... objects) {
        // A failed play stops counting and shows a toast asking the user to try again later.
        stopTiming();
        ToastUtil.s(mContext, "视频正在转码，请稍后再试。");
        hideProgressDialog();
    }

    @Override
    public void onClickStartThumb(String url, Object... objects) {
        showProgressDialog();
    }

    @Override
    public void onClickBlank(String url, Object... objects) {

    }

    @Override
    public void onClickBlankFullscreen(String url, Object... objects) {

    }



    //开始计时
    public void startTiming() {
        timingTask = new TimingTask();
        try {
            // A delay of 0 runs the first tick at once, so i becomes 1 as soon as timing starts.
            timingTimer.schedule(timingTask, 0, TIME);
        } catch (IllegalStateException ex) {
            ex.printStackTrace();
            timingTimer = new Timer();
            timingTimer.schedule(timingTask, 0, TIME);
        }

    }

    //终止计时
    public void stopTiming() {
        // Both the task and the timer are cancelled, so the next startTiming always takes the
        // catch branch and creates a new Timer.
        if (timingTask != null)
            timingTask.cancel(); //将原任务从队列中移除
        if (timingTimer != null)
            timingTimer.cancel();
        // Saves the remainder. After 75 seconds the task has already written 60 and i is 15, so 15
        // more is added here.
        if (i != 0) {
            updateTime(i);
            i = 0;
        }
    }

    private void updateTime(int time) {
        // Adds the seconds to the stored total, but only when a row exists for this user and
        // resource; otherwise nothing is written and the seconds are lost when i resets.
        VideoDownloadInfo beforeInfo = videoDownloadDao.selectInfo(SPHelper.getUserInfo().getUid(),videoInfo.getRid());
        if(beforeInfo != null){
            VideoDownloadInfo info = new VideoDownloadInfo();
            info.setTime(beforeInfo.getTime() + time);
            info.setUid(SPHelper.getUserInfo().getUid());
            info.setRid(videoInfo.getRid());
            videoDownloadDao.updateInfo(info);
        }
    }

    //计时
    private class TimingTask extends TimerTask {
        @Override
        public void run() {
            i++;
            // Writes every 60 ticks: tick 60 stores 60 seconds and restarts the count.
            if (i != 0 && i % 60 == 0) {
                updateTime(i);
                i = 0;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning to the screen keeps playback paused; the user restarts it.
        GSYVideoManager.onPause();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing also ends counting and saves the seconds counted so far.
        GSYVideoManager.onPause();
        stopTiming();
    }

    @Override
    public void onDestroy() {
        // Releases the players before the activity is destroyed.
        GSYVideoPlayer.releaseAllVideos();
        super.onDestroy();
    }

}
