/*
 * Shows the drama entries of a template passed in as the serializable "BEAN" extra, and starts
 * recording from it. Tapping the start row calls checkPermission. On API 23 and above it asks for
 * whichever of six permissions are missing; otherwise, or when none are missing, it goes straight
 * to goToMaking. onRequestPermissionsResult proceeds only when all six are granted. goToMaking
 * fetches recording settings and opens the making activity for a result, using fixed defaults if
 * that fetch fails. An OK result from the making activity is passed on to this screen's caller and
 * this screen closes.
 */
package com.lorsano.mworking.ldxt.model.smallexperience.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorsano.mworking.ldxt.R;
import com.lorsano.mworking.ldxt.base.BaseActivity;
import com.lorsano.mworking.ldxt.base.BaseSubscriber;
import com.lorsano.mworking.ldxt.model.smallexperience.adapter.SmallExperienceTemplateAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import library.util.ToastUtil;

import mvp.model.bean.smallexperience.SmallExperienceTemplateBean;
import mvp.model.bean.smallexperience.SmallExperienceTemplateDramaBean;
import mvp.usecase.domain.smallexperience.SmallExperienceGetVideoRecordInfoU;

public class SmallExperienceTemplateActivity extends BaseActivity {
	/**
	 * The two request codes keep the permission callback and the activity-result callback apart.
	 */
	private static final int REQUEST_PERMISSIONS = 252;
	private static final int REQUEST_MAKING = 0xe8;
	@Bind(R.id.back_iv)
	ImageView backIv;
	@Bind(R.id.title_tv)
	TextView titleTv;
	@Bind(R.id.template_rv)
	RecyclerView templateRv;
	@Bind(R.id.start_rl)
	RelativeLayout startRl;

	/**
	 * Adapter and list are set up only in initData, so they stay unused when the "BEAN" extra is
	 * missing.
	 */
	SmallExperienceTemplateAdapter mAdapter;
	List<SmallExperienceTemplateDramaBean> mDataList = new ArrayList<>();
	SmallExperienceTemplateBean templateBean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_small_experience_template);
		ButterKnife.bind(this);
		// The cast returns null when the extra is absent. The screen then shows a toast and skips
		// initData, but the start row is still bound and still reacts to taps.
		templateBean = (SmallExperienceTemplateBean) getIntent().getSerializableExtra("BEAN");
		if (templateBean != null) {
			initData();
		} else {
			ToastUtil.s(mContext, "参数错误，请退出重试。");
		}
	}

	private void initData() {
		titleTv.setText(templateBean.getName());
		mAdapter = new SmallExperienceTemplateAdapter(mContext);
		templateRv.setLayoutManager(new LinearLayoutManager(mContext));
		templateRv.setAdapter(mAdapter);
		// addAll throws a NullPointerException if getDrama returns null.
		mDataList.addAll(templateBean.getDrama());
		mAdapter.setList(mDataList);
	}

	@OnClick({R.id.back_iv, R.id.start_rl})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.back_iv:
				finish();
				break;
			case R.id.start_rl:
				checkPermission();
				break;
		}
	}

	private void checkPermission() {
		List<String> permissionsList = new ArrayList<>();
		// Below API 23 permissions are granted at install time, so no runtime request is made.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
				permissionsList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
			}
			if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
				permissionsList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
			}
			if (checkSelfPermission(android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
				permissionsList.add(android.Manifest.permission.CAMERA);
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
			// Only the missing permissions are requested. When none are missing, the making screen
			// opens without a dialog.
			if (permissionsList.size() != 0) {
				requestPermissions(permissionsList.toArray(new String[permissionsList.size()]), REQUEST_PERMISSIONS);
			} else {
				goToMaking();
			}
		} else {
			goToMaking();
		}
	}

	private void goToMaking() {
		showProgressDialog();
		// A new use case is built on every tap, so no request state carries over between attempts.
		final SmallExperienceGetVideoRecordInfoU videoRecordInfoU = new SmallExperienceGetVideoRecordInfoU();
		videoRecordInfoU.execute(new BaseSubscriber<SmallExperienceGetVideoRecordInfoU.Response>(mContext) {
			@Override
			public void onResponseSuccess(SmallExperienceGetVideoRecordInfoU.Response data) {
				Intent intent = new Intent(mContext, SmallExperienceMakingActivity.class);
				intent.putExtra("TEMPLATE", true);
				intent.putExtra("ITEM", templateBean);
				intent.putExtra("TOTAL_TIME", data.getTime());
				// An isBeauty value of 1 maps to true, and any other value maps to false.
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
				super.onError(e);
				// If the settings request fails, the making screen still opens with a total time
				// of 60 and beauty turned on.
				Intent intent = new Intent(mContext, SmallExperienceMakingActivity.class);
				intent.putExtra("TEMPLATE", true);
				intent.putExtra("ITEM", templateBean);
				intent.putExtra("TOTAL_TIME", 60);
				intent.putExtra("IS_BEAUTY", true);
				startActivityForResult(intent, REQUEST_MAKING);
			}
		});
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		switch (requestCode) {
			case REQUEST_PERMISSIONS:
				// Each permission is pre-filled with 0, which equals PERMISSION_GRANTED, so
				// permissions that were not part of this request count as already granted. For
				// example, if only CAMERA was requested and denied, the other five stay 0, CAMERA
				// is overwritten with -1, and the toast is shown.
				Map<String, Integer> perms = new HashMap<>();
				perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, 0);
				perms.put(Manifest.permission.READ_EXTERNAL_STORAGE, 0);
				perms.put(Manifest.permission.CAMERA, 0);
				perms.put(Manifest.permission.RECORD_AUDIO, 0);
				perms.put(Manifest.permission.WAKE_LOCK, 0);
				perms.put(Manifest.permission.MODIFY_AUDIO_SETTINGS, 0);
				for (int i = 0; i < permissions.length; i++) {
					perms.put(permissions[i], grantResults[i]);
				}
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
				super.onRequestPermissionsResult(requestCode, permissions, grantResults);
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any other result, such as the user backing out of recording, leaves this screen open
		// with its template list.
		if (requestCode == REQUEST_MAKING && resultCode == RESULT_OK) {
			setResult(RESULT_OK);
			finish();
		}
	}
}
