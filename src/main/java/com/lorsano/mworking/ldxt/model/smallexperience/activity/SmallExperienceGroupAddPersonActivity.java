/*
 * Lets a user pick departments and people for a small-experience group, browsing a department tree
 * one level at a time. Each load through getMemberData replaces groupBean, and setData rebuilds
 * the list rows, the navigation bar and the selection state from it. List clicks, navigation
 * clicks and the select-all control then edit the in-memory id lists and the running count. Before
 * moving to another level, and before submitting, the current picks are sent with a modify
 * request, because the next setData clears them; submitting then sends a confirm request and
 * finishes with RESULT_OK.
 */
package com.lorsano.mworking.ldxt.model.smallexperience.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorsano.mworking.ldxt.R;
import com.lorsano.mworking.ldxt.base.BaseActivity;
import com.lorsano.mworking.ldxt.base.BaseSubscriber;
import com.lorsano.mworking.ldxt.model.smallexperience.SmallExperienceGroupAddPersonBreadItemView;
import com.lorsano.mworking.ldxt.model.smallexperience.adapter.SmallExperienceGroupAddPersonAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import library.util.ToastUtil;

import mvp.model.bean.smallexperience.SmallExperienceGroupMemberBean;
import mvp.model.bean.smallexperience.SmallExperienceGroupMemberDptAndUserBean;
import mvp.model.bean.smallexperience.SmallExperienceGroupMemberDptBean;
import mvp.model.bean.smallexperience.SmallExperienceGroupMemberUserBean;
import mvp.usecase.domain.smallexperience.SmallExperienceGroupMemberConfirmU;
import mvp.usecase.domain.smallexperience.SmallExperienceGroupMemberModifyU;
import mvp.usecase.domain.smallexperience.SmallExperienceGroupMemberU;
import mvp.usecase.net.BSubscriber3;

/**
 * 【小经验】 添加小组人员
 */
public class SmallExperienceGroupAddPersonActivity extends BaseActivity {

    @Bind(R.id.back_iv)
    ImageView backIv;
    @Bind(R.id.con)
    LinearLayout flowLayout;
    @Bind(R.id.content_listView)
    ListView mListView;
    @Bind(R.id.select_all_tv)
    TextView selectAllTv;
    @Bind(R.id.selected_num)
    TextView selectedNum;
    @Bind(R.id.submit_tv)
    TextView submitTv;

    /**
     * Adapter over mDataList; it reports row button clicks through the listener set in setData,
     * with the row position in the clicked view's tag.
     */
    private SmallExperienceGroupAddPersonAdapter mAdapter;
    /**
     * Starts from the server's select_num and is then changed locally: department toggles add or
     * remove that department's count, user toggles add or remove one. It is clamped at zero before
     * each display.
     */
    private int totalSelectUserNum = 0;//总共选择人数

    /**
     * Refilled from status 2 rows on each load and joined with commas into every modify request.
     */
    private List<String> selectedUserIds = new ArrayList<>();//用户id集合
    private List<Integer> selectedDptIds = new ArrayList<>();//部门id集合

    /**
     * Only the sizes of the two disabled lists are used, in the per-click select-all check, so
     * that disabled rows count as already satisfied.
     */
    private List<SmallExperienceGroupMemberUserBean> disableUserIds = new ArrayList<>();//禁用的用户
    private List<SmallExperienceGroupMemberDptBean> disableDptIds = new ArrayList<>();//禁用的部门

    /**
     * Department rows first, then user rows, in server order; click positions index into this
     * list. It is only ever cleared and refilled, never replaced, so the list handed to the
     * adapter stays the one the screen edits.
     */
    private List<SmallExperienceGroupMemberDptAndUserBean> mDataList = new ArrayList<>();//列表数据源
    private List<SmallExperienceGroupMemberDptBean> mKeyWordsList = new ArrayList<>();//导航栏数据源
    /**
     * Latest server response; it stays null until the first load succeeds, and every save reads
     * its dptme before sending a modify request.
     */
    private SmallExperienceGroupMemberBean groupBean;

