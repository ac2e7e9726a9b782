/*
 * Shows a grid of the entries that SPHelper's shuffle gives for the current access level, and maps
 * each entry's key to the screen it opens, sending a statistics event first for most of them. The
 * view builds the adapter and loads the list once; update() can be called again from outside and
 * does nothing until the view exists. The colleague-circle entry starts no screen but asks the
 * host MainTabs to switch tab, and unknown keys only show a toast.
 */
package com.lorsano.mworking.ldxt.model.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorsano.mworking.ldxt.R;
import com.lorsano.mworking.ldxt.base.BaiDuTongJiUtils;
import com.lorsano.mworking.ldxt.base.BaseFragment;
import com.lorsano.mworking.ldxt.model.category.PlanMainActivity;
import com.lorsano.mworking.ldxt.model.category.SwitchBoth;
import com.lorsano.mworking.ldxt.model.category.SwitchSingle;
import com.lorsano.mworking.ldxt.model.category.TrainMainActivity;
import com.lorsano.mworking.ldxt.model.live.activity.LiveActivity;
import com.lorsano.mworking.ldxt.model.microclass.MicroClassActivity;
import com.lorsano.mworking.ldxt.model.pan.PanList;
import com.lorsano.mworking.ldxt.model.performance.mubiao.FPerSyncEdit;
import com.lorsano.mworking.ldxt.model.smallexperience.activity.SmallExperienceActivity;

import library.base.MyBaseA;
import library.util.ToastUtil;
import library.util.UriUtil;
import mvp.model.bean.home.MainIcon;
import mvp.model.database.SPHelper;

/**
 * The apps tab: the entries the server configured for the user's access level, each opening the
 * main screen of its area. update() reloads them when the configuration or access changes.
 */
public class FragmentTabApps extends BaseFragment {

    /**
     * Null until onCreateView runs, which is why update() checks it.
     */
    private AppsAdapter mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ui_tab_apps, container, false);
        GridView grid = (GridView) view.findViewById(R.id.apps_grid);
        mAdapter = new AppsAdapter(mContext);
        grid.setAdapter(mAdapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                open(mAdapter.getItem(position));
            }
        });
        // Called after the adapter is set so the first list appears straight away.
        update();
        return view;
    }

    public void update() {
        // With no view yet or no shuffle stored there is nothing to load, and a later call fills
        // the grid.
        if (mAdapter != null && SPHelper.getShuffle() != null) {
            mAdapter.setList(SPHelper.getShuffle().getMainIconList(mContext, SPHelper.getAccess(), false));
        }
    }

    /**
     * The area's screen for an entry key; the colleague circle is a tab of MainTabs itself.
     */
    private void open(MainIcon icon) {
        Intent intent = null;
        // Matched on the key's string form; a key not listed here gets the unsupported-type toast
        // and nothing opens.
        switch (String.valueOf(icon.getKey())) {
            case "button_training":
                BaiDuTongJiUtils.sendAppTrainEvent();
                // Training and shelf share TrainMainActivity and differ only in the categoryType
                // extra, 1 or 4.
                intent = new Intent(mContext, TrainMainActivity.class).putExtra("categoryType", 1);
                break;
            case "button_shelf":
                intent = new Intent(mContext, TrainMainActivity.class).putExtra("categoryType", 4);
                break;
            case "button_plan":
                BaiDuTongJiUtils.sendAppPlanEvent();
                intent = new Intent(mContext, PlanMainActivity.class).putExtra("categoryType", 6);
                break;
            case "button_survey":
                BaiDuTongJiUtils.sendAppSurveyEvent();
                intent = new Intent(mContext, SwitchSingle.class).putExtra("categoryType", 7);
                break;
            case "button_notice":
                BaiDuTongJiUtils.sendAppNoticeEvent();
                intent = new Intent(mContext, SwitchBoth.class).putExtra("categoryType", 0);
                break;
            case "button_live":
                BaiDuTongJiUtils.sendAppLiveEvent();
                intent = new Intent(mContext, LiveActivity.class);
                break;
            case "button_experience":
                intent = new Intent(mContext, SmallExperienceActivity.class);
                break;
            case "button_weike":
                BaiDuTongJiUtils.sendAppWeiKeEvent();
                intent = new Intent(mContext, MicroClassActivity.class);
                break;
            case "button_disk":
                BaiDuTongJiUtils.sendAppDiskEvent();
                intent = new Intent(mContext, PanList.class);
                break;
            case "button_goal":
                // Like shelf and experience, goal opens without a statistics event.
                intent = new Intent(mContext, FPerSyncEdit.class);
                break;
            case "button_chatter":
                ((MainTabs) getActivity()).setChatter();
                return;
            default:
                // Returns instead of breaking, so startActivity is never reached with a null
                // intent.
                ToastUtil.s(mContext, R.string.category_unsupport_type, 2);
                return;
        }
        startActivity(intent);
    }

    /**
     * Grid adapter over MyBaseA's mItemList, where each grid position is a list index.
     */
    private static class AppsAdapter extends MyBaseA<MainIcon> {

        AppsAdapter(Context context) {
            super(context);
        }

        @Override
        public int getCount() {
            // A list never set counts as empty, so the grid draws nothing.
            return mItemList == null ? 0 : mItemList.size();
        }

        @Override
        public MainIcon getItem(int position) {
            return mItemList.get(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses the recycled cell when the grid offers one and inflates only on first use.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.it_app_icon, parent, false);
            }
            MainIcon icon = getItem(position);
            ((TextView) convertView.findViewById(R.id.app_icon_name)).setText(icon.getName());
            // Only entries with an image URL load one into the Fresco SimpleDraweeView.
            if (!TextUtils.isEmpty(icon.getImg())) {
                ((SimpleDraweeView) convertView.findViewById(R.id.app_icon_img)).setImageURI(UriUtil.getHttpUri(icon.getImg()));
            }
            return convertView;
        }
    }
}
