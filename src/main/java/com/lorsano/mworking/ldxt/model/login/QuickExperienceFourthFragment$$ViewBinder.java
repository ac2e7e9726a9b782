/*
 * Binds the registration/login fragment's views for ButterKnife. bind finds each required view by
 * id in the inflated source and casts it into the matching target field. For five of those views
 * it also installs a click listener that forwards to the fragment's single onViewClicked handler.
 * unbind clears all thirteen fields, so bind must run after inflation and unbind when the view is
 * torn down.
 */
package com.lorsano.mworking.ldxt.model.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorsano.mworking.ldxt.R;

public class QuickExperienceFourthFragment$$ViewBinder<T extends QuickExperienceFourthFragment>
    implements ButterKnife.ViewBinder<T> {

  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the quoted field when the layout lacks the id,
    // so a renamed or removed view shows up at bind time rather than as a null later on.
    view = finder.findRequiredView(source, R.id.register_phone_et, "field 'registerPhoneEt'");
    // castView casts to the field's declared type, which is EditText here, and reports the quoted
    // field if the view has a different type.
    target.registerPhoneEt = finder.castView(view, R.id.register_phone_et, "field 'registerPhoneEt'");
    view = finder.findRequiredView(source, R.id.register_code_et, "field 'registerCodeEt'");
    target.registerCodeEt = finder.castView(view, R.id.register_code_et, "field 'registerCodeEt'");
    view = finder.findRequiredView(source, R.id.register_password_et, "field 'registerPasswordEt'");
    target.registerPasswordEt = finder.castView(view, R.id.register_password_et, "field 'registerPasswordEt'");
    view = finder.findRequiredView(source, R.id.register_ll, "field 'registerLl'");
    target.registerLl = finder.castView(view, R.id.register_ll, "field 'registerLl'");
    view = finder.findRequiredView(source, R.id.phone_et, "field 'phoneEt'");
    target.phoneEt = finder.castView(view, R.id.phone_et, "field 'phoneEt'");
    view = finder.findRequiredView(source, R.id.password_et, "field 'passwordEt'");
    target.passwordEt = finder.castView(view, R.id.password_et, "field 'passwordEt'");
    view = finder.findRequiredView(source, R.id.login_ll, "field 'loginLl'");
    target.loginLl = finder.castView(view, R.id.login_ll, "field 'loginLl'");
    view = finder.findRequiredView(source, R.id.center_rl, "field 'centerRl'");
    target.centerRl = finder.castView(view, R.id.center_rl, "field 'centerRl'");
    view = finder.findRequiredView(source, R.id.toggle_iv, "field 'toggleIv' and method 'onViewClicked'");
    target.toggleIv = finder.castView(view, R.id.toggle_iv, "field 'toggleIv'");
    // DebouncingOnClickListener drops a click that follows another too closely, so a double tap on
    // a button such as next does not start two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // Each listener passes the clicked view through unchanged, and onViewClicked tells the
        // views apart by their ids.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toggle_info, "field 'toggleInfo' and method 'onViewClicked'");
    target.toggleInfo = finder.castView(view, R.id.toggle_info, "field 'toggleInfo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.get_code_tv, "field 'getCodeTv' and method 'onViewClicked'");
    target.getCodeTv = finder.castView(view, R.id.get_code_tv, "field 'getCodeTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.next_tv, "field 'nextTv' and method 'onViewClicked'");
    target.nextTv = finder.castView(view, R.id.next_tv, "field 'nextTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.call_ll, "field 'callLl' and method 'onViewClicked'");
    target.callLl = finder.castView(view, R.id.call_ll, "field 'callLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Called from the fragment's onDestroyView. Afterwards every bound field is null, which is why
   * the fragment's asynchronous callbacks test getCodeTv or registerLl before touching views.
   */
  public void unbind(T target) {
    target.registerPhoneEt = null;
    target.registerCodeEt = null;
    target.registerPasswordEt = null;
    target.registerLl = null;
    target.phoneEt = null;
    target.passwordEt = null;
    target.loginLl = null;
    target.centerRl = null;
    target.toggleIv = null;
    target.toggleInfo = null;
    target.getCodeTv = null;
    target.nextTv = null;
    target.callLl = null;
  }
}
