/*
 * Plays one audio stream from a URL given in the fragment arguments, with a play/pause button, a
 * seek bar and elapsed and total time labels. getFragment packs the values into the arguments, and
 * onCreateView reads the subject and URL. initListener then wires the controls and ends by calling
 * initMedia, which prepares the MediaPlayer asynchronously. The controls stay disabled until
 * onPrepared sizes the seek bar to the duration in milliseconds and starts a background thread
 * that reads the stream's size. Starting and pausing playback also call startTiming and stopTiming
 * on the host, which must be a TrainDetailActivity.
 */
package com.lorsano.mworking.ldxt.model.category;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorsano.mworking.ldxt.R;
import com.lorsano.mworking.ldxt.base.BaseFragment;

import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;

import library.util.FileUtil1;
import library.util.ToastUtil;

public class FragmentTrainMusic extends BaseFragment {

    @Bind(R.id.title_tv)
    TextView mMusicTitleTextView;

    @Bind(R.id.info_tv)
    TextView mMusicInfoTv;

    @Bind(R.id.player_iv)
    ImageView mPlayerControlImageView;

    @Bind(R.id.progress_sb)
    SeekBar mProgressSeekBar;

    @Bind(R.id.current_time_tv)
    TextView mCurrentTimeTextView;

    @Bind(R.id.total_time_tv)
    TextView mTotalTimeTextView;

    /**
     * Created in initMedia before any control becomes usable, and released in onDestroy.
     */
    private MediaPlayer mMusicPlayer = null;

    private static final String KEY_RID = "rid";
    private static final String KEY_URL = "url";
    static final String KEY_SUBJECT= "subject";

    private String musicUrl;

    PresenterDown mPresenter;

    /**
     * Stores rid, url and subject in the arguments; onCreateView reads only url and subject.
     */
    public static FragmentTrainMusic getFragment(String rid, String url, String subject) {

        FragmentTrainMusic FTMusic = new FragmentTrainMusic();
        Bundle argument = new Bundle();
        argument.putString(KEY_RID, rid);
        argument.putString(KEY_URL, url);
        argument.putString(KEY_SUBJECT, subject);
        FTMusic.setArguments(argument);
        return FTMusic;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.ui_tmusic, container, false);
        ButterKnife.bind(this, view);

        // The arguments must come from getFragment; a fragment created without them would get a
        // null bundle here.
        Bundle argument = getArguments();
        mMusicTitleTextView.setText(argument.getString(KEY_SUBJECT));
        musicUrl = argument.getString(KEY_URL);

