/*
 * Shows one group's details: a header filled from a group-info request, and a two-page pager of
 * dynamics and members fragments under a tab strip inside a scrollable layout. onCreate reads
 * GROUP_ID and picks the two fragment instances, then initData starts the request, attaches the
 * pager and tabs, and registers the page and scroll listeners. currentTab is shared by the page
 * listener, the adapter's setPrimaryItem and the scroll-helper setup, and decides which fragment
 * the scrollable layout uses as its inner scroll container. The add icon opens the add-person
 * screen, and its OK result closes this one.
 */
package com.lorsano.mworking.ldxt.model.smallexperience.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorsano.mworking.ldxt.R;
import com.lorsano.mworking.ldxt.base.BaseActivity;
import com.lorsano.mworking.ldxt.base.BaseSubscriber;
import com.lorsano.mworking.ldxt.model.microclass.help.IsCoverView;
import com.lorsano.mworking.ldxt.model.smallexperience.fragment.SmallExperienceGroupDynamicsFragment;
import com.lorsano.mworking.ldxt.model.smallexperience.fragment.SmallExperienceGroupPersonFragment;
import com.lorsano.mworking.ldxt.widget.scrollablelayoutlib.ScrollableLayout;
import com.facebook.drawee.view.SimpleDraweeView;

import library.widget.smartlayout.SmartTabLayout;

import mvp.model.bean.smallexperience.SmallExperienceGroupBean;
import mvp.usecase.domain.smallexperience.SmallExperienceGroupInfoU;

/**
 * 小体验我的群组 -> 详情
 */

public class SmallExperienceGroupDetailsActivity extends BaseActivity {

    @Bind(R.id.back_iv)
    ImageView backIv;
    @Bind(R.id.add_iv)
    ImageView addIv;
    @Bind(R.id.icon_sdv)
    SimpleDraweeView iconSdv;
    @Bind(R.id.name_tv)
    TextView nameTv;
    @Bind(R.id.num_tv)
    TextView numTv;
    @Bind(R.id.title_tab_smart)
    SmartTabLayout mSmartTabLayout;

