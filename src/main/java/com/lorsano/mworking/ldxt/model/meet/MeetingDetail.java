/*
 * Loads the meeting through CategoryDetailU using the "rid" extra, fills in the subject and the
 * formatted publish time, and puts a FragmentWeb for its URL in the content area. A progress
 * dialog covers the load and is hidden on completion or error.
 */
package com.lorsano.mworking.ldxt.model.meet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.widget.TextView;

import com.lorsano.mworking.ldxt.R;
import com.lorsano.mworking.ldxt.base.BaseBackActionBar;
import com.lorsano.mworking.ldxt.base.BaseSubscriber;
import com.lorsano.mworking.ldxt.model.user.FragmentWeb;

import mvp.model.bean.category.CategoryDetail;
import mvp.usecase.domain.category.CategoryDetailU;

/**
 * A meeting (category type 9, extra "rid"), loaded as a resource: its subject and time, and its
 * page below.
 */
public class MeetingDetail extends BaseBackActionBar {

    public static Intent getIntent(Context context, String rid) {
        return new Intent(context, MeetingDetail.class).putExtra("rid", rid);
    }

    /**
     * Not an override: a subclass can return another title and keep the rest of the screen.
     */
    protected int getTitleRes() {
        return R.string.meeting_title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_resource_detail);
        setActionbarTitle(getTitleRes());
        showProgressDialog();
        new CategoryDetailU(mReceivedIntent.getStringExtra("rid")).execute(new BaseSubscriber<CategoryDetail>(mContext) {
            @Override
            public void onResponseSuccess(CategoryDetail data) {
                // A null result leaves the page empty, and a finishing activity is left alone, so
                // no fragment is committed after leaving.
                if (data == null || isFinishing()) {
                    return;
                }
                ((TextView) findViewById(R.id.resource_subject)).setText(data.getSubject());
                ((TextView) findViewById(R.id.resource_time)).setText(
                        DateFormat.format("yyyy-MM-dd HH:mm", data.getPublishTime()));
                // Uses replace rather than add, so the content area holds one page.
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.resource_content, FragmentWeb.getFragment(data.getUrl(), false)).commit();
            }

            @Override
            public void onCompleted() {
                hideProgressDialog();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                hideProgressDialog();
            }
        });
    }
}
