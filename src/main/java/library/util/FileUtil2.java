/*
 * Builds paths under the app's internal files directory at download/<uid>/ and writes cover
 * bitmaps there. The folder is created on every call, so callers need no setup step first.
 */
package library.util;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Where downloaded videos and their cover images are kept: one folder per user in the app's
 * internal files.
 */
public class FileUtil2 {

    private static File userDir(Context context, String uid) {
        File dir = new File(context.getFilesDir(), "download" + File.separator + uid);
        // The result of mkdirs is not checked, and a folder that already exists is left as it is.
        dir.mkdirs();
        return dir;
    }

    /** The file that the video rid is downloaded to for user uid. */
    public static String getDownloadCacheFile(Context context, String uid, String rid) {
        // e.g. rid "42" gives …/download/<uid>/42.mp4; only the path is built here, no file is
        // created.
        return new File(userDir(context, uid), rid + ".mp4").getAbsolutePath();
    }

    /**
     * Saves bitmap as a JPEG named name in user uid's folder and returns its path, or null when
     * there is no bitmap or it cannot be written.
     */
    public static String getDownloadCacheBitmapFile(Context context, String uid, Bitmap bitmap, String name) {
        if (bitmap == null) {
            return null;
        }
        File file = new File(userDir(context, uid), name + ".jpg");
        // Try-with-resources closes the stream whether writing succeeds or fails, and a file with
        // the same name is overwritten.
        try (FileOutputStream out = new FileOutputStream(file)) {
            // JPEG at quality 90 out of 100.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            LogUtil.l(e);
            return null;
        }
        return file.getAbsolutePath();
    }
}
