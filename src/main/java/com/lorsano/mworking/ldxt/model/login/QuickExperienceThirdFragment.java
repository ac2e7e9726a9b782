/*
 * Collects the contact method, contact detail, source channel and contact time on one page of a
 * flow hosted by QuickExperienceActivity, then submits them. The two tag rows are built from the
 * host's config data, and each tag tap, text edit in either field, or time choice re-runs
 * checkNext, which enables the next button only when the required inputs are present. Next packs
 * the choices into a QuickExperienceApplyInfo, sends it through SetApplyInfoU, stores the returned
 * apply id on the host and moves the pager to page 3. Before moves it to page 1. Views are bound
 * in onCreateView, filled in onActivityCreated and unbound in onDestroyView.
 */
package com.lorsano.mworking.ldxt.model.login;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorsano.mworking.ldxt.R;
import com.lorsano.mworking.ldxt.base.BaseFragment;
import com.lorsano.mworking.ldxt.base.BaseSubscriber;
import com.bigkoo.pickerview.TimePickerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import library.widget.AverageBlankFlowLayout;

import mvp.model.bean.user.QuickExperienceApplyInfo;
import mvp.model.bean.user.QuickExperienceTagsBean;
import mvp.usecase.domain.main.GetApplyConfigU;
import mvp.usecase.domain.main.SetApplyInfoU;

public class QuickExperienceThirdFragment extends BaseFragment implements TextWatcher {

    @Bind(R.id.chat_fl)
    AverageBlankFlowLayout chatFl;
    @Bind(R.id.tel_et)
    EditText telEt;
    @Bind(R.id.channel_fl)
    AverageBlankFlowLayout channelFl;
    @Bind(R.id.channel_et)
    EditText channelEt;
    @Bind(R.id.next_tv)
    TextView nextTv;
    @Bind(R.id.before_tv)
    TextView beforeTv;
    @Bind(R.id.close_tv)
    TextView closeTv;
    @Bind(R.id.time_now_tv)
    TextView timeNowTv;
    @Bind(R.id.time_now_rl)
    RelativeLayout timeNowRl;
    @Bind(R.id.time_iv)
    ImageView timeIv;
    @Bind(R.id.time_tv)
    TextView timeTv;
    @Bind(R.id.time_ll)
    LinearLayout timeLl;

    private View view;

    /**
     * Holds the contact options from the host config. selectedChatTag stores the chosen option's
     * id, not its list index, with -1 meaning none.
     */
    private ArrayList<QuickExperienceTagsBean> chatTagList = new ArrayList<>();
    private int selectedChatTag = -1;

    /**
     * Holds the channel options. selectedChannelTag is an id, or -1 when none is picked, and
     * updateInfo sends -1 as 0.
     */
    private ArrayList<QuickExperienceTagsBean> channelTagList = new ArrayList<>();
    private int selectedChannelTag = -1;

    /**
     * The picker is created on first use. mTime is the picked moment in milliseconds, or 0 for
     * "now" or no choice. mTimeDate is kept so the picker reopens on the last picked time.
     */
    private TimePickerView pvTime;
    private long mTime = 0;
    private Date mTimeDate = null;
    /**
     * Formats the picked time for the time button, e.g. a pick of March 15 at 14:30 shows "03-15
     * 14:30".
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());
    // 0: no time chosen, 1: contact now, 2: contact at the picked time
    private int selectTimeType = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_quick_experience_third, container, false);
        // Binding must happen here so that the fields are set before onActivityCreated touches
        // them.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        beforeTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        closeTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        initData();
    }

    /**
     * Clearing both lists first keeps a repeated call from duplicating tags. If the host is not
     * QuickExperienceActivity or has no config, both rows stay empty, no contact tag can be
     * chosen, and next stays disabled.
     */
    private void initData() {
        chatTagList.clear();
        channelTagList.clear();

        // One watcher serves both fields because only afterTextChanged does anything, and it
        // re-validates the whole form.
        telEt.addTextChangedListener(this);
        channelEt.addTextChangedListener(this);

        if (getActivity() instanceof QuickExperienceActivity) {
            GetApplyConfigU.Response configData = ((QuickExperienceActivity) getActivity()).getConfigData();
            if (configData != null) {
                chatTagList.addAll(configData.getContact());
                channelTagList.addAll(configData.getSource());

                refreshChatTag();
                refreshChannelTag();
            }
        }

        // Sets the button's starting state. With nothing selected yet, this always leaves next
        // disabled.
        checkNext();
    }

