/* Stand-in for the old PictureSelector's PictureConfig (com.luck.picture.lib 1.x; not served; it opens its own gallery and crop screens). */
package com.luck.picture.lib.model;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.yalantis.ucrop.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Opens the picker. There is no gallery screen: the picker takes the media files of the folder
 * named by the setting stubs.picker.dir (default: the activity's external Pictures folder), in
 * name order, up to the maximum, crops them if asked (mode 11 cuts the centre square into the
 * cache folder) and reports them on the main thread. An empty folder reports nothing, as when
 * the user leaves the picker.
 */
public class PictureConfig {
    private static final PictureConfig INSTANCE = new PictureConfig();
    private FunctionOptions options = new FunctionOptions.Builder().create();

    /** Receives the picked media: one item in single mode, a list otherwise. */
    public interface OnSelectResultCallback {
        void onSelectSuccess(List<LocalMedia> resultList);

        void onSelectSuccess(LocalMedia media);
    }

    public static PictureConfig getInstance() {
        return INSTANCE;
    }

    public PictureConfig init(FunctionOptions functionOptions) {
        options = functionOptions;
        return this;
    }

    /**
     * Nothing is shown to the user here, and the callback fires at once for whatever the folder
     * holds. The library instead opens its own album screen and reports only what the user picks
     * there. When crop is on, it opens a crop screen for each picked image.
     */
    public void openPhoto(Activity activity, final OnSelectResultCallback callback) {
        String setting = System.getProperty("stubs.picker.dir");
        File dir = setting != null ? new File(setting) : activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File[] files = dir == null ? null : dir.listFiles();
        final List<LocalMedia> picked = new ArrayList<>();
        if (files != null) {
            Arrays.sort(files);
            for (File file : files) {
                if (picked.size() < options.maxSelectNum && file.isFile() && matchesType(file.getName())) {
                    LocalMedia media = new LocalMedia(file.getAbsolutePath());
                    if (options.enableCrop) {
                        media.setCutPath(crop(activity, file));
                    }
                    picked.add(media);
                }
            }
        }
        if (picked.isEmpty()) {
            return;
        }
        final boolean single = options.selectMode == 2;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (single) {
                    callback.onSelectSuccess(picked.get(0));
                } else {
                    callback.onSelectSuccess(picked);
                }
            }
        });
    }

    /**
     * Files are chosen by their name ending alone. The library lists media from the device's media
     * store instead.
     */
    private boolean matchesType(String name) {
        String lower = name.toLowerCase(Locale.ROOT);
        String[] endings = options.type == 2 ? new String[]{".mp4", ".3gp", ".mkv", ".avi"}
                : new String[]{".jpg", ".jpeg", ".png", ".gif", ".webp", ".bmp"};
        for (String ending : endings) {
            if (lower.endsWith(ending)) {
                return true;
            }
        }
        return false;
    }

    /** The cropped copy's path, or the original's when it is not cropped or cannot be read. */
    private String crop(Activity activity, File file) {
        Bitmap bitmap = options.cropMode == 11 ? BitmapFactory.decodeFile(file.getAbsolutePath()) : null;
        if (bitmap == null) {
            return file.getAbsolutePath();
        }
        int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2, side, side);
        File out = new File(activity.getCacheDir(), "crop_" + System.currentTimeMillis() + "_" + file.getName() + ".jpg");
        try (OutputStream stream = new FileOutputStream(out)) {
            square.compress(Bitmap.CompressFormat.JPEG, 90, stream);
        } catch (IOException e) {
            return file.getAbsolutePath();
        }
        return out.getAbsolutePath();
    }
}
