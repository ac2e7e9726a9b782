/*
 * Runs the create-group screen: when started with isAccess true, it loads preset cover images,
 * puts a local entry in front of them, and shows them as tappable items in a panel that slides up
 * over a fading backdrop. Choosing a preset or cropping a photo from the picker updates two shared
 * fields together: coverFilePath and mSelectedIcon. Next reads both fields, checks the cover and
 * the name, and submits either the preset's id or the photo as base64. On success it opens the
 * add-person screen and finishes when that screen returns.
 */
package com.lorsano.mworking.ldxt.model.smallexperience.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorsano.mworking.ldxt.R;
import com.lorsano.mworking.ldxt.base.BaseActivity;
import com.lorsano.mworking.ldxt.base.BaseSubscriber;
import com.lorsano.mworking.ldxt.model.smallexperience.SmallExperienceChoseGroupIconItemView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.luck.picture.lib.model.FunctionOptions;
import com.luck.picture.lib.model.PictureConfig;
import com.yalantis.ucrop.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import library.util.AnimUtil;
import library.util.BitmapUtil;
import library.util.ToastUtil;

import mvp.model.bean.smallexperience.SmallExperienceGroupImgBean;
import mvp.usecase.domain.smallexperience.SmallExperienceAddGroupU;
import mvp.usecase.domain.smallexperience.SmallExperienceGetGroupImgListU;

/**
 * 新建小组
 */
public class SmallExperienceCreateGroupActivity extends BaseActivity implements PictureConfig.OnSelectResultCallback {

    /**
     * Any result for this request code finishes the activity, whatever the resultCode.
     */
    private static final int REQUEST_ADD_PERSON = 202; //跳转添加人员请求结果码--进行finish

