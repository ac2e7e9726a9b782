/*
 * Shows a paged list of the user's collected small-experience items, with pull-to-refresh and
 * pull-up load-more, and lets each row be opened, uncollected, commented on or shared. `onCreate`
 * binds views and calls `initData`, which wires the list and adapter callbacks and starts the
 * first load through `refresh`. `refresh` replaces `mDataList` with one page, while `loadMore`
 * appends the next page; both update `totalNum`, the title count and whether the list or the empty
 * view is visible. `mPosition` and `shareBean` carry the row picked in an adapter callback to the
 * later action sheet or share dialog. `shareSuccess` then reports a finished share to the server.
 */
package com.lorsano.mworking.ldxt.model.smallexperience.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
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
import com.lorsano.mworking.ldxt.model.chatter.ChatterSubmit;
import com.lorsano.mworking.ldxt.model.smallexperience.adapter.SmallExperienceMyCollectListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import library.util.ToastUtil;
import library.widget.ActionSheet;
import library.widget.BottomView;
import library.widget.refreshview.core.PtrClassicFrameLayout;
import library.widget.refreshview.core.PtrDefaultHandler2;
import library.widget.refreshview.core.PtrFrameLayout;

import mvp.model.bean.smallexperience.SmallExperienceItemBean;
import mvp.usecase.domain.smallexperience.SmallExperienceAddInteractionStateU;
import mvp.usecase.domain.smallexperience.SmallExperienceDeleteInteractionStateU;
import mvp.usecase.domain.smallexperience.SmallExperienceMyCollectExperienceListU;
import mvp.usecase.net.BSubscriber3;
import mvp.usecase.net.MyConstants;

/**
 * 小体验：我收藏的
 */
public class SmallExperienceMyCollectActivity extends BaseActivity {
	@Bind(R.id.back_iv)
	ImageView backIv;
	@Bind(R.id.title_tv)
	TextView titleTv;
	@Bind(R.id.data_xrv)
	ListView mListView;
	@Bind(R.id.ptr_classic_frame_layout)
	PtrClassicFrameLayout mPtrClassicFrameLayout;
	@Bind(R.id.none_result_rl)
	RelativeLayout noneResultRl;

	/**
	 * Handed to the adapter once in `initData` and afterwards only changed in place (clear,
	 * addAll, remove), each time followed by `notifyDataSetChanged`.
	 */
	private List<SmallExperienceItemBean> mDataList;
	private SmallExperienceMyCollectListAdapter mAdapter;

	/**
	 * Total count from the latest page response, shown in the title; each successful uncollect
	 * lowers it by one locally.
	 */
	private int totalNum;

	/**
	 * One-based page number the next request asks for: `refresh` starts from 1, and load-more
	 * raises it before fetching, e.g. 1 to 2, putting it back to 1 if that request errors.
	 */
	private int page_num = 1;

