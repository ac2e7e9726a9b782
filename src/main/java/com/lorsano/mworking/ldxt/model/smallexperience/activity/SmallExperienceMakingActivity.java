/*
 * Records a short square video, either freely in one piece with a typed description, or stage by
 * stage along a template whose stages come from the launching intent; the recording is then handed
 * to SmallExperienceSubmitActivity. The TuSDK recorder drives state through callbacks: progress
 * updates move the bar and countdown, and pause, complete and fail events change the buttons and
 * the list of segment boundaries that undo relies on. Clicks go through onViewClicked, which
 * switches on view id. A preview mode swaps the camera for a GSY player on the last recorded file,
 * and a result from the submit screen either closes this screen or lets the user keep editing.
 */
package com.lorsano.mworking.ldxt.model.smallexperience.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorsano.mworking.ldxt.R;
import com.lorsano.mworking.ldxt.base.BaseActivity;
import com.lorsano.mworking.ldxt.model.smallexperience.adapter.SmallExperienceMakingTemplateAdapter;
import com.google.gson.Gson;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.StandardVideoAllCallBack;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import java.util.ArrayList;
import java.util.List;

import library.other.OnButtonClick;
import library.util.DialogUtil;
import library.util.ToastUtil;
import library.util.ToolsUtil;
import library.widget.SmallExperienceSquareRelativeLayout;

import mvp.model.bean.smallexperience.SmallExperienceDramaWrapper;
import mvp.model.bean.smallexperience.SmallExperienceTemplateBean;
import mvp.model.bean.smallexperience.SmallExperienceTemplateDramaBean;
import mvp.model.database.SPHelper;

import org.lasque.tusdk.core.TuSdkContext;
import org.lasque.tusdk.core.encoder.video.TuSDKVideoEncoderSetting;
import org.lasque.tusdk.core.struct.TuSdkSize;
import org.lasque.tusdk.core.utils.ContextUtils;
import org.lasque.tusdk.core.utils.RectHelper;
import org.lasque.tusdk.core.utils.hardware.CameraConfigs;
import org.lasque.tusdk.core.utils.hardware.TuSDKRecordVideoCamera;
import org.lasque.tusdk.core.video.TuSDKVideoCaptureSetting;
import org.lasque.tusdk.core.video.TuSDKVideoResult;
import org.lasque.tusdk.impl.view.widget.RegionDefaultHandler;
import org.lasque.tusdk.impl.view.widget.RegionHandler;

/**
 * The activity acts as both the player callback (only the autocomplete event is handled) and the
 * recorder delegate that receives progress, state, completion and failure events.
 */
