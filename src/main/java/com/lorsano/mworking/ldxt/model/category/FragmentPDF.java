/*
 * Shows a downloaded PDF and records how long the reader stays on each page. initData reads the
 * rid and url from the arguments built by getArgument and hands them to PresenterDown, which
 * reports download state back through the VDown callbacks. Once a non-empty file arrives, openFile
 * creates the MuPDFCore and layout() builds the reader view, page label and seek bar, and restores
 * the last page saved in onPause. When hosted in TrainDetailActivity, a one-second handler loop
 * adds seconds per page into map, and onStop uploads those totals through PDFU. Arguments must be
 * set before onCreateView, because initData reads them there.
 */
package com.lorsano.mworking.ldxt.model.category;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.artifex.mupdflib.MuPDFCore;
import com.artifex.mupdflib.MuPDFPageAdapter;
import com.artifex.mupdflib.MuPDFReaderView;
import com.lorsano.mworking.ldxt.R;
import com.lorsano.mworking.ldxt.base.BaseFragment;
import com.lorsano.mworking.ldxt.view.VDown;
import com.lorsano.mworking.ldxt.widget.OnFullScreen;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import library.util.LogUtil;

import mvp.model.bean.category.PdfBean;
import mvp.usecase.domain.category.PDFU;
import mvp.usecase.net.BSubscriber3;
import mvp.usecase.net.HttpClientRes;

/**
 * The presenter drives this fragment through VDown; the video-playback callbacks further down do
 * nothing or return fixed values.
 */
public class FragmentPDF extends BaseFragment implements VDown {
    RelativeLayout layout;
    /**
     * Flipped on each tap of the document, and only after being passed to onFullScreen.full, so
     * full always receives the state from before the tap.
     */
    boolean fullScreen = false;
    Bundle savedInstanceState;
    View view;
    @Bind(R.id.container)
    LinearLayout container2;
    @Bind(R.id.doc_full_screen_text)
    TextView mDocFullScreenText;
    @Bind(R.id.page_num)
    TextView page_num;
    @Bind(R.id.page_ll)
    LinearLayout page_ll;
    @Bind(R.id.page_pb)
    SeekBar page_pb;
    @Bind(R.id.loading_iv)
    ImageView loadingIv;
    @Bind(R.id.loading_tv)
    TextView loadingTv;
    @Bind(R.id.loading_rl)
    RelativeLayout loadingRl;

    PresenterDown mPresenter;
    // 是否第一次下载
    boolean isFirst = true;
    /**
     * Stays empty until statusDownloadFinish receives a usable file; setCurrentPage does nothing
     * while it is empty.
     */
    String downloadPath = "";
    //旋转
    private Animation loadingRotateAnim;

    /**
     * 控件显示
     */

    boolean first = false;

    /**
     * Shows or hides the full-screen label and the page bar together; the null checks let this be
     * called before binding or after unbind.
     */
    public void setFullVisiable(boolean visiable) {
        if (mDocFullScreenText != null) {
            mDocFullScreenText.setVisibility(visiable ? View.VISIBLE : View.GONE);
        }
        if (page_ll != null) {
            page_ll.setVisibility(visiable ? View.VISIBLE : View.GONE);
        }
    }

    private static final String KEY_RID = "rid";
    private static final String KEY_URL = "url";
    String pdf_rid = "";

    public void setDocFullScreenText(String text) {
        mDocFullScreenText.setText(text);
    }

