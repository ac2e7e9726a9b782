/*
 * Fills and clears the view fields of TrainListImageAdapter.MyViewHolder for ButterKnife. bind
 * finds each required view in the inflated row by its resource id, casts it to the field's
 * declared type and stores it on the holder. unbind sets those same thirteen fields back to null.
 * MyViewHolder's constructor reaches bind through ButterKnife.bind, so the fields can be used only
 * after that call.
 */
package com.lorsano.mworking.ldxt.model.category;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorsano.mworking.ldxt.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class TrainListImageAdapter$MyViewHolder$$ViewBinder<T extends com.lorsano.mworking.ldxt.model.category.TrainListImageAdapter.MyViewHolder> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Every lookup goes through findRequiredView, so a row layout missing any of these ids fails
   * here instead of leaving a field null. The quoted field name only labels that failure message.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_view, "field 'topView'");
    // topView is declared as a plain View, so it is assigned with a direct cast instead of through
    // castView.
    target.topView = (android.view.View) view;
    view = finder.findRequiredView(source, R.id.tv_adapter_training_item_subject, "field 'subjectTextView'");
    target.subjectTextView = finder.castView(view, R.id.tv_adapter_training_item_subject, "field 'subjectTextView'");
    view = finder.findRequiredView(source, R.id.tv_adapter_trainng_item_date, "field 'dateTextView'");
    target.dateTextView = finder.castView(view, R.id.tv_adapter_trainng_item_date, "field 'dateTextView'");
    view = finder.findRequiredView(source, R.id.top_image_view, "field 'topImageView'");
    target.topImageView = finder.castView(view, R.id.top_image_view, "field 'topImageView'");
    view = finder.findRequiredView(source, R.id.mask, "field 'maskImageView'");
    target.maskImageView = finder.castView(view, R.id.mask, "field 'maskImageView'");
    view = finder.findRequiredView(source, R.id.iv_adapter_training_item_logo, "field 'logoImageView'");
    target.logoImageView = finder.castView(view, R.id.iv_adapter_training_item_logo, "field 'logoImageView'");
    view = finder.findRequiredView(source, R.id.rb_adapter_training_item_rating, "field 'ratingbar'");
    target.ratingbar = finder.castView(view, R.id.rb_adapter_training_item_rating, "field 'ratingbar'");
    view = finder.findRequiredView(source, R.id.tv_adapter_training_item_unread, "field 'unreadTextView'");
    target.unreadTextView = finder.castView(view, R.id.tv_adapter_training_item_unread, "field 'unreadTextView'");
    view = finder.findRequiredView(source, R.id.img_type, "field 'type'");
    target.type = finder.castView(view, R.id.img_type, "field 'type'");
    view = finder.findRequiredView(source, R.id.hot_layout, "field 'hot_layout'");
    target.hot_layout = finder.castView(view, R.id.hot_layout, "field 'hot_layout'");
    view = finder.findRequiredView(source, R.id.hot_tv, "field 'hottv'");
    target.hottv = finder.castView(view, R.id.hot_tv, "field 'hottv'");
    view = finder.findRequiredView(source, R.id.hot_iv, "field 'hotiv'");
    target.hotiv = finder.castView(view, R.id.hot_iv, "field 'hotiv'");
    view = finder.findRequiredView(source, R.id.tag_zhanwei, "field 'tag_zhanwei'");
    target.tag_zhanwei = finder.castView(view, R.id.tag_zhanwei, "field 'tag_zhanwei'");
  }

  /**
   * Drops each view reference that bind set, so the holder no longer holds the row's views. The
   * holder must be bound again before its fields are read.
   */
  @Override public void unbind(T target) {
    target.topView = null;
    target.subjectTextView = null;
    target.dateTextView = null;
    target.topImageView = null;
    target.maskImageView = null;
    target.logoImageView = null;
    target.ratingbar = null;
    target.unreadTextView = null;
    target.type = null;
    target.hot_layout = null;
    target.hottv = null;
    target.hotiv = null;
    target.tag_zhanwei = null;
  }
}