        // Must run after musicUrl is read, because initListener ends in initMedia, which uses it
        // as the data source.
        initListener();
        return view;
    }


    private void initListener() {

        mProgressSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            // Only user drags seek the player; progress set in code, as in setPlayTime and
            // onPrepared, reports fromUser as false.
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                // 如果调整过进度，就重新设置MediaPlayer进度
                if (fromUser)
                    setPlayTime(progress);
            }
        });

        mPlayerControlImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 正在播放则暂停, 否则开始播放
                if (mMusicPlayer.isPlaying()) {
                    stopPlay();
                } else {
                    startPlay();
                }
            }
        });

        initMedia();

    }

    private void initMedia() {

        // Reuses an existing player; reset below returns it to the idle state so setDataSource can
        // be called again.
        if (mMusicPlayer == null) {
            mMusicPlayer = new MediaPlayer();
        }
        // Controls stay off until the stream is prepared.
        mPlayerControlImageView.setClickable(false);
        mProgressSeekBar.setEnabled(false);
        try {
            mMusicPlayer.reset();
            mMusicPlayer.setDataSource(musicUrl);
            mMusicPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mPlayerControlImageView.setClickable(true);
                    mProgressSeekBar.setEnabled(true);

                    // The seek bar works in milliseconds, the same unit as getDuration, seekTo and
                    // the time formatters.
                    mProgressSeekBar.setMax(mMusicPlayer.getDuration());
                    mProgressSeekBar.setProgress(0);
                    // Formats the millisecond duration as minutes and seconds, so a duration of
                    // 185000 ms displays as 03:05.
                    mTotalTimeTextView.setText(new SimpleDateFormat("mm:ss").format(mMusicPlayer.getDuration()));
                    mCurrentTimeTextView.setText("00:00");
                    mMusicInfoTv.setText("时长:" + new SimpleDateFormat("mm′ss″").format(mMusicPlayer.getDuration()));

                    // 后台读取文件大小并显示
                    new Thread(new Runnable() {
                        @Override
                        public void run() {

                            URL url = null;
                            try {
                                url = new URL(musicUrl);
                                // Only the Content-Length header is used; getContentLength returns
                                // -1 when the server does not send it.
                                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                                final int fileSize = conn.getContentLength();
                                // Views may only be touched on the main thread, so the size label
                                // update is posted back through the activity.
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Views are unbound in onDestroy, right after the player is released.
                                        if (mMusicInfoTv == null) {
                                            return;
                                        }
                                        mMusicInfoTv.setText("时长:" + new SimpleDateFormat("mm′ss″").format(mMusicPlayer.getDuration())
                                                + "  |  " + FileUtil1.formatFileSize(fileSize));
                                    }
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                        }
                    }).start();
                }
            });
            // Returning true marks the error as handled, so MediaPlayer does not go on to call the
            // completion listener for it.
            mMusicPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    ToastUtil.s(mContext, "播放源错误,请退出重试");
                    mPlayerControlImageView.setClickable(false);
                    mProgressSeekBar.setEnabled(false);
                    return true;
                }
            });
            // Preparation is asynchronous, and only onPrepared enables the controls, so playback
            // cannot start before the stream is ready.
            mMusicPlayer.prepareAsync();
            // Registering this after prepareAsync still precedes any start, since start is only
            // reachable through controls enabled in onPrepared.
            mMusicPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mPlayerControlImageView.setImageResource(R.drawable.train_music_play);
                    stopPlay();
                }
            });
        } catch (Exception e) {
            // setDataSource can throw, for example for a malformed URL; the controls stay
            // disabled, so the player is never started in this state.
            e.printStackTrace();
            ToastUtil.s(mContext, "播放源错误,请退出重试");
            mPlayerControlImageView.setClickable(false);
            mProgressSeekBar.setEnabled(false);
        }

    }

    /**
     * Moves the player, the seek bar and the elapsed label together; time is in milliseconds, so
     * 65000 shows as 01:05.
     */
    public void setPlayTime(int time) {
        mMusicPlayer.seekTo(time);
        mProgressSeekBar.setProgress(time);
        mCurrentTimeTextView.setText(new SimpleDateFormat("mm:ss").format(time));
    }

    public void startPlay() {
        // The isPlaying check keeps repeated calls from restarting playback or calling startTiming
        // again while audio is already playing.
        if (mMusicPlayer != null && !mMusicPlayer.isPlaying()) {
            mPlayerControlImageView.setImageResource(R.drawable.train_music_pause);
            mMusicPlayer.start();
            ((TrainDetailActivity) getActivity()).startTiming();
        }
    }

    public void stopPlay() {

        // The host's stopTiming is called even when nothing was playing, so onPause and onDestroy
        // always notify the host.
        if (mMusicPlayer != null && mMusicPlayer.isPlaying()) {
            mMusicPlayer.pause();

            mPlayerControlImageView.setImageResource(R.drawable.train_music_play);

        }
        ((TrainDetailActivity) getActivity()).stopTiming();
    }

    @Override
    public void onPause() {
        // Pausing along with the fragment keeps audio from playing on while the fragment is not in
        // the foreground.
        stopPlay();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Pausing first also stops the host's timing before the player is released; the views are
        // unbound last, after which the size-reading callback sees a null mMusicInfoTv and
        // returns.
        stopPlay();
        if (mMusicPlayer != null) {
            mMusicPlayer.release();
        }
        ButterKnife.unbind(this);
        super.onDestroy();
    }

}
