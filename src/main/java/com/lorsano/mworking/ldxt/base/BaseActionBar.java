/*
 * Activity base that loads data by executing MarkU with code 20007 and an empty success callback,
 * and treats the user as logged in whenever UserInfo.getUserInfo() returns non-null.
 */
package com.lorsano.mworking.ldxt.base;

import mvp.model.bean.user.UserInfo;
import mvp.usecase.domain.main.MarkU;
import mvp.usecase.net.BSubscriber3;

public class BaseActionBar extends BaseActionBarActivity {

  @Override
  public void getData() {
    new MarkU("20007").execute(new BSubscriber3(mContext) {
      @Override
      public void onResponseSuccess() {

      }
    });
  }

  @Override
  public boolean isLogin() {
    return UserInfo.getUserInfo() != null;
  }
}
