/*
 * Connects PrivateClouds to its layout: bind looks up each required view in source, stores it in
 * the matching target field and attaches listeners, and unbind later clears those fields. Every
 * text change in cloud_text calls target.onText, a debounced click on cloud_button calls verify,
 * and a debounced click on quit_button calls quit.
 */
package com.lorsano.mworking.ldxt.model.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorsano.mworking.ldxt.R;

public class PrivateClouds$$ViewBinder<T extends com.lorsano.mworking.ldxt.model.login.PrivateClouds> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description names the field and method that depend on this view, and it appears
    // in the error raised when the view is missing from source.
    view = finder.findRequiredView(source, R.id.cloud_text, "field 'cloudText' and method 'onText'");
    target.cloudText = finder.castView(view, R.id.cloud_text, "field 'cloudText'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void afterTextChanged(Editable p0) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onText();
      }
    });
    view = finder.findRequiredView(source, R.id.cloud_button, "field 'cloudButton' and method 'verify'");
    target.cloudButton = finder.castView(view, R.id.cloud_button, "field 'cloudButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.verify();
      }
    });
    view = finder.findRequiredView(source, R.id.has_input, "field 'hasInput'");
    target.hasInput = finder.castView(view, R.id.has_input, "field 'hasInput'");
    view = finder.findRequiredView(source, R.id.no_input, "field 'noInput'");
    target.noInput = finder.castView(view, R.id.no_input, "field 'noInput'");
    // quit_button only gets a click listener and is never stored on the target, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.quit_button, "method 'quit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.quit();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the four fields are set back to null; the listeners attached in bind stay on their
    // views.
    target.cloudText = null;
    target.cloudButton = null;
    target.hasInput = null;
    target.noInput = null;
  }
}