public class SmallExperienceMakingActivity extends BaseActivity implements StandardVideoAllCallBack  ,TuSDKRecordVideoCamera.TuSDKRecordVideoCameraDelegate {
    /**
     * The request code for the submit screen; onActivityResult reacts only to this code.
     */
    private static final int REQUEST_SUBMIT = 202;
    /**
     * The view fields below are filled by the ViewBinder in ButterKnife.bind and nulled by its
     * unbind; they are only valid after setContentView and bind in onCreate.
     */
    @Bind(R.id.camera_rl)
    RelativeLayout cameraRl;
    @Bind(R.id.control_view_rl)
    RelativeLayout controlViewRl;
    @Bind(R.id.content_rl)
    SmallExperienceSquareRelativeLayout contentRl;
    @Bind(R.id.finish_iv)
    ImageView finishIv;
    @Bind(R.id.right_tv)
    TextView rightTv;
    @Bind(R.id.second_30_tv)
    TextView second30Tv;
    @Bind(R.id.second_60_tv)
    TextView second60Tv;
    @Bind(R.id.second_90_tv)
    TextView second90Tv;
    @Bind(R.id.second_120_tv)
    TextView second120Tv;
    @Bind(R.id.second_180_tv)
    TextView second180Tv;
    @Bind(R.id.time_select_rl)
    RelativeLayout timeSelectRl;
    @Bind(R.id.change_camera_iv)
    ImageView changeCameraIv;
    @Bind(R.id.change_time_iv)
    ImageView changeTimeIv;
    @Bind(R.id.change_face_iv)
    ImageView changeFaceIv;
    @Bind(R.id.record_pb)
    ProgressBar recordPb;
    @Bind(R.id.interupt_layout)
    RelativeLayout interuptLayout;
    @Bind(R.id.time_tv)
    TextView timeTv;
    @Bind(R.id.back_iv)
    ImageView backIv;
    @Bind(R.id.play_iv)
    ImageView playIv;
    @Bind(R.id.next_iv)
    ImageView nextIv;
    @Bind(R.id.describe_edit)
    EditText describeEdit;
    @Bind(R.id.describe_num_tv)
    TextView describeNumTv;
    @Bind(R.id.template_listView)
    ListView templateListView;
    @Bind(R.id.bottom_layout)
    RelativeLayout bottomLayout;
    @Bind(R.id.video_play_rl)
    RelativeLayout videoPlayRl;
    @Bind(R.id.detail_player)
    StandardGSYVideoPlayer detailPlayer;
    @Bind(R.id.describe_tv)
    TextView describeTv;
    @Bind(R.id.describe_ll)
    LinearLayout describeLl;
    @Bind(R.id.red_point_tv)
    ImageView redPointTv;
    @Bind(R.id.notice_iv_1)
    ImageView noticeIv1;
    @Bind(R.id.notice_iv_2)
    ImageView noticeIv2;
    @Bind(R.id.notice_iv_3)
    ImageView noticeIv3;
    @Bind(R.id.notice_iv_4)
    ImageView noticeIv4;
    @Bind(R.id.notice_tip_rl)
    RelativeLayout noticeTipRl;
    /**
     * The recorder is created in initCamera. Most handlers use it without a null check, so they
     * rely on onCreate having finished.
     */
    private TuSDKRecordVideoCamera videoCamera; // 影音录制器
    private GSYVideoOptionBuilder videoOptionBuilder;
    /**
     * The absolute path of the file from the latest completed recording. It is set in
     * onMovieRecordComplete and cleared to an empty string on every reset, and it is the file the
     * preview plays and the submit list receives.
     */
    private String videoFile;
    /**
     * Whether the beauty filter is on. It starts from the IS_BEAUTY extra, is applied in
     * initRecordStatus and is flipped by change_face_iv.
     */
    private boolean isBeauty = true;//美颜效果
    /**
     * True from the recorder's RecordCompleted state until a reset. While true, play_iv submits
     * instead of recording, and back_iv discards the whole take instead of one segment.
     */
    private boolean isFinished = false;//是否完成拍摄
    /**
     * Only the first delete of the activity's life shows the confirmation dialog; later deletes
     * run at once.
     */
    private boolean isFirstDeleteView = true;
    /**
     * Only the first completed middle template stage shows the "tap next" dialog; later ones show
     * a short toast instead.
     */
    private boolean isShowNextTip = true;
    private int lastProgress = 0;//最后一个小节的时长
    /**
     * The maximum recording length in seconds. It is also the progress bar's max, so bar progress
     * reads directly as recorded seconds.
     */
    private int totalTime = 60;
    /**
     * A stack of cumulative progress values, one per pause, with a 0 at the bottom. For example,
     * pausing at 20 and then at 35 gives [0, 20, 35]; undo pops the top and moves the bar back to
     * the new top.
     */
    private ArrayList<Integer> progressList = new ArrayList<>();
    /**
     * File paths waiting for submission: one per finished template stage, plus the final one added
     * when submitting. The last entry is removed again if the submit screen returns without
     * RESULT_OK.
     */
    private ArrayList<String> videoList = new ArrayList<>();
    private boolean isTemplate;
    private SmallExperienceTemplateBean itemBean;
    private List<SmallExperienceTemplateDramaBean> mDataList = new ArrayList<>();
    private SmallExperienceMakingTemplateAdapter templateAdapter;
    private InputMethodManager inputManager;
    /**
     * The index into mDataList of the template stage being recorded. It only moves forward, one
     * step per next_iv tap.
     */
    private int currentTemplatePosition = 0;
    /**
     * Holds the type (2 for template, 1 for free), the stages with their times, or the free
     * description. It is sent to the submit screen as Gson JSON.
     */
    private SmallExperienceDramaWrapper dramaWrapper = new SmallExperienceDramaWrapper();
    /**
     * Reads all launch extras before initCamera, because initRecordStatus inside it uses totalTime
     * and isBeauty.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_small_experience_making);
        // Views must be bound before any field access below; everything after this line touches
        // bound views.
        ButterKnife.bind(this);
        setSwipeBackEnable(false);
        inputManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        isTemplate = getIntent().getBooleanExtra("TEMPLATE",false);
        itemBean =  (SmallExperienceTemplateBean)getIntent().getSerializableExtra("ITEM");
        // A missing TOTAL_TIME falls back to 60. A value outside the five choices is still used as
        // the limit, but the duration selector then highlights 60.
        totalTime = getIntent().getIntExtra("TOTAL_TIME",60);
        isBeauty = getIntent().getBooleanExtra("IS_BEAUTY",true);
        cameraRl.setVisibility(View.VISIBLE);
        controlViewRl.setVisibility(View.VISIBLE);
        videoPlayRl.setVisibility(View.GONE);
        // Starts with the camera visible and the player hidden, so the first right_tv tap enters
        // preview rather than leaving it.
        initCamera();
    }

    /**
     * The steps run in order. videoCamera must exist before initRecordStatus sets limits and the
     * filter, and encoder and region settings are applied before capture starts. The progress
     * list, screen data and player are set up after capture begins.
     */
    private void initCamera() {
        // 初始化影音捕捉设置
        TuSDKVideoCaptureSetting captureSetting = new TuSDKVideoCaptureSetting();
        // Capture runs at 20 fps from the front camera at 480×480, using the hardware codec.
        captureSetting.fps = 20;
        captureSetting.facing = CameraConfigs.CameraFacing.Front ;
        captureSetting.videoSize = new TuSdkSize(480, 480);
        captureSetting.videoAVCodecType = TuSDKVideoCaptureSetting.AVCodecType.HW_CODEC;

        // 初始化影音录制器
        videoCamera = new TuSDKRecordVideoCamera(mContext, captureSetting,  cameraRl);
        videoCamera.setVideoDelegate(this);

        // Needs videoCamera already built. It also sets recordPb's max, so the later
        // initProgressList resets against the right scale.
        initRecordStatus();
        timeSelectRl.setVisibility(View.GONE);

        // Keep mode is the mode in which this screen pauses, resumes and pops recorded fragments.
        videoCamera.setRecordMode(TuSDKRecordVideoCamera.RecordMode.Keep);

        //录制视频Size
        TuSDKVideoEncoderSetting encoderSetting = TuSDKVideoEncoderSetting.getDefaultRecordSetting();
        // The encoder output is the same 480×480 square as the capture size.
        encoderSetting.videoSize = new TuSdkSize(480, 480);
        videoCamera.setVideoEncoderSetting(encoderSetting);
        videoCamera.setAntibandingMode(CameraConfigs.CameraAntibanding.Auto);
        // Called after the encoder setting is assigned, so the output uses the 480×480 size.
        videoCamera.initOutputSettings();
        videoCamera.setSaveToAlbum(false);

        // Installs the custom cropping handler defined below. Ratio 1.0 asks for a square crop
        // region.
        videoCamera.setRegionHandler(customeRegionHandler);
        videoCamera .changeRegionRatio(1.0f);
        videoCamera.startCameraCapture();
        initProgressList();
        initData();
        initMediaPlayer();
    }

    /**
     * Applies totalTime and isBeauty to the recorder and the controls: both length limits, the
     * bar's max, the countdown text and color, the duration selection and the filter. It is only
     * called from initCamera; the duration buttons repeat the relevant parts inline.
     */
    private void initRecordStatus() {
        videoCamera.setMaxRecordingTime(totalTime);
        // Recordings shorter than one second are rejected. The recorder reports this through
        // onMovieRecordFailed with InvalidRecordingTime.
        videoCamera.setMinRecordingTime(1);
        recordPb.setMax(totalTime);
        timeTv.setTextColor(getResources().getColor(R.color.text5));
        redPointTv.setVisibility(View.GONE);
        timeTv.setText(String.valueOf(totalTime) + "s");
        switch (totalTime) {
            case 30:
                second30Tv.setSelected(true);
                second60Tv.setSelected(false);
                second90Tv.setSelected(false);
                second120Tv.setSelected(false);
                second180Tv.setSelected(false);
                break;
            case 60:
                second30Tv.setSelected(false);
                second60Tv.setSelected(true);
                second90Tv.setSelected(false);
                second120Tv.setSelected(false);
                second180Tv.setSelected(false);
                break;
            case 90:
                second30Tv.setSelected(false);
                second60Tv.setSelected(false);
                second90Tv.setSelected(true);
                second120Tv.setSelected(false);
                second180Tv.setSelected(false);
                break;
            case 120:
                second30Tv.setSelected(false);
                second60Tv.setSelected(false);
                second90Tv.setSelected(false);
                second120Tv.setSelected(true);
                second180Tv.setSelected(false);
                break;
            case 180:
                second30Tv.setSelected(false);
                second60Tv.setSelected(false);
                second90Tv.setSelected(false);
                second120Tv.setSelected(false);
                second180Tv.setSelected(true);
                break;
            // Any other duration highlights the 60 s choice without changing totalTime. The
            // selection can therefore disagree with the real limit until a duration is picked.
            default:
                second30Tv.setSelected(false);
                second60Tv.setSelected(true);
                second90Tv.setSelected(false);
                second120Tv.setSelected(false);
                second180Tv.setSelected(false);
                break;
        }
        //美颜
        if (isBeauty) {
            changeFaceIv.setImageResource(R.drawable.small_experience_making_face_open);
            videoCamera.switchFilter("Original08");
        } else {
            changeFaceIv.setImageResource(R.drawable.small_experience_making_face_close);
            videoCamera.switchFilter("");
        }
    }

