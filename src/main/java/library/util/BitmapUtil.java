/*
 * Creates bitmaps and derived forms on the calling thread. The watermark draws text into a new
 * ARGB_8888 bitmap and wraps it as a drawable, and the Base64 helper compresses a bitmap to PNG in
 * memory and encodes it. Nothing is cached, so each call allocates anew.
 */
package library.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/**
 * Bitmap helpers: the text watermark over documents and the Base64 form sent for uploads.
 */
public class BitmapUtil {

    /**
     * A transparent width x height drawable covered with text in faint grey, repeated in rows; with
     * rotate the rows run at -30 degrees. Null when the size is not positive.
     */
    public static Drawable getMarkTextBitmapDrawable(Context context, String text, int width, int height, boolean rotate) {
        if (width <= 0 || height <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Black at alpha 40 of 255, about 16% opacity, shows the text as faint grey over any
        // background.
        paint.setColor(Color.argb(40, 0, 0, 0));
        // 16 sp is converted to pixels with scaledDensity, so the size follows the user's font
        // scale; for example, scaledDensity 3 gives 48 px.
        paint.setTextSize(16 * context.getResources().getDisplayMetrics().scaledDensity);
        if (rotate) {
            // Rotates about the bitmap's centre, so the tilted rows stay centred on it.
            canvas.rotate(-30, width / 2f, height / 2f);
        }
        // A 100 px wide text gives a 201 px step. The +1 keeps the step positive even for text
        // measuring 0 px, so the loop always advances.
        float stepX = paint.measureText(text) * 2 + 1;
        // Rows are five text heights apart, for example 240 px at a 48 px text size.
        float stepY = paint.getTextSize() * 5;
        // The rows overreach the bitmap on every side so the rotated pattern still covers it.
        for (float y = -height; y < height * 2; y += stepY) {
            for (float x = -width; x < width * 2; x += stepX) {
                canvas.drawText(text, x, y, paint);
            }
        }
        return new BitmapDrawable(context.getResources(), bitmap);
    }

    /** The bitmap as PNG bytes in Base64, without line breaks. */
    public static String bitmapToBase64(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value of 100 has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
