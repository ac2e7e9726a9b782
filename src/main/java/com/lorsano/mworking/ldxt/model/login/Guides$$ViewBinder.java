/*
 * Binds the guide screen's skip and done buttons to the activity's fields and makes both buttons
 * call endTutorial through debouncing listeners; unbind sets the two fields back to null.
 */
package com.lorsano.mworking.ldxt.model.login;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorsano.mworking.ldxt.R;

public class Guides$$ViewBinder<T extends Guides> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing skip or done id makes findRequiredView fail with the quoted description.
    view = finder.findRequiredView(source, R.id.skip, "field 'skip' and method 'endTutorial'");
    target.skip = finder.castView(view, R.id.skip, "field 'skip'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.endTutorial();
      }
    });
    view = finder.findRequiredView(source, R.id.done, "field 'done' and method 'endTutorial'");
    target.done = finder.castView(view, R.id.done, "field 'done'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.endTutorial();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.skip = null;
    target.done = null;
  }
}
