/*
 * Runs the first step of a quick-experience form: it collects a name, a company, one job tag and
 * one duties tag, then submits them and moves the host activity's pager on. The tag lists come
 * from config data already held by QuickExperienceActivity, and each tag view's click updates its
 * group's selection and restyles that group. checkNext reruns after every text edit and every tag
 * change, so the next button is enabled only when both trimmed texts are non-empty and both
 * selections differ from -1. Most steps act only while the host is a QuickExperienceActivity.
 */
package com.lorsano.mworking.ldxt.model.login;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorsano.mworking.ldxt.R;
import com.lorsano.mworking.ldxt.base.BaseFragment;
import com.lorsano.mworking.ldxt.base.BaseSubscriber;

import java.util.ArrayList;

import library.widget.AverageBlankFlowLayout;

import mvp.model.bean.user.QuickExperienceApplyInfo;
import mvp.model.bean.user.QuickExperienceTagsBean;
import mvp.usecase.domain.main.GetApplyConfigU;
import mvp.usecase.domain.main.SetApplyInfoU;

public class QuickExperienceFirstFragment extends BaseFragment implements TextWatcher {


    @Bind(R.id.name_et)
    EditText nameEt;
    @Bind(R.id.company_et)
    EditText companyEt;
    @Bind(R.id.next_tv)
    TextView nextTv;
    @Bind(R.id.close_tv)
    TextView closeTv;
    @Bind(R.id.job_fl)
    AverageBlankFlowLayout jobFl;
    @Bind(R.id.duties_fl)
    AverageBlankFlowLayout dutiesFl;

    private View view;

    private ArrayList<QuickExperienceTagsBean> jobTagList = new ArrayList<>();
    /**
     * Holds the chosen tag's id, not its list index; -1 means nothing is chosen, and checkNext and
     * the next-click guard both test for it.
     */
    private int selectedJobTag = -1;//选中的职业标签
    private ArrayList<QuickExperienceTagsBean> dutiesTagList = new ArrayList<>();
    private int selectedDutiesTag = -1;//选中的岗位标签

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is bound by ButterKnife here so the annotated fields are set before
        // onActivityCreated touches them.
        view = inflater.inflate(R.layout.fragment_quick_experience_first, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // setFlags replaces the paint's whole flag set with the underline flag.
        closeTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        initData();
    }

    private void initData() {
        // Runs before the listeners and the tag load so the button state matches the current
        // inputs; with no tag selected yet it starts disabled.
        checkNext();
        nameEt.addTextChangedListener(this);
        companyEt.addTextChangedListener(this);
        loadData();
    }

    private void loadData() {
        // Clearing first makes a reload replace rather than append; if the host's config is null
        // the lists stay empty and both flow layouts keep their existing children.
        jobTagList.clear();
        dutiesTagList.clear();
        if(getActivity() instanceof QuickExperienceActivity) {
            GetApplyConfigU.Response configData = ((QuickExperienceActivity) getActivity()).getConfigData();
            if (configData != null) {
                // Job tags come from the config's job list, duties tags from its position list.
                jobTagList.addAll(configData.getJob());
                dutiesTagList.addAll(configData.getPosition());
                refreshJobTag();
                refreshDutiesTag();
            }
        }
    }

    @OnClick({R.id.next_tv, R.id.close_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.next_tv://下一步
                if(getActivity() instanceof QuickExperienceActivity) {
                    // Repeats checkNext's conditions as a click-time guard; on failure it only
                    // disables the button and shows nothing to the user.
                    if(!TextUtils.isEmpty(nameEt.getText().toString().trim())
                            && !TextUtils.isEmpty(companyEt.getText().toString().trim())
                            && selectedJobTag != -1
                            && selectedDutiesTag != -1) {
                        updateInfo();
                    }else {
                        nextTv.setEnabled(false);
                        nextTv.setClickable(false);
                    }
                }
                break;
            case R.id.close_tv://稍后完成
                // Closes the host activity without submitting anything.
                if(getActivity() instanceof QuickExperienceActivity) {
                    ((QuickExperienceActivity) getActivity()).closeActivity();
                }
                break;
        }
    }

    //下一步是否可点击检测
    private void checkNext() {
        // Checks run in the order name, company, job, duties; any failure disables the button and
        // only all passing enables it, with enabled and clickable always set together.
        if(TextUtils.isEmpty(nameEt.getText().toString().trim())) {
            nextTv.setEnabled(false);
            nextTv.setClickable(false);
        }else if(TextUtils.isEmpty(companyEt.getText().toString().trim())) {
            nextTv.setEnabled(false);
            nextTv.setClickable(false);
        }else if(selectedJobTag == -1){
            nextTv.setEnabled(false);
            nextTv.setClickable(false);
        }else if(selectedDutiesTag == -1) {
            nextTv.setEnabled(false);
            nextTv.setClickable(false);
        }else {
            nextTv.setEnabled(true);
            nextTv.setClickable(true);
        }
    }

