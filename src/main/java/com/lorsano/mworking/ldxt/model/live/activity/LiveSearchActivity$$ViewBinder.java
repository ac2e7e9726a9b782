/*
 * Binds LiveSearchActivity's title bar, search box, result list and empty-result view to its
 * fields. It sends clicks on the back icon and on the search button to the single onClick method,
 * which tells them apart by view id. Unbind nulls all five fields.
 */
package com.lorsano.mworking.ldxt.model.live.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorsano.mworking.ldxt.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import library.widget.NoneResultView;

public class LiveSearchActivity$$ViewBinder<T extends LiveSearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The back icon is needed both as a field and as a click source, so one lookup serves both.
    view = finder.findRequiredView(source, R.id.title_left_iv, "field 'titleLeftIv' and method 'onClick'");
    target.titleLeftIv = finder.castView(view, R.id.title_left_iv, "field 'titleLeftIv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.title_search_edit, "field 'titleSearchEdit'");
    target.titleSearchEdit = finder.castView(view, R.id.title_search_edit, "field 'titleSearchEdit'");
    // The search button with id title_right_tv is stored in the field named titleLeftTv and also
    // routes its clicks to onClick.
    view = finder.findRequiredView(source, R.id.title_right_tv, "field 'titleLeftTv' and method 'onClick'");
    target.titleLeftTv = finder.castView(view, R.id.title_right_tv, "field 'titleLeftTv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.content_xrv, "field 'contentXrv'");
    target.contentXrv = finder.castView(view, R.id.content_xrv, "field 'contentXrv'");
    view = finder.findRequiredView(source, R.id.none_result_view, "field 'noneResultView'");
    target.noneResultView = finder.castView(view, R.id.none_result_view, "field 'noneResultView'");
  }

  /**
   * Clears the five view references; the click listeners remain attached to their views.
   */
  @Override public void unbind(T target) {
    target.titleLeftIv = null;
    target.titleSearchEdit = null;
    target.titleLeftTv = null;
    target.contentXrv = null;
    target.noneResultView = null;
  }
}
