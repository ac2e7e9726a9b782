/*
 * Wires the views of a QuickExperienceFirstFragment after its layout is inflated. bind looks up
 * each required view by id and casts it into the matching target field. It also attaches
 * debouncing click listeners to the next and close views, and both forward to the target's
 * onViewClicked. unbind clears the same six fields so the fragment keeps no view references once
 * its view is gone, and it is meant to follow a matching bind.
 */
package com.lorsano.mworking.ldxt.model.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorsano.mworking.ldxt.R;

import library.widget.AverageBlankFlowLayout;

public class QuickExperienceFirstFragment$$ViewBinder<T extends com.lorsano.mworking.ldxt.model.login.QuickExperienceFirstFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the inflated
    // layout, so every one of these ids must exist in it.
    view = finder.findRequiredView(source, R.id.name_et, "field 'nameEt'");
    target.nameEt = finder.castView(view, R.id.name_et, "field 'nameEt'");
    view = finder.findRequiredView(source, R.id.company_et, "field 'companyEt'");
    target.companyEt = finder.castView(view, R.id.company_et, "field 'companyEt'");
    view = finder.findRequiredView(source, R.id.next_tv, "field 'nextTv' and method 'onViewClicked'");
    target.nextTv = finder.castView(view, R.id.next_tv, "field 'nextTv'");
    // Both click targets share one handler, which tells them apart by view id; the debouncing
    // listener drops rapid repeat taps so a double tap does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.close_tv, "field 'closeTv' and method 'onViewClicked'");
    target.closeTv = finder.castView(view, R.id.close_tv, "field 'closeTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.job_fl, "field 'jobFl'");
    target.jobFl = finder.castView(view, R.id.job_fl, "field 'jobFl'");
    view = finder.findRequiredView(source, R.id.duties_fl, "field 'dutiesFl'");
    target.dutiesFl = finder.castView(view, R.id.duties_fl, "field 'dutiesFl'");
  }

  @Override
  public void unbind(T target) {
    target.nameEt = null;
    target.companyEt = null;
    target.nextTv = null;
    target.closeTv = null;
    target.jobFl = null;
    target.dutiesFl = null;
  }
}
