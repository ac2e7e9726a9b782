/*
 * Activity that shows one content item in a fragment, with a bottom rating/comment bar and a
 * "next" button. getIntent records the item type, onCreate sets up the layout, the bound views and
 * the presenter, and setData picks a PDF, web, video or music fragment from the item's format and
 * adds it into the content container. State saving, state restoring and activity results are
 * handed to the presenter, and type 8 hides the bottom bar.
 */
package com.lorsano.mworking.ldxt.model.category;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorsano.mworking.ldxt.R;
import com.lorsano.mworking.ldxt.model.user.FragmentWeb;

import java.util.List;

import library.widget.BottomRatingComment;

import mvp.model.bean.category.Category;
import mvp.model.bean.category.CategoryDetail;
import mvp.model.bean.category.PlanInfo;
import mvp.model.bean.category.Relation;
import mvp.model.database.DaDian;
import mvp.usecase.domain.main.MarkU;
import mvp.usecase.net.BSubscriber3;

public class NoticeBase extends CategoryBase {
    /**
     * Static; set by getIntent and re-read from the Intent extra in onCreate, so it matches the
     * Intent that started this activity. onCreate, getPresenter and the fragment builders all read it.
     */
    private static int types;
    @Bind(R.id.bottom_view)
    BottomRatingComment mBottomView;
    @Bind(R.id.content_container)
    FrameLayout mContentContainer;
    @Bind(R.id.next) View next;

    private Bundle mSavedInstanceState;

    /**
     * Stores the type both in the static field and as the "types" extra, so onCreate can read it
     * back from the Intent.
     */
    public static Intent getIntent(Context context, String id, PlanInfo planInfo, int type) {
        NoticeBase.types = type;
        return getIntent(context, NoticeBase.class, id, planInfo).putExtra("types", type);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Refreshed before super.onCreate so anything the base does during creation sees this
        // Intent's type. If the extra is missing, the current static value is kept.
        types = getIntent().getIntExtra("types", types);
        super.onCreate(savedInstanceState);
        // Calls super because this class overrides setContentView to inflate into
        // mContentContainer, which is not bound yet at this point.
        super.setContentView(R.layout.ui_notice);
        DaDian.daDian("00010010");
        // Kept so setData can choose between building a new fragment and restoring from the
        // presenter.
        mSavedInstanceState = savedInstanceState;
        // Binding must follow the layout call, and the listeners and visibility changes below rely
        // on the bound fields.
        ButterKnife.bind(this);
        if (mPlanInfo == null) {
            setActionbarTitle(Category.getCategoryName(mContext, types));
        }
        initListener();
        mPresenter.attachView(this);
        // Type 8 hides the bottom bar. Other types send a MarkU request whose success callback
        // does nothing.
        if (types == 8) {
            mBottomView.setVisibility(View.GONE);
        } else {
            new MarkU("10002").execute(new BSubscriber3(mContext) {
                @Override
                public void onResponseSuccess() {
                }
            });
        }
    }

    @Override
    protected boolean needShare() {
        return true;
    }

    @Override
    public PresenterCategoryBase getPresenter() {
        return new PresenterCategoryBase(mContext, types, mReceivedIntent.getStringExtra("rid"), mPlanInfo);
    }