    /**
     * Configures the preview player once with a fixed set of options and this activity as its
     * callback. The URL set here is replaced by setUp in goInPreview before anything plays.
     */
    private void initMediaPlayer() {
        videoOptionBuilder = new GSYVideoOptionBuilder();
        videoOptionBuilder.setThumbImageView(findViewById(R.id.thumbImage))
                .setUrl("ada")
                .setCoverImage("")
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
                .setNeedShowFull(false)
                .setNeedShowBack(false)
                .setNeedShowWifiTip(false)
                .setDismissControlTime(0)
                .setBottomProgressBarDrawable(getResources().getDrawable(R.drawable.tusdk_progress_video_timer))
                .setThumbPlay(true)
                .setSeekRatio(1)
                .setStandardVideoAllCallBack(this)
                .build(detailPlayer);
        // Makes the player's bottom progress bar 6 dp tall, converted to pixels for the current
        // screen.
        detailPlayer.setBottomProgressbarHeight(ToolsUtil.dp2px(mContext, 6));
    }

    /**
     * Resets segment tracking to a clean start: the stack goes back to [0], the bar to 0 and every
     * pause marker is removed. The recorder's own fragments are not touched here.
     */
    public void initProgressList() {
        lastProgress = 0;
        progressList.clear();
        progressList.add(0);
        recordPb.setProgress(0);
        interuptLayout.removeAllViews();
    }

    /**
     * @param margingLeft 间断点margingLeft
     */
    private void addInteruptPoint(float margingLeft) {
        Button interuptBtn = new Button(mContext);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(10, RelativeLayout.LayoutParams.MATCH_PARENT);
        interuptBtn.setBackgroundColor(getResources().getColor(R.color.white));
        // Rounds the fractional pixel offset up, so a marker is never placed left of its true
        // position.
        lp.setMargins((int) Math.ceil(margingLeft), 0, 0, 0);
        interuptBtn.setLayoutParams(lp);
        interuptLayout.addView(interuptBtn);
    }