    @Bind(R.id.back_tv)
    TextView backTv;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.next_tv)
    TextView nextTv;
    @Bind(R.id.icon_iv)
    SimpleDraweeView iconIv;
    @Bind(R.id.name_edit)
    EditText nameEdit;
    @Bind(R.id.content_rl)
    RelativeLayout contentRl;
    @Bind(R.id.no_permission_rl)
    RelativeLayout noPermissionRl;

    @Bind(R.id.con)
    LinearLayout flowLayout;
    @Bind(R.id.cover_rl)
    RelativeLayout coverRl;
    @Bind(R.id.chose_ll)
    LinearLayout choseLl;

    /**
     * Filled from the add-group response and passed on as GROUP_ID.
     */
    private int mGroupId;

    /**
     * Prepended to the encoded bitmap to form the image string sent for uploaded photos.
     */
    private static final String base64Title = "data:image/png;base64,";

    /**
     * Holds either a preset image URL from the server or a local crop path; Next tells them apart
     * by the "http" prefix. Empty means no cover yet, and Next refuses to submit.
     */
    private String coverFilePath;
    private SmallExperienceGroupImgBean mSelectedIcon;
    /**
     * Index 0 is always the local entry added in initData, and both onSelectSuccess overloads
     * reselect it after a crop.
     */
    private List<SmallExperienceGroupImgBean> mIconList = new ArrayList<>();
    /**
     * Backdrop fades, created only in initData, so they exist only when access was granted.
     */
    private AlphaAnimation appearAnimation;
    private AlphaAnimation disappearAnimation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_small_experience_create_group);
        ButterKnife.bind(this);

        // A missing extra defaults to false, so the screen shows only the no-permission panel and
        // hides Next.
        boolean isAccess = getIntent().getBooleanExtra("isAccess", false);

        if(isAccess){
            initData();
        }else {
            noPermissionRl.setVisibility(View.VISIBLE);
            nextTv.setVisibility(View.GONE);
            contentRl.setVisibility(View.GONE);
        }
    }

    private void initData(){
        // The dialog stays up until the request's onCompleted hides it.
        showProgressDialog();
        // Added before the server list, so this entry stays first and server images follow it.
        mIconList.add(new SmallExperienceGroupImgBean(0, R.drawable.small_experience_chose_group_00, "", true));
        appearAnimation = new AlphaAnimation(0,1);
        appearAnimation.setDuration(300);
        disappearAnimation = new AlphaAnimation(1,0);
        disappearAnimation.setDuration(300);
        SmallExperienceGetGroupImgListU imgListU = new SmallExperienceGetGroupImgListU();
        imgListU.execute(new BaseSubscriber<SmallExperienceGetGroupImgListU.Response>(mContext) {
            @Override
            public void onResponseSuccess(SmallExperienceGetGroupImgListU.Response data) {
                mIconList.addAll(data.getResult());
                // The first server image is preselected, and its URL becomes the cover. With an
                // empty list a local bean is selected and coverFilePath is left unset, so Next
                // asks for a cover.
                if(data.getResult().size()>0){
                    mSelectedIcon = data.getResult().get(0);
                    iconIv.setImageURI(mSelectedIcon.getImg());
                    coverFilePath = mSelectedIcon.getImg();
                }else {
                    mSelectedIcon = new SmallExperienceGroupImgBean(0, R.drawable.small_experience_chose_group_00, "", true);
                    iconIv.setImageResource(mSelectedIcon.getResId());
                }
                initFlowData();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // After a failed load, Next is hidden and the icon stops reacting to taps, so the
                // panel cannot be opened.
                nextTv.setVisibility(View.GONE);
                iconIv.setClickable(false);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                hideProgressDialog();
            }
        });
    }

    /**
     * Rebuilds one item view per bean, in list order, all sharing one layout-params instance. Each
     * starts unhighlighted, and the final notify call highlights the one matching mSelectedIcon.
     */
    private void initFlowData(){
        flowLayout.removeAllViews();

        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams
                .WRAP_CONTENT , ViewGroup.LayoutParams.WRAP_CONTENT);

        for (int i=0;i<mIconList.size();i++) {
            final SmallExperienceGroupImgBean tag = mIconList.get(i);
            final SmallExperienceChoseGroupIconItemView tagTv = new SmallExperienceChoseGroupIconItemView(mContext);
            tagTv.setLayoutParams(layoutParams);
            tagTv.setData(tag);
            tagTv.setAdapter(false);
            tagTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SmallExperienceGroupImgBean tagTvData = tagTv.getData();
                    // The camera item opens the picker for a single cropped image, with this
                    // activity as the callback, so the result arrives in onSelectSuccess. Any
                    // other item becomes the selection right away.
                    if(tagTvData.isCamera()){
                        FunctionOptions options = new FunctionOptions.Builder()
                                .setType(1) // 图片or视频
                                .setMaxSelectNum(1)// 可选择图片的数量
                                .setSelectMode(1) // 单选 or 多选
                                .setShowCamera(true)  // 是否显示拍照按钮
                                .setEnablePreview(true) // 是否打开预览选项
                                .setEnableCrop(true)    // 是否打开剪切选项
                                .setCropMode(11)
                                .setCheckNumMode(true)
                                .create();
                        PictureConfig.getInstance().init(options).openPhoto(mActivity, SmallExperienceCreateGroupActivity.this);

                    }else{
                        mSelectedIcon = tagTvData;
                        iconIv.setImageURI(mSelectedIcon.getImg());
                        coverFilePath = mSelectedIcon.getImg();
                        notifyFlowLayoutData();
                    }
                    // The panel closes after either kind of tap, even while the picker is still
                    // open.
                    animUpToDown(choseLl);
                }
            });
            flowLayout.addView(tagTv);
        }
        notifyFlowLayoutData();
    }

    /**
     * Highlights by comparing image strings, not bean identity, so two beans with the same image
     * string would both light up. When the camera entry is selected, nothing is highlighted.
     */
    private void notifyFlowLayoutData(){
        for (int j = 0; j < flowLayout.getChildCount(); j++) {
            SmallExperienceChoseGroupIconItemView itemView = (SmallExperienceChoseGroupIconItemView)
                    flowLayout.getChildAt(j);
            if(mSelectedIcon.isCamera()){
                itemView.setAdapter(false);
            }else {
                if(mSelectedIcon.getImg().equals(itemView.getData().getImg())){
                    itemView.setAdapter(true);
                }else {
                    itemView.setAdapter(false);
                }
            }
        }
    }

    @OnClick({R.id.back_tv, R.id.next_tv, R.id.icon_iv, R.id.cover_rl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_tv:
                finish();
                break;
            case R.id.next_tv:
                // The cover is checked before the name. The name is trimmed, so a name of only
                // spaces counts as empty.
                if(TextUtils.isEmpty(coverFilePath)){
                    ToastUtil.s(mContext, "请为你的小组选择一个头像！");
                    return;
                }
                if(TextUtils.isEmpty(nameEdit.getText().toString().trim())){
                    ToastUtil.s(mContext, "小组名称不能为空喔！");
                    return;
                }

                SmallExperienceAddGroupU addGroupU = new SmallExperienceAddGroupU(nameEdit.getText().toString().trim());

                StringBuilder rawdata = new StringBuilder();
                // Preset URLs send only the preset's id. Any other path is read as a local file:
                // for a crop, the bitmap is decoded, encoded, and sent as the data prefix followed
                // by the base64 text.
                if(coverFilePath.startsWith("http") && mSelectedIcon!=null){
                    addGroupU.setImg_id(mSelectedIcon.getId());
                }else {
                    Bitmap bitmap = BitmapFactory.decodeFile(coverFilePath);
                    String data = BitmapUtil.bitmapToBase64(bitmap);
                    rawdata.append(base64Title);
                    rawdata.append(data);
                    addGroupU.setImg(rawdata.toString());
                }

                addGroupU.execute(new BaseSubscriber<SmallExperienceAddGroupU.Response>(mContext) {
                    @Override
                    public void onResponseSuccess(SmallExperienceAddGroupU.Response data) {
                        // The result is set before the add-person screen opens, so the caller
                        // receives RESULT_OK when this activity later finishes.
                        setResult(RESULT_OK);
                        mGroupId = data.getId();
                        Intent intent = new Intent(mContext,
                                SmallExperienceGroupAddPersonActivity.class);
                        intent.putExtra("GROUP_ID", mGroupId);
                        startActivityForResult(intent, REQUEST_ADD_PERSON);
                    }

                    @Override
                    public void onErrorCode(int code) {
                        super.onErrorCode(code);
                        // Only 64001 swaps the form for the no-permission panel; 64002 and 50008
                        // just show a toast, and other codes get only the base handling.
                        if(code==64001){
                            ToastUtil.s(mContext, "无权限添加小组!");
                            contentRl.setVisibility(View.GONE);
                            nextTv.setVisibility(View.GONE);
                            noPermissionRl.setVisibility(View.VISIBLE);
                        }else if(code == 64002){
                            ToastUtil.s(mContext, "小组名称已存在!");
                        }else if(code == 50008){
                            ToastUtil.s(mContext, "小组图片不能为空!");
                        }
                    }
                });
                break;
            case R.id.icon_iv:
                // Toggles the panel by its current visibility. Because animDownToUp marks the
                // panel visible before sliding, a second tap while it is opening closes it.
                if(choseLl.getVisibility() == View.VISIBLE){
                    animUpToDown(choseLl);
                }else {
                    animDownToUp(choseLl);
                }
                break;
            case R.id.cover_rl:
                // A backdrop tap only ever closes the panel; it never opens it.
                if(choseLl.getVisibility() == View.VISIBLE){
                    animUpToDown(choseLl);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == REQUEST_ADD_PERSON){
            finish();
        }
    }

    /**
     * The backdrop fades out while the panel slides, and both become GONE only when the slide
     * ends, so they stay visible for the whole 300 ms.
     */
    private void animUpToDown(final View view){
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(AnimUtil.getTranslateAnimation(0,0,0,1, 300));
        animationSet.setInterpolator(new AccelerateInterpolator());
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                coverRl.startAnimation(disappearAnimation);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                coverRl.setVisibility(View.GONE);
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(animationSet);
    }

    /**
     * Backdrop and panel become VISIBLE before the slide starts. A tap during the slide already
     * sees them as shown.
     */
    private void animDownToUp(final View view){
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(AnimUtil.getTranslateAnimation(0,0,1,0, 300));
        animationSet.setInterpolator(new AccelerateInterpolator());
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The backdrop fade-in starts together with the slide and uses the same 300 ms
                // duration.
                coverRl.startAnimation(appearAnimation);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                coverRl.setVisibility(View.VISIBLE);
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        coverRl.setVisibility(View.VISIBLE);
        view.setVisibility(View.VISIBLE);
        view.startAnimation(animationSet);
    }

    @Override
    public void onSelectSuccess(List<LocalMedia> resultList) {
        // Uses the crop path of the first result as a local cover. Reselecting the index 0 entry,
        // whose image string is empty, moves the highlight off the preset items.
        String cutPath = resultList.get(0).getCutPath();
        iconIv.setImageURI(Uri.fromFile(new File(cutPath)));
        coverFilePath = cutPath;
        mSelectedIcon = mIconList.get(0);
        notifyFlowLayoutData();
    }

    @Override
    public void onSelectSuccess(LocalMedia media) {
        String cutPath = media.getCutPath();
        iconIv.setImageURI(Uri.fromFile(new File(cutPath)));
        coverFilePath = cutPath;
        mSelectedIcon = mIconList.get(0);
        notifyFlowLayoutData();
    }
}
