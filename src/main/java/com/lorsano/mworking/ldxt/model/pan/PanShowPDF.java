/*
 * Shows a network-disk PDF from a cache file named by the item id under cache/pan. onCreate shows
 * a non-empty cached copy at once. Otherwise it downloads the url behind a progress dialog, writes
 * the body to that file on the OkHttp callback thread, and switches to the UI thread to show it.
 * Success, failure and an HTTP error all end in show, so the dialog is hidden in every case.
 * onDestroy asks HttpClientRes to cancel this activity's requests.
 */
package com.lorsano.mworking.ldxt.model.pan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorsano.mworking.ldxt.R;
import com.lorsano.mworking.ldxt.base.BaseBackActionBar;

import java.io.File;
import java.io.IOException;

import mvp.usecase.net.HttpClientRes;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;

/**
 * A PDF file of the network disk: downloaded once into the cache, then shown by FragmentShowPDF,
 * which deletes a copy it can't open so that the next visit downloads it again.
 */
public class PanShowPDF extends BaseBackActionBar {

    public static Intent getIntent(Context context, String name, String id, String url) {
        return new Intent(context, PanShowPDF.class).putExtra("name", name).putExtra("id", id).putExtra("url", url);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_container);
        setActionbarTitle(mReceivedIntent.getStringExtra("name"));
        final File file = new File(new File(getCacheDir(), "pan"), mReceivedIntent.getStringExtra("id") + ".pdf");
        // length() is 0 for a missing file as well as an empty one, so both cases download again.
        if (file.length() > 0) {
            show(file);
            return;
        }
        showProgressDialog();
        HttpClientRes.newCall(this, mReceivedIntent.getStringExtra("url")).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On failure the file is shown as it is, missing or empty, and FragmentShowPDF
                // deals with it.
                runOnUiThread(() -> show(file));
            }

            @Override
            public void onResponse(Call call, Response response) {
                // The pan folder does not exist before the first download.
                file.getParentFile().mkdirs();
                try (BufferedSink sink = Okio.buffer(Okio.sink(file))) {
                    // A non-2xx response still opens the sink, which leaves an empty file; since
                    // its length is 0, the next visit downloads again.
                    if (response.isSuccessful()) {
                        sink.writeAll(response.body().source());
                    }
                } catch (IOException e) {
                    // A partly written file is removed so that it is not taken for a cached copy.
                    file.delete();
                } finally {
                    response.close();
                }
                runOnUiThread(() -> show(file));
            }
        });
    }

    private void show(File file) {
        hideProgressDialog();
        // The download can finish after the user has left. No fragment is added to a finishing
        // activity, and commitAllowingStateLoss permits a commit after the state was saved.
        if (!isFinishing()) {
            getSupportFragmentManager().beginTransaction().replace(R.id.base_container_fragment,
                    FragmentShowPDF.newInstance(file.getPath(), false)).commitAllowingStateLoss();
        }
    }

    @Override
    protected void onDestroy() {
        HttpClientRes.cancelRequest(this);
        super.onDestroy();
    }
}