    /**
     * Sets up the mode-specific part of the screen. Template mode shows the stage list and locks
     * next until a stage completes. Free mode shows the description area and a character counter.
     * Both modes then decide whether to show the guide overlay.
     */
    private void initData() {
        updateBackStatus(false);
        if(isTemplate){
            templateListView.setVisibility(View.VISIBLE);
            describeLl.setVisibility(View.GONE);
            updateNextStatus(false);
            //初始化微课数据
            mDataList.addAll(itemBean.getDrama());
            templateAdapter = new SmallExperienceMakingTemplateAdapter(mContext,mDataList,currentTemplatePosition);
            templateListView.setAdapter(templateAdapter);
            templateAdapter.notifyDataSetChanged();

            dramaWrapper.setType(2);
            // Stage times are later written through dramaWrapper.getStage(), so the wrapper holds
            // the stages that get their durations.
            dramaWrapper.setStage(itemBean.getDrama());

            // A tap on any row toggles between two layouts. With the content hidden, the list
            // jumps to the top; with it restored, the list scrolls to the current stage. Back and
            // play are locked while the content is hidden.
            templateListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if(contentRl.getVisibility() == View.VISIBLE){
                        // Recording is paused before the camera area is hidden, so no footage is
                        // captured while the user reads the stage list.
                        if (videoCamera.isRecording()) {
                            pauseRecording();
                        }
                        contentRl.setVisibility(View.GONE);
                        backIv.setClickable(false);
                        playIv.setClickable(false);
                        templateListView.setSelection(0);
                        templateListView.smoothScrollToPositionFromTop(0, 0);

                    }else{
                        contentRl.setVisibility(View.VISIBLE);
                        backIv.setClickable(true);
                        playIv.setClickable(true);
                        // The scroll back to the current stage waits 500 ms, so it runs after the
                        // layout change from showing contentRl has taken effect.
                        templateListView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                templateListView.setSelection(currentTemplatePosition);
                                templateListView.smoothScrollToPositionFromTop(currentTemplatePosition, 0);
                            }
                        },500);

                    }
                }
            });
        }else{
            templateListView.setVisibility(View.GONE);
            describeLl.setVisibility(View.VISIBLE);
            nextIv.setImageResource(R.drawable.small_experience_making_input_down);

            dramaWrapper.setType(1);

            describeEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Shows the trimmed length out of 300. For example, the text "  abc " displays
                    // as 3/300.
                    describeNumTv.setText(describeEdit.getText().toString().trim().length() + "/" + 300);
                }
            });


        }
        // The guide overlay appears only while its preference flag is still set. The template
        // guide is cleared after its fourth image, the free guide after its third.
        if(isTemplate){
            if(SPHelper.getSmallExperienceTemplateYD()){
               noticeTipRl.setVisibility(View.VISIBLE);
                noticeIv1.setVisibility(View.VISIBLE);
            }else{
                noticeTipRl.setVisibility(View.GONE);
            }
        }else{
            if(SPHelper.getSmallExperienceYD()){
                noticeTipRl.setVisibility(View.VISIBLE);
                noticeIv1.setVisibility(View.VISIBLE);
            }else{
                noticeTipRl.setVisibility(View.GONE);
            }
        }
    }

    /**
     * All clickable views share this handler. Most branches first close an open duration panel and
     * reset its icon, so the panel never stays open behind another action.
     */
    @OnClick({R.id.back_iv, R.id.play_iv, R.id.finish_iv, R.id.second_30_tv, R.id.second_60_tv,
            R.id.second_90_tv, R.id.second_120_tv, R.id.second_180_tv,
            R.id.change_camera_iv, R.id.change_time_iv, R.id.next_iv, R.id.change_face_iv,
            R.id.right_tv,R.id.describe_tv,R.id.notice_iv_1,R.id.notice_iv_2,R.id.notice_iv_3,R.id.notice_iv_4,R.id.notice_tip_rl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Toggles the beauty filter live, so it also applies to a recording already in
            // progress.
            case R.id.change_face_iv: {
                if (timeSelectRl.getVisibility() == View.VISIBLE) {
                    changeTimeIv.setImageResource(R.drawable.small_experience_making_time_normal);
                    timeSelectRl.setVisibility(View.GONE);
                }
                if (isBeauty) {
                    isBeauty = false;
                    changeFaceIv.setImageResource(R.drawable.small_experience_making_face_close);
                    videoCamera.switchFilter("");

                } else {
                    isBeauty = true;
                    changeFaceIv.setImageResource(R.drawable.small_experience_making_face_open);
                    videoCamera.switchFilter("Original08");
                }
                break;
            }
            // Each tap on a guide image hides it and shows the next one.
            case R.id.notice_iv_1:{
                noticeIv1.setVisibility(View.GONE);
                noticeIv2.setVisibility(View.VISIBLE);
                break;
            }
            case R.id.notice_iv_2:{
                noticeIv2.setVisibility(View.GONE);
                noticeIv3.setVisibility(View.VISIBLE);
                break;
            }
            // The third image ends the free-mode guide and clears its flag. In template mode a
            // fourth image follows.
            case R.id.notice_iv_3:{
                noticeIv3.setVisibility(View.GONE);
                if(isTemplate){
                    noticeIv4.setVisibility(View.VISIBLE);
                }else{
                    noticeTipRl.setVisibility(View.GONE);
                    SPHelper.setSmallExperienceYD(false);
                }
                break;
            }
            // Ends the template guide and clears its flag, so the guide does not appear again.
            case R.id.notice_iv_4:{
                noticeIv4.setVisibility(View.GONE);
                noticeTipRl.setVisibility(View.GONE);
                SPHelper.setSmallExperienceTemplateYD(false);
                break;
            }
            case R.id.describe_tv:{
                if(!isTemplate) {
                    toggleDescribeView();
                }
                break;
            }
            // back_iv does one of two things. After a completed take it discards the whole take;
            // otherwise it removes the last recorded segment. Either way, the right-side preview
            // button is hidden until the next completion.
            case R.id.back_iv: {
                if (isTemplate) {
                    updateNextStatus(false);
                }
                rightTv.setVisibility(View.GONE);
                rightTv.setText("预览");
                if (isFinished) {
                    // Asks for confirmation only on the first delete; the same steps run directly
                    // afterwards.
                    if (isFirstDeleteView) {
                        isFirstDeleteView = false;
                        DialogUtil.d(mContext, "您确定删除本段的内容吗？\n删除后不可恢复", false, R.string.confirm_delete, R.string.d_think_over, new OnButtonClick() {
                            @Override
                            public void buttonClick() {
                                // Discards the whole take: segment tracking, the current file and
                                // the finished state are reset, and play is re-enabled for a new
                                // recording.
                                isFinished = false;
                                initProgressList();
                                videoFile = "";
                                recordPb.setProgress(0);
                                playIv.setImageResource(R.drawable.small_experience_making_play);
                                playIv.setClickable(true);
                                updateBackStatus(false);
                            }
                        }, new OnButtonClick() {
                            @Override
                            public void buttonClick() {

                            }
                        }, true, false);
                    } else {
                        isFinished = false;
                        initProgressList();
                        videoFile = "";
                        recordPb.setProgress(0);
                        playIv.setImageResource(R.drawable.small_experience_making_play);
                        playIv.setClickable(true);
                        updateBackStatus(false);
                    }
                } else {
                    if (isFirstDeleteView) {
                        isFirstDeleteView = false;
                        DialogUtil.d(mContext, "您确定删除本段的内容吗？\n删除后不可恢复", false, R.string.confirm_delete, R.string.d_think_over, new OnButtonClick() {
                            @Override
                            public void buttonClick() {
                                // Undo of one segment. For a stack of [0, 20, 35]: the recorder's
                                // last fragment is popped, index 2 is removed, the bar goes to 20
                                // and the last marker is removed. With only [0] left there is
                                // nothing to undo.
                                if (progressList.size() > 1) {
                                    videoCamera.popVideoFragment();
                                    int positon = progressList.size() - 2;
                                    int progress = progressList.get(positon);
                                    progressList.remove(positon + 1);
                                    recordPb.setProgress(progress);
                                    lastProgress = recordPb.getProgress();
                                    // Back is disabled once the bar returns to 0, since there is
                                    // no segment left to remove.
                                    if (recordPb.getProgress() == 0) {
                                        updateBackStatus(false);
                                    }
                                    if (interuptLayout.getChildCount() != 0) {
                                        interuptLayout.removeViewAt(interuptLayout.getChildCount() - 1);
                                    }
                                }
                            }
                        }, new OnButtonClick() {
                            @Override
                            public void buttonClick() {

                            }
                        }, true, false);
                    } else {
                        if (progressList.size() > 1) {
                            videoCamera.popVideoFragment();
                            int positon = progressList.size() - 2;
                            int progress = progressList.get(positon);
                            progressList.remove(positon + 1);
                            recordPb.setProgress(progress);
                            lastProgress = recordPb.getProgress();
                            if (recordPb.getProgress() == 0) {
                                updateBackStatus(false);
                            }
                            if (interuptLayout.getChildCount() != 0) {
                                interuptLayout.removeViewAt(interuptLayout.getChildCount() - 1);
                            }
                        }
                    }
                }
                break;
            }
            // Choosing a new duration throws away everything recorded so far and starts over with
            // the new limit. Tapping the current duration only closes the panel.
            case R.id.second_30_tv: {
                if (totalTime != 30) {
                    second30Tv.setSelected(true);
                    second60Tv.setSelected(false);
                    second90Tv.setSelected(false);
                    second120Tv.setSelected(false);
                    second180Tv.setSelected(false);
                    timeSelectRl.setVisibility(View.GONE);
                    timeTv.setTextColor(getResources().getColor(R.color.text5));
                    redPointTv.setVisibility(View.GONE);
                    timeTv.setText("30s");

                    // The recorder is asked to finish only if something has been recorded, so an
                    // untouched session is left alone.
                    if (recordPb.getProgress() != 0) {
                        videoCamera.finishRecording();
                    }
                    initProgressList();

                    isFinished = false;
                    playIv.setImageResource(R.drawable.small_experience_making_play);
                    playIv.setClickable(true);
                    // The new limit is applied to both the recorder and the bar, so progress keeps
                    // reading as seconds on the new scale.
                    totalTime = 30;
                    videoCamera.setMaxRecordingTime(totalTime);
                    recordPb.setMax(totalTime);
                    recordPb.setProgress(0);
                    updateBackStatus(false);
                    if(isTemplate) {
                        updateNextStatus(false);
                    }
                    videoFile = "";
                } else {
                    timeSelectRl.setVisibility(View.GONE);
                }
                changeTimeIv.setImageResource(R.drawable.small_experience_making_time_normal);
                break;
            }
            case R.id.second_60_tv: {
                if (totalTime != 60) {
                    second30Tv.setSelected(false);
                    second60Tv.setSelected(true);
                    second90Tv.setSelected(false);
                    second120Tv.setSelected(false);
                    second180Tv.setSelected(false);
                    timeSelectRl.setVisibility(View.GONE);
                    timeTv.setTextColor(getResources().getColor(R.color.text5));
                    redPointTv.setVisibility(View.GONE);
                    timeTv.setText("60s");

                    if (recordPb.getProgress() != 0) {
                        videoCamera.finishRecording();
                    }
                    initProgressList();

                    isFinished = false;
                    playIv.setImageResource(R.drawable.small_experience_making_play);
                    playIv.setClickable(true);
                    totalTime = 60;
                    videoCamera.setMaxRecordingTime(totalTime);
                    recordPb.setMax(totalTime);
                    recordPb.setProgress(0);
                    updateBackStatus(false);
                    if(isTemplate) {
                        updateNextStatus(false);
                    }
                    videoFile = "";
                } else {
                    timeSelectRl.setVisibility(View.GONE);
                }
                changeTimeIv.setImageResource(R.drawable.small_experience_making_time_normal);
                break;
            }
            case R.id.second_90_tv: {
                if (totalTime != 90) {
                    second30Tv.setSelected(false);
                    second60Tv.setSelected(false);
                    second90Tv.setSelected(true);
                    second120Tv.setSelected(false);
                    second180Tv.setSelected(false);
                    timeSelectRl.setVisibility(View.GONE);
                    timeTv.setTextColor(getResources().getColor(R.color.text5));
                    redPointTv.setVisibility(View.GONE);
                    timeTv.setText("90s");


                    if (recordPb.getProgress() != 0) {
                        videoCamera.finishRecording();
                    }
                    initProgressList();

                    isFinished = false;
                    playIv.setImageResource(R.drawable.small_experience_making_play);
                    playIv.setClickable(true);
                    totalTime = 90;
                    videoCamera.setMaxRecordingTime(totalTime);
                    recordPb.setMax(totalTime);
                    recordPb.setProgress(0);
                    updateBackStatus(false);
                    if(isTemplate) {
                        updateNextStatus(false);
                    }
                    videoFile = "";
                } else {
                    timeSelectRl.setVisibility(View.GONE);
                }
                changeTimeIv.setImageResource(R.drawable.small_experience_making_time_normal);
                break;
            }
            case R.id.second_120_tv: {
                if (totalTime != 120) {
                    second30Tv.setSelected(false);
                    second60Tv.setSelected(false);
                    second90Tv.setSelected(false);
                    second120Tv.setSelected(true);
                    second180Tv.setSelected(false);
                    timeSelectRl.setVisibility(View.GONE);
                    timeTv.setTextColor(getResources().getColor(R.color.text5));
                    redPointTv.setVisibility(View.GONE);
                    timeTv.setText("120s");


                    if (recordPb.getProgress() != 0) {
                        videoCamera.finishRecording();
                    }
                    initProgressList();

                    isFinished = false;
                    playIv.setImageResource(R.drawable.small_experience_making_play);
                    playIv.setClickable(true);
                    totalTime = 120;
                    videoCamera.setMaxRecordingTime(totalTime);
                    recordPb.setMax(totalTime);
                    recordPb.setProgress(0);
                    updateBackStatus(false);
                    if(isTemplate) {
                        updateNextStatus(false);
                    }
                    videoFile = "";
                } else {
                    timeSelectRl.setVisibility(View.GONE);
                }
                changeTimeIv.setImageResource(R.drawable.small_experience_making_time_normal);
                break;
            }
            case R.id.second_180_tv: {
                if (totalTime != 180) {
                    second30Tv.setSelected(false);
                    second60Tv.setSelected(false);
                    second90Tv.setSelected(false);
                    second120Tv.setSelected(false);
                    second180Tv.setSelected(true);
                    timeSelectRl.setVisibility(View.GONE);
                    timeTv.setTextColor(getResources().getColor(R.color.text5));
                    redPointTv.setVisibility(View.GONE);
                    timeTv.setText("180s");


                    if (recordPb.getProgress() != 0) {
                        videoCamera.finishRecording();
                    }
                    initProgressList();

                    isFinished = false;
                    playIv.setImageResource(R.drawable.small_experience_making_play);
                    playIv.setClickable(true);
                    totalTime = 180;
                    videoCamera.setMaxRecordingTime(totalTime);
                    recordPb.setMax(totalTime);
                    recordPb.setProgress(0);
                    updateBackStatus(false);
                    if(isTemplate) {
                        updateNextStatus(false);
                    }
                    videoFile = "";
                } else {
                    timeSelectRl.setVisibility(View.GONE);
                }
                changeTimeIv.setImageResource(R.drawable.small_experience_making_time_normal);
                break;
            }
            // Switches camera and updates the icon to show whether a front camera is present.
            case R.id.change_camera_iv: {
                if (timeSelectRl.getVisibility() == View.VISIBLE) {
                    changeTimeIv.setImageResource(R.drawable.small_experience_making_time_normal);
                    timeSelectRl.setVisibility(View.GONE);
                }

                videoCamera.rotateCamera();
                if (videoCamera != null) {
                    if (!videoCamera.isFrontFacingCameraPresent()) {
                        changeCameraIv.setImageResource(R.drawable.small_experience_making_camera_background);
                    } else {
                        changeCameraIv.setImageResource(R.drawable.small_experience_making_camera_front);
                    }

                }
                break;
            }
            case R.id.change_time_iv: {
                // The duration panel opens only while the recorder is not recording, because
                // changing the duration discards the take. The panel can always be closed.
                if (timeSelectRl.getVisibility() == View.GONE) {
                    if (!videoCamera.isRecording()) {
                        changeTimeIv.setImageResource(R.drawable.small_experience_making_time_selected);
                        timeSelectRl.setVisibility(View.VISIBLE);
                    }
                } else {
                    changeTimeIv.setImageResource(R.drawable.small_experience_making_time_normal);
                    timeSelectRl.setVisibility(View.GONE);
                }
                break;
            }
            case R.id.finish_iv: {
                onBackPressed();
                break;
            }
            // right_tv works as an enter/exit preview toggle, chosen by whether the camera area is
            // visible.
            case R.id.right_tv: {
                if (timeSelectRl.getVisibility() == View.VISIBLE) {
                    changeTimeIv.setImageResource(R.drawable.small_experience_making_time_normal);
                    timeSelectRl.setVisibility(View.GONE);
                }
                if (cameraRl.getVisibility() == View.VISIBLE) {
                    goInPreview();
                } else {
                    goOutPreview();
                }
                break;
            }
            // play_iv has two roles. Before completion it starts or pauses recording. After
            // completion it submits, but only at the last template stage, or in free mode only
            // when a description has been entered.
            case R.id.play_iv: {
                if (timeSelectRl.getVisibility() == View.VISIBLE) {
                    changeTimeIv.setImageResource(R.drawable.small_experience_making_time_normal);
                    timeSelectRl.setVisibility(View.GONE);
                }
                if(isTemplate) {
                    if (isFinished) {
                        if(currentTemplatePosition == mDataList.size()-1) {
                            // The final stage's time is set to the selected duration (totalTime),
                            // not the measured length of the take.
                            dramaWrapper.getStage().get(currentTemplatePosition).setTime(totalTime);
                            // The last file is appended just before submitting. onActivityResult
                            // removes it again if the user comes back to edit, so a repeated
                            // submit does not duplicate it.
                            videoList.add(videoFile);
                            Intent intent = new Intent(mContext, SmallExperienceSubmitActivity.class);
                            intent.putExtra("TEMPLATE_ID", itemBean.getId());
                            intent.putExtra("DRAMA",new Gson().toJson(dramaWrapper));
                            intent.putStringArrayListExtra("VIDEO", videoList);
                            startActivityForResult(intent, REQUEST_SUBMIT);
                        }
                    } else {
                        if (videoCamera.isRecording()) {
                            pauseRecording();

                        } else {
                            startRecording();
                        }
                    }
                }else{
                    if (isFinished) {
                       // Free mode will not submit without a description. An empty or
                       // all-whitespace description only shows a toast.
                       if(TextUtils.isEmpty(describeEdit.getText().toString().trim())){
                           ToastUtil.s(mContext,"请输入描述内容。");
                       }else{
                           dramaWrapper.setContent(describeEdit.getText().toString().trim());
                           videoList.add(videoFile);
                           Intent intent = new Intent(mContext, SmallExperienceSubmitActivity.class);
                           // Free recordings are sent with template id 0, and the trimmed
                           // description is stored on the wrapper.
                           intent.putExtra("TEMPLATE_ID", 0);
                           intent.putExtra("DRAMA",new Gson().toJson(dramaWrapper));
                           intent.putStringArrayListExtra("VIDEO", videoList);
                           startActivityForResult(intent, REQUEST_SUBMIT);
                       }
                    } else {
                        if (videoCamera.isRecording()) {
                            pauseRecording();

                        } else {
                            startRecording();
                        }
                    }
                }
                break;
            }
            // In template mode, next moves to the following stage after a completed take. In free
            // mode it opens or closes the description editor.
            case R.id.next_iv: {
                if (timeSelectRl.getVisibility() == View.VISIBLE) {
                    changeTimeIv.setImageResource(R.drawable.small_experience_making_time_normal);
                    timeSelectRl.setVisibility(View.GONE);
                }

                if(isTemplate) {
                    if (isFinished) {
                        // Records the current stage's time before checking the position. At the
                        // last stage nothing else happens, and play_iv does the submit.
                        dramaWrapper.getStage().get(currentTemplatePosition).setTime(totalTime);
                        if(currentTemplatePosition != mDataList.size()-1) {
                            // Moving on stores this stage's file and resets the recording state
                            // for the next stage. The countdown shows the full totalTime again,
                            // because the duration carries over between stages.
                            currentTemplatePosition++;
                            videoList.add(videoFile);
                            templateAdapter.setCurrentDramaPosition(currentTemplatePosition);
                            templateAdapter.notifyDataSetChanged();

                        isFinished = false;
                        videoFile = "";
                        initProgressList();
                        updateBackStatus(false);
                        updateNextStatus(false);
                        playIv.setImageResource(R.drawable.small_experience_making_play);
                        playIv.setClickable(true);
                        rightTv.setVisibility(View.GONE);
                        rightTv.setText("预览");

                        timeTv.setTextColor(getResources().getColor(R.color.text5));
                        timeTv.setText(String.valueOf(totalTime) + "s");
                            templateListView.setSelection(currentTemplatePosition);
                            templateListView.smoothScrollToPositionFromTop(currentTemplatePosition, 0);
                        }
                    }
                }else{
                    toggleDescribeView();
                }
                break;
            }
        }
    }
    /**
     * Swaps the camera area for the description editor or back. Recording is paused and back and
     * play are locked while editing. On close, the typed text is trimmed into describeTv, or the
     * placeholder is shown when it is empty.
     */
    private void toggleDescribeView() {
        if(contentRl.getVisibility() == View.VISIBLE){
            if (videoCamera.isRecording()) {
                pauseRecording();
            }
            backIv.setClickable(false);
            playIv.setClickable(false);
            nextIv.setImageResource(R.drawable.small_experience_making_input_up);
            contentRl.setVisibility(View.GONE);
            describeTv.setVisibility(View.GONE);
            describeEdit.setVisibility(View.VISIBLE);
            // When the label still shows the placeholder, the editor starts empty and the keyboard
            // is not opened. Otherwise the text is copied in, the cursor goes to the end and the
            // keyboard opens.
            if(describeTv.getText().equals("填写视频描述信息")){
                describeEdit.setText("");
            }else{
                describeEdit.setText(describeTv.getText().toString().trim());
                describeEdit.setSelection(describeTv.getText().toString().trim().length());
                describeEdit.requestFocus();
                openKeybord();
            }

        }else{
            closeKeybord();
            nextIv.setImageResource(R.drawable.small_experience_making_input_down);
            describeTv.setVisibility(View.VISIBLE);
            describeEdit.setVisibility(View.GONE);
            if(TextUtils.isEmpty(describeEdit.getText().toString().trim())){
                describeTv.setText("填写视频描述信息");
            }else{
                describeTv.setText(describeEdit.getText().toString().trim());
            }
            contentRl.setVisibility(View.VISIBLE);
            backIv.setClickable(true);
            playIv.setClickable(true);
        }

    }
    /**
     * On the camera screen back asks whether to quit recording. In preview it just returns to the
     * camera.
     */
    @Override
    public void onBackPressed() {
        if (cameraRl.getVisibility() == View.VISIBLE) {
            DialogUtil.d(mContext, "退出录制？", false, R.string.confirm, R.string.cancel, new OnButtonClick() {
                @Override
                public void buttonClick() {
                    finish();
                }
            });
        } else {
            goOutPreview();
        }
    }

    /**
     * Leaves preview. Camera capture restarts and back (and next in template mode) become
     * available, since a completed take exists to act on. The player is paused and released so it
     * stops holding the file.
     */
    private void goOutPreview() {
        rightTv.setText("预览");
        cameraRl.setVisibility(View.VISIBLE);
        controlViewRl.setVisibility(View.VISIBLE);
        videoPlayRl.setVisibility(View.GONE);
        videoCamera.startCameraCapture();
        updateBackStatus(true);
        playIv.setClickable(true);
        if(isTemplate) {
            updateNextStatus(true);
        }
        detailPlayer.onVideoPause();
        detailPlayer.release();
    }

    /**
     * Enters preview by stopping capture, locking the recording controls and playing videoFile
     * from the start. It assumes a completed take, since right_tv only becomes visible in
     * onMovieRecordComplete.
     */
    private void goInPreview() {
        rightTv.setText("结束");
        cameraRl.setVisibility(View.GONE);
        controlViewRl.setVisibility(View.GONE);
        videoPlayRl.setVisibility(View.VISIBLE);
        videoCamera.stopCameraCapture();
        updateBackStatus(false);
        playIv.setClickable(false);
        if(isTemplate) {
            updateNextStatus(false);
        }
        detailPlayer.setUp(videoFile, true, "");
        detailPlayer.startPlayLogic();
    }

    /**
     * Keeps the icon and the clickability in step. Elsewhere, setClickable alone is used to lock
     * back without changing its icon.
     */
    private void updateBackStatus(boolean enable) {
        if (enable) {
            backIv.setImageResource(R.drawable.small_experience_making_back_available);
            backIv.setClickable(true);
        } else {
            backIv.setImageResource(R.drawable.small_experience_making_back_unavailable);
            backIv.setClickable(false);
        }
    }

    private void updateNextStatus(boolean enable) {
        if (enable) {
            nextIv.setImageResource(R.drawable.small_experience_making_next_available);
            nextIv.setClickable(true);
        } else {
            nextIv.setImageResource(R.drawable.small_experience_making_next_unavailable);
            nextIv.setClickable(false);
        }
    }

    // 定义一个剪裁处理方法
    private RegionDefaultHandler customeRegionHandler = new RegionDefaultHandler() {
        // Passes the wrapper size straight to the default handler.
        @Override
        public void setWrapSize(TuSdkSize wrapSize) {
            super.setWrapSize(wrapSize);
        }

        /**
         * 重新计算并获取 Rect 区域
         *
         * @param ratio    宽高比
         * @param rectSize 原始内容尺寸
         * @return 剪裁尺寸 RectF
         */
        @Override
        protected RectF recalculate(float ratio, TuSdkSize rectSize) {
            // Returns the crop as fractions of the source frame: a square as wide as the fitted
            // rect that starts 80 dp from the top. For example, a 720×1280 source with ratio 1 and
            // 80 dp equal to 160 px gives top 0.125 and bottom (720+160)/1280 = 0.6875.
            RectF changedRect = new RectF(0, 0, 1, 1);
            // A zero ratio, a missing size or an invalid size falls back to the full frame (0, 0,
            // 1, 1).
            if(ratio!=0 && rectSize!=null && rectSize.isSize()){

                TuSdkSize size = TuSdkSize.create(rectSize);
                size.width = (int) (rectSize.height * ratio);
                Rect rect = RectHelper.makeRectWithAspectRatioInsideRect(size,
                        new Rect(0, 0, rectSize.width, rectSize.height));

                // 顶部下移 80dp，截取与宽度等高的区域
                int containSize = ContextUtils.dip2px(mContext, 80f);
                float left =  1f * rect.left / rectSize.width;
                float top = 1f * containSize / rectSize.height;
                float right =  1f * rect.right / rectSize.width;;
                float bottom = 1f *(rectSize.width+containSize)/ rectSize.height;
                changedRect = new RectF(left, top, right, bottom);
            }
            return changedRect;
        }

        /**
         * 等比例变更剪裁尺寸
         *
         * @param ratio    变更比例
         * @param listener 剪裁处理委托
         */
        @Override
        public RectF changeWithRatio(float ratio, RegionHandler.RegionChangerListener listener) {
            // The listener is notified only when the ratio actually changes. The same ratio
            // returns the current region without a callback.
            RectF changedRect;
            if (ratio == getRatio()) {
                changedRect = this.getRectPercent();
            } else {
                setRatio(ratio);
                listener.onRegionChanged(getRectPercent());
                changedRect = this.getRectPercent();
            }
            return changedRect;
        }
    };


    /**
     * Takes the finished file's path and reveals the preview button. The message depends on mode
     * and stage: the last template stage and free mode report all done, while a middle stage shows
     * a tip dialog the first time and a toast afterwards. A null result changes nothing.
     */
    @Override
    public void onMovieRecordComplete(TuSDKVideoResult result) {
        if (result != null) {
            Log.e("RecordComplete", " videoPath " + result.videoPath);
            videoFile = result.videoPath.getAbsolutePath();
            rightTv.setVisibility(View.VISIBLE);
            rightTv.setText("预览");
            if(isTemplate) {
                if(currentTemplatePosition == mDataList.size()-1) {
                    updateNextStatus(false);
                    // At the last template stage play switches to the release icon and is
                    // clickable again, so it can trigger the submit branch.
                    playIv.setImageResource(R.drawable.small_experience_making_release);
                    playIv.setClickable(true);
                    ToastUtil.showCustomToast(mContext, R.drawable.small_experience_making_toast_icon, "全部拍摄完成");
                } else{
                    if(isShowNextTip){
                        isShowNextTip = false;
                        DialogUtil.d(mContext, "本段拍摄完成，点击右箭头，\n可进行下一段拍摄哦~", true, R.string.d_i_know, R.string.cancel, new OnButtonClick() {
                            @Override
                            public void buttonClick() {

                            }
                        });
                    }else{
                        ToastUtil.showCustomToast(mContext, R.drawable.small_experience_making_toast_icon, "本段拍摄完成");
                    }
                }
            }else{
                ToastUtil.showCustomToast(mContext, R.drawable.small_experience_making_toast_icon, "全部拍摄完成");
            }
        }
    }

    /**
     * progress is a fraction of the maximum and duration is in seconds. With max 60, progress 0.5
     * sets the bar to 30. The countdown shows max minus duration. At 5 seconds or less it turns
     * red and the dot shows on odd remaining seconds (visible at 5, hidden at 4).
     */
    @Override
    public void onMovieRecordProgressChanged(float progress, float duration) {
        Log.e("RecordProgressChanged", "  progress=" + progress + "  durationTime" + duration);
        recordPb.setProgress((int) (recordPb.getMax() * progress));
        if(recordPb.getMax() - (int) duration <= 5){
            timeTv.setTextColor(getResources().getColor(R.color.color_ff1531));
            if((recordPb.getMax() - (int) duration) % 2 == 0){
                redPointTv.setVisibility(View.GONE);
            }else{
                redPointTv.setVisibility(View.VISIBLE);
            }
        }else{
            timeTv.setTextColor(getResources().getColor(R.color.text5));
        }
        timeTv.setText((recordPb.getMax() - (int) duration) + "s");
    }

    @Override
    public void onMovieRecordStateChanged(TuSDKRecordVideoCamera.RecordState recordState) {
        Log.e("RecordStateChanged", "   " + recordState.toString());
        // While recording, back and next are disabled, so no segment can be removed or stage
        // skipped mid-take.
        if (recordState == TuSDKRecordVideoCamera.RecordState.Recording) {
            playIv.setImageResource(R.drawable.small_experience_making_pause);
            updateBackStatus(false);
            if(isTemplate) {
                updateNextStatus(false);
            }
        } else if (recordState == TuSDKRecordVideoCamera.RecordState.Paused) {
            // A pause adds a marker at the current fraction of the display width and pushes the
            // progress onto the stack that undo pops. A pause at 0 adds only the stack entry, with
            // no marker.
            if (recordPb.getProgress() != 0) {
                addInteruptPoint(TuSdkContext.getDisplaySize().width * recordPb.getProgress() / recordPb.getMax());
            }
            lastProgress = recordPb.getProgress();
            progressList.add(lastProgress);
            playIv.setImageResource(R.drawable.small_experience_making_play);
            updateBackStatus(true);
        } else if (recordState == TuSDKRecordVideoCamera.RecordState.RecordCompleted) {
            // Completion sets the finished state and asks the recorder to finish. Template mode
            // locks play and enables next; free mode turns play into the release button for
            // submitting.
            isFinished = true;
            updateBackStatus(true);
            videoCamera.finishRecording();
            if(isTemplate) {
                updateNextStatus(true);
                playIv.setImageResource(R.drawable.small_experience_making_disable);
                playIv.setClickable(false);
            }else{
                playIv.setImageResource(R.drawable.small_experience_making_release);
            }
        } else if (recordState == TuSDKRecordVideoCamera.RecordState.Saving) {

        }
    }

    /**
     * Any failure reports its reason, then discards all segment tracking and resets the controls
     * as if nothing had been recorded.
     */
    @Override
    public void onMovieRecordFailed(TuSDKRecordVideoCamera.RecordError error) {
        Log.e("RecordFailed", "   " + error.toString());
        if (error == TuSDKRecordVideoCamera.RecordError.MoreMaxDuration) {
            ToastUtil.s(mContext, "超过最大录制时间。");
        } else if (error == TuSDKRecordVideoCamera.RecordError.SaveFailed) {
            ToastUtil.s(mContext, "视频保存失败。");
        } else if (error == TuSDKRecordVideoCamera.RecordError.InvalidRecordingTime) {
            ToastUtil.s(mContext, "录制时间过短。");
        }
        initProgressList();
        videoCamera.finishRecording();
        playIv.setImageResource(R.drawable.small_experience_making_play);
        updateBackStatus(false);
        if(isTemplate) {
            updateNextStatus(false);
        }
    }

    private void startRecording() {
        videoCamera.startRecording();
    }

    private void pauseRecording() {
        videoCamera.pauseRecording();
    }

    /**
     * The player and the camera preview follow the activity lifecycle. The null checks cover a
     * recorder that was never created.
     */
    @Override
    protected void onResume() {
        super.onResume();
        GSYVideoManager.onResume();
        if (videoCamera != null)
            videoCamera.resumeCameraCapture();
    }

    @Override
    protected void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
        if (videoCamera != null)
            videoCamera.pauseCameraCapture();
    }

    /**
     * Capture is stopped before the recorder is destroyed, and all GSY players are released.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoCamera != null)
            videoCamera.stopCameraCapture();
        if (videoCamera != null)
            videoCamera.destroy();
        GSYVideoPlayer.releaseAllVideos();
    }

    /**
     * A successful submit closes this screen with RESULT_OK. Any other result drops the file
     * appended just before submit, so the user can edit and submit again without a duplicate.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SUBMIT) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK);
                finish();
            } else {
                //返回修改
                if(videoList.size() > 0){
                    videoList.remove(videoList.size() - 1);
                }

            }
        }

    }

    /**
     * Of the player callbacks, only onAutoComplete does anything; the rest are empty.
     */
    @Override
    public void onPrepared(String url, Object... objects) {

    }

    @Override
    public void onClickStartIcon(String url, Object... objects) {

    }

    @Override
    public void onClickStartError(String url, Object... objects) {

    }

    @Override
    public void onClickStop(String url, Object... objects) {

    }

    @Override
    public void onClickStopFullscreen(String url, Object... objects) {

    }


    @Override
    public void onClickResume(String url, Object... objects) {

    }

    @Override
    public void onClickResumeFullscreen(String url, Object... objects) {

    }

    @Override
    public void onClickSeekbar(String url, Object... objects) {

    }

    @Override
    public void onClickSeekbarFullscreen(String url, Object... objects) {

    }

    /**
     * When the preview finishes playing, the screen returns to the camera, just like tapping the
     * exit button.
     */
    @Override
    public void onAutoComplete(String url, Object... objects) {
        goOutPreview();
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

    }

    @Override
    public void onClickStartThumb(String url, Object... objects) {

    }

    @Override
    public void onClickBlank(String url, Object... objects) {

    }

    @Override
    public void onClickBlankFullscreen(String url, Object... objects) {

    }

    /**
     * Focuses the editor and forces the soft keyboard open; it is used when reopening existing
     * description text.
     */
    private void openKeybord() {
        inputManager.showSoftInput(describeEdit, InputMethodManager.SHOW_FORCED);
        inputManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    /**
     * Hides the keyboard through the editor's window token when the description editor closes.
     */
    private void closeKeybord() {
        inputManager.hideSoftInputFromWindow(describeEdit.getWindowToken(), 0);
    }
}
