/*
 * Binds the forgot-password screen's views to the activity's fields and sends clicks from its
 * clickable views to the activity's handler. bind looks up each view id in the given source and
 * stores the cast view in the matching package-visible field. For the submit button and the four
 * clear icons it also attaches a debouncing listener that calls onViewClicked with the clicked
 * view. unbind clears every field that bind set, but the listeners stay on the views. bind must
 * run before the activity touches any of these fields, because they are null until then.
 */
package com.lorsano.mworking.ldxt.model.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorsano.mworking.ldxt.R;

public class ForgotPasswordActivity$$ViewBinder<T extends ForgotPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One reused local holds each looked-up view, so a listener must be attached to it before it
    // is reassigned to the next id.
    View view;
    // findRequiredView fails with the quoted description when the id is not in the source, so
    // every view bound here must exist in the inflated layout; castView then assigns it to the
    // field's declared type.
    view = finder.findRequiredView(source, R.id.company_iv, "field 'companyIv'");
    target.companyIv = finder.castView(view, R.id.company_iv, "field 'companyIv'");
    view = finder.findRequiredView(source, R.id.company_edit, "field 'companyEdit'");
    target.companyEdit = finder.castView(view, R.id.company_edit, "field 'companyEdit'");
    view = finder.findRequiredView(source, R.id.company_ll, "field 'companyLl'");
    target.companyLl = finder.castView(view, R.id.company_ll, "field 'companyLl'");
    view = finder.findRequiredView(source, R.id.name_iv, "field 'nameIv'");
    target.nameIv = finder.castView(view, R.id.name_iv, "field 'nameIv'");
    view = finder.findRequiredView(source, R.id.name_edit, "field 'nameEdit'");
    target.nameEdit = finder.castView(view, R.id.name_edit, "field 'nameEdit'");
    view = finder.findRequiredView(source, R.id.name_ll, "field 'nameLl'");
    target.nameLl = finder.castView(view, R.id.name_ll, "field 'nameLl'");
    view = finder.findRequiredView(source, R.id.phone_iv, "field 'phoneIv'");
    target.phoneIv = finder.castView(view, R.id.phone_iv, "field 'phoneIv'");
    view = finder.findRequiredView(source, R.id.phone_edit, "field 'phoneEdit'");
    target.phoneEdit = finder.castView(view, R.id.phone_edit, "field 'phoneEdit'");
    view = finder.findRequiredView(source, R.id.phone_ll, "field 'phoneLl'");
    target.phoneLl = finder.castView(view, R.id.phone_ll, "field 'phoneLl'");
    view = finder.findRequiredView(source, R.id.accounts_iv, "field 'accountsIv'");
    target.accountsIv = finder.castView(view, R.id.accounts_iv, "field 'accountsIv'");
    view = finder.findRequiredView(source, R.id.accounts_edit, "field 'accountsEdit'");
    target.accountsEdit = finder.castView(view, R.id.accounts_edit, "field 'accountsEdit'");
    view = finder.findRequiredView(source, R.id.accounts_ll, "field 'accountsLl'");
    target.accountsLl = finder.castView(view, R.id.accounts_ll, "field 'accountsLl'");
    // The description names both the field and the handler, so a missing view reports both of its
    // uses.
    view = finder.findRequiredView(source, R.id.submit_tv, "field 'submitTv' and method 'onViewClicked'");
    target.submitTv = finder.castView(view, R.id.submit_tv, "field 'submitTv'");
    // The debouncing listener ignores clicks that arrive before the main thread runs the re-enable
    // it posts after a click, so rapid repeated taps on submit are reduced rather than each
    // starting validation and a request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through so that onViewClicked can choose its action by the
        // view's id.
        target.onViewClicked(p0);
      }
    });
    // The scroll view and success layout get no listeners; the activity toggles their visibility
    // to switch between the form and the success message.
    view = finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scroll_view, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.success_top_iv, "field 'successTopIv'");
    target.successTopIv = finder.castView(view, R.id.success_top_iv, "field 'successTopIv'");
    view = finder.findRequiredView(source, R.id.success_tv, "field 'successTv'");
    target.successTv = finder.castView(view, R.id.success_tv, "field 'successTv'");
    view = finder.findRequiredView(source, R.id.success_notice_tv, "field 'successNoticeTv'");
    target.successNoticeTv = finder.castView(view, R.id.success_notice_tv, "field 'successNoticeTv'");
    view = finder.findRequiredView(source, R.id.success_rl, "field 'successRl'");
    target.successRl = finder.castView(view, R.id.success_rl, "field 'successRl'");
    // Each clear icon gets its own listener instance but calls the same handler; the switch on id
    // in onViewClicked tells them apart.
    view = finder.findRequiredView(source, R.id.company_del_iv, "field 'companyDelIv' and method 'onViewClicked'");
    target.companyDelIv = finder.castView(view, R.id.company_del_iv, "field 'companyDelIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.name_del_iv, "field 'nameDelIv' and method 'onViewClicked'");
    target.nameDelIv = finder.castView(view, R.id.name_del_iv, "field 'nameDelIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.phone_del_iv, "field 'phoneDelIv' and method 'onViewClicked'");
    target.phoneDelIv = finder.castView(view, R.id.phone_del_iv, "field 'phoneDelIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.accounts_del_iv, "field 'accountsDelIv' and method 'onViewClicked'");
    target.accountsDelIv = finder.castView(view, R.id.accounts_del_iv, "field 'accountsDelIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Setting each field back to null stops the activity from holding the views; the click listeners
   * attached in bind are not removed.
   */
  @Override
  public void unbind(T target) {
    target.companyIv = null;
    target.companyEdit = null;
    target.companyLl = null;
    target.nameIv = null;
    target.nameEdit = null;
    target.nameLl = null;
    target.phoneIv = null;
    target.phoneEdit = null;
    target.phoneLl = null;
    target.accountsIv = null;
    target.accountsEdit = null;
    target.accountsLl = null;
    target.submitTv = null;
    target.scrollView = null;
    target.successTopIv = null;
    target.successTv = null;
    target.successNoticeTv = null;
    target.successRl = null;
    target.companyDelIv = null;
    target.nameDelIv = null;
    target.phoneDelIv = null;
    target.accountsDelIv = null;
  }
}