    public void setDocFullScreenImage(int id) {
        // setCompoundDrawables draws using the drawable's own bounds, so the bounds are set to its
        // minimum size first.
        Drawable drawable = mContext.getResources().getDrawable(id);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mDocFullScreenText.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * Takes a zero-based page index; the seek bar passes its one-based progress minus one.
     */
    public void setCurrentPage(int display) {
        if (mDocView != null && !TextUtils.isEmpty(downloadPath)) {
            mDocView.setDisplayedViewIndex(display);
        }
    }

    public int getCurrentPage() {
        int position = 0;

        if (mDocView != null) {
            position = mDocView.getDisplayedViewIndex();
        }

        return position;
    }

    /**
     * Returns 0 until a document has been opened.
     */
    public int getCountPage() {
        int count = 0;

        if (core != null) {
            count = core.countPages();
        }

        return count;
    }

    public FragmentPDF() {
    }

    /**
     * Keeps the text after the last slash as mFileName, the key for the saved page; for
     * "/x/y/a.pdf" that is "a.pdf". If opening fails, null is returned and core keeps its earlier
     * value, and layout() relies on the null check of core.
     */
    private MuPDFCore openFile(String path) {
        int lastSlashPos = path.lastIndexOf('/');
        mFileName = new String(lastSlashPos == -1
                ? path
                : path.substring(lastSlashPos + 1));
        try {
            core = new MuPDFCore(getActivity(), path);
        } catch (Exception e) {
            return null;
        }
        return core;
    }

    /* The core rendering instance */
    private MuPDFCore core;
    private String mFileName;
    private MuPDFReaderView mDocView;


    /**
     * Saves the displayed page under "page" plus the file name in the activity's private
     * preferences; layout() reads the same key to restore it.
     */
    public void onPause() {
        super.onPause();

        if (mFileName != null && mDocView != null) {
            SharedPreferences prefs = mActivity.getPreferences(Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = prefs.edit();
            edit.putInt("page" + mFileName, mDocView.getDisplayedViewIndex());
            edit.apply();
        }

    }


    /**
     * Releases the rendering core and cancels HTTP requests tied to this context before the
     * fragment is destroyed.
     */
    public void onDestroy() {
        if (mDocView != null) {
        }
        if (core != null)
            core.onDestroy();
        core = null;
        HttpClientRes.cancelRequest(mContext);
        super.onDestroy();
    }

    private onScreenChangeListener onScreenChangeListener;
    OnFullScreen onFullScreen;

    public void setOnScreenChangeListener(onScreenChangeListener onScreenChangeListener) {
        this.onScreenChangeListener = onScreenChangeListener;
    }

    public interface onScreenChangeListener {
        public void onScreenChange();
    }


    /**
     * Shows a one-based label, e.g. index 2 of 10 gives "3 / 10", and a matching seek bar
     * position.
     */
    private void showButtons() {
        if (core != null) {
            int index = mDocView.getDisplayedViewIndex();
            page_num.setText(String.format("%d / %d", index + 1, core.countPages()));
            page_pb.setProgress(index + 1);
        }
    }


    /**
     * Builds the arguments bundle that initData reads back by the same two keys.
     */
    public static Bundle getArgument(String rid, String url) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_RID, rid);
        bundle.putString(KEY_URL, url);
        return bundle;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        view = inflater.inflate(R.layout.ui_pdf, container, false);
        ButterKnife.bind(this, view);
        // The reader view is added into this empty layout later by layout(), once the file has
        // downloaded.
        layout = new RelativeLayout(getActivity());
        initData();
        this.savedInstanceState = savedInstanceState;
        container2.addView(layout);

        page_pb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags move the document; the setProgress calls made on page changes
                // also reach this listener and are ignored here, so they cannot feed back into
                // another page jump.
                if (fromUser) {
                    if (core != null && progress <= core.countPages())
                        setCurrentPage(progress - 1);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        return view;
    }


    private void initData() {
        Bundle bundle = getArguments();
        pdf_rid = bundle.getString(KEY_RID);
        String url = bundle.getString(KEY_URL);

        // Attaching this fragment as the presenter's view is what routes the download status
        // callbacks below to it.
        mPresenter = new PresenterDown(mContext, pdf_rid, url, 2);
        mPresenter.attachView(this);
    }


    /**
     * 记录停留时间
     */
    int lastIndex = 0;
    /**
     * Maps a zero-based page index to the whole seconds spent on it.
     */
    Map<Integer, Integer> map = new HashMap<>();

    Handler handler = new Handler();
    /**
     * Each second, adds one second to the current page only if it was also the page shown a second
     * earlier, so the first second after a page change is not counted. Example: staying on index 3
     * for five ticks adds 4. A missing entry makes the unboxing throw, and the catch then starts
     * that page at 1. The task reposts itself until onDestroyView removes it.
     */
    Runnable runnable = new Runnable() {
        public void run() {

            if (lastIndex == mDocView.getDisplayedViewIndex()) {
                try {
                    int time = map.get(lastIndex);
                    map.put(lastIndex, time + 1);
                } catch (Exception e) {
                    e.printStackTrace();
                    map.put(lastIndex, 1);
                }
            }
            lastIndex = mDocView.getDisplayedViewIndex();
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    public void onStop() {
        super.onStop();

        try {
            List<PdfBean> list = new ArrayList<>();

            // Reads keys 0 up to the map's size minus one and reports them as one-based pages with
            // their seconds; this runs on every stop, and any exception is only printed.
            for (int i = 0; i < map.size(); i++) {
                int time = map.get(i);
                PdfBean pdfBean = new PdfBean();
                pdfBean.setPage(i + 1);
                pdfBean.setTime(time);
                list.add(pdfBean);
            }
            new PDFU(pdf_rid, list).execute(new BSubscriber3(mContext) {
                @Override
                public void onResponseSuccess() {
                }

                @Override
                public void onErrorCode(int code) {
                    super.onErrorCode(code);
                }
            });
        } catch (Exception e) {

            e.printStackTrace();
        }

    }

    /**
     * The timer is stopped and the presenter destroyed before the views are unbound, so neither
     * can reach views that are gone.
     */
    public void onDestroyView() {
        handler.removeCallbacks(runnable);
        mPresenter.destroy();
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void statusNotDownLoad() {
        setProgressBar(false);
        if (isFirst) {
            isFirst = false;
            mPresenter.startDownload();
        }

    }

    @Override
    public void statusDownloadFinish(File file) {
        LogUtil.l(file.getAbsolutePath() + "2222^^^^");
        //隐藏掉进度条布局
        setProgressBar(false);

        try {
            Log.e("statusDownloadFinish", " = " + file.exists() + " = " + file.length());
            // A missing or zero-length file counts as corrupt: the presenter is told and the page
            // bar and full-screen label are hidden.
            if (!file.exists() || (file.exists() && file.length() <= 0)) {

                //如果文件有问题
                mPresenter.fileCrashed();
                page_ll.setVisibility(View.GONE);
                mDocFullScreenText.setVisibility(View.GONE);
            } else {
                downloadPath = file.getPath();
                // Both orientations open the file the same way; only portrait also schedules the
                // delayed hiding of the controls.
                if (isVertical()) {
                    showVerticalView();
                } else {
                    showHorizontalView();
                }
                //开始计时
                Activity activity = getActivity();
                // The host's startTiming is called only after the document is opened.
                if (activity instanceof TrainDetailActivity) {
                    ((TrainDetailActivity) getActivity()).startTiming();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            mPresenter.fileCrashed();
            page_ll.setVisibility(View.GONE);
            mDocFullScreenText.setVisibility(View.GONE);
        }


    }


    /**
     * Rebuilds the reader view from scratch on each call, resets map to zero seconds for every
     * page and restarts the timer; nothing is shown if openFile left core null.
     */
    private void layout() {
        layout.removeAllViews();
        if (core != null) {
            mDocView = new MuPDFReaderView(mContext) {
                @Override
                protected void onMoveToChild(int i) {
                    if (core != null) {
                        page_num.setText(String.format("%d / %d", i + 1, core.countPages()));

                        page_pb.setMax(core.countPages());
                        page_pb.setProgress(i + 1);
                        super.onMoveToChild(i);
                    }
                }

                @Override
                public void onTapMainDocArea() {
                    // Each tap flips the visibility of the controls and the full-screen state
                    // together.
                    first = !first;
                    setFullVisiable(first);
                    onFullScreen.full(fullScreen);
                    fullScreen = !fullScreen;
                }

                @Override
                protected void onDocMotion() {

                }

            };
            mDocView.setAdapter(new MuPDFPageAdapter(mContext, null, core));
            SharedPreferences prefs = mActivity.getPreferences(Context.MODE_PRIVATE);
            // Restores the page saved in onPause for this file name, or the first page if none was
            // saved.
            mDocView.setDisplayedViewIndex(prefs.getInt("page" + mFileName, 0));
            layout.addView(mDocView);

            // Pre-filling every page with 0 means pages never visited are still uploaded, with a
            // time of zero.
            for (int i = 0; i < core.countPages(); i++) {
                map.put(i, 0);
            }
            onFullScreen = new OnFullScreen(mContext);
            // Removing before posting keeps a single copy of the timer running when layout() runs
            // again.
            if (getActivity() instanceof TrainDetailActivity) {
                handler.removeCallbacks(runnable);
                handler.postDelayed(runnable, 1000);
            }
            showButtons();
            // Inside TrainDetailActivity the label switches the requested orientation and swaps
            // its text and icon; in any other host the tap goes to onScreenChangeListener, if one
            // is set.
            mDocFullScreenText.setOnClickListener(v -> {
                if (getActivity() instanceof TrainDetailActivity) {
                    if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                        setDocFullScreenText("退出全屏查看");
                        setDocFullScreenImage(R.drawable.document_half_screen);
                        mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    } else {
                        setDocFullScreenText("全屏查看文档");
                        setDocFullScreenImage(R.drawable.document_full_screen);
                        mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }
                } else {
                    if (onScreenChangeListener != null)
                        onScreenChangeListener.onScreenChange();
                }
            });
        }
    }

    @Override
    public void statusDownloading() {
        setProgressBar(true);

    }

    @Override
    public void setProgress(long bytesWritten, long totalSize) {
        if (loadingRl.getVisibility() == View.GONE) {
            loadingRl.setVisibility(View.VISIBLE);
        }
        Log.e("setProgress ", " bytesWritten " + bytesWritten + " totalSize " + totalSize + " = " + String.valueOf(bytesWritten * 100 / totalSize + "%"));
        loadingTv.setText("课件加载中" + String.valueOf(bytesWritten * 100 / totalSize + "%"));
    }


    @Override
    public void showVerticalView() {
        openFile(downloadPath);
        layout();

        new Handler().postDelayed(() -> {
            try {
                if (!fullScreen) {
                    onFullScreen.full(fullScreen);
                    fullScreen = true;
                    first = !first;
                    setFullVisiable(first);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, 10 * 1000);

    }

    @Override
    public void showHorizontalView() {
        openFile(downloadPath);
        layout();
    }

    @Override
    public void setPlayTime(int totalTime, boolean isAutoPlay) {

    }

    @Override
    public void setFileSize(float size) {

    }

    @Override
    public void setProgressBar(boolean isShow) {
        if (isShow) {
            loadingRl.setVisibility(View.VISIBLE);
            loadingTv.setText("课件加载中" + 0 + "%");
            if (loadingRotateAnim == null) {
                loadingRotateAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.rotate_anim);
                loadingIv.setAnimation(loadingRotateAnim);
            }
            loadingIv.startAnimation(loadingRotateAnim);
        } else {
            loadingRl.setVisibility(View.GONE);
            loadingTv.setText("课件加载中" + 0 + "%");
            loadingIv.clearAnimation();
        }
    }

    /**
     * 播放视频相关控制
     */
    @Override
    public void startPlay() {

    }

    @Override
    public void stopPlay() {

    }

    @Override
    public int getCurrentTime() {
        return 0;
    }

    @Override
    public boolean isPlaying() {
        return false;
    }

    @Override
    public boolean isVertical() {
        int orientation = mActivity.getResources().getConfiguration().orientation;
        return orientation == Configuration.ORIENTATION_PORTRAIT;
    }
}
