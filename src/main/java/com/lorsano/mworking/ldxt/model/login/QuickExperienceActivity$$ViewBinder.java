/*
 * Connects QuickExperienceActivity to its layout: bind finds the four page indicator images and
 * the pager in source as required views and stores them on the target. unbind sets the same five
 * fields back to null, and no listeners are attached.
 */
package com.lorsano.mworking.ldxt.model.login;

import android.view.View;

import butterknife.ButterKnife;

import com.lorsano.mworking.ldxt.R;

public class QuickExperienceActivity$$ViewBinder<T extends com.lorsano.mworking.ldxt.model.login.QuickExperienceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field, and it appears in the error raised when the view is
    // absent from source.
    view = finder.findRequiredView(source, R.id.page1_iv, "field 'page1Iv'");
    target.page1Iv = finder.castView(view, R.id.page1_iv, "field 'page1Iv'");
    view = finder.findRequiredView(source, R.id.page2_iv, "field 'page2Iv'");
    target.page2Iv = finder.castView(view, R.id.page2_iv, "field 'page2Iv'");
    view = finder.findRequiredView(source, R.id.page3_iv, "field 'page3Iv'");
    target.page3Iv = finder.castView(view, R.id.page3_iv, "field 'page3Iv'");
    view = finder.findRequiredView(source, R.id.page4_iv, "field 'page4Iv'");
    target.page4Iv = finder.castView(view, R.id.page4_iv, "field 'page4Iv'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.view_pager, "field 'mViewPager'");
  }

  @Override
  public void unbind(T target) {
    target.page1Iv = null;
    target.page2Iv = null;
    target.page3Iv = null;
    target.page4Iv = null;
    target.mViewPager = null;
  }
}
