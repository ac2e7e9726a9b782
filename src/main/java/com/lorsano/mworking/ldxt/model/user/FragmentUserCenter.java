/*
 * Shows the signed-in user's profile header and a menu of personal sections, and opens the
 * matching screen when a row is tapped. onCreateView inflates and binds the layout, sets up each
 * menu row through initView, and fills the header at once from the detail cached in SPHelper. Each
 * onResume fetches a fresh UserDetail, stores it back in SPHelper and redraws through setData; it
 * also refreshes the download count and the colleague row label. Returning from the account screen
 * with RESULT_OK, or from the credit page with any result, triggers the same fetch. For most rows,
 * onViewClicked records analytics events before starting the target activity with a slide
 * transition.
 */
package com.lorsano.mworking.ldxt.model.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorsano.mworking.ldxt.R;
import com.lorsano.mworking.ldxt.base.BaiDuTongJiUtils;
import com.lorsano.mworking.ldxt.base.BaseFragment;
import com.lorsano.mworking.ldxt.base.BaseSubscriber;
import com.lorsano.mworking.ldxt.model.category.Stores;
import com.lorsano.mworking.ldxt.model.chatter.ChatterUserList;
import com.lorsano.mworking.ldxt.model.tag.YinXiangList;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import library.db.VideoDownloadDao;
import library.util.GsonUtil;
import library.util.NetUtil;
import library.util.UriUtil;

import mvp.model.bean.category.Classification;
import mvp.model.bean.home.MainIcon;
import mvp.model.bean.user.UserChatterInfo;
import mvp.model.bean.user.UserDetail;
import mvp.model.database.DaDian;
import mvp.model.database.SPHelper;
import mvp.usecase.domain.category.ClassificationU;
import mvp.usecase.domain.main.UserDetailU;
import mvp.usecase.net.Net;

/**
 * Current user information display
 */
public class FragmentUserCenter extends BaseFragment {
	//个人资料修改
	@Bind(R.id.head_sdv)
	SimpleDraweeView mHeadImageView;//用户头像
	@Bind(R.id.name_text)
	TextView mUserName;//用户名称
	@Bind(R.id.dpt_text)
	TextView mUserDpt;//用户部门
	@Bind(R.id.sign_text)            //个性签名
	TextView signText;
	@Bind(R.id.honor)                 //我的荣誉
	LinearLayout honor;

	//菜单
	SimpleDraweeView mMyInauguralHoursSdv;   //就职小时图标
	TextView mMyInauguralHours;	  //就职小时
	/**
	 * The menu rows share one item layout with left_img, item_name_text and right_info children,
	 * which initView fills in for each row.
	 */
	@Bind(R.id.inaugural_hours)
	View mInauguralHours;
	@Bind(R.id.my_web)
	View mMyWebView;		//leida
	@Bind(R.id.my_study)
	View mMyStudyView;     //个人成长 学习成长地图

	@Bind(R.id.my_exam)
	View mMyExam;         //考试
	@Bind(R.id.my_colleague)
	View mMyColleague;  //Chatter 同事圈

	@Bind(R.id.my_credit)
	View mMyCredit;
	/**
	 * Starts as "0" plus the credit label in initView and gets the real balance in setData, but
	 * only outside cloud mode.
	 */
	@Bind(R.id.credit_num_text)
	TextView mCreditNumText; //积分余额

	@Bind(R.id.my_kaoqin)
    View myKaoqin; //考勤

	@Bind(R.id.my_download)
	View myDownload; //我的下载

	@Bind(R.id.my_store)
	LinearLayout mMyStore;
	@Bind(R.id.yinxiang)
	LinearLayout yinxiang;//我的印象

	@Bind(R.id.user_center_ll)
	LinearLayout userCenterLl;

	/**
	 * These lines are always shown or hidden together with mMyCredit.
	 */
	@Bind(R.id.my_credit_top_line)
	View myCreditTopLine;
	@Bind(R.id.my_credit_bottom_line)
	View myCreditBottomLine;

	/**
	 * Set only when updateData succeeds, not from the SPHelper cache. The study, exam and
	 * colleague rows show an error toast while it is still null.
	 */
	UserDetail mUserDetail;
	/**
	 * Created on the first updateData call with the uid at that moment, then reused for every
	 * later refresh.
	 */
	UserDetailU mUserDU;

