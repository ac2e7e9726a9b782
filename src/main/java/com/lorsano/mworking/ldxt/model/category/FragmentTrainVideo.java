/*
 * Plays one training video in a GSY player and lets the user cache it for offline viewing through
 * FileDownloader, sending cache and playback state to the hosting TrainDetailActivity. getFragment
 * stores every setting in the fragment arguments. onCreateView reads them back, draws the tag
 * chips and measures the remote file on a background thread. It then looks up this user's download
 * record for mRid to choose between the finished local file and the remote URL, and initView
 * configures the player. DOWNLOAD_STATUS (0 none, 1 downloading, 2 done) is recomputed from that
 * record in onCreateView, onResume and onViewClicked, and download listeners write their labels
 * back through setVideoCacheStatus.
 */
package com.lorsano.mworking.ldxt.model.category;

import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorsano.mworking.ldxt.R;
import com.lorsano.mworking.ldxt.base.BaseFragment;
import com.lorsano.mworking.ldxt.model.tag.VideoDownloadNoticeDialog;
import com.lorsano.mworking.ldxt.model.user.MyDownloadActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadList;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.StandardVideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.utils.NetworkUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;

import library.db.VideoDownloadDao;
import library.db.VideoDownloadInfo;
import library.other.OnButtonClick;
import library.util.DialogUtil;
import library.util.FileUtil2;
import library.util.ToastUtil;
import library.widget.FlowLayout;

import mvp.model.bean.user.UserInfo;
import mvp.model.database.SPHelper;

/**
 * 培训详情视频Fragment
 */
public class FragmentTrainVideo extends BaseFragment implements StandardVideoAllCallBack {

    /**
     * getFragment writes these argument keys and onCreateView reads them. If a key is renamed on
     * only one side, the reader falls back to null for strings and to the given default for ints
     * and the boolean.
     */
    static final String KEY_RID = "rid";
    static final String KEY_URL = "url";
    static final String KEY_SUBJECT = "subject";
    static final String KEY_COVER = "cover";
    static final String KEY_IMAGE = "image";
    static final String KEY_LABEL = "label";
    static final String KEY_SIGN = "sign";
    static final String IS_TRAIN_BASE = "isTrainBase";
    static final String TRAIN_IS_TRAIN = "trainIsTrain";
    static final String PLAN_INFO_TITLE = "planInfoTitle";
    static final String PLAN_INFO_CURRENT_TIME_SECOND = "planInfocurrentTimeSecond";
    static final String PLAN_INFO_MAX_TIME_MINUTE = "planInfomaxTimeMinute";
    static final String NOTICE_TYPE = "noticeType";

    /**
     * Default cover for the player. onCreateView always overwrites it with the KEY_COVER argument,
     * even when that argument is null; a completed download later replaces it with the cover
     * stored in its record.
     */
    private String coverUrl = "http://media-cdn.example/public/img/%E6%92%AD%E6%94%BE%E5%99%A8-%E6%97%A0%E5%B0%81%E9%9D%A2%E5%9B%BE%401x.png";
    /**
     * Default picture saved as the item cover of a new download record. Unlike coverUrl, it is
     * replaced only when the KEY_IMAGE argument is non-empty.
     */
    private String image = "http://media-cdn.example/public/img/trainingCellBgImage%402x.png";

    /**
     * These three fields are filled by ButterKnife.bind in onCreateView and cleared again by each
     * unbind call.
     */
    @Bind(R.id.detail_player) StandardGSYVideoPlayer detailPlayer;// 视频播放
    @Bind(R.id.tags_fl) FlowLayout flowLayout;// tag标签容器
    @Bind(R.id.top_tags_ll) LinearLayout topTagLl;

    private String mTitleSubject;// 视频名称
    /**
     * Starts as the remote URL. For a completed download it becomes the local cache file path
     * before initView passes it to the player.
     */
    private String mVideoUrl;// 视频地址
    private String mTagsString;// 标签
    private boolean mSign;// 是否开启签名
    /**
     * Keeps the remote URL from the arguments and is never switched to the local path, so the size
     * probe and every new download task use it.
     */
    private String mVideoCacheUrl;
    private String mRid;// 培训ID

    /**
     * Created in onCreateView and used once by initView, which applies all player settings to
     * detailPlayer through it.
     */
    private GSYVideoOptionBuilder videoOptionBuilder;

