/*
 * Lets the user start a small experience either from a template or from scratch. After binding,
 * initData sets up the list and loads templates into mDataList, which backs the adapter and is
 * indexed by item clicks. Starting from scratch first checks runtime permissions and requests any
 * that are missing. Once all six are granted, it fetches recording settings and opens the
 * recording screen. Both the template and recording screens are started with REQUEST_MAKING, and a
 * RESULT_OK from either closes this screen.
 */
package com.lorsano.mworking.ldxt.model.smallexperience.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorsano.mworking.ldxt.R;
import com.lorsano.mworking.ldxt.base.BaseActivity;
import com.lorsano.mworking.ldxt.base.BaseSubscriber;
import com.lorsano.mworking.ldxt.model.smallexperience.adapter.ChoseSmallExperienceTemplateAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import library.util.ToastUtil;
import library.widget.SpaceItemDecoration;

import mvp.model.bean.smallexperience.SmallExperienceTemplateBean;
import mvp.usecase.domain.smallexperience.SmallExperienceGetTemplateListU;
import mvp.usecase.domain.smallexperience.SmallExperienceGetVideoRecordInfoU;

public class ChoseSmallExperienceTemplateActivity extends BaseActivity {

    @Bind(R.id.start_now_rl)
    RelativeLayout startNowRl;
    @Bind(R.id.template_rv)
    RecyclerView templateRv;
    @Bind(R.id.cancel_tv)
    TextView cancelTv;

    /**
     * The two request codes only need to differ from each other within this activity.
     * REQUEST_PERMISSIONS matches permission replies, and REQUEST_MAKING matches results from both
     * the template and recording screens.
     */
    private static final int REQUEST_PERMISSIONS = 242;
    private static final int REQUEST_MAKING = 222;

    /**
     * Filled only by loadData. Its order must match the adapter's rows, because item clicks index
     * into it by position.
     */
    List<SmallExperienceTemplateBean> mDataList = new ArrayList<>();

    ChoseSmallExperienceTemplateAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chose_small_experience_template);
        ButterKnife.bind(this);

        // initData uses the bound templateRv, so it has to run after ButterKnife.bind.
        initData();
    }

    private void initData() {
        mAdapter = new ChoseSmallExperienceTemplateAdapter(mContext);
        templateRv.setLayoutManager(new LinearLayoutManager(mContext));
        templateRv.addItemDecoration(new SpaceItemDecoration(28, 28, 40, 40));
        templateRv.setAdapter(mAdapter);

        // The clicked view's tag must hold its row position as an Integer. A null tag throws when
        // unboxed, and a position past the end of mDataList throws IndexOutOfBoundsException.
        mAdapter.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (Integer) v.getTag();
                SmallExperienceTemplateBean templateBean = mDataList.get(position);

                Intent intent = new Intent(mContext, SmallExperienceTemplateActivity.class);
                // The chosen template is passed as the BEAN extra, and a RESULT_OK from that
                // screen finishes this one in onActivityResult.
                intent.putExtra("BEAN", templateBean);
                startActivityForResult(intent, REQUEST_MAKING);
            }
        });

        loadData();
    }

    private void loadData() {
        // The progress dialog shown here is hidden in onCompleted.
        showProgressDialog();
        SmallExperienceGetTemplateListU templateListU = new SmallExperienceGetTemplateListU();
        templateListU.execute(new BaseSubscriber<SmallExperienceGetTemplateListU.Response>(mContext) {
            @Override
            public void onResponseSuccess(SmallExperienceGetTemplateListU.Response data) {
                // Results are appended, not replaced, so a second loadData would duplicate rows.
                // The same list object is handed to the adapter.
                mDataList.addAll(data.getResult());
                mAdapter.setList(mDataList);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                hideProgressDialog();
            }
        });
    }

    @OnClick({R.id.start_now_rl, R.id.cancel_tv})
    public void onViewClicked(View view) {
        // Only the two ids wired in the binder reach here; any other id falls through the switch
        // without action.
        switch (view.getId()) {
            case R.id.start_now_rl:
                checkPermission();
                break;
            case R.id.cancel_tv:
                finish();
                break;
        }
    }

    private void checkPermission() {
        List<String> permissionsList = new ArrayList<String>();
        // Below API 23, permissions are granted at install time, so the check is skipped and
        // recording starts directly.
        if (Build.VERSION.SDK_INT >= 23) {

            // Each permission is added only if it is not yet granted, so the request asks for just
            // the missing ones. For example, if only CAMERA and RECORD_AUDIO are missing, a
            // two-item array is requested.
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(Manifest.permission.CAMERA);
            }
            if (checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(Manifest.permission.RECORD_AUDIO);
            }
            if (checkSelfPermission(Manifest.permission.WAKE_LOCK) != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(Manifest.permission.WAKE_LOCK);
            }
            if (checkSelfPermission(Manifest.permission.MODIFY_AUDIO_SETTINGS) != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(Manifest.permission.MODIFY_AUDIO_SETTINGS);
            }
            // An empty list means all six permissions are already held, so no permission dialog is
            // shown.
            if (permissionsList.size() != 0) {
                requestPermissions(permissionsList.toArray(new String[permissionsList.size()]), REQUEST_PERMISSIONS);//自定义的code
            } else {
                goToMaking();
            }
        } else {
            goToMaking();
        }
    }

    private void goToMaking() {
        // Recording settings come from a server call. On success, its time is passed as
        // TOTAL_TIME, and IS_BEAUTY is true only when getIsBeauty returns 1.
        showProgressDialog();
        SmallExperienceGetVideoRecordInfoU videoRecordInfoU = new SmallExperienceGetVideoRecordInfoU();
        videoRecordInfoU.execute(new BaseSubscriber<SmallExperienceGetVideoRecordInfoU.Response>(mContext) {

            @Override
            public void onResponseSuccess(SmallExperienceGetVideoRecordInfoU.Response data) {
                Intent intent = new Intent(mContext, SmallExperienceMakingActivity.class);
                intent.putExtra("TEMPLATE", false);
                intent.putExtra("TOTAL_TIME", data.getTime());
                intent.putExtra("IS_BEAUTY", data.getIsBeauty() == 1);
                startActivityForResult(intent, REQUEST_MAKING);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                hideProgressDialog();
            }

            @Override
            public void onError(Throwable e) {
                // A failed call still opens the recording screen, with TOTAL_TIME 60 and IS_BEAUTY
                // true in place of the server values.
                super.onError(e);
                Intent intent = new Intent(mContext, SmallExperienceMakingActivity.class);
                intent.putExtra("TEMPLATE", false);
                intent.putExtra("TOTAL_TIME", 60);
                intent.putExtra("IS_BEAUTY", true);
                startActivityForResult(intent, REQUEST_MAKING);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {//这里处理回调
        switch (requestCode) {
            case REQUEST_PERMISSIONS:
                // The map is prefilled with GRANTED for all six permissions. Permissions already
                // held, and so not part of this request, then count as granted. Every get below
                // also returns a value rather than null, which would throw when unboxed for the
                // comparison.
                Map<String, Integer> perms = new HashMap<String, Integer>();

                perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.CAMERA, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.RECORD_AUDIO, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.WAKE_LOCK, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.MODIFY_AUDIO_SETTINGS, PackageManager.PERMISSION_GRANTED);

                // Each reply overwrites its default. If the arrays are empty, nothing is
                // overwritten and the check below passes.
                for (int i = 0; i < permissions.length; i++)
                    perms.put(permissions[i], grantResults[i]);

                // All six must be granted. For example, denying only RECORD_AUDIO shows a toast
                // saying some permissions were denied, and recording is not opened.
                if (perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && perms.get(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && perms.get(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                        && perms.get(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED
                        && perms.get(Manifest.permission.WAKE_LOCK) == PackageManager.PERMISSION_GRANTED
                        && perms.get(Manifest.permission.MODIFY_AUDIO_SETTINGS) == PackageManager.PERMISSION_GRANTED) {
                    goToMaking();
                } else {
                    ToastUtil.s(mContext, "部分权限被拒绝，无法创建小经验。");
                }
                break;
            default:
                // Any other request code is passed to the base class unchanged.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // RESULT_OK from either the template screen or the recording screen closes this chooser.
        // Any other result keeps it open.
        if (requestCode == REQUEST_MAKING && resultCode == Activity.RESULT_OK) {
            finish();
        }
    }
}
