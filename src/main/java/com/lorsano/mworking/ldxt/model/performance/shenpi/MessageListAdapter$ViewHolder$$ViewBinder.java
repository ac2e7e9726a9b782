/*
 * Connects a MessageListAdapter.ViewHolder to the five text views in its row. bind finds each by
 * id and casts it to the field's type, and unbind sets all five fields back to null. Each lookup
 * is required, so the row layout must contain every id, or binding fails with a message naming the
 * quoted field.
 */
package com.lorsano.mworking.ldxt.model.performance.shenpi;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorsano.mworking.ldxt.R;

public class MessageListAdapter$ViewHolder$$ViewBinder<T extends MessageListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_addition_msg, "field 'tvAdditionMsg'");
    target.tvAdditionMsg = finder.castView(view, R.id.tv_addition_msg, "field 'tvAdditionMsg'");
    view = finder.findRequiredView(source, R.id.tv_tip_msg, "field 'tvTipMsg'");
    target.tvTipMsg = finder.castView(view, R.id.tv_tip_msg, "field 'tvTipMsg'");
    view = finder.findRequiredView(source, R.id.tv_check_name, "field 'tvCheckName'");
    target.tvCheckName = finder.castView(view, R.id.tv_check_name, "field 'tvCheckName'");
    view = finder.findRequiredView(source, R.id.tv_other_type_key, "field 'tvOtherTypeKey'");
    target.tvOtherTypeKey = finder.castView(view, R.id.tv_other_type_key, "field 'tvOtherTypeKey'");
    view = finder.findRequiredView(source, R.id.tv_other_type_value, "field 'tvOtherTypeValue'");
    target.tvOtherTypeValue = finder.castView(view, R.id.tv_other_type_value, "field 'tvOtherTypeValue'");
  }

  /**
   * Clearing the fields drops the holder's references to the row's views.
   */
  @Override public void unbind(T target) {
    target.tvAdditionMsg = null;
    target.tvTipMsg = null;
    target.tvCheckName = null;
    target.tvOtherTypeKey = null;
    target.tvOtherTypeValue = null;
  }
}