    /**
     * One-decimal format for download percentages: 512 of 2048 bytes gives 25.0, shown as "25.0%".
     */
    private DecimalFormat df;
    /**
     * Content length of mVideoCacheUrl, set by the background probe. It is 0 until the probe
     * finishes and -1 when the server sends no length; the notice dialog shows it and a new record
     * stores it.
     */
    private int fileSize;
    /**
     * Download records keyed by user uid and rid. Every status check reads them, and a new
     * download writes one once its cover images have been handled.
     */
    private VideoDownloadDao videoDownloadDao;
    // 0:未下载; 1:正在下载; 2:下载结束，可以播放
    private int DOWNLOAD_STATUS = 0;
    /**
     * These training values are not used by the player. They are only copied into a new download
     * record so that it keeps them alongside the file.
     */
    private int isTrainBase;
    private int trainIsTrain;
    private String planInfoTitle;
    private int planInfocurrentTimeSecond;
    private int planInfomaxTimeMinute;
    private int noticeType;

    /**
     * Stores each parameter under its key constant. The system can recreate a fragment from its
     * arguments but not from its fields, so all setup data travels through the Bundle.
     */
    public static FragmentTrainVideo getFragment(String rid, String url, String subject, String cover,
                                                 String image, String label, boolean sign, int isTrainBase,
                                                 int trainIsTrain, String planInfoTitle, int planInfocurrentTimeSecond,
                                                 int planInfomaxTimeMinute, int noticeType) {

        FragmentTrainVideo FTVideo = new FragmentTrainVideo();
        Bundle argument = new Bundle();
        argument.putString(KEY_RID, rid);
        argument.putString(KEY_URL, url);
        argument.putString(KEY_SUBJECT, subject);
        argument.putString(KEY_COVER, cover);
        argument.putString(KEY_IMAGE, image);
        argument.putString(KEY_LABEL, label);
        argument.putBoolean(KEY_SIGN, sign);
        argument.putInt(IS_TRAIN_BASE, isTrainBase);
        argument.putInt(TRAIN_IS_TRAIN, trainIsTrain);
        argument.putString(PLAN_INFO_TITLE, planInfoTitle);
        argument.putInt(PLAN_INFO_CURRENT_TIME_SECOND, planInfocurrentTimeSecond);
        argument.putInt(PLAN_INFO_MAX_TIME_MINUTE, planInfomaxTimeMinute);
        argument.putInt(NOTICE_TYPE, noticeType);
        FTVideo.setArguments(argument);
        return FTVideo;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // A retained instance keeps this fragment object, with its fields, when the host activity
        // is recreated for a configuration change.
        setRetainInstance(true);
        View view = inflater.inflate(R.layout.ui_tvideo, container, false);
        // Binding must happen before setTags and initView, because they use flowLayout, topTagLl
        // and detailPlayer.
        ButterKnife.bind(this, view);
        Debuger.disable();

        // Using the application context keeps the DAO from holding a reference to the activity.
        videoDownloadDao = new VideoDownloadDao(getActivity().getApplicationContext());

        df = new DecimalFormat("0.0");

        Bundle argument = getArguments();
        mRid = argument.getString(KEY_RID);
        mTitleSubject = argument.getString(KEY_SUBJECT);
        coverUrl = argument.getString(KEY_COVER);
        if (!TextUtils.isEmpty(argument.getString(KEY_IMAGE))) {
            image = argument.getString(KEY_IMAGE);
        }
        mTagsString = argument.getString(KEY_LABEL);
        mSign = argument.getBoolean(KEY_SIGN, false);
        mVideoUrl = argument.getString(KEY_URL);
        // Copies the remote URL before the record check below can replace mVideoUrl with a local
        // path.
        mVideoCacheUrl = mVideoUrl;

        isTrainBase = argument.getInt(IS_TRAIN_BASE, 0);
        trainIsTrain = argument.getInt(TRAIN_IS_TRAIN, 0);

        planInfoTitle = argument.getString(PLAN_INFO_TITLE);
        planInfocurrentTimeSecond = argument.getInt(PLAN_INFO_CURRENT_TIME_SECOND, 0);
        planInfomaxTimeMinute = argument.getInt(PLAN_INFO_MAX_TIME_MINUTE, 0);
        noticeType = argument.getInt(NOTICE_TYPE, 0);

        // Tags are drawn before the URL check, so they appear even when the URL is empty and the
        // rest of the setup is skipped.
        setTags();

        videoOptionBuilder = new GSYVideoOptionBuilder();

        // Shows the not-cached label first; the record check below may replace it with the
        // completed label or live progress.
        setVideoCacheStatus("缓存");

        // Disables the host's setting control. Only the UI-thread post after a successful size
        // probe enables it again, so it stays disabled when the URL is empty or the probe throws.
        if (getActivity() instanceof TrainDetailActivity) {
            ((TrainDetailActivity)getActivity()).setSettingEnable(false);
        }

        // An empty URL leaves nothing to play or cache. A toast is shown, and the probe, the
        // record check and initView are all skipped, so the player is never configured.
        if (TextUtils.isEmpty(mVideoCacheUrl)) {
            ToastUtil.s(getActivity(), "视频正在转码，请稍后再试。");

        } else {

            // 获取视频文件大小，完成后才允许缓存操作
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Only the reported length is needed: the connection is opened and
                        // getContentLength is read, but the response body is never read.
                        URL DownRul = new URL(mVideoCacheUrl);
                        HttpURLConnection urlcon = (HttpURLConnection) DownRul.openConnection();
                        fileSize = urlcon.getContentLength();
                        Log.e("FragmentTrainVideo", " fileSize = " + fileSize);
                        // Enabling the control touches views, so the call is posted back to the UI
                        // thread from this worker thread.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                if (getActivity() instanceof TrainDetailActivity) {
                                    ((TrainDetailActivity)getActivity()).setSettingEnable(true);
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).start();

            // Looks up the record by the current user's uid and mRid. A null result means this
            // user never queued this video.
            VideoDownloadInfo info = videoDownloadDao.selectInfo(
                    SPHelper.getUserInfo().getUid(), mRid);
            if (info == null) {
                DOWNLOAD_STATUS = 0;
                setVideoCacheStatus("缓存");
            } else {
                // Queries FileDownloader by the stored download id and the same cache path the
                // download was started with, so the status is for that exact file.
                final int rlt = FileDownloader.getImpl().getStatus(info.getDownloadId(),
                        FileUtil2.getDownloadCacheFile(getActivity(),
                        SPHelper.getUserInfo().getUid(), mRid));
                // A completed download plays offline: the player gets the local file, and the
                // cover path saved in the record replaces the argument cover.
                if (rlt == FileDownloadStatus.completed) {
                    DOWNLOAD_STATUS = 2;
                    setVideoCacheStatus("已缓存");
                    mVideoUrl = FileUtil2.getDownloadCacheFile(getActivity(),
                            SPHelper.getUserInfo().getUid(), mRid);
                    coverUrl = info.getCover();
                } else {
                    // Any status other than completed counts as in progress, including paused or
                    // failed tasks. initDownloading shows the task's current label and keeps it
                    // updated.
                    DOWNLOAD_STATUS = 1;
                    initDownloading(info);
                }
            }


            // Runs after the record check so that a completed download's local path and cover
            // reach the player builder.
            initView();
        }


        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding here and again in onDestroy means the bound fields are cleared on either path.
        ButterKnife.unbind(this);
    }

    /**
     * Handles the cache control. It pauses playback and the host timer, then recomputes
     * DOWNLOAD_STATUS from the record. It then shows the download notice for 0, a go-to-downloads
     * prompt for 2, and a progress prompt for 1.
     */
    public void onViewClicked() {

        // Binds the FileDownloader service only when it is not already connected.
        if (!FileDownloader.getImpl().isServiceConnected()) {
            FileDownloader.getImpl().bindService();
        }

        // Playback and the host's timer stop before any dialog appears; onPrepared or
        // onClickResume start timing again.
        detailPlayer.onVideoPause();

        stopTiming();

        // Same record check as in onResume. Here the completed branch only updates the label and
        // does not switch mVideoUrl to the local file.
        VideoDownloadInfo info = videoDownloadDao.selectInfo(
                SPHelper.getUserInfo().getUid(), mRid);
        if (info == null) {
            DOWNLOAD_STATUS = 0;
            setVideoCacheStatus("缓存");
        } else {
            final int rlt = FileDownloader.getImpl().getStatus(info.getDownloadId(),
                    FileUtil2.getDownloadCacheFile(getActivity(),
                            SPHelper.getUserInfo().getUid(), mRid));
            if (rlt == FileDownloadStatus.completed) {
                DOWNLOAD_STATUS = 2;
                setVideoCacheStatus("已缓存");
            } else {
                DOWNLOAD_STATUS = 1;
                initDownloading(info);
            }
        }

        if (DOWNLOAD_STATUS == 0) {
            // Notice dialog for an uncached video. It receives the probed fileSize and the user's
            // current download count from the DAO.
            final VideoDownloadNoticeDialog dialog = new VideoDownloadNoticeDialog(getActivity(),
                    R.style.dialog_white_style3);
            dialog.setData(fileSize,videoDownloadDao.selectTotalNum(
                    SPHelper.getUserInfo().getUid()));
            // Starting a download runs only from this button; the manage button and dismissal
            // never create a task.
            dialog.setOnDownloadListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The status is checked again at click time. If a callback moved it away from
                    // 0 while the dialog was open, the click only dismisses the dialog.
                    if (DOWNLOAD_STATUS == 0) {
                        // With no network, a toast appears and the dialog stays open. On Wi-Fi the
                        // download starts at once; on any other connection the user is first asked
                        // whether to use mobile data.
                        if (NetworkUtils.isAvailable(mContext)) {
                            if (NetworkUtils.isWifiConnected(mContext)) {
                                // The download starts at once. Its record is written only after
                                // both bitmaps below have loaded or failed (a failed one leaves its
                                // cover empty), and it carries this downloadId so the task can be
                                // found again.
                                final int downloadId = FileDownloader.getImpl()
                                        .create(mVideoCacheUrl)
                                        .setPath(FileUtil2.getDownloadCacheFile(
                                                getActivity(), SPHelper.getUserInfo().getUid(), mRid))
                                        .start();

                                // The image picture is saved first as the item cover, and the
                                // coverUrl picture is saved inside its callback. Because of this
                                // nesting, the record's downloadId and cover fields are filled in
                                // one fixed order.
                                Glide.with(getActivity()).load(image)
                                        .asBitmap().into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                        // A cover that fails leaves its path empty; the record is still written.
                                        onResourceReady(null, null);
                                    }

                                    @Override
                                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {

                                        // The record is created in the outer callback and
                                        // completed in the inner one, which is why it is final and
                                        // shared with the inner target.
                                        final VideoDownloadInfo info = new VideoDownloadInfo();
                                        info.setUid(SPHelper.getUserInfo().getUid());
                                        info.setRid(mRid);
                                        info.setUrl(mVideoCacheUrl);
                                        info.setSubject(mTitleSubject);
                                        // FileUtil2 writes the bitmap into this user's cache under
                                        // a current-millisecond name, and the returned path is
                                        // stored. With a null bitmap from a failed load, the
                                        // stored path is whatever FileUtil2 returns for null.
                                        info.setItem_cover(
                                                FileUtil2.getDownloadCacheBitmapFile(
                                                getActivity(), SPHelper.getUserInfo().getUid(),
                                                resource, System.currentTimeMillis() + ""));
                                        info.setIsTrainBase(isTrainBase);
                                        info.setTrainIsTrain(trainIsTrain);
                                        info.setPlanInfoTitle(planInfoTitle);
                                        info.setPlanInfocurrentTimeSecond(planInfocurrentTimeSecond);
                                        info.setPlanInfomaxTimeMinute(planInfomaxTimeMinute);
                                        info.setNoticeType(noticeType);

                                        Glide.with(getActivity()).load(coverUrl)
                                                .asBitmap().into(new SimpleTarget<Bitmap>() {
                                            @Override
                                            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                                // A failed load runs the success path with a null
                                                // bitmap, so the record is still written and the
                                                // dialog still closes.
                                                onResourceReady(null, null);
                                            }

                                            @Override
                                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {

                                                info.setCover(FileUtil2.getDownloadCacheBitmapFile(
                                                        getActivity(), SPHelper.getUserInfo().getUid(),
                                                        resource, System.currentTimeMillis() + ""));

                                                // Playback time starts at 0. file_size takes
                                                // whatever fileSize holds at this moment, which
                                                // depends on whether the background probe has
                                                // finished.
                                                info.setTime(0);
                                                info.setFile_size(fileSize);
                                                // Later getStatus and FileDownloadList lookups find
                                                // the task by this downloadId.
                                                info.setDownloadId(downloadId);

                                                // Once this write completes, onResume and
                                                // onViewClicked find a record and treat the video as
                                                // downloading or done.
                                                videoDownloadDao.insertOrUpdateInfo(info);

                                                // Glide can deliver after the fragment has left its
                                                // activity. The null check then skips the UI update,
                                                // but the record has already been saved.
                                                if (getActivity() != null) {
                                                    getActivity().runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {

                                                            // Setting 1 and attaching the listener here makes
                                                            // the host label follow the task that was started
                                                            // before the images loaded.
                                                            DOWNLOAD_STATUS = 1;
                                                            initDownloading(info);
                                                            dialog.dismiss();
                                                        }
                                                    });
                                                }

                                            }
                                        });

                                    }
                                });

                            } else {
                                // Mobile-data path: the same task start, two-image record write
                                // and dialog close as on Wi-Fi, but only after the user confirms.
                                DialogUtil.d(getActivity(), "无WiFi网络，是否使用流量继续下载？",
                                        false, R.string.music_start_download_notice_confirm,
                                        R.string.cancel, new OnButtonClick() {
                                    @Override
                                    public void buttonClick() {
                                        final int downloadId = FileDownloader.getImpl()
                                                .create(mVideoCacheUrl)
                                                .setPath(FileUtil2.getDownloadCacheFile(
                                                        getActivity(), SPHelper.getUserInfo().getUid(), mRid))
                                                .start();

                                        Glide.with(getActivity()).load(image)
                                                .asBitmap().into(new SimpleTarget<Bitmap>() {
                                            @Override
                                            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                                onResourceReady(null, null);
                                            }

                                            @Override
                                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {

                                                final VideoDownloadInfo info = new VideoDownloadInfo();
                                                info.setUid(SPHelper.getUserInfo().getUid());
                                                info.setRid(mRid);
                                                info.setUrl(mVideoCacheUrl);
                                                info.setSubject(mTitleSubject);
                                                info.setItem_cover(
                                                        FileUtil2.getDownloadCacheBitmapFile(
                                                        getActivity(), SPHelper.getUserInfo().getUid(),
                                                        resource, System.currentTimeMillis() + ""));
                                                info.setIsTrainBase(isTrainBase);
                                                info.setTrainIsTrain(trainIsTrain);
                                                info.setPlanInfoTitle(planInfoTitle);
                                                info.setPlanInfocurrentTimeSecond(planInfocurrentTimeSecond);
                                                info.setPlanInfomaxTimeMinute(planInfomaxTimeMinute);
                                                info.setNoticeType(noticeType);

                                                Glide.with(getActivity()).load(coverUrl)
                                                        .asBitmap().into(new SimpleTarget<Bitmap>() {
                                                    @Override
                                                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                                        onResourceReady(null, null);
                                                    }

                                                    @Override
                                                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {

                                                        info.setCover(FileUtil2.getDownloadCacheBitmapFile(
                                                                getActivity(), SPHelper.getUserInfo().getUid(),
                                                                resource, System.currentTimeMillis() + ""));

                                                        info.setTime(0);
                                                        info.setFile_size(fileSize);
                                                        info.setDownloadId(downloadId);

                                                        videoDownloadDao.insertOrUpdateInfo(info);

                                                        if (getActivity() != null) {
                                                            getActivity().runOnUiThread(new Runnable() {
                                                                @Override
                                                                public void run() {

                                                                    DOWNLOAD_STATUS = 1;
                                                                    initDownloading(info);
                                                                    dialog.dismiss();
                                                                }
                                                            });
                                                        }

                                                    }
                                                });

                                            }
                                        });
                                        // After confirming, the host's bottom navigation is hidden
                                        // again on devices with soft keys, as after every dialog
                                        // in this class.
                                        if (getActivity() instanceof TrainDetailActivity) {
                                            if (((TrainDetailActivity)getActivity()).hasSoftKeys()) {

                                                ((TrainDetailActivity)getActivity()).hideBottomUIMenu();
                                            }
                                        }
                                    }
                                }, new OnButtonClick() {
                                    @Override
                                    public void buttonClick() {
                                        if (getActivity() instanceof TrainDetailActivity) {
                                            if (((TrainDetailActivity)getActivity()).hasSoftKeys()) {
                                                ((TrainDetailActivity)getActivity()).hideBottomUIMenu();
                                            }
                                        }
                                    }
                                }, false, false, mContext.getResources().getColor(R.color.text3),
                                        mContext.getResources().getColor(R.color.text3));
                            }
                        } else {
                            ToastUtil.s(mContext, "暂无网络可用");
                        }

                    } else {
                        // Already queued or done: the click only closes the dialog.
                        dialog.dismiss();
                    }
                }
            });
            // The manage button opens the downloads screen without starting anything.
            dialog.setOnManagerListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getActivity(), MyDownloadActivity.class));
                }
            });
            dialog.show();
            // Set after show, this listener re-hides the host's soft keys on every dismissal,
            // whichever button caused it.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {

                    if (getActivity() instanceof TrainDetailActivity) {
                        if (((TrainDetailActivity)getActivity()).hasSoftKeys()) {
                            ((TrainDetailActivity)getActivity()).hideBottomUIMenu();
                        }
                    }
                }
            });

        } else if (DOWNLOAD_STATUS == 2) {
            // Completed download: one button opens the downloads screen and the other only
            // confirms. Both re-hide the host's soft keys.
            DialogUtil.d(getActivity(), "该视频已下载完成，在个人中心-我的下载中可以管理该视频",
                    false, R.string.go_to_my_download, R.string.confirm,
                    new OnButtonClick() {
                        @Override
                        public void buttonClick() {

                            if (getActivity() instanceof TrainDetailActivity) {
                                if (((TrainDetailActivity)getActivity()).hasSoftKeys()) {
                                    ((TrainDetailActivity)getActivity()).hideBottomUIMenu();
                                }
                            }
                            startActivity(new Intent(getActivity(),
                                    MyDownloadActivity.class));
                        }
                    }, new OnButtonClick() {
                @Override
                public void buttonClick() {

                    if (getActivity() instanceof TrainDetailActivity) {
                        if (((TrainDetailActivity)getActivity()).hasSoftKeys()) {
                            ((TrainDetailActivity)getActivity()).hideBottomUIMenu();
                        }
                    }
                }
            }, false, false,
                    mContext.getResources().getColor(R.color.text3),
                    mContext.getResources().getColor(R.color.text3));
        } else {
            // Download in progress: same prompt, but the downloads screen is opened with the extra
            // TAB set to 1.
            DialogUtil.d(getActivity(), "该视频正在下载，在个人中心-我的下载中可查看进度",
                    false, R.string.go_to_my_download, R.string.confirm,
                    new OnButtonClick() {
                        @Override
                        public void buttonClick() {

                            if (getActivity() instanceof TrainDetailActivity) {
                                if (((TrainDetailActivity)getActivity()).hasSoftKeys()) {
                                    ((TrainDetailActivity)getActivity()).hideBottomUIMenu();
                                }
                            }
                            startActivity(new Intent(getActivity(),
                                    MyDownloadActivity.class).putExtra("TAB", 1));
                        }
                    }, new OnButtonClick() {
                @Override
                public void buttonClick() {

                    if (getActivity() instanceof TrainDetailActivity) {
                        if (((TrainDetailActivity)getActivity()).hasSoftKeys()) {
                            ((TrainDetailActivity)getActivity()).hideBottomUIMenu();
                        }
                    }
                }
            }, false, false,
                    mContext.getResources().getColor(R.color.text3),
                    mContext.getResources().getColor(R.color.text3));
        }
    }

    /**
     * Applies all player settings and wires the fullscreen button. The sign stays on only when the
     * user has a non-empty name; for example, mSign true with an empty name becomes false and the
     * sign text stays empty.
     */
    private void initView() {

        String signName = "";
        if (mSign) {
            signName = UserInfo.getUserInfo().getName();
            if (TextUtils.isEmpty(signName)) {
                mSign = false;
            }
        }

        // The thumb view is found in the activity's view tree, not in this fragment's view.
        // Playback caches while playing, and this fragment is registered to receive all player
        // callbacks.
        videoOptionBuilder.setThumbImageView(getActivity().findViewById(R.id.thumbImage))
                .setUrl(mVideoUrl)
                .setCoverImage(coverUrl)
                .setNeedSign(mSign)
                .setSignText(signName)
                .setCacheWithPlay(true)
                .setVideoTitle(mTitleSubject)
                .setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(true)
                .setShowFullAnimation(true)
                .setNeedLockFull(true)
                .setNeedShotFull(false)
                .setNeedShotGifFull(false)
                .setNeedCollectFull(false)
                .setNeedDownloadFull(false)
                .setNeedShowBack(true)
                .setNeedShareFull(false)
                .setNeedMoreFull(false)
                .setNeedShowFull(true)
                .setThumbPlay(true)
                .setSeekRatio(1)
                .setStandardVideoAllCallBack(this)
                .build(detailPlayer);

        // The player's back button is hidden. Leaving window fullscreen goes through onBackPressed
        // instead.
        detailPlayer.getBackButton().setVisibility(View.GONE);

        // Replaces the player's own fullscreen handling with resolveFullBtn.
        detailPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resolveFullBtn();
            }
        });

    }

    /**
     * 添加标签
     */
    private void setTags() {

        // A null or empty tag string hides the whole tag row and adds no chips.
        if (TextUtils.isEmpty(mTagsString)){
            topTagLl.setVisibility(View.GONE);
        } else {
            topTagLl.setVisibility(View.VISIBLE);
            // Tags are comma-separated: "a,b,c" gives three chips, and trailing commas add none
            // because split drops trailing empty strings.
            String[] tags = mTagsString.split(",");
            // Clearing first keeps repeated calls from stacking duplicate chips.
            flowLayout.removeAllViews();
            ViewGroup.MarginLayoutParams p = new ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // One params object is shared by every chip, and the margins are raw pixels rather
            // than dp.
            p.setMargins(10, 10, 10, 10);
            for (String tag : tags) {
                TrainDetailTagsView tagTv = new TrainDetailTagsView(mContext);
                tagTv.setLayoutParams(p);
                tagTv.setData(tag);
                flowLayout.addView(tagTv);
            }
        }
    }

    /**
     * Shows the task's current state and attaches a listener that keeps the host label in step. A
     * running task found by downloadId is reused. Otherwise a task is built for the record's URL
     * and path but never started here, so it only reports status.
     */
    private void initDownloading(VideoDownloadInfo info) {

        BaseDownloadTask.IRunningTask iRunningTask = FileDownloadList.getImpl()
                .get(info.getDownloadId());

        BaseDownloadTask task;
        if (iRunningTask != null) {
            // task already running, continue it.
            task = iRunningTask.getOrigin();
        } else {
            // create new task.
            task = FileDownloader.getImpl().create(info.getUrl())
                    .setPath(FileUtil2.getDownloadCacheFile(
                            mContext, SPHelper.getUserInfo().getUid(), info.getRid()));
        }

        // Paused and status 0 both show the paused label and pending shows the waiting label; any
        // other status shows the percent downloaded so far.
        if (task.getStatus() == FileDownloadStatus.paused) {
            setVideoCacheStatus("已暂停");
        } else if (task.getStatus() == FileDownloadStatus.pending) {
            setVideoCacheStatus("等待中");
        } else if (task.getStatus() == 0) {
            setVideoCacheStatus("已暂停");
        } else {
            // The percent is soFar / total × 100 to one decimal: 3,000,000 of 12,000,000 bytes
            // gives "25.0%".
            setVideoCacheStatus(df.format((float)task.getSoFarBytes() /
                            task.getTotalBytes() * 100f) + "%");
        }

        // Progress is reported at most 300 times over the download, and speed is recomputed at
        // least 400 ms apart. Each callback only rewrites the host label, except completed, which
        // also sets DOWNLOAD_STATUS to 2.
        task.setCallbackProgressTimes(300).setMinIntervalUpdateSpeed(400)
                .setListener(new FileDownloadSampleListener(){
                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        super.pending(task, soFarBytes, totalBytes);

                        setVideoCacheStatus("等待中");
                    }

                    @Override
                    protected void progress(final BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        super.progress(task, soFarBytes, totalBytes);

                        // Live percent uses the same formula and format as the initial label, so
                        // the text does not jump when the first progress callback arrives.
                        setVideoCacheStatus(df.format(
                                soFarBytes / (float) totalBytes * 100f) + "%");
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        super.error(task, e);
                        setVideoCacheStatus("错误");
                    }

                    @Override
                    protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
                        super.connected(task, etag, isContinue, soFarBytes, totalBytes);
                        setVideoCacheStatus("连接中");
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        super.paused(task, soFarBytes, totalBytes);
                        setVideoCacheStatus("已暂停");

                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        super.completed(task);
                        DOWNLOAD_STATUS = 2;
                        setVideoCacheStatus("已缓存");

                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {
                        super.warn(task);
                        setVideoCacheStatus("错误");

                    }
                });

    }

    /**
     * Opens the player in window fullscreen over the activity; the two flags are passed straight
     * to the GSY player.
     */
    private void resolveFullBtn() {
        detailPlayer.startWindowFullscreen(getActivity(), true, true);

    }

    /**
     * Every cache label reaches the host through this method; under any other activity the label
     * is dropped.
     */
    private void setVideoCacheStatus(String e) {

        if (getActivity() instanceof TrainDetailActivity) {
            ((TrainDetailActivity) getActivity()).setSettingTv(e);
        }
    }

    /**
     * Once playback is ready, the host timer starts and the loading dialog shown by
     * onClickStartIcon or onClickStartThumb closes.
     */
    @Override
    public void onPrepared(String url, Object... objects) {
        startTiming();
        hideProgressDialog();
        if (getActivity() instanceof TrainDetailActivity) {
            if (((TrainDetailActivity)getActivity()).hasSoftKeys()) {

                ((TrainDetailActivity)getActivity()).hideBottomUIMenu();
            }
        }
    }

    @Override
    public void onClickStartIcon(String url, Object... objects) {
        showProgressDialog();
    }

    @Override
    public void onClickStartError(String url, Object... objects) {

    }

    /**
     * Stopping playback, in the window or in fullscreen, stops the host timer, and the two resume
     * callbacks start it again.
     */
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

    /**
     * Reaching the end of the video also stops timing.
     */
    @Override
    public void onAutoComplete(String url, Object... objects) {
        stopTiming();
    }

    /**
     * Tells the host whether fullscreen is active; onQuitFullscreen sends the matching false.
     */
    @Override
    public void onEnterFullscreen(String url, Object... objects) {
        if (getActivity() instanceof TrainDetailActivity) {
            ((TrainDetailActivity)getActivity()).setFullScreen(true);
        }
    }

    @Override
    public void onQuitFullscreen(String url, Object... objects) {
        if (getActivity() instanceof TrainDetailActivity) {
            ((TrainDetailActivity)getActivity()).setFullScreen(false);

            // Hides the host's top UI 500 ms after leaving fullscreen. The runnable checks the
            // host again because the fragment may have left it during the delay.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    if (!(getActivity() instanceof TrainDetailActivity)) {
                        return;
                    }
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            ((TrainDetailActivity)getActivity()).hideTopUIMenu();
                        }
                    });
                }
            }, 500);
        }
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

    /**
     * A playback failure stops timing, shows the same transcoding toast used for an empty URL,
     * closes the loading dialog and re-hides the soft keys.
     */
    @Override
    public void onPlayError(String url, Object... objects) {
        stopTiming();
        ToastUtil.s(getActivity(), "视频正在转码，请稍后再试。");
        hideProgressDialog();
        if (getActivity() instanceof TrainDetailActivity) {
            if (((TrainDetailActivity)getActivity()).hasSoftKeys()) {
                ((TrainDetailActivity)getActivity()).hideBottomUIMenu();
            }
        }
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

    /**
     * Player pause and resume follow this fragment's lifecycle through GSYVideoManager.
     */
    @Override
    public void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
    }

    /**
     * Recomputes DOWNLOAD_STATUS and the label from the record before playback resumes, so changes
     * made while the fragment was paused are shown. Unlike onCreateView, it does not switch
     * mVideoUrl to the local file.
     */
    @Override
    public void onResume() {
        super.onResume();

        VideoDownloadInfo info = videoDownloadDao.selectInfo(
                SPHelper.getUserInfo().getUid(), mRid);
        if (info == null) {
            DOWNLOAD_STATUS = 0;
            setVideoCacheStatus("缓存");
        } else {
            final int rlt = FileDownloader.getImpl().getStatus(info.getDownloadId(),
                    FileUtil2.getDownloadCacheFile(getActivity(),
                    SPHelper.getUserInfo().getUid(), mRid));
            if (rlt == FileDownloadStatus.completed) {
                DOWNLOAD_STATUS = 2;
                setVideoCacheStatus("已缓存");
            } else {
                DOWNLOAD_STATUS = 1;
                initDownloading(info);
            }
        }

        GSYVideoManager.onResume();
    }

    /**
     * Timer helpers forward to the host; under any other activity they do nothing.
     */
    private void startTiming() {
        if (getActivity() instanceof TrainDetailActivity) {
            ((TrainDetailActivity)getActivity()).startTiming();
        }
    }

    private void stopTiming() {
        if (getActivity() instanceof TrainDetailActivity) {
            ((TrainDetailActivity)getActivity()).stopTiming();
        }
    }

    /**
     * Releases every GSY player before unbinding views and finishing destruction.
     */
    @Override
    public void onDestroy() {
        GSYVideoPlayer.releaseAllVideos();
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    /**
     * Returns whether the player left window fullscreen, so the caller knows whether this back
     * press was used.
     */
    @Override
    public boolean onBackPressed() {
        return StandardGSYVideoPlayer.backFromWindowFull(getActivity());
    }

    /**
     * Detects on-screen navigation keys by comparing the display's real size with the size apps
     * may use; getRealMetrics needs API 17. For example, a real height of 1920 and a usable height
     * of 1794 differ by 126, so the result is true.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public boolean hasSoftKeys(WindowManager windowManager) {
        Display d = windowManager.getDefaultDisplay();

        DisplayMetrics realDisplayMetrics = new DisplayMetrics();
        d.getRealMetrics(realDisplayMetrics);

        int realHeight = realDisplayMetrics.heightPixels;
        int realWidth = realDisplayMetrics.widthPixels;

        DisplayMetrics displayMetrics = new DisplayMetrics();
        d.getMetrics(displayMetrics);

        int displayHeight = displayMetrics.heightPixels;
        int displayWidth = displayMetrics.widthPixels;

        return realWidth - displayWidth > 0 || realHeight - displayHeight > 0;
    }

}
