/*
 * Shows the cloud drive as a two-tab pager. Tab 0 is the personal folder and tab 1 the public
 * folder, each a FragmentPanSecond rooted at folder id "0". Creating the screen styles the title
 * and sends a gotoDisk analytics event with the user's account and company. setPage0 and setPage1
 * run the base behavior and then swap the right-hand button. The adapter keeps fragmentM and
 * fragmentP pointing at the fragments actually in the pager, and the button and back handling use
 * those fields.
 */
package com.lorsano.mworking.ldxt.model.pan;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import butterknife.OnPageChange;

import com.lorsano.mworking.ldxt.R;
import com.lorsano.mworking.ldxt.model.category.CategoryViewpager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mvp.model.bean.user.UserInfo;

public class PanList extends CategoryViewpager{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAbcTitle();
        HashMap<String, String> map2 = new HashMap<>();
        map2.put("uid", UserInfo.getUserInfo().getAccount());
        map2.put("company",UserInfo.getUserInfo().getCompany());
        MobclickAgent.onEvent(mContext,"gotoDisk",map2);
    }


    @OnPageChange(callback = OnPageChange.Callback.PAGE_SCROLLED,value= R.id.content_view_pager)
    void onPageScrolled(int position, float positionOffset,
                        int positionOffsetPixels) {
        // onBackPressed uses currentPos. ViewPager reports the left page of the pair being
        // scrolled here, so while dragging between tab 0 and tab 1 it stays 0 until tab 1 fully
        // arrives.
        currentPos = position;
    }

    @OnPageChange(callback = OnPageChange.Callback.PAGE_SELECTED,value= R.id.content_view_pager)
    void onPageSelected(int position) {
        setPos(position);
    }
    FragmentPanSecond fragmentM;
    FragmentPanSecond fragmentP;
    @Override
    public void setPage0() {
        super.setPage0();
        setPresonalRight();
    }
    public void setPresonalRight(){
        setRightImage2(R.drawable.pan_add,v -> {
            // fragmentM is set by the adapter, both in its constructor and when a page is
            // instantiated, before this can be tapped.
            fragmentM.showDialog();
        });
    }
    public void setPublicRight(){
        setRightImage2(R.drawable.ic_pan_myupload,v -> {
            // Opens PanMyDetail for a result with request code 19 and slides it in from the right.
            startActivityForResult(new Intent(mContext, PanMyDetail.class), 19);
            overridePendingTransition(R.anim.slide_in_from_right,
                    R.anim.slide_out_to_left);
        });
    }
    public void setAbcTitle(){
        this.setActionbarTitleColor22();
    }

    @Override
    public void setPage1() {
        super.setPage1();
        setPublicRight();
    }

    @Override
    protected FragmentPagerAdapter getFragmentPagerAdapter() {

        return new FragmentPageAdapter(getSupportFragmentManager());
    }
    @Override
    public void onBackPressed() {
        // Only the personal tab's edit mode intercepts back; on the public tab, back always goes
        // to the base handling.
        if(currentPos == 0 && fragmentM != null && fragmentM.isEdit()){
            fragmentM.reset();
        }else {
            super.onBackPressed();
        }

    }
    class FragmentPageAdapter extends FragmentPagerAdapter {

        List<Fragment> mFragments = new ArrayList<>();

        public FragmentPageAdapter(FragmentManager fm) {
            super(fm);

            // Both tabs start at root id "0" with an empty parent breadcrumb and the last flag
            // true; they differ only in title and the personal flag. The order they are added sets
            // the tab index and matches getPageTitle.
            fragmentM  = FragmentPanSecond.newInstance("0", getString(R.string.title_pan_my), "", true, true);
            fragmentP  = FragmentPanSecond.newInstance("0", getString(R.string.title_pan_public), "",false,true);

            mFragments.add(fragmentM);
            mFragments.add(fragmentP);
        }

        @Override
        public Fragment getItem(int i) {
            return mFragments.get(i);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // After a restore the manager hands back the existing fragment instead of calling getItem.
            Object item = super.instantiateItem(container, position);
            // Without reassigning these, the buttons and back handling would act on the new
            // instances built in the constructor, which are not shown after a restore.
            if (position == 0) {
                fragmentM = (FragmentPanSecond) item;
            } else if (position == 1) {
                fragmentP = (FragmentPanSecond) item;
            }
            return item;
        }


        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Any position other than 0 or 1 gets an empty title.
            String string = "";
            switch (position) {
                case 0:
                    string = getString(R.string.title_pan_my);
                    break;
                case 1:
                    string = getString(R.string.title_pan_public);
                    break;
                default:
                    break;
            }
            return string;
        }
    }
}
