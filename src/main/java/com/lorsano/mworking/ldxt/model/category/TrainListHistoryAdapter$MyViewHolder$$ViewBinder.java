/*
 * Fills each view field of a TrainListHistoryAdapter.MyViewHolder from a row view and clears those
 * fields again. bind asks the ButterKnife Finder for each view by resource id under the source
 * object, casts it to the field's declared type and stores it on the target. unbind nulls the same
 * twelve fields. The set matches the TrainListAdapter holder's binder plus bottomLl, and the
 * quoted description with each lookup lets the Finder name the field that failed.
 */
package com.lorsano.mworking.ldxt.model.category;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorsano.mworking.ldxt.R;

public class TrainListHistoryAdapter$MyViewHolder$$ViewBinder<T extends TrainListHistoryAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so the row layout bound here must contain bottom_ll as well as the
   * eleven ids shared with TrainListAdapter's row, with view types that match the fields.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.type_iv, "field 'typeIv'");
    target.typeIv = finder.castView(view, R.id.type_iv, "field 'typeIv'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.time_tv, "field 'timeTv'");
    target.timeTv = finder.castView(view, R.id.time_tv, "field 'timeTv'");
    view = finder.findRequiredView(source, R.id.view_num_tv, "field 'viewNumTv'");
    target.viewNumTv = finder.castView(view, R.id.view_num_tv, "field 'viewNumTv'");
    view = finder.findRequiredView(source, R.id.comment_num_tv, "field 'commentNumTv'");
    target.commentNumTv = finder.castView(view, R.id.comment_num_tv, "field 'commentNumTv'");
    view = finder.findRequiredView(source, R.id.read_time_tv, "field 'readTimeTv'");
    target.readTimeTv = finder.castView(view, R.id.read_time_tv, "field 'readTimeTv'");
    view = finder.findRequiredView(source, R.id.score_rb, "field 'scoreRb'");
    target.scoreRb = finder.castView(view, R.id.score_rb, "field 'scoreRb'");
    view = finder.findRequiredView(source, R.id.top_iv, "field 'topIv'");
    target.topIv = finder.castView(view, R.id.top_iv, "field 'topIv'");
    view = finder.findRequiredView(source, R.id.hot_iv, "field 'hotIv'");
    target.hotIv = finder.castView(view, R.id.hot_iv, "field 'hotIv'");
    view = finder.findRequiredView(source, R.id.hot_tv, "field 'hotTv'");
    target.hotTv = finder.castView(view, R.id.hot_tv, "field 'hotTv'");
    view = finder.findRequiredView(source, R.id.hot_ll, "field 'hotLl'");
    target.hotLl = finder.castView(view, R.id.hot_ll, "field 'hotLl'");
    view = finder.findRequiredView(source, R.id.bottom_ll, "field 'bottomLl'");
    target.bottomLl = finder.castView(view, R.id.bottom_ll, "field 'bottomLl'");
  }

  /**
   * Releases all twelve view references; any use of these fields after unbind sees null.
   */
  @Override public void unbind(T target) {
    target.typeIv = null;
    target.titleTv = null;
    target.timeTv = null;
    target.viewNumTv = null;
    target.commentNumTv = null;
    target.readTimeTv = null;
    target.scoreRb = null;
    target.topIv = null;
    target.hotIv = null;
    target.hotTv = null;
    target.hotLl = null;
    target.bottomLl = null;
  }
}