    /**
     * Read from the GROUP_ID extra; it is 0 when the extra is absent.
     */
    private int group_id;//小组id

    /**
     * Chooses what the select-all control does next: true clears all enabled selections, false
     * selects every enabled row.
     */
    private boolean isSelectedAll = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_small_experience_group_add_person);
        ButterKnife.bind(this);

        group_id = getIntent().getIntExtra("GROUP_ID", 0);
        // initData must run after ButterKnife.bind because it uses the bound list view.
        initData();
    }

    private void initData() {

        // Wires the list, then starts the first load with dptval 0.
        mAdapter = new SmallExperienceGroupAddPersonAdapter(mContext, mDataList);
        mListView.setAdapter(mAdapter);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only enabled department rows drill down; user rows and status 1 departments do
                // nothing on a row click.
                final SmallExperienceGroupMemberDptAndUserBean bean = mDataList.get(position);

                //只有部门才可以进入下一级
                if (bean.isDpt() && bean.getDpt().getStatus()!=1) {

                    showProgressDialog();

                    // Joins the selected department ids with commas, for example [3, 8] gives
                    // "3,8"; an empty list gives an empty string.
                    StringBuilder sbdpt = new StringBuilder();
                    for (int d = 0; d < selectedDptIds.size(); d++) {
                        if (d == 0) {
                            sbdpt.append(selectedDptIds.get(d));
                        } else {
                            sbdpt.append(",");
                            sbdpt.append(selectedDptIds.get(d));
                        }
                    }

                    StringBuilder sbuser = new StringBuilder();
                    for (int u = 0; u < selectedUserIds.size(); u++) {
                        if (u == 0) {
                            sbuser.append(selectedUserIds.get(u));
                        } else {
                            sbuser.append(",");
                            sbuser.append(selectedUserIds.get(u));
                        }
                    }
                    // Appends the select_users of each department row that was not toggled in this
                    // view and is not selected as a whole, so the partial picks the server
                    // reported for it are kept. Example: department 7 untouched with select_users
                    // "u1,u2" and selected user u9 gives "u9,u1,u2".
                    for (SmallExperienceGroupMemberDptAndUserBean item : mDataList) {
                        if (item.isDpt() && item.isOperated()) {
                            continue;
                        }
                        if (!item.isDpt() || selectedDptIds.contains(item.getDpt().getDptval()) || TextUtils.isEmpty(item.getDpt().getSelect_users())) {
                            continue;
                        }
                        if (sbuser.toString().length() == 0) {
                            sbuser.append(item.getDpt().getSelect_users());
                        } else {
                            sbuser.append(",");
                            sbuser.append(item.getDpt().getSelect_users());
                        }
                    }

                    // Saves this level's picks before leaving it, since the next setData clears
                    // the id lists.
                    SmallExperienceGroupMemberModifyU modifyU = new SmallExperienceGroupMemberModifyU(group_id, groupBean.getDptme().getDptval(),
                            sbdpt.toString(), sbuser.toString());
                    modifyU.execute(new BSubscriber3(mContext) {
                        @Override
                        public void onResponseSuccess() {
                            // Only after the save succeeds does the list move into the clicked
                            // department.
                            getMemberData(bean.getDpt().getDptval());
                        }

                        @Override
                        public void onErrorCode(int code) {
                            // The three known codes also get a specific toast; any other code gets
                            // only the base handling.
                            super.onErrorCode(code);
                            if (code == 50037) {//验证管理权限错误

                                ToastUtil.s(mContext, "验证管理权限错误");
                            } else if (code == 40007) {//对该部门无权限

                               ToastUtil.s(mContext, "对该部门无权限");
                            } else if (code == 64003) {//小组名称不存在

                               ToastUtil.s(mContext, "小组名称不存在");
                            }
                        }

                        @Override
                        public void onCompleted() {
                            super.onCompleted();
                            // Hides the dialog shown at the start of the click.
                            hideProgressDialog();
                        }
                    });
                }
            }
        });

        getMemberData(0);
    }

    private SmallExperienceGroupMemberU memberU;

    /**
     * Loads one department level for this group and, on a non-null response, rebuilds the screen
     * through setData.
     */
    private void getMemberData(final int dptval) {

        showProgressDialog();

        // The request object is created once and reused; only dptval changes between loads.
        if (memberU == null) {
            memberU = new SmallExperienceGroupMemberU();
            memberU.setGroup_id(group_id);
        }

        memberU.setDptval(dptval);
        memberU.execute(new BaseSubscriber<SmallExperienceGroupMemberBean>(mContext) {
            @Override
            public void onResponseSuccess(SmallExperienceGroupMemberBean data) {
                // A null response leaves the previous data and selections on screen.
                if (data != null) {
                    groupBean = data;
                    setData();
                }
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                hideProgressDialog();
            }
        });
    }

    /**
     * Rebuilds all screen state from groupBean; local edits not yet sent by a modify request are
     * discarded here.
     */
    private void setData() {
        mKeyWordsList.clear();
        // The navigation tags are rebuilt first; their click handlers read the selection lists
        // when tapped, not now.
        mKeyWordsList.addAll(groupBean.getDptlst());
        initFlowData();

        // Selection and disabled lists are refilled only from the status values in the new
        // response.
        selectedDptIds.clear();
        selectedUserIds.clear();
        disableDptIds.clear();
        disableUserIds.clear();

        mDataList.clear();

        for (int i = 0; i < groupBean.getDptson().size(); i++) {
            SmallExperienceGroupMemberDptAndUserBean bean = new SmallExperienceGroupMemberDptAndUserBean();
            bean.setDpt(true);
            bean.setDpt(groupBean.getDptson().get(i));
            mDataList.add(bean);
            if (groupBean.getDptson().get(i).getStatus() == 2) {//被选中
                selectedDptIds.add(groupBean.getDptson().get(i).getDptval());
            } else if (groupBean.getDptson().get(i).getStatus() == 1) {//禁用
                disableDptIds.add(groupBean.getDptson().get(i));
            }
        }
        for (int i = 0; i < groupBean.getUserlst().size(); i++) {
            SmallExperienceGroupMemberDptAndUserBean bean = new SmallExperienceGroupMemberDptAndUserBean();
            bean.setDpt(false);
            bean.setUser(groupBean.getUserlst().get(i));
            mDataList.add(bean);
            if (groupBean.getUserlst().get(i).getStatus() == 2) {//被选中
                selectedUserIds.add(groupBean.getUserlst().get(i).getEmployee_id());
            } else if (groupBean.getUserlst().get(i).getStatus() == 1) {//禁用
                disableUserIds.add(groupBean.getUserlst().get(i));
            }
        }

        // The header count comes from the server total, not from the lists just built.
        totalSelectUserNum = groupBean.getSelect_num();
        if (totalSelectUserNum < 0) {
            totalSelectUserNum = 0;
        }
        selectedNum.setText("已选择" + totalSelectUserNum + "人");

        // This first check compares only selected counts with the full department and user lists,
        // so any disabled row keeps the icon unselected; the per-click check below adds the
        // disabled counts instead.
        if (selectedDptIds.size() == groupBean.getDptson().size() && selectedUserIds.size() == groupBean.getUserlst().size()) {
            isSelectedAll = true;

            Drawable drawable = mContext.getResources().getDrawable(R.drawable.small_experience_group_member_selected);
            // / 这一步必须要做,否则不会显示.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            selectAllTv.setCompoundDrawables(drawable, null, null, null);

        } else {
            isSelectedAll = false;

            Drawable drawable = mContext.getResources().getDrawable(R.drawable.small_experience_group_member_normal);
            // / 这一步必须要做,否则不会显示.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            selectAllTv.setCompoundDrawables(drawable, null, null, null);
        }

        // Redraws the rows after mDataList was refilled.
        mAdapter.notifyDataSetChanged();

        // Registered again on each load; it reads the shared lists when clicked, so one listener
        // serves every level.
        mAdapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The adapter puts the row position in the clicked view's tag; positions past the
                // list end are ignored.
                int position = (int) v.getTag();

                if (position < mDataList.size()) {
                    if (mDataList.get(position).isDpt()) {

                        if(mDataList.get(position).getDpt().getStatus()==1){
                            //禁用部门
                        }else {

                            // Marks the row as toggled in this view, so its server select_users
                            // are no longer appended when saving.
                            mDataList.get(position).setOperated(true);

                            //部门 选择
                            if (mDataList.get(position).getDpt().getStatus() == 2) {
                                mDataList.get(position).getDpt().setStatus(0);
                            } else {
                                mDataList.get(position).getDpt().setStatus(2);
                            }
                            // Removes each matching id and subtracts the department count once per
                            // removal; j-- keeps the index on the element shifted into the removed
                            // slot.
                            if (selectedDptIds.contains(mDataList.get(position).getDpt().getDptval())) {
                                for (int j = 0; j < selectedDptIds.size(); j++) {
                                    if (selectedDptIds.get(j) == mDataList.get(position).getDpt().getDptval()) {
                                        totalSelectUserNum -= mDataList.get(position).getDpt().getCount();
                                        selectedDptIds.remove(j);
                                        j--;
                                    }
                                }
                            } else {
                                // Selecting adds the department count minus the users already
                                // picked inside it. Example: count 12 with select_users "a,b,c"
                                // and a total of 5 gives 5 + 12 - 3 = 14.
                                selectedDptIds.add(mDataList.get(position).getDpt().getDptval());
                                totalSelectUserNum += mDataList.get(position).getDpt().getCount();
                                totalSelectUserNum -= stringToList(mDataList.get(position).getDpt().getSelect_users()).size();
                            }
                            mAdapter.notifyDataSetChanged();
                            // Clamped because a removal can subtract more than the total holds.
                            if (totalSelectUserNum < 0) {
                                totalSelectUserNum = 0;
                            }
                            selectedNum.setText("已选择" + totalSelectUserNum + "人");
                        }



                    } else {

                        if(mDataList.get(position).getUser().getStatus()==1){
                            //禁用用户
                        }else {

                            // Flips between selected (2) and unselected (0), and mirrors the
                            // change in selectedUserIds by employee id.
                            if (mDataList.get(position).getUser().getStatus() == 2) {//选中
                                mDataList.get(position).getUser().setStatus(0);
                            } else {
                                mDataList.get(position).getUser().setStatus(2);
                            }
                            if (selectedUserIds.contains(mDataList.get(position).getUser().getEmployee_id())) {
                                for (int j = 0; j < selectedUserIds.size(); j++) {
                                    if (selectedUserIds.get(j).equals(mDataList.get(position).getUser().getEmployee_id())) {
                                        // Each removed copy of the id lowers the count by one.
                                        totalSelectUserNum--;
                                        selectedUserIds.remove(j);
                                        j--;
                                    }
                                }
                            } else {
                                selectedUserIds.add(mDataList.get(position).getUser().getEmployee_id());
                                totalSelectUserNum++;
                            }
                            mAdapter.notifyDataSetChanged();
                            if (totalSelectUserNum < 0) {
                                totalSelectUserNum = 0;
                            }
                            selectedNum.setText("已选择" + totalSelectUserNum + "人");
                        }

                    }

                    //判断全选状态
                    if (selectedDptIds.size() + selectedUserIds.size() + disableDptIds.size() + disableUserIds.size() == mDataList.size()) {
                        // Reached when selected plus disabled rows cover every row, for example 3
                        // selected departments, 2 selected users and 1 disabled user in a 6-row
                        // list.
                        isSelectedAll = true;

                        Drawable drawable = mContext.getResources().getDrawable(R.drawable.small_experience_group_member_selected);
                        // / 这一步必须要做,否则不会显示.
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        selectAllTv.setCompoundDrawables(drawable, null, null, null);
                    } else {
                        isSelectedAll = false;

                        Drawable drawable = mContext.getResources().getDrawable(R.drawable.small_experience_group_member_normal);
                        // / 这一步必须要做,否则不会显示.
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        selectAllTv.setCompoundDrawables(drawable, null, null, null);
                    }
                }
            }
        });
    }

    /**
     * string转换成list
     *
     * @param strings （id,id,id,id,id）
     */
    private List<String> stringToList(String strings) {
        // Null or empty input gives an empty list, so a department without select_users subtracts
        // nothing. Otherwise "a,b" yields two items; the Arrays.asList result is fixed-size, and
        // both callers only read its size.
        if (TextUtils.isEmpty(strings)) {
            return new ArrayList<>();
        } else {
            return Arrays.asList(strings.split(","));
        }
    }


    /**
     * 初始化导航栏
     */
    private void initFlowData() {
        //清除
        flowLayout.removeAllViews();

        // One params object is shared by all tags, wrap-content in both directions.
        ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup
                .MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        // One tag for each department in the response's navigation list, in list order.
        for (int i = 0; i < mKeyWordsList.size(); i++) {
            SmallExperienceGroupMemberDptBean keyWorkTag = mKeyWordsList.get(i);
            SmallExperienceGroupAddPersonBreadItemView tagTv = new SmallExperienceGroupAddPersonBreadItemView(mContext);
            tagTv.setLayoutParams(marginLayoutParams);

            tagTv.setData(keyWorkTag);
            if (i == 0) {
                // The first tag gets true and every later tag false.
                tagTv.setAdapter(true);
            } else {
                tagTv.setAdapter(false);
            }
            // 点击跳转
            tagTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Same save-then-navigate sequence as a department row click: join the picks,
                    // send modify, then load the tapped tag's department.
                    showProgressDialog();

                    StringBuilder sbdpt = new StringBuilder();
                    for (int d = 0; d < selectedDptIds.size(); d++) {
                        if (d == 0) {
                            sbdpt.append(selectedDptIds.get(d));
                        } else {
                            sbdpt.append(",");
                            sbdpt.append(selectedDptIds.get(d));
                        }
                    }

                    StringBuilder sbuser = new StringBuilder();
                    for (int u = 0; u < selectedUserIds.size(); u++) {
                        if (u == 0) {
                            sbuser.append(selectedUserIds.get(u));
                        } else {
                            sbuser.append(",");
                            sbuser.append(selectedUserIds.get(u));
                        }
                    }
                    for (SmallExperienceGroupMemberDptAndUserBean item : mDataList) {
                        if (item.isDpt() && item.isOperated()) {
                            continue;
                        }
                        if (!item.isDpt() || selectedDptIds.contains(item.getDpt().getDptval()) || TextUtils.isEmpty(item.getDpt().getSelect_users())) {
                            continue;
                        }
                        if (sbuser.toString().length() == 0) {
                            sbuser.append(item.getDpt().getSelect_users());
                        } else {
                            sbuser.append(",");
                            sbuser.append(item.getDpt().getSelect_users());
                        }
                    }

                    SmallExperienceGroupMemberModifyU modifyU = new SmallExperienceGroupMemberModifyU(group_id, groupBean.getDptme().getDptval(),
                            sbdpt.toString(), sbuser.toString());
                    modifyU.execute(new BSubscriber3(mContext) {
                        @Override
                        public void onResponseSuccess() {
                            //获取当前点击项
                            SmallExperienceGroupAddPersonBreadItemView view = (SmallExperienceGroupAddPersonBreadItemView) v;
                            // The tapped view is a navigation tag, so its bound department gives
                            // the level to load.
                            SmallExperienceGroupMemberDptBean item = view.getData();
                            getMemberData(item.getDptval());
                        }

                        @Override
                        public void onErrorCode(int code) {
                            super.onErrorCode(code);
                            if (code == 50037) {//验证管理权限错误

                                ToastUtil.s(mContext, "验证管理权限错误");
                            } else if (code == 40007) {//对该部门无权限

                                ToastUtil.s(mContext, "对该部门无权限");
                            } else if (code == 64003) {//小组名称不存在

                                ToastUtil.s(mContext, "小组名称不存在");
                            }
                        }

                        @Override
                        public void onCompleted() {
                            super.onCompleted();
                            hideProgressDialog();
                        }
                    });


                }
            });

            flowLayout.addView(tagTv);
        }
    }

    /**
     * One handler for the three bound click targets, chosen by view id.
     */
    @OnClick({R.id.submit_tv, R.id.back_iv, R.id.select_all_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.submit_tv:
                // A zero count blocks submission with a toast; since the count is clamped at zero,
                // subtracting past zero also ends here.
                if (totalSelectUserNum == 0) {

                    ToastUtil.s(mContext, "未选择人员");
                    return;
                }

                // The result is set before any request, so leaving the screen after this point
                // still reports RESULT_OK.
                setResult(RESULT_OK);

                showProgressDialog();

                StringBuilder sbdpt = new StringBuilder();
                for (int d = 0; d < selectedDptIds.size(); d++) {
                    if (d == 0) {
                        sbdpt.append(selectedDptIds.get(d));
                    } else {
                        sbdpt.append(",");
                        sbdpt.append(selectedDptIds.get(d));
                    }
                }

                StringBuilder sbuser = new StringBuilder();
                for (int u = 0; u < selectedUserIds.size(); u++) {
                    if (u == 0) {
                        sbuser.append(selectedUserIds.get(u));
                    } else {
                        sbuser.append(",");
                        sbuser.append(selectedUserIds.get(u));
                    }
                }
                for (SmallExperienceGroupMemberDptAndUserBean item : mDataList) {
                    if (item.isDpt() && item.isOperated()) {
                        continue;
                    }
                    if (!item.isDpt() || selectedDptIds.contains(item.getDpt().getDptval()) || TextUtils.isEmpty(item.getDpt().getSelect_users())) {
                        continue;
                    }
                    if (sbuser.toString().length() == 0) {
                        sbuser.append(item.getDpt().getSelect_users());
                    } else {
                        sbuser.append(",");
                        sbuser.append(item.getDpt().getSelect_users());
                    }
                }

                // Submission first saves this level's picks with modify, then confirms the group
                // with a separate request; confirm runs only after modify succeeds.
                SmallExperienceGroupMemberModifyU modifyU = new SmallExperienceGroupMemberModifyU(group_id, groupBean.getDptme().getDptval(),
                        sbdpt.toString(), sbuser.toString());
                modifyU.execute(new BSubscriber3(mContext) {
                    @Override
                    public void onResponseSuccess() {
                        SmallExperienceGroupMemberConfirmU confirmU = new SmallExperienceGroupMemberConfirmU(group_id);
                        confirmU.execute(new BSubscriber3(mContext) {
                            @Override
                            public void onResponseSuccess() {
                                // Finishing depends on confirm succeeding; otherwise the screen
                                // stays open.
                                setResult(RESULT_OK);
                                finish();
                            }

                            @Override
                            public void onErrorCode(int code) {
                                super.onErrorCode(code);
                                if (code == 50037) {//验证管理权限错误

                                    ToastUtil.s(mContext, "验证管理权限错误");
                                } else if (code == 40007) {//对该部门无权限

                                    ToastUtil.s(mContext, "对该部门无权限");
                                } else if (code == 64003) {//小组名称不存在

                                    ToastUtil.s(mContext, "小组名称不存在");
                                }
                            }

                            @Override
                            public void onCompleted() {
                                super.onCompleted();
                                hideProgressDialog();
                            }
                        });
                    }

                    @Override
                    public void onErrorCode(int code) {
                        super.onErrorCode(code);
                        // This modify subscriber has no onCompleted override, so its error paths
                        // hide the dialog themselves; on success the confirm subscriber hides it.
                        hideProgressDialog();
                        if (code == 50037) {//验证管理权限错误

                            ToastUtil.s(mContext, "验证管理权限错误");
                        } else if (code == 40007) {//对该部门无权限

                            ToastUtil.s(mContext, "对该部门无权限");
                        } else if (code == 64003) {//小组名称不存在

                            ToastUtil.s(mContext, "小组名称不存在");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        hideProgressDialog();
                    }
                });


                break;
            case R.id.back_iv:
                // Leaves without sending a modify request, so picks made on this level are not
                // saved.
                finish();
                break;
            case R.id.select_all_tv:
                // Clearing marks every row operated, disabled ones included, and sets enabled rows
                // to status 0 with their ids removed.
                if (isSelectedAll) {//全选

                    for (int i = 0; i < mDataList.size(); i++) {
                        SmallExperienceGroupMemberDptAndUserBean bean = mDataList.get(i);
                        mDataList.get(i).setOperated(true);
                        if (bean.isDpt()) {
                            if(mDataList.get(i).getDpt().getStatus()==1){
                                //禁用部门
                            }else {
                                mDataList.get(i).getDpt().setStatus(0);
                                for (int j = 0; j < selectedDptIds.size(); j++) {
                                    if (selectedDptIds.get(j) == bean.getDpt().getDptval()) {
                                        selectedDptIds.remove(j);
                                        // Deselecting a department subtracts its full count once
                                        // per removed id.
                                        totalSelectUserNum -= bean.getDpt().getCount();
                                        j--;
                                    }
                                }
                            }
                        } else {
                            if(mDataList.get(i).getUser().getStatus()==1){
                                //禁用用户
                            }else {
                                mDataList.get(i).getUser().setStatus(0);
                                for (int j = 0; j < selectedUserIds.size(); j++) {
                                    if (selectedUserIds.get(j).equals(bean.getUser().getEmployee_id())) {
                                        selectedUserIds.remove(j);
                                        totalSelectUserNum--;
                                        j--;
                                    }
                                }
                            }
                        }
                    }

                    mAdapter.notifyDataSetChanged();
                    if (totalSelectUserNum < 0) {
                        totalSelectUserNum = 0;
                    }
                    selectedNum.setText("已选择" + totalSelectUserNum + "人");

                    Drawable drawable = mContext.getResources().getDrawable(R.drawable.small_experience_group_member_normal);
                    // / 这一步必须要做,否则不会显示.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    selectAllTv.setCompoundDrawables(drawable, null, null, null);

                    isSelectedAll = false;
                } else {
                    // Selecting all sets enabled rows to status 2 and adds ids not already
                    // present, counting as a single row click would.
                    for (int i = 0; i < mDataList.size(); i++) {
                        SmallExperienceGroupMemberDptAndUserBean bean = mDataList.get(i);
                        mDataList.get(i).setOperated(true);
                        if (bean.isDpt()) {
                            if(mDataList.get(i).getDpt().getStatus()==1){
                                //禁用部门
                            }else {
                                mDataList.get(i).getDpt().setStatus(2);
                                // Adds the count minus the users already picked inside it, and
                                // skips ids that are already present.
                                if (!selectedDptIds.contains(bean.getDpt().getDptval())) {
                                    selectedDptIds.add(bean.getDpt().getDptval());
                                    totalSelectUserNum += bean.getDpt().getCount();
                                    totalSelectUserNum -= stringToList(bean.getDpt().getSelect_users()).size();
                                }
                            }
                        } else {
                            if(mDataList.get(i).getUser().getStatus()==1){
                                //禁用用户
                            }else {
                                mDataList.get(i).getUser().setStatus(2);
                                // The contains check keeps an already selected user from being
                                // counted twice.
                                if (!selectedUserIds.contains(bean.getUser().getEmployee_id())) {
                                    selectedUserIds.add(bean.getUser().getEmployee_id());
                                    totalSelectUserNum++;
                                }
                            }
                        }
                    }

                    mAdapter.notifyDataSetChanged();
                    if (totalSelectUserNum < 0) {
                        totalSelectUserNum = 0;
                    }
                    selectedNum.setText("已选择" + totalSelectUserNum + "人");

                    Drawable drawable = mContext.getResources().getDrawable(R.drawable.small_experience_group_member_selected);
                    // / 这一步必须要做,否则不会显示.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    selectAllTv.setCompoundDrawables(drawable, null, null, null);

                    isSelectedAll = true;

                }
                break;
        }
    }
}
