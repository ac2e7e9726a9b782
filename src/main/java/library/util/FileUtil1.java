/*
 * Reports the total and free bytes of the volume that holds the data directory, and turns a byte
 * count into a short string whose unit is picked by powers of 1024.
 */
package library.util;

import android.os.Environment;
import android.os.StatFs;

import java.text.DecimalFormat;

/**
 * Storage figures of the internal memory and a readable form of byte counts.
 */
public class FileUtil1 {

    /** Free bytes of the internal storage, where downloads are kept. */
    public static long getAvailableInternalMemorySize() {
        // A new StatFs is made on each call, so each call returns the figure at that moment.
        return new StatFs(Environment.getDataDirectory().getPath()).getAvailableBytes();
    }

    /** Total bytes of the internal storage. */
    public static long getInternalMemorySize() {
        return new StatFs(Environment.getDataDirectory().getPath()).getTotalBytes();
    }

    /**
     * Bytes below 1 KB as "512B", larger sizes with two decimals in KB, MB or GB, e.g. 1536 gives
     * "1.50KB".
     */
    public static String formatFileSize(long size) {
        // The pattern always keeps two decimals, e.g. 1048576 gives "1.00MB"; the decimal
        // separator follows the default locale.
        DecimalFormat format = new DecimalFormat("0.00");
        // Sizes below 1024, including 0 and negative counts, print as whole bytes.
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024L * 1024) {
            return format.format(size / 1024.0) + "KB";
        } else if (size < 1024L * 1024 * 1024) {
            return format.format(size / (1024.0 * 1024)) + "MB";
        }
        return format.format(size / (1024.0 * 1024 * 1024)) + "GB";
    }
}
