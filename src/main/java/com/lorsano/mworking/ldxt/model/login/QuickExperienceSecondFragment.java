/*
 * Second page of a quick-experience flow hosted by QuickExperienceActivity. It shows three tabs
 * (platform, content, person) whose labels and tag lists come from the activity's config response,
 * and lets the user toggle tags in one shared list. toggleTab copies the active tab's tags into
 * mDataList, which backs the adapter, while mSelectedList keeps the choices made on all tabs.
 * checkNext enables next only while something is selected. Next sends the selected ids through
 * SetApplyInfoU and then asks the activity for page 2. Views are bound in onCreateView, data is
 * loaded in onActivityCreated, and bindings are released in onDestroyView.
 */
package com.lorsano.mworking.ldxt.model.login;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorsano.mworking.ldxt.R;
import com.lorsano.mworking.ldxt.base.BaseFragment;
import com.lorsano.mworking.ldxt.base.BaseSubscriber;

import java.util.ArrayList;

import mvp.model.bean.user.QuickExperienceApplyInfo;
import mvp.model.bean.user.QuickExperienceSecondBean;
import mvp.model.bean.user.QuickExperienceTagsBean;
import mvp.usecase.domain.main.GetApplyConfigU;
import mvp.usecase.domain.main.SetApplyInfoU;

/**
 * A simple {@link Fragment} subclass.
 */
