/*
 * Shows the combined size of the internal and external cache folders and clears them. A tap clears
 * Fresco's image caches and empties both folders, then measures again so the shown size reflects
 * what is left. size and delete walk the folders recursively.
 */
package com.lorsano.mworking.ldxt.model.user;

import android.os.Bundle;
import android.text.format.Formatter;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.lorsano.mworking.ldxt.R;
import com.lorsano.mworking.ldxt.base.BaseBackActionBar;

import java.io.File;

/**
 * Clear cache (清除缓存): shows how much the app's cache folders hold and empties them, with the
 * image cache.
 */
public class Caches extends BaseBackActionBar {

    private TextView mSizeTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_caches);
        setActionbarTitle(R.string.caches_title);
        mSizeTv = (TextView) findViewById(R.id.caches_size);
        findViewById(R.id.caches_clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears Fresco's image caches first, then empties the folders.
                Fresco.getImagePipeline().clearCaches();
                delete(getCacheDir());
                delete(getExternalCacheDir());
                // The size is measured again after deleting, so the label shows what is actually
                // left.
                showSize();
                showToast(R.string.caches_cleared, 1);
            }
        });
        showSize();
    }

    private void showSize() {
        // getExternalCacheDir can return null when external storage is unavailable; size counts
        // null as 0.
        long size = size(getCacheDir()) + size(getExternalCacheDir());
        mSizeTv.setText(getString(R.string.caches_size_view, Formatter.formatFileSize(mContext, size)));
    }

    /**
     * Sums file lengths recursively; e.g. a folder holding a 10-byte file and a subfolder with a
     * 20-byte file gives 30. A missing file or null counts as 0.
     */
    private static long size(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        // listFiles returns null for unreadable folders, which then add nothing.
        if (children != null) {
            for (File child : children) {
                size += size(child);
            }
        }
        return size;
    }

    /**
     * Deletes what the folder holds and keeps the folder.
     */
    private static void delete(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children != null) {
            for (File child : children) {
                // The child's contents are removed first, because File.delete fails on a non-empty
                // directory; for a plain file, listFiles returns null and the recursive call does
                // nothing.
                delete(child);
                child.delete();
            }
        }
    }
}