    @OnClick({R.id.next_tv, R.id.close_tv, R.id.before_tv, R.id.time_now_rl, R.id.time_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.next_tv:
                if (getActivity() instanceof QuickExperienceActivity) {
                    // Validation runs again on tap, and only a passing form is submitted.
                    // checkNext has already disabled the button when it fails.
                    if (checkNext()) {
                        updateInfo();
                    } else {
                        nextTv.setEnabled(false);
                        nextTv.setClickable(false);
                    }

                }
                break;
            case R.id.close_tv:
                if (getActivity() instanceof QuickExperienceActivity) {
                    ((QuickExperienceActivity) getActivity()).closeActivity();
                }
                break;
            case R.id.before_tv:
                if (getActivity() instanceof QuickExperienceActivity) {
                    ((QuickExperienceActivity) getActivity()).toggleViewPager(1);
                }
                break;

            case R.id.time_now_rl:
                // "Now" is stored as 0, which updateInfo sends as a free time of 0. mTimeDate is
                // kept, so reopening the picker still shows the last picked time.
                mTime = 0;
                selectTimeType = 1;
                // Highlights the "now" button and puts the time button back to its outlined style,
                // default label and icon, the reverse of the picker callback.
                timeNowRl.setBackgroundResource(R.drawable.bg_rectangle_round_006eff_shape_r1dp);
                timeNowTv.setTextColor(mContext.getResources().getColor(R.color.white));

                timeLl.setBackgroundResource(R.drawable.bg_rectangle_round_white_in_006eff_out_shape_r1dp);
                timeTv.setTextColor(mContext.getResources().getColor(R.color.color_006eff));
                timeTv.setText("指定时间与我联系");
                timeIv.setImageResource(R.drawable.quick_experience_third_time);

                checkNext();
                break;

            case R.id.time_ll:
                showTimeSelect();
                break;
            default:
                break;
        }
    }

