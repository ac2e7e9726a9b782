/*
 * Shows the current user's tenure page: avatar, name, entry date, working age, a progress bar
 * toward the next honor level, and a grid of earned honors. onCreate binds the views, then
 * initData sets up the grid adapter and runs a use case whose successful response goes to setData.
 * setData fills the header, sizes the progress bar, and positions its label once layout has
 * measured it. It also installs a scroll listener that fades in the title bar as the page scrolls
 * past the header. mDataList is shared with the grid adapter and filled in setData.
 */
package com.lorsano.mworking.ldxt.model.user;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorsano.mworking.ldxt.R;
import com.lorsano.mworking.ldxt.base.BaseActivity;
import com.lorsano.mworking.ldxt.base.BaseSubscriber;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

import library.util.ToolsUtil;
import library.widget.MyGridView;
import library.widget.MyObserveScrollView;

import mvp.model.bean.user.UserInauguralTimeInfo;
import mvp.model.bean.user.UserInauguralTimeItem;
import mvp.usecase.domain.main.UserInauguralTimeInfoU;

public class InauguralHoursActivity extends BaseActivity {
    @Bind(R.id.head_sdv)
    SimpleDraweeView headSdv;
    @Bind(R.id.name_text)
    TextView nameText;
    @Bind(R.id.entry_time_text)
    TextView entryTimeText;
    @Bind(R.id.work_time_text)
    TextView workTimeText;
    @Bind(R.id.need_time_text)
    TextView needTimeText;
    @Bind(R.id.left_level_sdv)
    SimpleDraweeView leftLevelSdv;
    @Bind(R.id.left_level_text)
    TextView leftLevelText;
    @Bind(R.id.right_level_sdv)
    SimpleDraweeView rightLevelSdv;
    @Bind(R.id.right_level_text)
    TextView rightLevelText;
    @Bind(R.id.get_num_text)
    TextView getNumText;
    @Bind(R.id.content_mgv)
    MyGridView contentMgv;
    @Bind(R.id.level_info_ll)
    LinearLayout levelInfoLl;
    @Bind(R.id.need_time_rl)
    RelativeLayout needTimeRl;
    @Bind(R.id.progress)
    View progress;
    @Bind(R.id.progress_ll)
    LinearLayout progressLl;
    @Bind(R.id.scroll_view)
    MyObserveScrollView scrollView;
    @Bind(R.id.title_rl)
    FrameLayout titleRl;
    @Bind(R.id.back_iv)
    ImageView backIv;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.header_ll)
    LinearLayout headerLl;
    @Bind(R.id.right_iv)
    ImageView rightIv;
    @Bind(R.id.divider)
    View divider;

    /**
     * The same list instance is handed to InauguralHoursAdapter, and setData appends to it.
     */
    private List<UserInauguralTimeItem> mDataList = new ArrayList<>();
    private InauguralHoursAdapter mAdapter;
    /**
     * The scroll distance over which the title bar fades in. It is set only once the header has
     * been laid out.
     */
    private int mMinHeaderTranslation;
    private int screenWidth;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inaugural_hours);
        ButterKnife.bind(this);
        // mContext must be assigned before initData, which uses it for the screen width, the
        // adapter and the subscriber.
        mContext = this;
        initData();
    }




    private Context mContext;


    private void initData() {
        screenWidth = ToolsUtil.getWidth(mContext);
        // Keeps the grid from taking focus, so it does not pull the scroll view's position to
        // itself when it fills.
        contentMgv.setFocusable(false);
        mAdapter = new InauguralHoursAdapter(mDataList, mContext);
        contentMgv.setAdapter(mAdapter);

        UserInauguralTimeInfoU useCase = new UserInauguralTimeInfoU();
        // Only the success callback is overridden here; other outcomes are left to BaseSubscriber.
        useCase.execute(new BaseSubscriber<UserInauguralTimeInfo>(mContext) {
            @Override
            public void onResponseSuccess(final UserInauguralTimeInfo data) {
                setData(data);
            }
        });
    }

    private void setData(final UserInauguralTimeInfo data) {
        headSdv.setImageURI(data.getHeadimg());
        nameText.setText(data.getName());
        // An empty or null value shows a fixed placeholder text instead of a blank field.
        entryTimeText.setText(TextUtils.isEmpty(data.getEntry_time()) ? "暂未设置入职时间" : data.getEntry_time());
        workTimeText.setText(TextUtils.isEmpty(data.getWork_age()) ? "暂未设置入职时间" : data.getWork_age());
        // Without level-up data, the remaining-days label, the progress bar and the level names
        // are all hidden, and none of the level getters are called.
        if (data.getLevel_up() != null) {
            needTimeRl.setVisibility(View.VISIBLE);
            progressLl.setVisibility(View.VISIBLE);
            levelInfoLl.setVisibility(View.VISIBLE);
            needTimeText.setText("剩余" + data.getLevel_up().getCondition() + "天");
            // The label's width is unknown until layout runs after setText. The sizing is
            // therefore deferred to the first global layout, and the listener removes itself so it
            // runs only once.
            needTimeText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The bar's full width is taken as the screen width minus 44dp of horizontal
                    // space.
                    int width = screenWidth - ToolsUtil.dp2px(mContext, 44);
                    // The filled width is the share of days already done. For example, a total of
                    // 100 and 25 remaining on a 1000px bar gives 1000 * 75/100 = 750px.
                    int needTimeWidth = (int) (width * (((float) data.getLevel_up().getCondition_total() - data.getLevel_up().getCondition()) / data.getLevel_up().getCondition_total()));

                    needTimeText.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    ViewGroup.LayoutParams p = progress.getLayoutParams();
                    p.width = needTimeWidth;
                    progress.setLayoutParams(p);

                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) needTimeText.getLayoutParams();
                    // Centers the label over the end of the filled bar and clamps it inside the
                    // bar. With a 100px label, a fill of 750 gives a margin of 700. A fill of 20
                    // gives -30, raised to 0. On a 1000px bar, a fill of 990 gives 940, and since
                    // 940 + 100 exceeds 1000 it becomes 900.
                    int realWidth = needTimeWidth - needTimeText.getWidth() / 2;
                    if (realWidth < 0) {
                        realWidth = 0;
                    }
                    if (realWidth + needTimeText.getWidth() > width) {
                        realWidth = width - needTimeText.getWidth();
                    }
                    params.leftMargin = realWidth;
                    needTimeText.setLayoutParams(params);
                }
            });
            leftLevelText.setText(data.getLevel_up().getCurrent_level().getHonor_name());
            rightLevelText.setText(data.getLevel_up().getNext_level().getHonor_name());
        } else {
            needTimeRl.setVisibility(View.GONE);
            progressLl.setVisibility(View.GONE);
            levelInfoLl.setVisibility(View.GONE);
        }
        // The header height is known only after layout, so the scroll listener is installed from a
        // one-shot layout callback.
        headerLl.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                headerLl.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // The title reaches full fade 30dp before the header is scrolled fully out of
                // view.
                mMinHeaderTranslation = headerLl.getHeight() - ToolsUtil.dp2px(mContext, 30);
                scrollView.setScrollListener(new MyObserveScrollView.ScrollListener() {
                    @Override
                    public void scrollOrientation(int l, int t, int oldl, int oldt) {
                        Log.e("scrollOrientation ", "==== x = " + l + " , y = " + t + " , oldx = " + oldl + " , oldy = " + oldt);
                        // ratio is the scroll offset as a fraction of mMinHeaderTranslation. alpha
                        // stays 0 until ratio passes 0.35 and reaches 1 at 0.85. For example, with
                        // mMinHeaderTranslation 300 and t = 150, ratio is 0.5 and alpha is 0.3.
                        final float ratio = clamp((float) t / mMinHeaderTranslation, 0.0f, 1.0f);
                        final float alpha = clamp(2 * ratio - 0.7f, 0.0f, 1.0f);
                        setTitleAlpha(alpha);
                    }
                });

            }
        });
        getNumText.setText(data.getHonor_num() + "枚");
        // Appends rather than replaces, so each call adds the response's honors to what mDataList
        // already holds before the grid is refreshed.
        mDataList.addAll(data.getHonor_list());
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Returns value limited to [min, max]; for example, clamp(1.4f, 0f, 1f) is 1.
     */
    public static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(value, max));
    }

    private void setTitleAlpha(float alpha) {

        titleRl.setAlpha(alpha);
        // Above alpha 0.7 the bar counts as mostly opaque, so it switches to the news_back icon,
        // the text3 title color and a visible divider. At 0.7 and below it shows ting_back, a
        // white title and no divider. Because this runs on every scroll event, the icon and color
        // are set again each time.
        if (alpha > 0.7){
            backIv.setImageResource(R.drawable.news_back);
            titleTv.setTextColor(getResources().getColor(R.color.text3));
            divider.setVisibility(View.VISIBLE);
        }else {
            backIv.setImageResource(R.drawable.ting_back);
            titleTv.setTextColor(getResources().getColor(R.color.white));
            divider.setVisibility(View.GONE);
        }
    }


    @OnClick({R.id.back_iv, R.id.right_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                // Closes the page and returns to the previous screen.
                finish();
                break;
            case R.id.right_iv:
                break;
        }
    }
}
