/*
 * Converts dp to pixels using the display density, reads the screen size from the display metrics,
 * and rounds doubles to six decimals.
 */
package library.util;

import android.content.Context;

import java.math.BigDecimal;

/**
 * Screen sizes, unit conversion and rounding.
 */
public class ToolsUtil {

    public static int dp2px(Context context, int dp) {
        // Adding 0.5 before truncating rounds positive values to the nearest pixel, e.g. 3dp at
        // density 1.5 is 4.5, which becomes 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Screen width in pixels. */
    public static int getWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** Screen height in pixels. */
    public static int getHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Rounds half up to six decimal places, so times read as seconds compare without float noise.
     */
    public static double scale6(double value) {
        // BigDecimal(double) keeps the exact binary value before rounding.
        return new BigDecimal(value).setScale(6, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