	/**
	 * Analytics parameters (uid and company) filled in onCreateView and passed to clicked() on row
	 * taps.
	 */
	HashMap<String, String> map = new HashMap<>();
	/**
	 * The last URL sent to the head image view. setHeadImage compares against it to skip reloading
	 * the same image.
	 */
	String mImgCacheUrl = "";

	/**
	 * Request codes checked in onActivityResult to decide whether to refetch the user detail.
	 */
	public static final int REQUEST_ACCOUNT = 6;
	public static final int REQUEST_JIFEN = 7;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View view = inflater.inflate(R.layout.ui_usercenter, container, false);
		ButterKnife.bind(this, view);
		initView();
		// The cached detail paints the header before any network call. The fresh fetch only starts
		// in onResume.
		UserDetail detail = SPHelper.getUserDetail();
		if (detail != null) {
			setData(detail);
		}
		map.put("uid", mvp.model.bean.user.UserInfo.getUserInfo().getAccount());
		map.put("company", mvp.model.bean.user.UserInfo.getUserInfo().getCompany());
		return view;
	}

	//服务器数据更新
    public void updateData() {
		// mUserDU is created once and reused for each refresh.
		if (mUserDU == null) {
			mUserDU = new UserDetailU(mvp.model.bean.user.UserInfo.getUserInfo().getUid());
		}
		mUserDU.execute(new BaseSubscriber<UserDetail>(mContext) {
			@Override
			public void onResponseSuccess(UserDetail data) {
				mUserDetail = data;
				SPHelper.setUserDetail(mUserDetail);
				// mUserName becomes null after ButterKnife.unbind. This check skips redrawing when
				// a response arrives after the view is destroyed, while the SPHelper cache is
				// still updated.
				if (mUserName != null) {
					setData(mUserDetail);
				}
			}

			@Override
			public void onError(Throwable e) {
				super.onError(e);
			}

			@Override
			public void onCompleted() {
			}
		});
	}

	/**
	 * Must run after ButterKnife.bind because it reads the bound fields. It reads SPHelper flags
	 * once, so changes to those flags only show when the view is recreated.
	 */
	private void initView() {
		mMyInauguralHours = (TextView) mInauguralHours.findViewById(R.id.right_info);
		mMyInauguralHoursSdv = (SimpleDraweeView) mInauguralHours.findViewById(R.id.inaugural_hours_sdv);

		// Hides the divider inside the credit row itself; the separate top and bottom lines are
		// handled below.
		mMyCredit.findViewById(R.id.divider).setVisibility(View.GONE);

		if (SPHelper.getHasHonor()) {
			honor.setVisibility(View.VISIBLE);
		}else {
			honor.setVisibility(View.GONE);
		}

		((ImageView) mInauguralHours.findViewById(R.id.left_img)).setImageResource(R.drawable.uc_inaugural);
		((ImageView) mMyWebView.findViewById(R.id.left_img)).setImageResource(R.drawable.uc_web);
		((ImageView) mMyStudyView.findViewById(R.id.left_img)).setImageResource(R.drawable.uc_study);
		((ImageView) mMyExam.findViewById(R.id.left_img)).setImageResource(R.drawable.uc_exam);
		((ImageView) mMyColleague.findViewById(R.id.left_img)).setImageResource(R.drawable.uc_group);
         ((ImageView)  myKaoqin.findViewById(R.id.left_img)).setImageResource(R.drawable.uc_kaoqin);
		((ImageView)  myDownload.findViewById(R.id.left_img)).setImageResource(R.drawable.uc_download);

		((TextView) mInauguralHours.findViewById(R.id.item_name_text)).setText(R.string.user_center_jiuzhishichang);
		((TextView) mMyWebView.findViewById(R.id.item_name_text)).setText(R.string.user_center_web);
		((TextView) mMyStudyView.findViewById(R.id.item_name_text)).setText(R.string.user_center_my_study_progress);
		((TextView) mMyExam.findViewById(R.id.item_name_text)).setText(R.string.user_center_my_exam);
		((TextView) myKaoqin.findViewById(R.id.item_name_text)).setText(R.string.my_kaoqin);
		((TextView) myDownload.findViewById(R.id.item_name_text)).setText(R.string.my_download);
		((TextView) myDownload.findViewById(R.id.right_info)).setText("0");

		if (SPHelper.getHasKaoqin()) {
			myKaoqin.setVisibility(View.VISIBLE);
		}else {
			myKaoqin.setVisibility(View.GONE);
		}

		// A placeholder until setData supplies credit2. In cloud mode the whole credit row is
		// hidden instead.
		mCreditNumText.setText("0 " + getString(R.string.credit));

		// Cloud mode hides the credit row and both of its lines. setData repeats this check so a
		// refresh cannot show them again.
		if (!SPHelper.getIsCloud()) {
			((TextView) mMyCredit.findViewById(R.id.right_info)).setText(R.string.user_center_credit_notice);
			((ImageView) mMyCredit.findViewById(R.id.left_img)).setImageResource(R.drawable.uc_credit);
			((TextView) mMyCredit.findViewById(R.id.item_name_text)).setText(R.string.user_center_credit2);
		}else {
			mMyCredit.setVisibility(View.GONE);
			myCreditTopLine.setVisibility(View.GONE);
			myCreditBottomLine.setVisibility(View.GONE);
		}

		new ClassificationU("user").execute(new BaseSubscriber<List<Classification>>(mContext) {
			// The comparator negates the ascending Integer comparison, so it sorts highest
			// priority first. For example, priorities 1, 5, 3 are saved as JSON in the order 5, 3,
			// 1.
			@Override
			public void onResponseSuccess(List<Classification> data) {
				//按优先级从高到低排序后保存
				Collections.sort(data, (lhs, rhs) -> -Integer.valueOf(lhs.getPriority()).compareTo(rhs.getPriority()));
				SPHelper.setUserTag(GsonUtil.toJson(data));
			}
		});
	}

	/*
	刷新下载Item数量
	 */
	private void refreshDownloadItemNum() {
		// Counts stored download records for the current uid. Without a uid the row keeps its
		// previous text, which is "0" from initView.
		VideoDownloadDao videoDao = new VideoDownloadDao(mContext.getApplicationContext());
		if (SPHelper.getUserInfo() != null && !TextUtils.isEmpty(SPHelper.getUserInfo().getUid())) {
			int total = videoDao.selectTotalNum(SPHelper.getUserInfo().getUid());
			((TextView) myDownload.findViewById(R.id.right_info)).setText(String.valueOf(total));
		}
	}

	/**
	 * Runs on every resume, so each return to this fragment triggers a network fetch and a
	 * database count.
	 */
	@Override
	public void onResume() {
		super.onResume();
		updateData();
		refreshDownloadItemNum();
		TextView chatterText = ((TextView) mMyColleague.findViewById(R.id.item_name_text));
		MainIcon icon = SPHelper.getShuffle().getMainIcon(mContext, "button_chatter");
		// When the configured "button_chatter" icon has a name, the row reads R.string.my followed
		// by that name. Otherwise it uses the fixed my_chatter string.
		if (!TextUtils.equals(icon.getName(), "")) {
			chatterText.setText(getString(R.string.my) + icon.getName());
		} else {
			chatterText.setText(R.string.my_chatter);
		}
	}

	/**
	 * Called with the cached detail from onCreateView and with fresh data from updateData. It
	 * assumes the views are bound.
	 */
	public void setData(UserDetail userDetail) {
		// The head image and the stored head URL are updated only when the detail carries a
		// non-empty URL, so an empty value keeps the previous image.
		if (!TextUtils.isEmpty(userDetail.getHeadimg())) {
			setHeadImage(userDetail.getHeadimg());//修改用户头像
			SPHelper.setUserHead(userDetail.getHeadimg());
		}
		String nameToSpan = userDetail.getName() + " ";
		// With no user info, lang falls back to an empty string and the non-English department is
		// used.
		String lang = mvp.model.bean.user.UserInfo.userInfo == null ? "" : mvp.model.bean.user.UserInfo.userInfo.getLang();
		if (lang.equals("en")) {
			nameToSpan += userDetail.getDpt_en();
		} else {
			nameToSpan += userDetail.getDpt();
		}
		// Always stores the non-English department, whatever the language.
		SPHelper.setDpt(userDetail.getDpt());
		// For example, name "Li" with department "Sales" gives ["Li", "Sales"]. With an empty
		// department, "Li ".split(" ") drops the trailing empty string and gives ["Li"], which
		// takes the plain-text branch.
		String[] arrays = nameToSpan.split(" ");
		if (arrays.length < 2) {
			mUserName.setText(nameToSpan);
		} else {
			//设置文本信息
			String setSpanText = arrays[0] + "  " + arrays[1];
			SpannableString nameSpan = new SpannableString(setSpanText);
			// For "Li  Sales", the name covers characters 0 to 2 at 14dp in black. The department
			// starts at index 4, just past the two spaces, and runs to the end at 12dp in the
			// secondary color.
			nameSpan.setSpan(new AbsoluteSizeSpan(14, true), 0, arrays[0].length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			nameSpan.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_text_black)), 0, arrays[0].length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			nameSpan.setSpan(new AbsoluteSizeSpan(12, true), arrays[0].length() + 2, setSpanText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			nameSpan.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_text_second)), arrays[0].length() + 2, setSpanText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			mUserName.setText(nameSpan);
		}
		// Sets the label to the plain name, replacing the text set in either branch above.
		mUserName.setText(userDetail.getName());
		if (lang.equals("en")) {
			// The role is appended after a slash only when present, so department "Sales" with
			// role "Manager" shows "Sales/Manager".
			mUserDpt.setText(userDetail.getDpt_en() + (TextUtils.isEmpty(userDetail.getRole()) ? "" : ("/" + userDetail.getRole())));
		} else {
			mUserDpt.setText(userDetail.getDpt() + (TextUtils.isEmpty(userDetail.getRole()) ? "" : ("/" + userDetail.getRole())));
		}

		signText.setText(TextUtils.isEmpty(userDetail.getSign()) ? "暂未填写个性签名" : "个性签名：" + userDetail.getSign());

		// Status 0 shows a fixed not-set text and hides the icon. Any other value shows the honor
		// name and image.
		if (userDetail.getEntry_set_status() == 0) {
			mMyInauguralHours.setText("暂未设置");
			mMyInauguralHoursSdv.setVisibility(View.GONE);
		} else {
			mMyInauguralHoursSdv.setVisibility(View.VISIBLE);
			mMyInauguralHours.setText(userDetail.getHonor_name());
			mMyInauguralHoursSdv.setImageURI(userDetail.getHonor_img());
		}

		// Outside cloud mode, the credit row and its lines appear only when mall_status is 1,
		// while the balance text is updated either way.
		if (!SPHelper.getIsCloud()) {
			mCreditNumText.setText(String.valueOf(userDetail.getCredit2()) + " " + getString(R.string.credit));
			if (userDetail.getMall_status() == 1) {
				mMyCredit.setVisibility(View.VISIBLE);
				myCreditTopLine.setVisibility(View.VISIBLE);
				myCreditBottomLine.setVisibility(View.VISIBLE);
			} else {
				mMyCredit.setVisibility(View.GONE);
				myCreditTopLine.setVisibility(View.GONE);
				myCreditBottomLine.setVisibility(View.GONE);
			}
		}else {
			mMyCredit.setVisibility(View.GONE);
			myCreditTopLine.setVisibility(View.GONE);
			myCreditBottomLine.setVisibility(View.GONE);
		}
	}

	/**
	 * Set user's head image
	 */
	public void setHeadImage(String url) {
		// Compares against the last URL so that repeated setData calls with the same URL do not
		// reload the image.
		if (!TextUtils.equals(mImgCacheUrl, url)) {
			mHeadImageView.setImageURI(UriUtil.getHttpUri(url));
			mImgCacheUrl = url;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The account screen triggers a refresh only on RESULT_OK, while the credit page triggers
		// one for any result.
		if (requestCode == REQUEST_ACCOUNT && resultCode == Activity.RESULT_OK) {
			updateData();
		} else if (requestCode == REQUEST_JIFEN) {
			updateData();
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Clears the bound fields, which is what the null check in updateData relies on.
		ButterKnife.unbind(this);
	}

	/**
	 * This id list matches the thirteen listeners the binder attaches. Adding a row needs both an
	 * id here and a case in the switch below.
	 */
	@OnClick({R.id.my_credit, R.id.setting, R.id.user_center_ll,
			R.id.my_kaoqin,R.id.my_web, R.id.my_exam, R.id.my_store, R.id.yinxiang,
			R.id.my_study, R.id.my_colleague, R.id.honor,R.id.my_download, R.id.inaugural_hours})
	public void onViewClicked(View v) {
		// Most cases log through clicked() with map, DaDian and the Baidu statistics helper, then
		// start an activity with a right-to-left slide.
		switch (v.getId()) {
			case R.id.user_center_ll:   //个人资料 设置
				clicked("myAccount", map);
				DaDian.daDian("00010028");
				BaiDuTongJiUtils.sendMeAccountEvent();  //百度统计 个人资料
				Intent intent = new Intent(mContext, UserInfo.class);
				// Started for a result so that returning with RESULT_OK refreshes the header
				// through onActivityResult.
				startActivityForResult(intent,REQUEST_ACCOUNT);
				getActivity().overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);

				break;

			case R.id.setting:   //设置
				clicked("setting", map);
				DaDian.daDian("00010038");
				BaiDuTongJiUtils.sendMeSettingEvent();   //百度统计 设置
				intent = new Intent(mContext, Settings.class);
				startActivity(intent);
				getActivity().overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);

				break;

			case R.id.my_credit:  //积分余额
				clicked("myJifen", map);
				DaDian.daDian("00010035");
				BaiDuTongJiUtils.sendMeJiFenMallEvent();   //百度统计 积分商城
				// Opens the credit web page at Net.JFSC followed by the user's uid. It is started
				// for a result so that returning refreshes the balance.
				startActivityForResult(WebNoActionbarActivity.getIntent(mContext, Net.JFSC+SPHelper.getUserInfo().getUid()),REQUEST_JIFEN);
				getActivity().overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
				break;

			case R.id.inaugural_hours: //就职小时
				intent = new Intent(mContext, InauguralHoursActivity.class);
				startActivity(intent);
				getActivity().overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
				break;

			case R.id.my_web:    //leida
				clicked("myPower", map);
				DaDian.daDian("00010030");
				BaiDuTongJiUtils.sendMeAbilityEvent();
				startActivity(new Intent(mContext, LeiDa.class));
				getActivity().overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);

				break;

			case R.id.my_study: //学习成长地图
				clicked("myStudy", map);
				DaDian.daDian("00010031");
				BaiDuTongJiUtils.sendMeLearnEvent();
				// Study and exam both need a fetched mUserDetail to build their intent; until a
				// fetch succeeds they only show an error toast.
				if (mUserDetail == null) {
					showToast(R.string.error_service, 3);
				} else {
					startActivity(Studys.getIntent(mContext, mUserDetail));
					getActivity().overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
				}
				break;

			case R.id.my_exam: //考试
				clicked("myExam", map);
				DaDian.daDian("00010032");
				BaiDuTongJiUtils.sendMeExamEvent();
				if (mUserDetail == null) {
					showToast(R.string.error_service, 3);
				} else {
					startActivity(Exams.getIntent(mContext, mUserDetail));
					getActivity().overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
				}
				break;

			case R.id.my_colleague: //Chatter 同事圈
				clicked("myChatter", map);
				DaDian.daDian("00010033");
				BaiDuTongJiUtils.sendMeCircleEvent();
				// Opens only when user info exists, the network is connected and a fetched detail
				// is present. It starts through mContext and applies no transition.
				if (mvp.model.bean.user.UserInfo.getUserInfo() != null && NetUtil.isNetConnected(mContext) && (mUserDetail != null)) {
					UserChatterInfo user = new UserChatterInfo(mvp.model.bean.user.UserInfo.getUserInfo().getUid(), mUserDetail);
					Intent chatterIntent = ChatterUserList.getIntent(mContext, user);
					mContext.startActivity(chatterIntent);
				} else {
					showToast(R.string.error_service, 3);
				}

				break;

			case R.id.my_store: //我的收藏
				clicked("myFav", map);
				DaDian.daDian("00010034");
				BaiDuTongJiUtils.sendMeCollectEvent();
				intent = new Intent(mContext, Stores.class);
				startActivity(intent);
				getActivity().overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
				break;

			case R.id.yinxiang: //我的印象
				BaiDuTongJiUtils.sendMeTagEvent();  //百度统计 我的印象
				// Opens the impression list for the stored eid, with a title built by joining two
				// string resources.
				startActivity(YinXiangList.getIntent(mContext,SPHelper.getEid(),getString(R.string.ci_me)+getString(R.string.detongshiyinxiang),true));
				getActivity().overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
				break;

			case R.id.honor: //我的荣誉
				BaiDuTongJiUtils.sendMeHonorEvent();
				intent = new Intent(mContext, HonorMain.class);
				startActivity(intent);
				getActivity().overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
				break;

			case R.id.my_kaoqin:  //我的考勤
				BaiDuTongJiUtils.sendMeKaoQinEvent();  //百度统计 我的考勤
				startActivity(WebNoActionbarActivity.getIntent(mContext,Net.KAOQINTONGJI()));
				getActivity().overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
				break;
             case R.id.my_download:           //我的下载
				 intent = new Intent(mContext,MyDownloadActivity.class);
				 startActivity(intent);
				 getActivity().overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
				 break;
		}
	}
}
