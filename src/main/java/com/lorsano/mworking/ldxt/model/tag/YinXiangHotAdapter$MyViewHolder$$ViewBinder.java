/*
 * Connects a YinXiangHotAdapter row holder's fields iv, tv, layout1 and pro to the views with
 * those ids in the row view passed as source. Unbind sets all four back to null. Each view is
 * required, so the row layout must contain all four ids.
 */
package com.lorsano.mworking.ldxt.model.tag;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorsano.mworking.ldxt.R;
import com.lorsano.mworking.ldxt.widget.chatter.AvatarProgressBar;

public class YinXiangHotAdapter$MyViewHolder$$ViewBinder<T extends YinXiangHotAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv, "field 'iv'");
    target.iv = finder.<ImageView>castView(view, R.id.iv, "field 'iv'");
    view = finder.findRequiredView(source, R.id.tv, "field 'tv'");
    target.tv = finder.<TextView>castView(view, R.id.tv, "field 'tv'");
    view = finder.findRequiredView(source, R.id.layout1, "field 'layout1'");
    target.layout1 = finder.<LinearLayout>castView(view, R.id.layout1, "field 'layout1'");
    view = finder.findRequiredView(source, R.id.pro, "field 'pro'");
    target.pro = finder.<AvatarProgressBar>castView(view, R.id.pro, "field 'pro'");
  }

  @Override public void unbind(T target) {
    target.iv = null;
    target.tv = null;
    target.layout1 = null;
    target.pro = null;
  }
}