    private void showTimeSelect() {
        // The listener is attached only when the picker is created, so repeated taps reuse one
        // picker and one callback.
        if (pvTime == null) {
            pvTime = new TimePickerView(mContext, TimePickerView.Type.MONTH_DAY_HOUR_MIN, true);
            int year = Calendar.getInstance().get(Calendar.YEAR);
            // Allows the current year and the next one, so a time early next year can still be
            // picked late in the year.
            pvTime.setRange(year, year + 1);
            pvTime.setCancelable(true);
            pvTime.setTitle(mContext.getString(R.string.select_time));
            pvTime.setTextSize(18);
            pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date) {
                    // Keeps the chosen Date for reopening and its millisecond value for
                    // submission, which updateInfo later divides down to seconds.
                    mTimeDate = date;
                    Log.e("onTimeSelect", " == " + date.toString());
                    mTime = mTimeDate.getTime();

                    // Swaps the highlight from the "now" button to the time button, which then
                    // shows the formatted pick.
                    timeNowRl.setBackgroundResource(R.drawable.bg_rectangle_round_white_in_006eff_out_shape_r1dp);
                    timeNowTv.setTextColor(mContext.getResources().getColor(R.color.color_006eff));
                    selectTimeType = 2;

                    timeLl.setBackgroundResource(R.drawable.bg_rectangle_round_006eff_shape_r1dp);
                    timeTv.setTextColor(mContext.getResources().getColor(R.color.white));
                    timeTv.setText(sdf.format(mTime));
                    timeIv.setImageResource(R.drawable.quick_experience_third_time_white);

                    checkNext();
                }
            });
        }

        // On the first opening, with nothing picked yet, the picker starts at the current time.
        if (mTimeDate == null) mTimeDate = new Date();
        pvTime.setTime(mTimeDate);
        pvTime.show();
    }

    /**
     * Shows a progress dialog that only onCompleted hides. On success, it saves the server's apply
     * id on the host and advances to page 3.
     */
    private void updateInfo() {
        if (getActivity() instanceof QuickExperienceActivity) {
            showProgressDialog();

            int applyId = ((QuickExperienceActivity) getActivity()).getApplyId();

            QuickExperienceApplyInfo applyInfo = new QuickExperienceApplyInfo();
            applyInfo.setApply_id(applyId);
            applyInfo.setContact_way(selectedChatTag);
            applyInfo.setContact_con(telEt.getText().toString().trim());
            // Converts milliseconds to seconds, e.g. 1700000000123 becomes 1700000000. A value of
            // 0 ("now") stays 0.
            applyInfo.setFree_ts(mTime == 0 ? 0 : mTime / 1000);
            // A channel given only as free text has no tag, so 0 is sent as the channel alongside
            // other_channel.
            applyInfo.setChannel(selectedChannelTag == -1 ? 0 : selectedChannelTag);
            applyInfo.setOther_channel(channelEt.getText().toString().trim());

            SetApplyInfoU setApplyInfoU = new SetApplyInfoU(applyInfo);

            setApplyInfoU.execute(new BaseSubscriber<SetApplyInfoU.Response>(mContext) {
                @Override
                public void onResponseSuccess(SetApplyInfoU.Response data) {
                    // The response arrives later, and the fragment may have been detached by then.
                    // In that case getActivity is no longer the host and the result is ignored.
                    if (getActivity() instanceof QuickExperienceActivity) {
                        ((QuickExperienceActivity) getActivity()).setApplyId(data.getApplyId());
                        ((QuickExperienceActivity) getActivity()).toggleViewPager(3);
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

    /**
     * Returns true and enables next only when a contact tag is chosen and found, a channel tag or
     * channel text is given, and a time mode is set. The two messaging labels also need a
     * non-empty contact field. Next is disabled first, so any failing branch leaves it off. For
     * example, a non-messaging tag, channel text "friend" and "now" gives true.
     */
    private boolean checkNext() {
        boolean flag = false;

        nextTv.setEnabled(false);
        nextTv.setClickable(false);
        if (selectedChatTag != -1) {

            QuickExperienceTagsBean bean = null;
            // The loop does not stop at a match, so if ids repeat, the last matching tag decides.
            for (int i = 0; i < chatTagList.size(); i++) {
                QuickExperienceTagsBean tagsBean = chatTagList.get(i);
                if (selectedChatTag == tagsBean.getId()) {
                    bean = tagsBean;
                }
            }

            if (bean != null) {
                // These two labels must match the ones in refreshChatTag that show the contact
                // field, or the field could be required while hidden.
                if (bean.getContent().equals("微信联系") || bean.getContent().equals("QQ联系")) {
                    if (!TextUtils.isEmpty(telEt.getText().toString().trim()) &&
                            (selectedChannelTag != -1 || !TextUtils.isEmpty(channelEt.getText().toString().trim())) && selectTimeType != 0) {
                        nextTv.setEnabled(true);
                        nextTv.setClickable(true);
                        flag = true;
                    }
                } else {
                    if ((selectedChannelTag != -1 || !TextUtils.isEmpty(channelEt.getText().toString().trim())) && selectTimeType != 0) {
                        nextTv.setEnabled(true);
                        nextTv.setClickable(true);
                        flag = true;
                    }
                }
            }
        }

        return flag;
    }

    /**
     * Rebuilds the contact row with one unselected view per option. Tapping the already-selected
     * tag does nothing. Any other tap records its id, shows or hides the contact field, repaints
     * every child so only the matching id is highlighted, and re-validates.
     */
    private void refreshChatTag() {
        chatFl.removeAllViews();
        for (int i = 0; i < chatTagList.size(); i++) {

            QuickExperienceTagsView tagTv = new QuickExperienceTagsView(mContext);
            tagTv.setAdapter(false);
            tagTv.setData(chatTagList.get(i));
            tagTv.setOnClickListener((v) -> {
                QuickExperienceTagsBean tagsBean = tagTv.getData();
                if (tagsBean != null && tagsBean.getId() != selectedChatTag) {
                    selectedChatTag = tagsBean.getId();

                    if (tagsBean.getContent().equals("微信联系") || tagsBean.getContent().equals("QQ联系")) {
                        telEt.setVisibility(View.VISIBLE);
                    } else {
                        // Hiding the field keeps its text, so updateInfo still reads telEt even
                        // for tags that do not require it.
                        telEt.setVisibility(View.GONE);
                    }

                    for (int j = 0; j < chatFl.getChildCount(); j++) {
                        if (chatFl.getChildAt(j) instanceof QuickExperienceTagsView) {
                            QuickExperienceTagsView tagsView = (QuickExperienceTagsView) chatFl.getChildAt(j);
                            QuickExperienceTagsBean data = tagsView.getData();
                            if (data != null && selectedChatTag == data.getId()) {
                                tagsView.setAdapter(true);
                            } else {
                                tagsView.setAdapter(false);
                            }
                        }
                    }

                    checkNext();
                }
            });

            chatFl.addView(tagTv, new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * Works like refreshChatTag for the channel row, but has no extra field. Picking a tag leaves
     * channelEt untouched, so both the tag and the text are sent.
     */
    private void refreshChannelTag() {
        channelFl.removeAllViews();
        for (int i = 0; i < channelTagList.size(); i++) {

            QuickExperienceTagsView tagTv = new QuickExperienceTagsView(mContext);
            tagTv.setAdapter(false);
            tagTv.setData(channelTagList.get(i));
            tagTv.setOnClickListener((v) -> {
                QuickExperienceTagsBean tagsBean = tagTv.getData();
                if (tagsBean != null && tagsBean.getId() != selectedChannelTag) {
                    selectedChannelTag = tagsBean.getId();
                    for (int j = 0; j < channelFl.getChildCount(); j++) {
                        if (channelFl.getChildAt(j) instanceof QuickExperienceTagsView) {
                            QuickExperienceTagsView tagsView = (QuickExperienceTagsView) channelFl.getChildAt(j);
                            QuickExperienceTagsBean data = tagsView.getData();
                            if (data != null && selectedChannelTag == data.getId()) {
                                tagsView.setAdapter(true);
                            } else {
                                tagsView.setAdapter(false);
                            }
                        }
                    }

                    checkNext();
                }
            });

            channelFl.addView(tagTv, new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields once the view is destroyed, after which callbacks must not touch
        // them.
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
        // Any edit in either text field re-validates, so the next button follows the typed input.
        checkNext();
    }
}
