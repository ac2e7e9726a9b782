/*
 * Shows the signed-in user's profile in two steps: first the detail stored in SPHelper, if any,
 * then a fresh copy that UserDetailU fetches for the stored user's uid. A non-null fetched detail
 * is saved back to SPHelper before show fills the views, so the next opening starts from it.
 */
package com.lorsano.mworking.ldxt.model.user;

import android.os.Bundle;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorsano.mworking.ldxt.R;
import com.lorsano.mworking.ldxt.base.BaseBackActionBar;
import com.lorsano.mworking.ldxt.base.BaseSubscriber;

import library.util.UriUtil;
import mvp.model.bean.user.UserDetail;
import mvp.model.database.SPHelper;
import mvp.usecase.domain.main.UserDetailU;

/**
 * The signed-in user's profile (个人资料): head image, name, department, role and signature,
 * shown from the stored detail and then as the server has them now.
 */
public class UserInfo extends BaseBackActionBar {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_user_info);
        setActionbarTitle(R.string.user_info_title);
        // Without a stored detail the views stay empty until the fetch returns.
        if (SPHelper.getUserDetail() != null) {
            show(SPHelper.getUserDetail());
        }
        // The model class is written out in full because this activity's own name, UserInfo, hides
        // it.
        new UserDetailU(mvp.model.bean.user.UserInfo.getUserInfo().getUid()).execute(new BaseSubscriber<UserDetail>(mContext) {
            @Override
            public void onResponseSuccess(UserDetail data) {
                if (data != null) {
                    SPHelper.setUserDetail(data);
                    // Only a non-null reply replaces what is shown; otherwise the stored detail
                    // stays on screen.
                    show(data);
                }
            }
        });
    }

    private void show(UserDetail detail) {
        ((SimpleDraweeView) findViewById(R.id.user_info_head)).setImageURI(UriUtil.getHttpUri(detail.getHeadimg()));
        ((TextView) findViewById(R.id.user_info_name)).setText(detail.getName());
        ((TextView) findViewById(R.id.user_info_dpt)).setText(detail.getDpt());
        ((TextView) findViewById(R.id.user_info_role)).setText(detail.getRole());
        ((TextView) findViewById(R.id.user_info_sign)).setText(detail.getSign());
    }
}
