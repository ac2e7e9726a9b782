/*
 * Shows the user's own published experiences as a paged list with pull-to-refresh, and lets the
 * user open, delete or share each entry. onCreate binds the views and calls initData, which builds
 * the adapter over mDataList, registers the row, delete and bottom-bar callbacks, and loads page 1
 * through refresh. A pull-down resets page_num to 1 and replaces the list; a pull-up increments
 * page_num and appends through loadMore. totalNum holds the server's total count and drives the
 * title. Sharing goes through shareBean, which is set before dialog opens and read by
 * shareSuccess, whether a platform callback or onActivityResult triggers it.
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
import android.widget.Toast;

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
import com.lorsano.mworking.ldxt.model.smallexperience.adapter.SmallExperienceMyExperienceListAdapter;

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
import mvp.usecase.domain.smallexperience.SmallExperienceDeleteExperienceU;
import mvp.usecase.domain.smallexperience.SmallExperienceMyExperienceListU;
import mvp.usecase.net.BSubscriber3;
import mvp.usecase.net.MyConstants;

/*
 * 我发布的经验
 */
public class SmallExperienceMyExperienceActivity extends BaseActivity{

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
     * One-based page to request. refresh resets it to 1, and load-more increments it before the
     * request and rolls it back if that request fails, so a failed page is retried on the next
     * pull-up.
     */
    private int page_num = 1;
    private int totalNum; //总记录数
    /**
     * Comes from the tag on the tapped delete view; both the delete request and its success
     * handler index mDataList with it.
     */
    private int mPosition; //点击删除的位置

    private SmallExperienceMyExperienceListAdapter mAdapter;
    /**
     * The adapter is built over this list, and every change here is made in place and followed by
     * notifyDataSetChanged.
     */
    private List<SmallExperienceItemBean> mDataList;
    /**
     * Labels for the action sheet. initOptionMenu compares the tapped label with the delete text,
     * so this label and that comparison must stay identical.
     */
    private List<String> items = new ArrayList<>();

    /**
     * Request code used when the fourth share button starts the submit screen and matched in
     * onActivityResult.
     */
    private static final int REQUEST_SHARE = 313;