	/**
	 * Action sheet entries; the sheet's click handler matches on the same text added here, so both
	 * must change together.
	 */
	private List<String> items = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_small_experience_single_list);
		ButterKnife.bind(this);

		// Placeholder count until the first response supplies the server total.
		titleTv.setText("我收藏的(0)");
		initData();
	}

	private void initData() {
		items.add("取消收藏");
		mDataList = new ArrayList<>();
		mAdapter = new SmallExperienceMyCollectListAdapter(mContext, mDataList);
		mListView.setAdapter(mAdapter);

		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				// The row position indexes `mDataList` directly, and the item's id goes to the
				// play screen as the ID extra.
				SmallExperienceItemBean itemBean = mDataList.get(i);
				startActivity(new Intent(mContext, SmallExperiencePlayActivity.class).putExtra
						("ID", itemBean.getId()));
			}
		});

		mAdapter.setDeleteClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The tag holds the row position as an Integer; it is kept in a field because the
				// action sheet callback runs later and needs it.
				mPosition = (Integer) v.getTag();

				initOptionMenu();
			}
		});

		mAdapter.setBottomClickListener(new SmallExperienceMyCollectListAdapter.onBottomClickListener() {
			@Override
			public void onBottomClick(int position, int type) {
				switch (type) {
					case 1://评论
						startActivity(new Intent(mContext, SmallExperienceCommentListActivity
								.class).putExtra("ID", mDataList.get(position).getId()));

						break;
					case 2://互动用户列表
						Intent intent = new Intent(mContext,
								SmallExperienceInteractionUserListActivity.class);
						intent.putExtra("ID", mDataList.get(position).getId());
						intent.putExtra("TYPE", 1);
						startActivity(intent);
						break;
					case 3://分享
						// Must be set before `dialog()`, because the share buttons and
						// `shareSuccess` read `shareBean` when they run, not when the dialog
						// opens.
						shareBean = mDataList.get(position);
						dialog();
						break;
				}
			}
		});

		// BOTH enables pull-down refresh and pull-up load-more, mapped by the handler below to
		// `refresh(true)` and `loadMore()`.
		mPtrClassicFrameLayout.setMode(PtrFrameLayout.Mode.BOTH);
		mPtrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler2() {
			@Override
			public void onLoadMoreBegin(PtrFrameLayout frame) {
				// Incremented before `loadMore` reads `page_num`; `loadMore`'s error path
				// decrements it again.
				page_num++;

				loadMore();
			}

			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				page_num = 1;

				refresh(true);
			}
		});

		// Initial load passes false, since no pull gesture is in progress whose indicator would
		// need completing.
		refresh(false);

	}

	private int mPosition;

	/**
	 * Builds a new action sheet on each delete click; the request it can start acts on the row
	 * saved in `mPosition`.
	 */
	private void initOptionMenu() {
		final ActionSheet menuView = new ActionSheet(mContext);
		menuView.setCancelButtonTitle(mContext.getResources().getString(R.string.cancel));
		menuView.addItems(items);
		menuView.setCancelableOnTouchMenuOutside(true);
		menuView.setItemClickListener(new ActionSheet.MenuItemClickListener() {
			@Override
			public void onItemClick(int itemPosition) {
				if (items.get(itemPosition).equals("取消收藏")) {
					//取消收藏
					showProgressDialog();
					// Asks the server to remove the interaction with type 2 for that item's id. On
					// success the row is removed locally and the count drops, e.g. a total of 5
					// becomes 4 and the title shows (4).
					new SmallExperienceDeleteInteractionStateU(mDataList.get(mPosition).getId(),
							2)
							.execute(new BSubscriber3(mContext) {
								@Override
								public void onResponseSuccess() {
									mDataList.remove(mPosition);

									totalNum--;
									titleTv.setText("我收藏的(" + totalNum + ")");

									mAdapter.notifyDataSetChanged();
								}

								@Override
								public void onErrorCode(int code) {
									super.onErrorCode(code);
									// Only these two codes get their own toast (no permission,
									// content missing); other codes get only the base class
									// handling.
									if (code == 64004) {
										ToastUtil.s(mContext, "无权限操作。");
									} else if (code == 64005) {
										ToastUtil.s(mContext, "内容不存在。");
									}
								}

								@Override
								public void onCompleted() {
									super.onCompleted();
									hideProgressDialog();
								}
							});
				} else {
					menuView.dismissMenu();
				}
			}
		});
		menuView.showMenu();


	}

	/**
	 * Requests page `page_num` and replaces the list with the result; the `refresh` flag says a
	 * pull-down gesture is pending and must be completed when the call ends.
	 */
	private void refresh(final boolean refresh) {
		showProgressDialog();

		SmallExperienceMyCollectExperienceListU listU = new
				SmallExperienceMyCollectExperienceListU();

		listU.setPage_num(page_num);

		listU.execute(new BaseSubscriber<SmallExperienceMyCollectExperienceListU.Response>(mContext) {
			@Override
			public void onResponseSuccess(SmallExperienceMyCollectExperienceListU.Response data) {
				SmallExperienceMyCollectActivity.this.totalNum = data.getTtlcnt();
				titleTv.setText("我收藏的(" + totalNum + ")");

				// Clearing before `addAll` makes a refresh replace the rows instead of duplicating
				// them.
				mDataList.clear();

				mDataList.addAll(data.getResult());

				mAdapter.notifyDataSetChanged();

				// With zero rows the empty view is shown and the refresh layout hidden; otherwise
				// the reverse.
				if (mDataList.size() == 0) {
					noneResultRl.setVisibility(View.VISIBLE);
					mPtrClassicFrameLayout.setVisibility(View.GONE);
				} else {
					noneResultRl.setVisibility(View.GONE);
					mPtrClassicFrameLayout.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void onError(Throwable e) {
				super.onError(e);
				//如果列表为空显示请求失败
				if (mDataList.size() == 0) {
					noneResultRl.setVisibility(View.VISIBLE);
					mPtrClassicFrameLayout.setVisibility(View.GONE);
				}
			}

			@Override
			public void onCompleted() {
				super.onCompleted();

				hideProgressDialog();

				// Completes the pull indicator only when a pull started this load, which the
				// initial load did not.
				if (refresh) {
					mPtrClassicFrameLayout.refreshComplete();
				}
			}
		});
	}

	/**
	 * Requests the page already advanced by the pull-up handler and appends it to the current
	 * rows.
	 */
	private void loadMore() {
		showProgressDialog();

		SmallExperienceMyCollectExperienceListU listU = new SmallExperienceMyCollectExperienceListU();

		listU.setPage_num(page_num);

		listU.execute(new BaseSubscriber<SmallExperienceMyCollectExperienceListU.Response>(mContext) {
            @Override
            public void onResponseSuccess(SmallExperienceMyCollectExperienceListU.Response data) {
                SmallExperienceMyCollectActivity.this.totalNum = data.getTtlcnt();

				titleTv.setText("我收藏的(" + totalNum + ")");


                // Appended without clearing, e.g. 10 rows plus a page of 10 gives 20.
                mDataList.addAll(data.getResult());

                mAdapter.notifyDataSetChanged();

                if (mDataList.size() == 0) {
                    noneResultRl.setVisibility(View.VISIBLE);
                    mPtrClassicFrameLayout.setVisibility(View.GONE);
                } else {
                    noneResultRl.setVisibility(View.GONE);
                    mPtrClassicFrameLayout.setVisibility(View.VISIBLE);
                }
			}

			@Override
			public void onError(Throwable e) {
				super.onError(e);
				// Rolls the page number back so the next pull-up asks for the same page again.
				page_num--;
			}

			@Override
			public void onCompleted() {
				super.onCompleted();

				hideProgressDialog();

				// Completed on every path because `loadMore` is only called from the pull-up
				// handler.
				mPtrClassicFrameLayout.refreshComplete();
			}
		});
	}

	@OnClick(R.id.back_iv)
	public void onViewClicked() {
		finish();
	}

	private SmallExperienceItemBean shareBean;
	private String shareContent = "精彩内容，点击查看。";

	/**
	 * Opens a bottom sheet with four share targets plus cancel. The title is captured when the
	 * sheet opens; the share URL is read from `shareBean` when a button is tapped.
	 */
	private void dialog() {

		final BottomView bottomView = new BottomView(mContext, R.layout
				.d_share);
		View view = bottomView.getView();
		TextView button1 = (TextView) view.findViewById(R.id.button1);
		TextView button2 = (TextView) view.findViewById(R.id.button2);
		TextView button3 = (TextView) view.findViewById(R.id.button3);
		TextView button4 = (TextView) view.findViewById(R.id.button4);

		final String name = shareBean.getTitle();
		// 分享微信
		button1.setOnClickListener(v -> {
			// If WeChat is absent, a toast is shown and the sheet stays open.
			if (MyConstants.isWeixinAvilible(mContext)) {
				bottomView.dismissBottomView();
				Wechat.ShareParams sp = new Wechat.ShareParams();
				sp.setTitle(name);
				sp.setText(shareContent);
				sp.setImageUrl("http://upload-images.jianshu.io/upload_images/202169-5af2c8f07e3c4735.png?imageMogr2/auto-orient/strip%7CimageView2/2/w/1240");
				sp.setUrl(shareBean.getShare_url());
				sp.setShareType(Platform.SHARE_WEBPAGE);

				Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
				// Only `onComplete` acts, by recording the share; failure and cancel leave no
				// trace.
				wechat.setPlatformActionListener(new PlatformActionListener() {

					public void onError(Platform platform, int action, Throwable throwable) {
						// 失败的回调，platform:平台对象，action:表示当前的动作，throwable:异常信息
					}

					public void onComplete(Platform platform, int action, HashMap<String, Object>
							result) {
						// 分享成功的回调
						shareSuccess();
					}

					public void onCancel(Platform platform, int action) {
						// 取消的回调,platform:平台对象，action:表示当前的动作
					}

				});
				wechat.share(sp);
			} else {
				showToast("您的设备尚未安装微信。", 1);
			}

		});
		/*************************************** 微博 ********************************************/
		button2.setOnClickListener(v -> {
			// Unlike the two WeChat buttons, the Weibo path dismisses the sheet and shares with no
			// install check.
			bottomView.dismissBottomView();
			SinaWeibo.ShareParams sp = new SinaWeibo.ShareParams();
			sp.setTitle(name);
			sp.setText(shareContent);
			sp.setImageUrl("http://upload-images.jianshu.io/upload_images/202169-5af2c8f07e3c4735.png?imageMogr2/auto-orient/strip%7CimageView2/2/w/1240");
			sp.setUrl(shareBean.getShare_url());
			sp.setShareType(Platform.SHARE_WEBPAGE);

			Platform wechat = ShareSDK.getPlatform(SinaWeibo.NAME);
			wechat.setPlatformActionListener(new PlatformActionListener() {

				public void onError(Platform platform, int action, Throwable throwable) {
					// 失败的回调，platform:平台对象，action:表示当前的动作，throwable:异常信息
				}

				public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
					// 分享成功的回调
					shareSuccess();
				}

				public void onCancel(Platform platform, int action) {
					// 取消的回调,platform:平台对象，action:表示当前的动作
				}

			});
			wechat.share(sp);
		});
		/*************************************** 微信朋友圈 ********************************************/
		button3.setOnClickListener(v -> {
			// Same install check and sheet behaviour as the WeChat button, but targets the moments
			// platform.
			if (MyConstants.isWeixinAvilible(mContext)) {
				bottomView.dismissBottomView();
				WechatMoments.ShareParams sp = new WechatMoments.ShareParams();
				sp.setTitle(name);
				sp.setText(shareContent);
				sp.setImageUrl("http://upload-images.jianshu.io/upload_images/202169-5af2c8f07e3c4735.png?imageMogr2/auto-orient/strip%7CimageView2/2/w/1240");
				sp.setUrl(shareBean.getShare_url());
				sp.setShareType(Platform.SHARE_WEBPAGE);

				Platform wechat = ShareSDK.getPlatform(WechatMoments.NAME);
				wechat.setPlatformActionListener(new PlatformActionListener() {

					public void onError(Platform platform, int action, Throwable throwable) {
						// 失败的回调，platform:平台对象，action:表示当前的动作，throwable:异常信息
					}

					public void onComplete(Platform platform, int action, HashMap<String, Object>
							result) {
						shareSuccess();
						// 分享成功的回调
					}

					public void onCancel(Platform platform, int action) {
						// 取消的回调,platform:平台对象，action:表示当前的动作
					}

				});
				wechat.share(sp);
			} else {
				showToast("您的设备尚未安装微信。", 1);
			}

		});
		/*************************************** 内网转发 ********************************************/
		button4.setOnClickListener(v -> {
			bottomView.dismissBottomView();

			// Forwarding opens the `ChatterSubmit` screen with the share URL; completion arrives
			// through `onActivityResult` rather than a platform listener.
			Intent intent = ChatterSubmit.getIntent(mContext, shareBean.getShare_url(), true);
			startActivityForResult(intent, REQUEST_SHARE);
		});

		view.findViewById(R.id.cancel).setOnClickListener(v -> bottomView.dismissBottomView());
		bottomView.showBottomView();

	}

	/**
	 * Request code that lets `onActivityResult` tell the forward screen's result apart from
	 * others.
	 */
	private static final int REQUEST_SHARE = 313;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a RESULT_OK return with a chosen item counts as a share. Any other result does nothing.
		if (requestCode == REQUEST_SHARE && resultCode == RESULT_OK && shareBean != null) {
			shareSuccess();
		}
	}

	/**
	 * Records a share for `shareBean`'s id with interaction type 3 and toasts on success; reached
	 * from all four share paths. It shows no progress dialog, so nothing needs hiding afterwards.
	 */
	private void shareSuccess() {
		new SmallExperienceAddInteractionStateU(shareBean.getId(), 3)
				.execute(new BSubscriber3(mContext) {
					@Override
					public void onResponseSuccess() {
						ToastUtil.s(mContext, "分享成功");
					}

					@Override
					public void onErrorCode(int code) {
						super.onErrorCode(code);
						// Same two codes with their own toasts as in the uncollect request; others
						// get only the base handling.
						if (code == 64004) {
							ToastUtil.s(mContext, "无权限操作。");
						} else if (code == 64005) {
							ToastUtil.s(mContext, "内容不存在。");
						}
					}
				});
	}


}