public class QuickExperienceSecondFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    @Bind(R.id.platform_tv)
    TextView platformTv;
    @Bind(R.id.platform_ll)
    LinearLayout platformLl;
    @Bind(R.id.content_tv)
    TextView contentTv;
    @Bind(R.id.content_ll)
    LinearLayout contentLl;
    @Bind(R.id.person_tv)
    TextView personTv;
    @Bind(R.id.person_ll)
    LinearLayout personLl;
    @Bind(R.id.content_lv)
    ListView contentLv;
    @Bind(R.id.next_tv)
    TextView nextTv;
    @Bind(R.id.before_tv)
    TextView beforeTv;
    @Bind(R.id.close_tv)
    TextView closeTv;

    /**
     * Per-tab tag lists, filled in loadData. toggleTab copies one of them into mDataList rather
     * than handing it to the adapter, so the adapter's list object never changes.
     */
    private ArrayList<QuickExperienceTagsBean> platformList = new ArrayList<>();
    private ArrayList<QuickExperienceTagsBean> contentList = new ArrayList<>();
    private ArrayList<QuickExperienceTagsBean> personList = new ArrayList<>();
    private ArrayList<QuickExperienceTagsBean> mDataList = new ArrayList<>();
    /**
     * Selected tags from all three tabs. The adapter shares it for drawing and updateInfo reads
     * it; it is cleared only in loadData.
     */
    private ArrayList<QuickExperienceTagsBean> mSelectedList = new ArrayList<>();

    private QuickExperienceSecondAdapter mAdapter;

    /**
     * Active tab: 1 is content, 2 is person, and 0 or any other value shows platform.
     */
    private int position = 0;
    private View view;

    public QuickExperienceSecondFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_quick_experience_second, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Runs after onCreateView, so the bound views exist when the labels are underlined and the
     * list is set up.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        beforeTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        closeTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        initData();
    }

    private void initData() {
        // The adapter gets the live mDataList and mSelectedList, so later changes to them appear
        // after notifyDataSetChanged.
        mAdapter = new QuickExperienceSecondAdapter(mContext, mDataList, mSelectedList);
        contentLv.setAdapter(mAdapter);
        contentLv.setOnItemClickListener(this);
        loadData();
    }

    /**
     * Selections are reset first, then the tabs are filled from the activity's config. toggleTab
     * and checkNext run even without a config, leaving the current tab's list as it was (empty on
     * first load).
     */
    private void loadData() {
        if (getActivity() instanceof QuickExperienceActivity) {
            mSelectedList.clear();

            GetApplyConfigU.Response data = ((QuickExperienceActivity) getActivity()).getConfigData();
            // The response must hold exactly three entries, read in order as platform, content and
            // person; any other count leaves labels and lists unchanged. Each entry is cast to
            // QuickExperienceSecondBean, so an entry of another type throws ClassCastException.
            if (data != null && data.getNeed().size() == 3) {
                //平台数据
                platformTv.setText(((QuickExperienceSecondBean) data.getNeed().get(0)).getContent());
                platformList.clear();
                platformList.addAll(((QuickExperienceSecondBean) data.getNeed().get(0)).getNeed_list());

                //内容
                contentTv.setText(((QuickExperienceSecondBean) data.getNeed().get(1)).getContent());
                contentList.clear();
                contentList.addAll(((QuickExperienceSecondBean) data.getNeed().get(1)).getNeed_list());

                //人力
                personTv.setText(((QuickExperienceSecondBean) data.getNeed().get(2)).getContent());
                personList.clear();
                personList.addAll(((QuickExperienceSecondBean) data.getNeed().get(2)).getNeed_list());
            }
        }
        toggleTab();
        checkNext();
    }

    /**
     * Toggles the tapped tag. The position parameter shadows the tab field and indexes mDataList,
     * the current tab's list. contains and remove match by the bean's equals, so a tag chosen on
     * one tab stays selected after switching tabs.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        QuickExperienceTagsBean data = mDataList.get(position);
        if (mSelectedList.contains(data)) {
            mSelectedList.remove(data);
        } else {
            mSelectedList.add(data);
        }
        mAdapter.notifyDataSetChanged();
        checkNext();
    }

    /**
     * Dispatches all six clickable views by id. The tab rows only set position and redraw, while
     * next, back and close act through the activity when it is a QuickExperienceActivity.
     */
    @OnClick({R.id.next_tv, R.id.content_ll, R.id.close_tv, R.id.platform_ll, R.id.person_ll, R.id.before_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.next_tv:
                if (getActivity() instanceof QuickExperienceActivity) {
                    // With nothing selected, no request is sent and next is disabled again, as
                    // checkNext does.
                    if (mSelectedList.size() != 0) {
                        updateInfo();
                    } else {
                        nextTv.setEnabled(false);
                        nextTv.setClickable(false);
                    }
                }
                break;
            case R.id.content_ll:
                position = 1;
                toggleTab();
                break;
            case R.id.close_tv:
                if (getActivity() instanceof QuickExperienceActivity) {
                    ((QuickExperienceActivity) getActivity()).closeActivity();
                }
                break;
            case R.id.platform_ll:
                position = 0;
                toggleTab();
                break;
            case R.id.person_ll:
                position = 2;
                toggleTab();
                break;
            case R.id.before_tv:
                if (getActivity() instanceof QuickExperienceActivity) {
                    ((QuickExperienceActivity) getActivity()).toggleViewPager(0);
                }
                break;
        }
    }

    //点击下一步
    private void checkNext() {
        // Enabled and clickable are always set together, so next both looks and acts inactive
        // while the selection is empty.
        if (mSelectedList.size() != 0) {
            nextTv.setEnabled(true);
            nextTv.setClickable(true);
        } else {
            nextTv.setEnabled(false);
            nextTv.setClickable(false);
        }
    }

    //切换选项卡
    private void toggleTab() {
        //重新设置为未选中状态
        platformLl.setBackgroundResource(R.drawable.quick_experience_second_tab_disable);
        platformTv.setTextColor(getResources().getColor(R.color.color_006eff));
        contentLl.setBackgroundResource(R.drawable.quick_experience_second_tab_disable);
        contentTv.setTextColor(getResources().getColor(R.color.color_006eff));
        personLl.setBackgroundResource(R.drawable.quick_experience_second_tab_disable);
        personTv.setTextColor(getResources().getColor(R.color.color_006eff));

        //更新选中状态
        if (position == 1) {
            contentLl.setBackgroundResource(R.drawable.quick_experience_second_tab_enable);
            contentTv.setTextColor(getResources().getColor(R.color.white));
            // Replacing the contents and notifying swaps the shown list; mSelectedList is
            // untouched, so earlier choices still draw as selected.
            mDataList.clear();
            mDataList.addAll(contentList);
            mAdapter.notifyDataSetChanged();
        } else if (position == 2) {
            personLl.setBackgroundResource(R.drawable.quick_experience_second_tab_enable);
            personTv.setTextColor(getResources().getColor(R.color.white));
            mDataList.clear();
            mDataList.addAll(personList);
            mAdapter.notifyDataSetChanged();
        } else {
            platformLl.setBackgroundResource(R.drawable.quick_experience_second_tab_enable);
            platformTv.setTextColor(getResources().getColor(R.color.white));
            mDataList.clear();
            mDataList.addAll(platformList);
            mAdapter.notifyDataSetChanged();
        }
    }

    //更新信息
    private void updateInfo() {
        if (getActivity() instanceof QuickExperienceActivity) {
            // The progress dialog shown here is hidden in onCompleted.
            showProgressDialog();
            int applyId = ((QuickExperienceActivity) getActivity()).getApplyId();
            QuickExperienceApplyInfo appleInfo = new QuickExperienceApplyInfo();
            appleInfo.setApply_id(applyId);
            // Joins the selected ids in selection order with commas and no leading or trailing
            // separator; for example, ids 3, 7 and 12 give "3,7,12".
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < mSelectedList.size(); i++) {
                if (i == 0) {
                    builder.append(mSelectedList.get(i).getId());
                } else {
                    builder.append(",");
                    builder.append(mSelectedList.get(i).getId());
                }
            }
            appleInfo.setAppeal(builder.toString());

            SetApplyInfoU setApplyInfoU = new SetApplyInfoU(appleInfo);
            // On success, the activity stores the apply id returned in the response and switches
            // to page 2. The activity check is repeated because getActivity may return null once
            // the fragment is detached.
            setApplyInfoU.execute(new BaseSubscriber<SetApplyInfoU.Response>(mContext) {
                @Override
                public void onResponseSuccess(SetApplyInfoU.Response data) {
                    if (getActivity() instanceof QuickExperienceActivity) {
                        ((QuickExperienceActivity) getActivity()).setApplyId(data.getApplyId());
                        ((QuickExperienceActivity) getActivity()).toggleViewPager(2);
                    }
                }

                // hideProgressDialog runs after super.onCompleted, closing the dialog once the
                // request completes.
                @Override
                public void onCompleted() {
                    super.onCompleted();
                    QuickExperienceSecondFragment.this.hideProgressDialog();
                }
            });
        }
    }

    /**
     * Releases the view fields through the binder's unbind; they stay null until onCreateView
     * binds again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //解绑butterKnife
        ButterKnife.unbind(this);
    }
}
