/*
 * Binds the replay activity's views to its fields and routes its button clicks. bind looks up each
 * required view by id, casts it to the field's type and stores it on the target. Five of those
 * views also get a debouncing click listener that calls the activity's single onViewClicked(View)
 * handler, which tells the buttons apart by view id. unbind clears the same fields back to null
 * but leaves the listeners on the views.
 */
package com.lorsano.mworking.ldxt.model.live.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorsano.mworking.ldxt.R;

public class LiveReplayActivity$$ViewBinder<T extends com.lorsano.mworking.ldxt.model.live.activity.LiveReplayActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, because the listener is attached to the view just
    // found before the next lookup replaces it.
    View view;
    // findRequiredView fails when the layout lacks the id, and the description string names the
    // field in that error, so a renamed or missing layout id shows up here at bind time.
    view = finder.findRequiredView(source, R.id.txvv_play_view, "field 'txvvPlayerView'");
    target.txvvPlayerView = finder.castView(view, R.id.txvv_play_view, "field 'txvvPlayerView'");
    view = finder.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
    target.backIv = finder.castView(view, R.id.back_iv, "field 'backIv'");
    // DebouncingOnClickListener drops a second click that arrives before the first one has been
    // handled. This keeps a double tap from running onViewClicked twice for the same button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.collection_iv, "field 'collectionIv' and method 'onViewClicked'");
    target.collectionIv = finder.castView(view, R.id.collection_iv, "field 'collectionIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.share_iv, "field 'shareIv' and method 'onViewClicked'");
    target.shareIv = finder.castView(view, R.id.share_iv, "field 'shareIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // The views from here on are only stored. Their behaviour, such as the seek bar listener and
    // the tap-to-toggle on the video view, is set up by the activity itself.
    view = finder.findRequiredView(source, R.id.top_rl, "field 'topRl'");
    target.topRl = finder.castView(view, R.id.top_rl, "field 'topRl'");
    view = finder.findRequiredView(source, R.id.tv_play_cur, "field 'tvCur'");
    target.tvCur = finder.castView(view, R.id.tv_play_cur, "field 'tvCur'");
    view = finder.findRequiredView(source, R.id.sb_progress, "field 'sbProgress'");
    target.sbProgress = finder.castView(view, R.id.sb_progress, "field 'sbProgress'");
    view = finder.findRequiredView(source, R.id.tv_play_total, "field 'tvTotal'");
    target.tvTotal = finder.castView(view, R.id.tv_play_total, "field 'tvTotal'");
    view = finder.findRequiredView(source, R.id.bottom_ll, "field 'bottomLl'");
    target.bottomLl = finder.castView(view, R.id.bottom_ll, "field 'bottomLl'");
    view = finder.findRequiredView(source, R.id.center_label_rl, "field 'centerLabelRl'");
    target.centerLabelRl = finder.castView(view, R.id.center_label_rl, "field 'centerLabelRl'");
    view = finder.findRequiredView(source, R.id.audio_play_iv, "field 'audioPlayIv' and method 'onViewClicked'");
    target.audioPlayIv = finder.castView(view, R.id.audio_play_iv, "field 'audioPlayIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.full_screen_iv, "field 'fullScreenIv' and method 'onViewClicked'");
    target.fullScreenIv = finder.castView(view, R.id.full_screen_iv, "field 'fullScreenIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.top_view_fl, "field 'topViewFl'");
    target.topViewFl = finder.castView(view, R.id.top_view_fl, "field 'topViewFl'");
    view = finder.findRequiredView(source, R.id.watcher_num_text, "field 'watcherNumText'");
    target.watcherNumText = finder.castView(view, R.id.watcher_num_text, "field 'watcherNumText'");
    view = finder.findRequiredView(source, R.id.title_tab_smart, "field 'mSmartTabLayout'");
    target.mSmartTabLayout = finder.castView(view, R.id.title_tab_smart, "field 'mSmartTabLayout'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.view_pager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.bottom_view_ll, "field 'bottomViewLl'");
    target.bottomViewLl = finder.castView(view, R.id.bottom_view_ll, "field 'bottomViewLl'");
    view = finder.findRequiredView(source, R.id.send_message_rl, "field 'sendMessageRl'");
    target.sendMessageRl = finder.castView(view, R.id.send_message_rl, "field 'sendMessageRl'");
    view = finder.findRequiredView(source, R.id.cover_sdv, "field 'coverSdv'");
    target.coverSdv = finder.castView(view, R.id.cover_sdv, "field 'coverSdv'");
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared here. Any code in the activity that runs after unbind
    // has to expect these fields to be null.
    target.txvvPlayerView = null;
    target.backIv = null;
    target.collectionIv = null;
    target.shareIv = null;
    target.topRl = null;
    target.tvCur = null;
    target.sbProgress = null;
    target.tvTotal = null;
    target.bottomLl = null;
    target.centerLabelRl = null;
    target.audioPlayIv = null;
    target.fullScreenIv = null;
    target.topViewFl = null;
    target.watcherNumText = null;
    target.mSmartTabLayout = null;
    target.mViewPager = null;
    target.bottomViewLl = null;
    target.sendMessageRl = null;
    target.coverSdv = null;
  }
}