    /**
     * Entry picked from a row's share button; dialog, shareSuccess and onActivityResult all read
     * it, and it stays set after the sheet closes.
     */
    private SmallExperienceItemBean shareBean;
    private String shareContent = "精彩内容，点击查看。";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_small_experience_single_list);
        ButterKnife.bind(this);

        // Placeholder count until the first response sets the real total.
        titleTv.setText("我发布的(0)");
        initData();
    }

    private void initData(){
        items.add("删除本条经验");
        mDataList = new ArrayList<>();
        mAdapter = new SmallExperienceMyExperienceListAdapter(mContext, mDataList);
        mListView.setAdapter(mAdapter);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The play screen receives only the entry id, under the "ID" extra.
                SmallExperienceItemBean bean = mDataList.get(position);
                startActivity(new Intent(mContext, SmallExperiencePlayActivity.class)
                .putExtra("ID", bean.getId()));
            }
        });

        //删除
        mAdapter.setDeleteClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Expects the tapped view's tag to hold the row position as an Integer; the cast
                // throws if the tag is missing or of another type.
                mPosition = (Integer) v.getTag();
                initOptionMenu();
            }
        });

        mAdapter.setBottomClickListener(new SmallExperienceMyExperienceListAdapter.onBottomClickListener() {
            @Override
            public void onBottomClick(int position, int type) {
                // Type codes come from the adapter: 1 opens comments, 3 opens the share sheet, and
                // 2 and 4 open the same interaction user list with TYPE 1 or 2. Any other value
                // does nothing.
                switch (type) {
                    case 1: //评论
                        startActivity(new Intent(mContext, SmallExperienceCommentListActivity.class).
                                putExtra("ID", mDataList.get(position).getId()));
                        break;
                    case 2:
                        Intent intent = new Intent(mContext, SmallExperienceInteractionUserListActivity.class);
                        intent.putExtra("ID", mDataList.get(position).getId());
                        intent.putExtra("TYPE", 1);
                        startActivity(intent);
                        break;
                    case 3: //分享
                        // Stored in a field because the share buttons and the later activity
                        // result need this entry after this callback returns.
                        shareBean = mDataList.get(position);
                        dialog();
                        break;
                    case 4:
                        Intent intent1 = new Intent(mContext, SmallExperienceInteractionUserListActivity.class);
                        intent1.putExtra("ID", mDataList.get(position).getId());
                        intent1.putExtra("TYPE", 2);
                        startActivity(intent1);
                        break;
                }
            }
        });

        // BOTH turns on pull-down refresh and pull-up load-more on the same layout.
        mPtrClassicFrameLayout.setMode(PtrFrameLayout.Mode.BOTH);
        mPtrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Incremented before loading, and loadMore decrements it on error: if page 3
                // fails, page_num goes back to 2.
                page_num++;
                loadMore();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                page_num = 1;
                // true tells refresh to release the pull header when the request completes.
                refresh(true);
            }
        });

        // The first load passes false because no pull gesture is in progress, so refreshComplete
        // is not called for it.
        refresh(false);

    }

    private void initOptionMenu(){
        final ActionSheet menuView = new ActionSheet(mContext);
        menuView.setCancelButtonTitle(R.string.cancel);
        menuView.addItems(items);
        menuView.setCancelableOnTouchMenuOutside(true);
        menuView.setItemClickListener(new ActionSheet.MenuItemClickListener() {
                                          @Override
                                          public void onItemClick(int itemPosition) {
                                              String item = items.get(itemPosition);
                                              // The match is by text, not index; with the single
                                              // entry in items, any tap on it starts the delete.
                                              if(item.equals("删除本条经验")){
                                                  showProgressDialog();
                                                  // mPosition is read here to build the request and
                                                  // read again in the success handler to remove the
                                                  // row.
                                                  new SmallExperienceDeleteExperienceU(mDataList.get(mPosition).getId())
                                                          .execute(new BSubscriber3(mContext){
                                                              @Override
                                                              public void onResponseSuccess() {
                                                                  // The row and the total are adjusted locally instead
                                                                  // of reloading: a total of 5 becomes 4, and the
                                                                  // title shows the new count.
                                                                  mDataList.remove(mPosition);
                                                                  totalNum = totalNum - 1;
                                                                  titleTv.setText("我发布的(" + totalNum + ")");
                                                                  mAdapter.notifyDataSetChanged();
                                                              }

                                                              @Override
                                                              public void onErrorCode(int errorCode) {
                                                                  super.onErrorCode(errorCode);
                                                                  // Codes other than these two get only the base class
                                                                  // handling.
                                                                  if (errorCode == 64004) {
                                                                      ToastUtil.s(mContext,"无权限操作。");
                                                                  } else if (errorCode == 64005) {
                                                                      ToastUtil.s(mContext,"内容不存在。");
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
                                      }

        );

        menuView.showMenu();
    }

    /**
     * Loads page_num and replaces the whole list with the result. flag is true only for the
     * pull-down gesture, so the pull header is released only then.
     */
    private void refresh(final boolean flag){
        showProgressDialog();
        SmallExperienceMyExperienceListU useCase = new SmallExperienceMyExperienceListU();
        useCase.setPage_num(page_num);
        useCase.execute(new BaseSubscriber<SmallExperienceMyExperienceListU.Response>(mContext) {
            @Override
            public void onResponseSuccess(SmallExperienceMyExperienceListU.Response data) {
                // The title shows the server's total count, not the number of rows loaded so far.
                totalNum = data.getTtlcnt();
                titleTv.setText("我发布的(" + totalNum + ")");
                // Clearing before addAll makes a refresh replace old rows instead of appending to
                // them.
                mDataList.clear();
                mDataList.addAll(data.getResult());
                mAdapter.notifyDataSetChanged();
                // An empty result swaps the list for the empty-state layout; with the refresh
                // layout gone, its pull gestures are unavailable too.
                if(mDataList.size() == 0){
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
                // On failure the empty state appears only if nothing was loaded before, so
                // existing rows stay visible after a failed refresh.
                if(mDataList.size() == 0){
                    noneResultRl.setVisibility(View.VISIBLE);
                    mPtrClassicFrameLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                hideProgressDialog();
                if(flag)
                    mPtrClassicFrameLayout.refreshComplete();
            }
        });
    }

    /**
     * Appends the page that onLoadMoreBegin already set; it shows no progress dialog itself but
     * calls hideProgressDialog when it completes.
     */
    private void loadMore(){
        SmallExperienceMyExperienceListU useCase = new SmallExperienceMyExperienceListU();
        useCase.setPage_num(page_num);
        useCase.execute(new BaseSubscriber<SmallExperienceMyExperienceListU.Response>(mContext) {
            @Override
            public void onResponseSuccess(SmallExperienceMyExperienceListU.Response data) {
                totalNum = data.getTtlcnt();
                titleTv.setText("我发布的(" + totalNum + ")");
                // Rows are appended, so an empty page leaves the list as it was.
                mDataList.addAll(data.getResult());
                mAdapter.notifyDataSetChanged();

                if(mDataList.size() == 0){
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
                // Rolls page_num back so the next pull-up asks for the same page again.
                page_num = page_num - 1;
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                hideProgressDialog();
                // Always releases the pull-up footer, since loadMore is started only from the pull
                // gesture.
                mPtrClassicFrameLayout.refreshComplete();
            }
        });
    }

    @OnClick(R.id.back_iv)
    public void onViewClicked() {
        finish();
    }


    /**
     * Builds the bottom share sheet for shareBean. Buttons 1 and 3 share to Wechat and
     * WechatMoments after an install check, button 2 shares to SinaWeibo with no such check,
     * button 4 opens the chat submit screen for a result, and cancel only dismisses.
     */
    private void dialog() {
        BottomView bottomView = new BottomView(mContext, R.layout.d_share);
        View view = bottomView.getView();
        TextView button1 = (TextView) view.findViewById(R.id.button1);
        TextView button2 = (TextView) view.findViewById(R.id.button2);
        TextView button3 = (TextView) view.findViewById(R.id.button3);
        TextView button4 = (TextView) view.findViewById(R.id.button4);

        // The title is captured when the sheet is built, while the URL and id are read from
        // shareBean when a button is tapped.
        final String name = shareBean.getTitle();
        button1.setOnClickListener(v -> {
            // If WeChat is missing, the sheet stays open and only a toast is shown.
            if (MyConstants.isWeixinAvilible(mContext)) {
                bottomView.dismissBottomView();
                Wechat.ShareParams sp = new Wechat.ShareParams();
                sp.setTitle(name);
                sp.setText(shareContent);
                sp.setImageUrl("http://upload-images.example/upload_images/share_icon.png");
                sp.setUrl(shareBean.getShare_url());
                sp.setShareType(Platform.SHARE_WEBPAGE);
                Platform sharePlatform = ShareSDK.getPlatform(Wechat.NAME);
                // Only onComplete reports the share; errors and cancels record nothing.
                sharePlatform.setPlatformActionListener(new PlatformActionListener() {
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
                sharePlatform.share(sp);
            } else {
                showToast("您的设备尚未安装微信。", Toast.LENGTH_LONG);
            }
        });

        button2.setOnClickListener(v -> {
            // Weibo has no install check, so this button always closes the sheet before sharing.
            bottomView.dismissBottomView();

            SinaWeibo.ShareParams sp = new SinaWeibo.ShareParams();


            sp.setTitle(name);
            sp.setText(shareContent);
            sp.setImageUrl("http://upload-images.example/upload_images/share_icon.png");
            sp.setUrl(shareBean.getShare_url());
            sp.setShareType(Platform.SHARE_WEBPAGE);
            Platform sharePlatform = ShareSDK.getPlatform(SinaWeibo.NAME);
            sharePlatform.setPlatformActionListener(new PlatformActionListener() {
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
            sharePlatform.share(sp);

        });
        button3.setOnClickListener(v -> {
            if (MyConstants.isWeixinAvilible(mContext)) {
                bottomView.dismissBottomView();
                WechatMoments.ShareParams sp = new WechatMoments.ShareParams();
                sp.setTitle(name);
                sp.setText(shareContent);
                sp.setImageUrl("http://upload-images.example/upload_images/share_icon.png");
                sp.setUrl(shareBean.getShare_url());
                sp.setShareType(Platform.SHARE_WEBPAGE);
                Platform sharePlatform = ShareSDK.getPlatform(WechatMoments.NAME);
                sharePlatform.setPlatformActionListener(new PlatformActionListener() {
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
                sharePlatform.share(sp);
            } else {
                showToast("您的设备尚未安装微信。", Toast.LENGTH_LONG);
            }
        });
        button4.setOnClickListener(v -> {
            bottomView.dismissBottomView();
            // Nothing is recorded here; the share counts only when the submit screen returns to
            // onActivityResult.
            Intent intent = ChatterSubmit.getIntent(mContext, shareBean.getShare_url(), true);
            startActivityForResult(intent, REQUEST_SHARE);
        });
        View cancel = view.findViewById(R.id.cancel);
        cancel.setOnClickListener(v -> {
            bottomView.dismissBottomView();
        });
        bottomView.showBottomView();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {

            case REQUEST_SHARE:
                // Only RESULT_OK with a chosen item counts as a share. Backing out of the submit
                // screen records nothing.
                if (resultCode == RESULT_OK && shareBean != null) {
                    shareSuccess();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Reports a share of shareBean to the server with interaction state 3 and shows a toast on
     * success. shareBean must be non-null, which holds on the listener paths because it is set
     * before dialog opens.
     */
    private void shareSuccess(){
        new SmallExperienceAddInteractionStateU(shareBean.getId(), 3).execute(new BSubscriber3(mContext) {
            @Override
            public void onResponseSuccess() {
                ToastUtil.s(mContext,"分享成功");
            }

            @Override
            public void onErrorCode(int errorCode) {
                super.onErrorCode(errorCode);
                // Same handling as the delete request: these two codes show no-permission and
                // missing-content messages.
                if (errorCode == 64004) {
                    ToastUtil.s(mContext,"无权限操作。");
                } else if (errorCode == 64005) {
                    ToastUtil.s(mContext,"内容不存在。");
                }
            }
        });
    }
}
