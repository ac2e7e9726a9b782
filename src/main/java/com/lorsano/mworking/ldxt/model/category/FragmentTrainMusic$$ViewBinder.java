/*
 * Looks up the six playback views of FragmentTrainMusic in the inflated layout and assigns them to
 * the fragment's fields. Each view goes through findRequiredView and then castView. Every lookup
 * is required, so binding fails with an error naming the field if the layout lacks any of these
 * ids. unbind nulls the same six fields, so the fragment no longer references those views once it
 * is unbound.
 */
package com.lorsano.mworking.ldxt.model.category;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorsano.mworking.ldxt.R;

public class FragmentTrainMusic$$ViewBinder<T extends FragmentTrainMusic> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_tv, "field 'mMusicTitleTextView'");
    target.mMusicTitleTextView = (TextView) finder.castView(view, R.id.title_tv, "field 'mMusicTitleTextView'");
    view = finder.findRequiredView(source, R.id.info_tv, "field 'mMusicInfoTv'");
    target.mMusicInfoTv = (TextView) finder.castView(view, R.id.info_tv, "field 'mMusicInfoTv'");
    view = finder.findRequiredView(source, R.id.player_iv, "field 'mPlayerControlImageView'");
    target.mPlayerControlImageView = (ImageView) finder.castView(view, R.id.player_iv, "field 'mPlayerControlImageView'");
    view = finder.findRequiredView(source, R.id.progress_sb, "field 'mProgressSeekBar'");
    target.mProgressSeekBar = (SeekBar) finder.castView(view, R.id.progress_sb, "field 'mProgressSeekBar'");
    view = finder.findRequiredView(source, R.id.current_time_tv, "field 'mCurrentTimeTextView'");
    target.mCurrentTimeTextView = (TextView) finder.castView(view, R.id.current_time_tv, "field 'mCurrentTimeTextView'");
    view = finder.findRequiredView(source, R.id.total_time_tv, "field 'mTotalTimeTextView'");
    target.mTotalTimeTextView = (TextView) finder.castView(view, R.id.total_time_tv, "field 'mTotalTimeTextView'");
  }

  /**
   * Must clear exactly the fields that bind assigns; FragmentTrainMusic checks mMusicInfoTv for
   * null to tell that this has already run.
   */
  @Override public void unbind(T target) {
    target.mMusicTitleTextView = null;
    target.mMusicInfoTv = null;
    target.mPlayerControlImageView = null;
    target.mProgressSeekBar = null;
    target.mCurrentTimeTextView = null;
    target.mTotalTimeTextView = null;
  }
}