    @Bind(R.id.view_pager)
    ViewPager mViewPager;
    @Bind(R.id.scrollableLayout)
    public ScrollableLayout mScrollLayout;
    @Bind(R.id.is_cover_view)
    public IsCoverView isCoverView;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.title_rl)
    RelativeLayout titleRl;

    /**
     * Index of the shown page, 0 for dynamics and 1 for members; it starts at 0, so the first
     * scroll container and the first pager item are the dynamics page.
     */
    private int currentTab = 0;
    private SmallExperienceGroupDynamicsFragment dynamicsFragment;
    private SmallExperienceGroupPersonFragment personFragment;
    /**
     * Read from the GROUP_ID extra, 0 when absent; sent to the info request and passed on to the
     * add-person screen.
     */
    private int group_id;
    /**
     * Set from the response and lowered by deletePerson; both paths rewrite numTv through the
     * member_num string resource.
     */
    private long member_num;
    private String groupTitle = "";
    /**
     * Request code for the add-person screen; onActivityResult compares against it before closing
     * this screen.
     */
    private static final int REQUEST_PERSON = 0x000000d5;

    public int getGroup_id() {
        return group_id;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_small_experience_group_details);
        ButterKnife.bind(this);
        // A missing extra yields 0, which then goes to the request as the group id.
        group_id = getIntent().getIntExtra("GROUP_ID", 0);
        // These two instances are the ones TitleAdapter returns and the ones handed to the scroll
        // helper, so both must point at the same objects.
        // After recreation the fragment manager already holds the pager's fragments under the
        // tags FragmentPagerAdapter gives them, so those are reused instead of new ones.
        Fragment restoredDynamics = restoredPage(R.id.view_pager, 0);
        Fragment restoredPerson = restoredPage(R.id.view_pager, 1);
        // instanceof is false for null, so when no page was restored a fresh fragment is created.
        dynamicsFragment = restoredDynamics instanceof SmallExperienceGroupDynamicsFragment
                ? (SmallExperienceGroupDynamicsFragment) restoredDynamics : new SmallExperienceGroupDynamicsFragment();
        personFragment = restoredPerson instanceof SmallExperienceGroupPersonFragment
                ? (SmallExperienceGroupPersonFragment) restoredPerson : new SmallExperienceGroupPersonFragment();
        // initData must run after both fragment fields are set, because the adapter and the scroll
        // helper read them right away.
        initData();
    }

    private void initData() {
        // The header is filled only in the success callback; the pager setup below does not wait
        // for or depend on the response.
        SmallExperienceGroupInfoU groupInfoU = new SmallExperienceGroupInfoU(group_id);
        groupInfoU.execute(new BaseSubscriber<SmallExperienceGroupBean>(mContext) {
            @Override
            public void onResponseSuccess(SmallExperienceGroupBean data) {
                // The add icon is only ever made visible here, never hidden, so for other groups
                // it keeps the visibility the layout gives it.
                if (data.getIsMy()){
                    addIv.setVisibility(View.VISIBLE);
                }
                member_num = data.getMember_num();
                groupTitle = data.getName();
                titleTv.setText(groupTitle);
                iconSdv.setImageURI(data.getImg());
                nameTv.setText(data.getName());
                // The count goes in as a string argument to the member_num resource: for example,
                // 12 members gives String.valueOf(12) = "12" in its placeholder.
                numTv.setText(getResources().getString(R.string.member_num, String.valueOf(member_num)));
            }
        });


        mViewPager.setAdapter(new TitleAdapter(getSupportFragmentManager()));

        // The scroll helper needs the active page's fragment as its container before any
        // scrolling; this is chosen from currentTab, which is 0 on first creation and so picks
        // dynamics.
        mScrollLayout.getHelper().setCurrentScrollableContainer(currentTab == 0 ? dynamicsFragment : personFragment);

        mSmartTabLayout.setViewPager(mViewPager);
        mSmartTabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                currentTab = position;
            }

            @Override
            public void onPageSelected(int position) {
                currentTab = position;
                if (currentTab == 1) {
                    mScrollLayout.getHelper().setCurrentScrollableContainer(
                            personFragment);
                } else
                    mScrollLayout.getHelper().setCurrentScrollableContainer(
                            dynamicsFragment);
            }
            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Opens on the page currentTab names, keeping the pager in step with the container chosen
        // above.
        mViewPager.setCurrentItem(currentTab);

        mScrollLayout.setOnScrollListener(new ScrollableLayout.OnScrollListener() {
            @Override
            public void onScroll(int currentY, int maxY) {
                // The title bar switches to its filled style once more than 70% of the scroll
                // range is used: with maxY 400, currentY 281 gives 0.7025 and shows the title,
                // while 280 gives exactly 0.7 and keeps it hidden.
                if (((float) currentY / maxY) > 0.7f) {
                    // Checking the title's visibility first applies each style change once per
                    // threshold crossing instead of on every scroll event.
                    if (titleTv.getVisibility() == View.GONE) {
                        titleTv.setVisibility(View.VISIBLE);
                        backIv.setImageResource(R.drawable.small_experience_back_white);
                        titleRl.setBackgroundResource(R.color.color_3b48ee);
                        addIv.setImageResource(R.drawable.small_experience_group_add_person_white);
                    }
                } else {
                    if (titleTv.getVisibility() == View.VISIBLE) {
                        titleTv.setVisibility(View.GONE);
                        backIv.setImageResource(R.drawable.small_experience_back_black);
                        titleRl.setBackgroundResource(R.color.white);
                        addIv.setImageResource(R.drawable.small_experience_group_add_person);
                    }
                }

            }
        });
    }

    /**
     * Lowers the shown count by one and rewrites numTv with the same member_num format the
     * response uses.
     */
    public void deletePerson() {
        member_num = member_num - 1;
        numTv.setText(getResources().getString(R.string.member_num, String.valueOf(member_num)));
    }

    @OnClick({R.id.back_iv, R.id.add_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.add_iv:
                // The OK result is set before the add-person screen opens, so whenever this screen
                // later finishes, its own caller receives RESULT_OK.
                setResult(RESULT_OK);
                startActivityForResult((new Intent(mContext, SmallExperienceGroupAddPersonActivity.class).putExtra("GROUP_ID", group_id)), REQUEST_PERSON);
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK return from the add-person request closes this screen; any other request or
        // result code leaves it open.
        if (requestCode == REQUEST_PERSON && resultCode == RESULT_OK){
            finish();
        }
    }

    /**
     * Hands out the activity's two fragment fields instead of creating pages, which keeps the
     * pager's pages and the scroll helper's containers the same objects; any position other than 1
     * maps to dynamics.
     */
    class TitleAdapter extends FragmentPagerAdapter {

        public TitleAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return dynamicsFragment;
                case 1:
                    return personFragment;
                default:
                    return dynamicsFragment;
            }
        }

        @Override
        public int getCount() {
            return 2;
        }

        /**
         * Keeps currentTab equal to the page the pager treats as primary, set before the base
         * class updates its primary fragment.
         */
        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            currentTab = position;
            super.setPrimaryItem(container, position, object);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles follow getItem: 0 and any unexpected index give the dynamics title, and 1
            // gives the members title.
            switch (position) {
                case 0:
                    return "动态";
                case 1:
                    return "成员";
                default:
                    return "动态";
            }
        }

    }
}
