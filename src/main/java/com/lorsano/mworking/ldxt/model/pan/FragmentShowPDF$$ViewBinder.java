/*
 * Binds the view with id container into the fragment's container2 field when bound, and sets that
 * field back to null on unbind.
 */
package com.lorsano.mworking.ldxt.model.pan;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.lorsano.mworking.ldxt.R;

public class FragmentShowPDF$$ViewBinder<T extends FragmentShowPDF> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description if the layout has no R.id.container.
    view = finder.findRequiredView(source, R.id.container, "field 'container2'");
    target.container2 = finder.castView(view, R.id.container, "field 'container2'");
  }

  @Override public void unbind(T target) {
    target.container2 = null;
  }
}
