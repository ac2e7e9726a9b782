/*
 * Builds and starts view animations. getTranslateAnimation makes a self-relative
 * TranslateAnimation, which animFallDown reuses with a bounce, and nope runs a property animation
 * on translationX. Each starts at once on the given view and keeps no state.
 */
package library.util;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.BounceInterpolator;
import android.view.animation.TranslateAnimation;

/**
 * Small view animations shared by the screens.
 */
public class AnimUtil {

    /**
     * A move between two points given in multiples of the view's own size, e.g. (0, 0, 0, 1, 300)
     * slides the view down by its height in 300 ms.
     */
    public static Animation getTranslateAnimation(float fromX, float toX, float fromY, float toY, long duration) {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, fromX, Animation.RELATIVE_TO_SELF, toX,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(duration);
        return animation;
    }

    /** Drops the view from one height above into its place, bouncing at the end. */
    public static void animFallDown(View view) {
        // fromY -1 is measured in the view's own height, so a 200 px tall view starts 200 px above
        // its place.
        Animation animation = getTranslateAnimation(0, 0, -1, 0, 600);
        animation.setInterpolator(new BounceInterpolator());
        view.startAnimation(animation);
    }

    /** Shakes the view sideways, as a head shaking no, to draw the eye to it. */
    public static void nope(View view) {
        // The amplitude is 8 dp in pixels, for example 24 px at density 3. The keyframes swing to
        // ±8 dp, then ±4 dp, and end at 0, so translationX is left where it started.
        float d = view.getResources().getDisplayMetrics().density * 8;
        ObjectAnimator.ofFloat(view, "translationX", 0, d, -d, d, -d, d / 2, -d / 2, 0)
                .setDuration(800)
                .start();
    }
}
