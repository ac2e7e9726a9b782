/*
 * Connects each view in the recording screen's layout to its field on
 * SmallExperienceMakingActivity, and sends clicks on the interactive views to the activity's
 * single onViewClicked handler. bind finds each view by id in the given source, casts it to the
 * field's type and stores it. For views tied to the method, it also attaches a debouncing click
 * listener. unbind clears the same 34 fields, so bind must run before the activity reads them.
 * After unbind the fields are null, while any listeners already attached stay on their views.
 */
package com.lorsano.mworking.ldxt.model.smallexperience.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorsano.mworking.ldxt.R;

/**
 * T is bounded by the activity type, so the fields can be assigned directly and onViewClicked can
 * be called on the target without reflection.
 */
public class SmallExperienceMakingActivity$$ViewBinder<T extends SmallExperienceMakingActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Binds views one after another. The first id that is absent or of the wrong type aborts
   * binding, so later fields stay unset.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup. Each listener captures target, not view, so
    // reusing the local does not change which object a listener calls.
    View view;
    // findRequiredView fails when the id is missing from source. The quoted description names the
    // field, so the failure message points at the one that broke.
    view = finder.findRequiredView(source, R.id.camera_rl, "field 'cameraRl'");
    // castView checks the found view against the field's declared type. A layout that puts a
    // different widget class under this id fails here rather than at a later field access.
    target.cameraRl = finder.castView(view, R.id.camera_rl, "field 'cameraRl'");
    view = finder.findRequiredView(source, R.id.control_view_rl, "field 'controlViewRl'");
    target.controlViewRl = finder.castView(view, R.id.control_view_rl, "field 'controlViewRl'");
    view = finder.findRequiredView(source, R.id.content_rl, "field 'contentRl'");
    target.contentRl = finder.castView(view, R.id.content_rl, "field 'contentRl'");
    // The description mentions both the field and the handler because this view feeds both. A
    // missing view therefore reports that both bindings are lost.
    view = finder.findRequiredView(source, R.id.finish_iv, "field 'finishIv' and method 'onViewClicked'");
    target.finishIv = finder.castView(view, R.id.finish_iv, "field 'finishIv'");
    // DebouncingOnClickListener drops a click that arrives while an earlier click is still being
    // dispatched. That keeps a double tap from running onViewClicked twice, for example starting
    // and then pausing a recording at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view funnels into the same method, which tells them apart by view id. A
        // new clickable view therefore needs both its id in the activity's @OnClick list and a
        // case in that switch.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.right_tv, "field 'rightTv' and method 'onViewClicked'");
    target.rightTv = finder.castView(view, R.id.right_tv, "field 'rightTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The five duration choices (30, 60, 90, 120 and 180 seconds) are each bound separately with
    // the same handler, and the activity keeps exactly one of them selected.
    view = finder.findRequiredView(source, R.id.second_30_tv, "field 'second30Tv' and method 'onViewClicked'");
    target.second30Tv = finder.castView(view, R.id.second_30_tv, "field 'second30Tv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.second_60_tv, "field 'second60Tv' and method 'onViewClicked'");
    target.second60Tv = finder.castView(view, R.id.second_60_tv, "field 'second60Tv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.second_90_tv, "field 'second90Tv' and method 'onViewClicked'");
    target.second90Tv = finder.castView(view, R.id.second_90_tv, "field 'second90Tv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.second_120_tv, "field 'second120Tv' and method 'onViewClicked'");
    target.second120Tv = finder.castView(view, R.id.second_120_tv, "field 'second120Tv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.second_180_tv, "field 'second180Tv' and method 'onViewClicked'");
    target.second180Tv = finder.castView(view, R.id.second_180_tv, "field 'second180Tv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The duration panel is bound as a field only. It is shown and hidden from the change_time_iv
    // handler and gets no click listener of its own.
    view = finder.findRequiredView(source, R.id.time_select_rl, "field 'timeSelectRl'");
    target.timeSelectRl = finder.castView(view, R.id.time_select_rl, "field 'timeSelectRl'");
    view = finder.findRequiredView(source, R.id.change_camera_iv, "field 'changeCameraIv' and method 'onViewClicked'");
    target.changeCameraIv = finder.castView(view, R.id.change_camera_iv, "field 'changeCameraIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.change_time_iv, "field 'changeTimeIv' and method 'onViewClicked'");
    target.changeTimeIv = finder.castView(view, R.id.change_time_iv, "field 'changeTimeIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.change_face_iv, "field 'changeFaceIv' and method 'onViewClicked'");
    target.changeFaceIv = finder.castView(view, R.id.change_face_iv, "field 'changeFaceIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The progress bar, the marker container and the countdown text are display-only fields that
    // the activity updates from recorder callbacks, so they have no listeners.
    view = finder.findRequiredView(source, R.id.record_pb, "field 'recordPb'");
    target.recordPb = finder.castView(view, R.id.record_pb, "field 'recordPb'");
    view = finder.findRequiredView(source, R.id.interupt_layout, "field 'interuptLayout'");
    target.interuptLayout = finder.castView(view, R.id.interupt_layout, "field 'interuptLayout'");
    view = finder.findRequiredView(source, R.id.time_tv, "field 'timeTv'");
    target.timeTv = finder.castView(view, R.id.time_tv, "field 'timeTv'");
    view = finder.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
    target.backIv = finder.castView(view, R.id.back_iv, "field 'backIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.play_iv, "field 'playIv' and method 'onViewClicked'");
    target.playIv = finder.castView(view, R.id.play_iv, "field 'playIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.next_iv, "field 'nextIv' and method 'onViewClicked'");
    target.nextIv = finder.castView(view, R.id.next_iv, "field 'nextIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.describe_edit, "field 'describeEdit'");
    target.describeEdit = finder.castView(view, R.id.describe_edit, "field 'describeEdit'");
    view = finder.findRequiredView(source, R.id.describe_num_tv, "field 'describeNumTv'");
    target.describeNumTv = finder.castView(view, R.id.describe_num_tv, "field 'describeNumTv'");
    view = finder.findRequiredView(source, R.id.template_listView, "field 'templateListView'");
    target.templateListView = finder.castView(view, R.id.template_listView, "field 'templateListView'");
    view = finder.findRequiredView(source, R.id.bottom_layout, "field 'bottomLayout'");
    target.bottomLayout = finder.castView(view, R.id.bottom_layout, "field 'bottomLayout'");
    view = finder.findRequiredView(source, R.id.video_play_rl, "field 'videoPlayRl'");
    target.videoPlayRl = finder.castView(view, R.id.video_play_rl, "field 'videoPlayRl'");
    // detailPlayer must be a StandardGSYVideoPlayer in the layout, because castView enforces the
    // activity's declared field type.
    view = finder.findRequiredView(source, R.id.detail_player, "field 'detailPlayer'");
    target.detailPlayer = finder.castView(view, R.id.detail_player, "field 'detailPlayer'");
    view = finder.findRequiredView(source, R.id.describe_tv, "field 'describeTv' and method 'onViewClicked'");
    target.describeTv = finder.castView(view, R.id.describe_tv, "field 'describeTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.describe_ll, "field 'describeLl'");
    target.describeLl = finder.castView(view, R.id.describe_ll, "field 'describeLl'");
    view = finder.findRequiredView(source, R.id.red_point_tv, "field 'redPointTv'");
    target.redPointTv = finder.castView(view, R.id.red_point_tv, "field 'redPointTv'");
    // The four guide images and their container all route to onViewClicked, which steps from one
    // image to the next.
    view = finder.findRequiredView(source, R.id.notice_iv_1, "field 'noticeIv1' and method 'onViewClicked'");
    target.noticeIv1 = finder.castView(view, R.id.notice_iv_1, "field 'noticeIv1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.notice_iv_2, "field 'noticeIv2' and method 'onViewClicked'");
    target.noticeIv2 = finder.castView(view, R.id.notice_iv_2, "field 'noticeIv2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.notice_iv_3, "field 'noticeIv3' and method 'onViewClicked'");
    target.noticeIv3 = finder.castView(view, R.id.notice_iv_3, "field 'noticeIv3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.notice_iv_4, "field 'noticeIv4' and method 'onViewClicked'");
    target.noticeIv4 = finder.castView(view, R.id.notice_iv_4, "field 'noticeIv4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The guide container is clickable too. The handler's switch has no case for its id, so a tap
    // on the container outside the images does nothing there.
    view = finder.findRequiredView(source, R.id.notice_tip_rl, "field 'noticeTipRl' and method 'onViewClicked'");
    target.noticeTipRl = finder.castView(view, R.id.notice_tip_rl, "field 'noticeTipRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * unbind nulls the fields in the order bind set them. Any code that still reads a view field
   * after this call gets null.
   */
  @Override
  public void unbind(T target) {
    target.cameraRl = null;
    target.controlViewRl = null;
    target.contentRl = null;
    target.finishIv = null;
    target.rightTv = null;
    target.second30Tv = null;
    target.second60Tv = null;
    target.second90Tv = null;
    target.second120Tv = null;
    target.second180Tv = null;
    target.timeSelectRl = null;
    target.changeCameraIv = null;
    target.changeTimeIv = null;
    target.changeFaceIv = null;
    target.recordPb = null;
    target.interuptLayout = null;
    target.timeTv = null;
    target.backIv = null;
    target.playIv = null;
    target.nextIv = null;
    target.describeEdit = null;
    target.describeNumTv = null;
    target.templateListView = null;
    target.bottomLayout = null;
    target.videoPlayRl = null;
    target.detailPlayer = null;
    target.describeTv = null;
    target.describeLl = null;
    target.redPointTv = null;
    target.noticeIv1 = null;
    target.noticeIv2 = null;
    target.noticeIv3 = null;
    target.noticeIv4 = null;
    target.noticeTipRl = null;
  }
}