    //刷新职业标签
    private void refreshJobTag() {
        jobFl.removeAllViews();
        for (int i = 0; i < jobTagList.size(); i++) {
            // Each tag gets a fresh view on mContext, starts with setAdapter(false) and carries
            // its bean, which the click handler reads back through getData.
            QuickExperienceTagsView tagTv = new QuickExperienceTagsView(mContext);
            tagTv.setAdapter(false);
            tagTv.setData(jobTagList.get(i));
            tagTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    QuickExperienceTagsBean tagsBean = tagTv.getData();
                    // Clicking the already selected tag does nothing. Otherwise, e.g. with
                    // selectedJobTag -1 and a click on the tag with id 3, the selection becomes 3,
                    // every child whose bean id is 3 gets setAdapter(true) and the rest get
                    // setAdapter(false), then checkNext reruns.
                    if(tagsBean != null && tagsBean.getId() != selectedJobTag) {
                        selectedJobTag = tagsBean.getId();
                        for(int j = 0;j < jobFl.getChildCount();j++) {
                            if(jobFl.getChildAt(j) instanceof QuickExperienceTagsView) {
                                QuickExperienceTagsView tagsView = (QuickExperienceTagsView) jobFl.getChildAt(j);
                                QuickExperienceTagsBean data = tagsView.getData();
                                if(data != null && selectedJobTag == data.getId()) {
                                    tagsView.setAdapter(true);
                                }else {
                                    tagsView.setAdapter(false);
                                }
                            }
                        }
                        checkNext();
                    }
                }
            });
            // WRAP_CONTENT margin params let each tag size to its content inside the flow layout.
            jobFl.addView(tagTv,new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    //刷新岗位标签
    private void refreshDutiesTag() {
        // Same flow as refreshJobTag, applied to the duties layout and selectedDutiesTag; the two
        // selections are independent.
        dutiesFl.removeAllViews();
        for (int i = 0; i < dutiesTagList.size(); i++) {
            QuickExperienceTagsView tagTv = new QuickExperienceTagsView(mContext);
            tagTv.setAdapter(false);
            tagTv.setData(dutiesTagList.get(i));
            tagTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    QuickExperienceTagsBean tagsBean = tagTv.getData();
                    if(tagsBean != null && tagsBean.getId() != selectedDutiesTag) {
                        selectedDutiesTag = tagsBean.getId();
                        for(int j = 0;j < dutiesFl.getChildCount();j++) {
                            if(dutiesFl.getChildAt(j) instanceof QuickExperienceTagsView) {
                                QuickExperienceTagsView tagsView = (QuickExperienceTagsView) dutiesFl.getChildAt(j);
                                QuickExperienceTagsBean data = tagsView.getData();
                                if(data != null && selectedDutiesTag == data.getId()) {
                                    tagsView.setAdapter(true);
                                }else {
                                    tagsView.setAdapter(false);
                                }
                            }
                        }
                        checkNext();
                    }
                }
            });
            dutiesFl.addView(tagTv,new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    //更新信息
    private void updateInfo() {
        if(getActivity() instanceof QuickExperienceActivity) {
            // The dialog shown here is hidden in the subscriber's onCompleted.
            showProgressDialog();
            // The apply id comes from the host and is replaced there by the response's apply id on
            // success, so a later submission sends the updated id.
            int applyId = ((QuickExperienceActivity) getActivity()).getApplyId();
            QuickExperienceApplyInfo applyInfo = new QuickExperienceApplyInfo();
            applyInfo.setApply_id(applyId);
            String name = nameEt.getText().toString().trim();
            applyInfo.setName(name);
            ((QuickExperienceActivity) getActivity()).setPersonName(name);
            applyInfo.setCompany(companyEt.getText().toString().trim());
            // Tag ids, not list positions, are sent as work and position.
            applyInfo.setWork(selectedJobTag);
            applyInfo.setPosition(selectedDutiesTag);
            SetApplyInfoU setApplyInfoU = new SetApplyInfoU(applyInfo);
            setApplyInfoU.execute(new BaseSubscriber<SetApplyInfoU.Response>(mContext) {
                @Override
                public void onResponseSuccess(SetApplyInfoU.Response data) {
                    // The host is checked again because the fragment may be detached by the time
                    // the response arrives; on success the pager is switched to page 1.
                    if(getActivity() instanceof QuickExperienceActivity) {
                        ((QuickExperienceActivity) getActivity()).setApplyId(data.getApplyId());
                        ((QuickExperienceActivity) getActivity()).toggleViewPager(1);
                    }
                }

                @Override
                public void onCompleted() {
                    super.onCompleted();
                    hideProgressDialog();
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound view fields, so nothing may use them after this call.
        ButterKnife.unbind(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after every edit to either text field, since both register this fragment as their
        // watcher; the other two callbacks are left empty.
        checkNext();
    }

}
