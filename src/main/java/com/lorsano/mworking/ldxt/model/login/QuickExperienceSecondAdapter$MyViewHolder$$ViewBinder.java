/*
 * Binds a list row's status image and text into MyViewHolder by id when the holder's constructor
 * calls ButterKnife.bind. It throws at bind time if either view is missing from the row layout,
 * and unbind clears both fields.
 */
package com.lorsano.mworking.ldxt.model.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorsano.mworking.ldxt.R;

public class QuickExperienceSecondAdapter$MyViewHolder$$ViewBinder<T extends QuickExperienceSecondAdapter.MyViewHolder>
    implements ButterKnife.ViewBinder<T> {

  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.status_iv, "field 'statusIv'");
    target.statusIv = finder.castView(view, R.id.status_iv, "field 'statusIv'");
    view = finder.findRequiredView(source, R.id.info_tv, "field 'infoTv'");
    target.infoTv = finder.castView(view, R.id.info_tv, "field 'infoTv'");
  }

  public void unbind(T target) {
    target.statusIv = null;
    target.infoTv = null;
  }
}
