/*
 * Wires every view field of TrainDetailActivity to its layout and sends the clicks of ten of those
 * views into the activity's single onViewClicked handler. bind works through the layout ids one at
 * a time. For each id it finds the view in the source, casts it to the field's widget type and
 * stores it on the target, and for clickable views it also attaches a debouncing listener. unbind
 * later nulls the same twenty-five fields, so the activity may read them only between bind and
 * unbind.
 */
package com.lorsano.mworking.ldxt.model.category;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorsano.mworking.ldxt.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * T extends TrainDetailActivity, so one binder serves the activity class and any subclass, and the
 * listeners can call onViewClicked on T directly.
 */
public class TrainDetailActivity$$ViewBinder<T extends com.lorsano.mworking.ldxt.model.category.TrainDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * finder decides how ids are resolved against source, and target receives the views.
   * findRequiredView fails at once when an id is absent from the layout. The quoted text names the
   * field, and the click method where there is one, so the failure points at the exact binding.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each pair of lines below overwrites it before reading
    // it.
    View view;
        view = finder.<View>findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
        // castView checks the found view against ImageView here, so a layout that puts another
        // widget type under back_iv fails during bind instead of at the first use of backIv.
        target.backIv = finder.<ImageView>castView(view, R.id.back_iv, "field 'backIv'");
        // The debouncing listener drops clicks that arrive before it re-enables itself on the next
        // frame, so a quick double tap does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            // Every listener in this method passes the clicked view through, because onViewClicked
            // picks its action by the view's id.
            target.onViewClicked(p0);
          }
        });
        // Views without a listener, like this title, are only looked up and stored.
        view = finder.<View>findRequiredView(source, R.id.title_tv, "field 'titleTv'");
        target.titleTv = finder.<TextView>castView(view, R.id.title_tv, "field 'titleTv'");
        view = finder.<View>findRequiredView(source, R.id.mark_iv, "field 'markIv'");
        target.markIv = finder.<ImageView>castView(view, R.id.mark_iv, "field 'markIv'");
        view = finder.<View>findRequiredView(source, R.id.task_iv, "field 'taskIv' and method 'onViewClicked'");
        target.taskIv = finder.<ImageView>castView(view, R.id.task_iv, "field 'taskIv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onViewClicked(p0);
          }
        });
        view = finder.<View>findRequiredView(source, R.id.collect_iv, "field 'collectIv' and method 'onViewClicked'");
        target.collectIv = finder.<ImageView>castView(view, R.id.collect_iv, "field 'collectIv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onViewClicked(p0);
          }
        });
        view = finder.<View>findRequiredView(source, R.id.share_iv, "field 'shareIv' and method 'onViewClicked'");
        target.shareIv = finder.<ImageView>castView(view, R.id.share_iv, "field 'shareIv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onViewClicked(p0);
          }
        });
        view = finder.<View>findRequiredView(source, R.id.top_ll, "field 'topLl'");
        target.topLl = finder.<LinearLayout>castView(view, R.id.top_ll, "field 'topLl'");
        // content_container is the FrameLayout into which the activity later adds its content
        // fragment.
        view = finder.<View>findRequiredView(source, R.id.content_container, "field 'contentContainer'");
        target.contentContainer = finder.<FrameLayout>castView(view, R.id.content_container, "field 'contentContainer'");
        view = finder.<View>findRequiredView(source, R.id.notice_rl, "field 'noticeRl' and method 'onViewClicked'");
        target.noticeRl = finder.<RelativeLayout>castView(view, R.id.notice_rl, "field 'noticeRl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onViewClicked(p0);
          }
        });
        view = finder.<View>findRequiredView(source, R.id.notice_tv, "field 'noticeTv'");
        target.noticeTv = finder.<TextView>castView(view, R.id.notice_tv, "field 'noticeTv'");
        view = finder.<View>findRequiredView(source, R.id.task_rl, "field 'taskRl' and method 'onViewClicked'");
        target.taskRl = finder.<RelativeLayout>castView(view, R.id.task_rl, "field 'taskRl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onViewClicked(p0);
          }
        });
        view = finder.<View>findRequiredView(source, R.id.rank_notice_tv, "field 'rankNoticeTv'");
        target.rankNoticeTv = finder.<TextView>castView(view, R.id.rank_notice_tv, "field 'rankNoticeTv'");
        view = finder.<View>findRequiredView(source, R.id.rank_notice_sdv, "field 'rankNoticeSdv'");
        target.rankNoticeSdv = finder.<SimpleDraweeView>castView(view, R.id.rank_notice_sdv, "field 'rankNoticeSdv'");
        view = finder.<View>findRequiredView(source, R.id.rank_notice_ll, "field 'rankNoticeLl'");
        target.rankNoticeLl = finder.<LinearLayout>castView(view, R.id.rank_notice_ll, "field 'rankNoticeLl'");
        view = finder.<View>findRequiredView(source, R.id.time_tv, "field 'timeTv'");
        target.timeTv = finder.<TextView>castView(view, R.id.time_tv, "field 'timeTv'");
        view = finder.<View>findRequiredView(source, R.id.rating_tv, "field 'ratingTv'");
        target.ratingTv = finder.<TextView>castView(view, R.id.rating_tv, "field 'ratingTv'");
        view = finder.<View>findRequiredView(source, R.id.rating_ll, "field 'ratingLl' and method 'onViewClicked'");
        target.ratingLl = finder.<LinearLayout>castView(view, R.id.rating_ll, "field 'ratingLl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onViewClicked(p0);
          }
        });
        view = finder.<View>findRequiredView(source, R.id.comment_tv, "field 'commentTv'");
        target.commentTv = finder.<TextView>castView(view, R.id.comment_tv, "field 'commentTv'");
        view = finder.<View>findRequiredView(source, R.id.comment_ll, "field 'commentLl' and method 'onViewClicked'");
        target.commentLl = finder.<LinearLayout>castView(view, R.id.comment_ll, "field 'commentLl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onViewClicked(p0);
          }
        });
        view = finder.<View>findRequiredView(source, R.id.rank_tv, "field 'rankTv'");
        target.rankTv = finder.<TextView>castView(view, R.id.rank_tv, "field 'rankTv'");
        view = finder.<View>findRequiredView(source, R.id.rank_ll, "field 'rankLl' and method 'onViewClicked'");
        target.rankLl = finder.<LinearLayout>castView(view, R.id.rank_ll, "field 'rankLl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onViewClicked(p0);
          }
        });
        // settingIv and settingTv get no listener of their own; taps on them fall through to the
        // clickable settingLl row below.
        view = finder.<View>findRequiredView(source, R.id.setting_iv, "field 'settingIv'");
        target.settingIv = finder.<ImageView>castView(view, R.id.setting_iv, "field 'settingIv'");
        view = finder.<View>findRequiredView(source, R.id.setting_tv, "field 'settingTv'");
        target.settingTv = finder.<TextView>castView(view, R.id.setting_tv, "field 'settingTv'");
        view = finder.<View>findRequiredView(source, R.id.setting_ll, "field 'settingLl' and method 'onViewClicked'");
        target.settingLl = finder.<LinearLayout>castView(view, R.id.setting_ll, "field 'settingLl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onViewClicked(p0);
          }
        });
        // The activity reads bottomLl's visibility to decide whether rank popups and rank checks
        // may run.
        view = finder.<View>findRequiredView(source, R.id.bottom_ll, "field 'bottomLl'");
        target.bottomLl = finder.<LinearLayout>castView(view, R.id.bottom_ll, "field 'bottomLl'");
  }

  /**
   * Clears only the fields set in bind; the click listeners stay attached to the views, and the
   * activity's fields stay null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.backIv = null;
    target.titleTv = null;
    target.markIv = null;
    target.taskIv = null;
    target.collectIv = null;
    target.shareIv = null;
    target.topLl = null;
    target.contentContainer = null;
    target.noticeRl = null;
    target.noticeTv = null;
    target.taskRl = null;
    target.rankNoticeTv = null;
    target.rankNoticeSdv = null;
    target.rankNoticeLl = null;
    target.timeTv = null;
    target.ratingTv = null;
    target.ratingLl = null;
    target.commentTv = null;
    target.commentLl = null;
    target.rankTv = null;
    target.rankLl = null;
    target.settingIv = null;
    target.settingTv = null;
    target.settingLl = null;
    target.bottomLl = null;
  }
}
