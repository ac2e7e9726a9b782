/*
 * Wires a RegisterEmail screen to its layout: bind looks up five required views by id, casts each
 * into the matching field of the target, and routes clicks on the next view to target.next();
 * unbind sets those five fields back to null.
 */
package com.lorsano.mworking.ldxt.model.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorsano.mworking.ldxt.R;

public class RegisterEmail$$ViewBinder<T extends RegisterEmail> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so each of these
    // ids must exist in the bound layout; castView then converts the view to the field's declared
    // type.
    view = finder.findRequiredView(source, R.id.email_phone, "field 'emailPhone'");
    target.emailPhone = finder.castView(view, R.id.email_phone, "field 'emailPhone'");
    view = finder.findRequiredView(source, R.id.email_psms, "field 'emailPsms'");
    target.emailPsms = finder.castView(view, R.id.email_psms, "field 'emailPsms'");
    view = finder.findRequiredView(source, R.id.very, "field 'very'");
    target.very = finder.castView(view, R.id.very, "field 'very'");
    view = finder.findRequiredView(source, R.id.email_pas, "field 'emailPas'");
    target.emailPas = finder.castView(view, R.id.email_pas, "field 'emailPas'");
    view = finder.findRequiredView(source, R.id.email_name, "field 'emailName'");
    target.emailName = finder.castView(view, R.id.email_name, "field 'emailName'");
    view = finder.findRequiredView(source, R.id.next, "method 'next'");
    // The debouncing listener drops further clicks until the reset it posts to the main thread has
    // run, so a rapid double tap calls next() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the five fields are cleared; the click listener set in bind stays on the next view.
    target.emailPhone = null;
    target.emailPsms = null;
    target.very = null;
    target.emailPas = null;
    target.emailName = null;
  }
}