    /**
     * The comment button forwards to the presenter. The bar is made visible here for every type
     * except 8.
     */
    private void initListener(){
        mBottomView.setCommentClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPresenter.onCommentClicked();
            }
        });
        if (types != 8) {
            mBottomView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hiding always applies. Showing only takes effect when there is no plan info, so plan-based
     * items keep the bar hidden.
     */
    public void setBottomViewVisible(boolean visible) {
        if (!visible) {
            mBottomView.setVisibility(View.GONE);
        } else {
            if (mPlanInfo == null) {
                mBottomView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflated with attachToRoot false and then added, so the child gets layout params from
        // mContentContainer while staying inside the bound container.
        View view = getLayoutInflater().inflate(layoutResID, mContentContainer, false);
        mContentContainer.addView(view);
    }

    public PresenterCategoryBase getNoticeBasePresenter() {
        return mPresenter;
    }

    @Override
    public void setData(String id, CategoryDetail data, PlanInfo planInfo) {
        super.setData(id, data, planInfo);
        // Only on a fresh start. After recreation the FragmentManager restores the earlier
        // fragment, so adding another would stack a duplicate.
        if (mSavedInstanceState == null) {
            boolean sign = data.getView_wp();
            // Format 2 is a PDF, using url_download when it is non-empty and url otherwise. Below
            // Honeycomb a PNG path built from the id is loaded in the web view instead: for id
            // "42" the path ends in "/42.png". Formats 1, 4 and 6 map to web, video and music, and
            // any other format shows a toast and closes the activity.
            if (data.getFmt() == 2) {
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    if (TextUtils.isEmpty(data.getUrl_download())) {
                        showPdf(id, data.getUrl(), sign);
                    } else {
                        showPdf(id, data.getUrl_download(), sign);
                    }
                } else {
                    showWeb("http://content.example/Uploads/training/files/" + id + ".png");
                }
            } else if (data.getFmt() == 1) {
                showWeb(data.getUrl());
            } else if (4 == data.getFmt()) {
                showVideo(id, data.getUrl_download(), data.getSubject(), data.getUrl_cover(), data.getImg(), data.getLabel(), sign);
            } else if (6 == data.getFmt()) {
                showMusic(id, data.getUrl(), data.getSubject());
            } else {
                showToast(R.string.category_unsupport_type, 2);
                finish();
            }
        } else {
            mPresenter.onRestoreInstanceState(mSavedInstanceState);
        }
    }

    public void showPdf(String id, String url, boolean sign) {
        FragmentPDF pdfViewFragment = new FragmentPDF();
        pdfViewFragment.setArguments(FragmentPDF.getArgument(id, url));
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.content_container, pdfViewFragment);
        transaction.commit();
        // Timing starts only for items opened without plan info.
        if (mPlanInfo == null) {
            startTiming();
        }
    }

    public void showWeb(String contentUrl) {
        // The second argument is true only for type 8.
        FragmentWeb mFWeb = FragmentWeb.getFragment(contentUrl, types == 8);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.content_container, mFWeb);
        transaction.commit();
        if (mPlanInfo == null) {
            startTiming();
        }

    }

    public void showMusic(String id, String URL, String subject) {
        FragmentTrainMusic ftMusic = FragmentTrainMusic.getFragment(id, URL, subject);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.content_container, ftMusic);
        transaction.commit();
    }

    public void showVideo(String id, String URL, String subject, String coverUrl, String image, String label, boolean sign) {
        FragmentTrainVideo ftVideo;
        // With plan info, the plan's title, current seconds and maximum minutes go to the video
        // fragment. Without it, an empty title and zeros are passed.
        if (mPlanInfo != null) {
            ftVideo = FragmentTrainVideo.getFragment(id, URL, subject, coverUrl, image, label, sign, 0, 0, mPlanInfo.planTitle, mPlanInfo.currentTimeSecond, mPlanInfo.maxTimeMinute, types);
        } else {
            ftVideo = FragmentTrainVideo.getFragment(id, URL, subject, coverUrl, image, label, sign, 0, 0, "", 0, 0, types);
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The "videoTag" tag lets onBackPressed find this fragment.
        transaction.add(R.id.content_container, ftVideo, "videoTag");
        transaction.commit();
    }


    @Override
    public void onBackPressed() {
        FragmentTrainVideo FTVideo = (FragmentTrainVideo) getSupportFragmentManager().findFragmentByTag("videoTag");
        // Default back handling runs only when there is no video fragment or it returns false.
        if (FTVideo == null || !FTVideo.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The presenter writes its state before the framework saves the activity.
        mPresenter.onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results go only to the presenter, and super is not called.
        mPresenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void setCommentNumber(int number) {
        mBottomView.setCommentData(number);
    }

    /**
     * The rating and period callbacks are empty, so presenter calls to them change nothing on this
     * screen.
     */
    @Override
    public void setRatingNumber(int number) {

    }

    @Override
    public void setRated(boolean isRated) {

    }

    @Override
    public void showTimingView() {
        // Showing the timing view hides the bottom bar.
        mBottomView.setVisibility(View.GONE);
    }

    @Override
    public void setMaxPeriod(int max) {
    }

    @Override
    public void setCurrentPeriod(int current) {
    }

    @Override
    protected void setNext(final List<Relation> x) {
        // Reveals the next button. A click passes the captured relation list to nextClick.
        next.setVisibility(View.VISIBLE);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nextClick(x);
            }
        });
    }


}
