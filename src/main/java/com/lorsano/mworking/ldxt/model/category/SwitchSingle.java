/*
 * Activity showing one FragmentListBBase for the category type passed in the intent. The type
 * picks the action-bar title, and the menu button opens the fragment's filter popup. Activity
 * results go on to the fragment's presenter, and finishing sets result code 4.
 */
package com.lorsano.mworking.ldxt.model.category;

import android.content.Intent;
import android.os.Bundle;

import com.lorsano.mworking.ldxt.R;
import com.lorsano.mworking.ldxt.base.BaseBackActionBar;

import mvp.model.database.SPHelper;

/**
 * Description: 单列表分类页
 */
public class SwitchSingle extends BaseBackActionBar {
    FragmentListBBase fragment;
    /**
     * Static, so every instance shares it and each onCreate overwrites it.
     */
    private static int categoryType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_category_single);
        // Defaults to -1 when the extra is absent; only types 6 and 7 set a title.
        categoryType = getIntent().getIntExtra("categoryType", -1);
        switch (categoryType) {
            case 6:
                setActionbarTitle(SPHelper.getShuffle().getMainIcon(mContext, "button_plan").getName());
                break;
            case 7:
                setActionbarTitle(SPHelper.getShuffle().getMainIcon(mContext, "button_survey").getName());
                break;
        }
        fragment = FragmentListBBase.newInstance(0, categoryType);
        getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment).commit();
        // Errors from building or showing the filter popup are printed instead of crashing on the
        // tap.
        setRightImage(R.drawable.kq_menu, view -> {
            try {
                fragment.showFilter().showPopupWindow(view);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Relies on onCreate having assigned the fragment.
        fragment.getmPresenter().onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void finish() {
        // The result is set before super.finish so the caller receives code 4 with no data.
        setResult(4);
        super.finish();
    }

}
