/*
 * Publishes recorded clips as a small experience. onCreate wires the title field, a group picker
 * and a tag editor, and fetches the group list in the background into mGroups. The publish button
 * calls submit, which reads the title, the tag views, the clip paths and the template extras at
 * that moment and sends them in one request. mGroupId and the children of tagsFl are the only
 * state shared between the pickers and submit. No group is required; without one, mGroupId keeps
 * its default.
 */
package com.lorsano.mworking.ldxt.model.smallexperience.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lorsano.mworking.ldxt.R;
import com.lorsano.mworking.ldxt.base.BaseBackActionBar;
import com.lorsano.mworking.ldxt.base.BaseSubscriber;
import com.lorsano.mworking.ldxt.model.smallexperience.SmallExperienceSubmitTagsView;
import com.lorsano.mworking.ldxt.model.smallexperience.popup.SmallExperienceSubmitPopupWindow;
import com.lorsano.mworking.ldxt.model.tag.DialogAddSmallExperienceTags;

import java.util.ArrayList;
import java.util.List;

import library.widget.FlowLayout;

import mvp.model.bean.smallexperience.SmallExperienceGroupBean;
import mvp.usecase.domain.smallexperience.SmallExperienceAddExperienceU;
import mvp.usecase.domain.smallexperience.SmallExperienceGroupListSimpleU;
import mvp.usecase.net.BSubscriber3;

/**
 * Publishes the clips recorded in SmallExperienceMakingActivity (extras TEMPLATE_ID, DRAMA as
 * JSON, VIDEO the clip paths) with a title, an optional group and tags; returns RESULT_OK once the
 * server has it.
 */
public class SmallExperienceSubmitActivity extends BaseBackActionBar {
    /**
     * Filled asynchronously by the group-list request in onCreate; a popup opened before that
     * response arrives offers no groups.
     */
    private final List<SmallExperienceGroupBean> mGroups = new ArrayList<>();
    private EditText titleEt;
    private TextView groupTv;
    private FlowLayout tagsFl;
    /**
     * Set only when a popup row is tapped; otherwise 0 is sent as the group id.
     */
    private int mGroupId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_small_experience_submit);
        setActionbarTitle(R.string.se_submit_title);
        titleEt = (EditText) findViewById(R.id.title_et);
        groupTv = (TextView) findViewById(R.id.group_tv);
        tagsFl = (FlowLayout) findViewById(R.id.tags_fl);
        addTitleRightView(getDefaultTextView(mContext, R.string.publish), v -> submit());
        groupTv.setOnClickListener(v -> {
            SmallExperienceSubmitPopupWindow popup = new SmallExperienceSubmitPopupWindow(mContext, groupTv.getWidth(),
                    ViewGroup.LayoutParams.WRAP_CONTENT, mGroups);
            // The position indexes mGroups, the same list handed to the popup, so it picks the
            // matching group's id and name.
            popup.setItemOnClickListener(position -> {
                mGroupId = mGroups.get(position).getId();
                groupTv.setText(mGroups.get(position).getName());
            });
            popup.showPop(groupTv);
        });
        findViewById(R.id.add_tag_tv).setOnClickListener(v -> {
            final DialogAddSmallExperienceTags dialog = new DialogAddSmallExperienceTags(mContext);
            dialog.setOnConfirmListener(view -> {
                // A tag that is blank after trimming is dropped, but the dialog is dismissed
                // either way; duplicate tags are allowed.
                String tag = dialog.getData().trim();
                if (!TextUtils.isEmpty(tag)) {
                    SmallExperienceSubmitTagsView tagView = new SmallExperienceSubmitTagsView(mContext);
                    tagView.setData(tag);
                    // Tapping a tag removes that view from the layout, and the tag with it,
                    // because submit reads tags only from tagsFl's children.
                    tagView.setOnClickListener(tagsFl::removeView);
                    tagsFl.addView(tagView);
                }
                dialog.dismiss();
            });
            dialog.show();
        });
        new SmallExperienceGroupListSimpleU().execute(new BaseSubscriber<SmallExperienceGroupListSimpleU.Response>(mContext) {
            @Override
            public void onResponseSuccess(SmallExperienceGroupListSimpleU.Response data) {
                mGroups.addAll(data.getResult());
            }
        });
    }

    /**
     * Validates the title, collects the tags in on-screen order and sends everything in one
     * request.
     */
    private void submit() {
        String title = titleEt.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            // An empty title toasts the field's hint text and sends nothing.
            showToast(titleEt.getHint().toString(), 2);
            return;
        }
        List<String> tags = new ArrayList<>();
        for (int i = 0; i < tagsFl.getChildCount(); i++) {
            // Every child of tagsFl is a SmallExperienceSubmitTagsView, since the add-tag handler
            // is the only place that adds to it.
            tags.add(((SmallExperienceSubmitTagsView) tagsFl.getChildAt(i)).getData());
        }
        showProgressDialog();
        // Clip paths and tags are each sent as one comma-joined string, e.g. tags ["a", "b"]
        // become "a,b"; a missing TEMPLATE_ID is sent as 0.
        new SmallExperienceAddExperienceU(title, TextUtils.join(",", getIntent().getStringArrayListExtra("VIDEO")),
                mGroupId, TextUtils.join(",", tags), getIntent().getIntExtra("TEMPLATE_ID", 0),
                getIntent().getStringExtra("DRAMA")).execute(new BSubscriber3(mContext) {
            @Override
            public void onResponseSuccess() {
                // The caller sees RESULT_OK only after the server accepted the experience.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                // The progress dialog shown before the request closes here, when the request
                // completes.
                hideProgressDialog();
            }
        });
    }
}
