/*
 * Keeps one downloaded file per resource id and kind under the cache directory and moves a VDown
 * view through the states not loaded, downloading, progress and finished. attachView has to be
 * called first, because it stores the view and reports the current state, and startDownload does
 * nothing until a view is set. Network callbacks run off the main thread, so every report to the
 * view goes through post. post hands it to the main looper and drops it once destroy has cleared
 * the view.
 */
package com.lorsano.mworking.ldxt.model.category;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.lorsano.mworking.ldxt.base.Presenter;
import com.lorsano.mworking.ldxt.view.VDown;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import mvp.usecase.net.HttpClientRes;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a resource's file (kind 2, the PDF of fmt 2) once into the app's cache and reports the
 * status and progress to its VDown view on the main thread. The call is tagged with the Context
 * given here, so HttpClientRes.cancelRequest(context) stops it.
 */
public class PresenterDown extends Presenter {
    private final String mUrl;
    private final File mFile;
    /**
     * Bound to the main looper so that reports made on the OkHttp callback thread run on the UI
     * thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private VDown mView;

    public PresenterDown(Context context, String rid, String url, int kind) {
        super(context);
        mUrl = url;
        // For example, kind 2 and rid "a1" give <cache>/down2/a1.pdf; the same resource always
        // maps to the same path, which is how attachView finds an earlier download.
        mFile = new File(new File(context.getCacheDir(), "down" + kind), rid + ".pdf");
    }

    /**
     * Reports a finished download if the file is already there, otherwise that it is not loaded.
     */
    public void attachView(VDown view) {
        mView = view;
        // length() is 0 both for a missing file and for an empty one, so both count as not loaded.
        if (mFile.length() > 0) {
            view.statusDownloadFinish(mFile);
        } else {
            view.statusNotDownLoad();
        }
    }

    /**
     * Fetches the file to a temporary name and renames it when complete; a failure reports the
     * missing file as finished, which the view treats as a broken file.
     */
    public void startDownload() {
        if (mView == null) {
            return;
        }
        mView.statusDownloading();
        // Even with no URL the finished report is posted rather than called directly, so it
        // reaches the view after statusDownloading, as in the network path.
        if (TextUtils.isEmpty(mUrl)) {
            post(() -> mView.statusDownloadFinish(mFile));
            return;
        }
        HttpClientRes.newCall(mContext, mUrl).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (!call.isCanceled()) {
                    post(() -> mView.statusDownloadFinish(mFile));
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Writing to a .part sibling means a half-written file never sits under the final
                // name, where attachView would take it as finished.
                File part = new File(mFile.getPath() + ".part");
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        throw new IOException("HTTP " + response.code());
                    }
                    mFile.getParentFile().mkdirs();
                    // OkHttp gives -1 when the length is unknown, and then no progress is posted
                    // at all.
                    long total = body.contentLength();
                    long done = 0;
                    byte[] buffer = new byte[8192];
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(part)) {
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            out.write(buffer, 0, n);
                            done += n;
                            if (total > 0) {
                                // done keeps changing, so its current value is copied into a final
                                // local for the lambda; after two full reads, for example,
                                // progress is 16384.
                                final long progress = done;
                                post(() -> mView.setProgress(progress, total));
                            }
                        }
                    }
                    part.renameTo(mFile);
                } catch (IOException e) {
                    // Any failure, including a non-success HTTP code, deletes the partial file;
                    // unless the call was cancelled, the finished report below still goes out.
                    part.delete();
                    if (call.isCanceled()) {
                        return;
                    }
                }
                post(() -> mView.statusDownloadFinish(mFile));
            }
        });
    }

    /**
     * Drops a file that could not be opened, so the next visit downloads it again.
     */
    public void fileCrashed() {
        mFile.delete();
    }

    /**
     * Detaches the view and stops a running download.
     */
    public void destroy() {
        // The view is cleared first, so reports already queued on the handler are dropped by post.
        mView = null;
        HttpClientRes.cancelRequest(mContext);
    }

    /**
     * mView is checked when the report runs on the main thread, not when it is posted, so reports
     * queued before destroy are discarded.
     */
    private void post(Runnable report) {
        mHandler.post(() -> {
            if (mView != null) {
                report.run();
            }
        });
    }
}
