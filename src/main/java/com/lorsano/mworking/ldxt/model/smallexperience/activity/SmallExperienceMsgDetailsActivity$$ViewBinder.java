/*
 * Looks up each view the comment-details screen needs in the given source by resource id, casts it
 * to the matching field's type and stores it on the activity. Three of these views, the back
 * arrow, the cover container and the send text, also get a click listener that forwards to the
 * activity's onViewClicked, so one method handles all of their taps. unbind clears the same
 * fourteen fields. bind needs the layout to be in place first, because findRequiredView throws
 * when an id is absent.
 */
package com.lorsano.mworking.ldxt.model.smallexperience.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorsano.mworking.ldxt.R;
import com.facebook.drawee.view.SimpleDraweeView;

import library.widget.MyListView;

public class SmallExperienceMsgDetailsActivity$$ViewBinder<T extends SmallExperienceMsgDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is used only in the error raised when the view is missing; it names
    // both the field and the method because this view feeds both.
    view = finder.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
    target.backIv = finder.castView(view, R.id.back_iv, "field 'backIv'");
    // DebouncingOnClickListener ignores a click that arrives before the previous debounced click's
    // follow-up has run on the main thread, so a fast double tap does not call onViewClicked
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.msg_title_tv, "field 'msgTitleTv'");
    target.msgTitleTv = finder.castView(view, R.id.msg_title_tv, "field 'msgTitleTv'");
    view = finder.findRequiredView(source, R.id.icon_iv, "field 'iconIv'");
    target.iconIv = finder.castView(view, R.id.icon_iv, "field 'iconIv'");
    view = finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.name_tv, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.dpt_tv, "field 'dptTv'");
    target.dptTv = finder.castView(view, R.id.dpt_tv, "field 'dptTv'");
    view = finder.findRequiredView(source, R.id.time_tv, "field 'timeTv'");
    target.timeTv = finder.castView(view, R.id.time_tv, "field 'timeTv'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.cover_sdv, "field 'coverSdv'");
    target.coverSdv = finder.castView(view, R.id.cover_sdv, "field 'coverSdv'");
    // The listener goes on the RelativeLayout rather than on coverSdv, so a tap anywhere in the
    // cover area reaches onViewClicked with the id cover_rl.
    view = finder.findRequiredView(source, R.id.cover_rl, "field 'coverRl' and method 'onViewClicked'");
    target.coverRl = finder.castView(view, R.id.cover_rl, "field 'coverRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.label_tv, "field 'labelTv'");
    target.labelTv = finder.castView(view, R.id.label_tv, "field 'labelTv'");
    // The field name does not follow the id, so the message names the field as it is declared on
    // the activity.
    view = finder.findRequiredView(source, R.id.reply_listView, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.reply_listView, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scroll_view, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.send_txt, "field 'mSendTxt' and method 'onViewClicked'");
    target.mSendTxt = finder.castView(view, R.id.send_txt, "field 'mSendTxt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.context_edit, "field 'mContentEdit'");
    target.mContentEdit = finder.castView(view, R.id.context_edit, "field 'mContentEdit'");
  }

  /**
   * Nulls every field that bind set. The click listeners are not removed, so each view still holds
   * a reference to target until the view itself is released.
   */
  @Override public void unbind(T target) {
    target.backIv = null;
    target.msgTitleTv = null;
    target.iconIv = null;
    target.nameTv = null;
    target.dptTv = null;
    target.timeTv = null;
    target.titleTv = null;
    target.coverSdv = null;
    target.coverRl = null;
    target.labelTv = null;
    target.mListView = null;
    target.scrollView = null;
    target.mSendTxt = null;
    target.mContentEdit = null;
  }
}
