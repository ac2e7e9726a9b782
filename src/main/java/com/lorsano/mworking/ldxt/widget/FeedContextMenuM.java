/*
 * Controls one popup menu at a time. A toggle either creates a FeedContextMenu2, adds it to the
 * activity's content view and animates it in beside the tapped view, or, when a menu already
 * exists, animates that menu out. isContextMenuShowing blocks a second show while the grow
 * animation runs, and isContextMenuDismissing blocks a second hide. show is true only between the
 * end of the grow and the end of the shrink. contextMenuView is cleared only when the menu
 * detaches from its window, so until then a toggle calls hide again. As a RecyclerView scroll
 * listener, the class also hides the menu whenever the list scrolls.
 */
package com.lorsano.mworking.ldxt.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.res.Resources;
import android.graphics.RectF;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.AdapterView;

import java.util.List;

public class FeedContextMenuM extends RecyclerView.OnScrollListener implements View.OnAttachStateChangeListener {

    private FeedContextMenu2 contextMenuView;
    private boolean isContextMenuShowing;
    private boolean isContextMenuDismissing;

    /**
     * The argument is not stored; the position and entries come with each toggle call.
     */
    public FeedContextMenuM(int feedItem) {
    }


    /**
     * Reports the show flag, which is still false while the menu grows and stays true until the
     * shrink animation ends.
     */
    public boolean isContextMenuShowing() {
        return show;
    }

    private boolean show = false;
    private boolean home = false;

    /**
     * Sets home to false, so both animations pivot on the menu's bottom centre.
     */
    public void toggleContextMenuFromView(View openingView, final int feedItem, boolean xia, List<ContextMenu> list, AdapterView.OnItemClickListener listener) {
        if (contextMenuView == null) {
            home=false;
            showContextMenuFromView(openingView, feedItem, xia,false, list,listener);
        } else {
            hideContextMenu();
        }
    }
    /**
     * Sets the home field to true, so both animations pivot on the menu's top-right corner.
     */
    public void toggleContextMenuFromView(View openingView, final int feedItem, boolean xia,boolean home,List<ContextMenu> list, AdapterView.OnItemClickListener listener) {
        if (contextMenuView == null) {
            this.home=true;
            showContextMenuFromView(openingView, feedItem, xia,true, list,listener);
        } else {
            hideContextMenu();
        }
    }


    private boolean isInChangeImageZone(View view, int x, int y) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        RectF rect = new RectF(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
        boolean isInViewRect = rect.contains(x, y);
        return isInViewRect;
    }

    private void showContextMenuFromView(final View openingView, int feedItem, boolean xia,boolean home, List<ContextMenu> list, AdapterView.OnItemClickListener listener) {
        if (!isContextMenuShowing) {
            isContextMenuShowing = true;
            // The menu goes into the android.R.id.content container of the opening view's root, so
            // it floats over the activity layout and is positioned only by its translation.
            contextMenuView = new FeedContextMenu2(openingView.getContext());
            contextMenuView.setData(list);
            contextMenuView.addOnAttachStateChangeListener(this);
            contextMenuView.setOnFeedMenuItemClickListener(listener);

            ((ViewGroup) openingView.getRootView().findViewById(android.R.id.content)).addView(contextMenuView);
            // Placement and pivots need the measured size, which exists only after layout, so they
            // wait for the first pre-draw. The listener removes itself so this runs once, and
            // returning false skips that frame, so the menu is never drawn unplaced at full size.
            contextMenuView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    contextMenuView.getViewTreeObserver().removeOnPreDrawListener(this);
                    setupContextMenuInitialPosition(openingView, xia,home);
                    // A hide before this first pre-draw has already started the dismiss animation.
                    if (!isContextMenuDismissing) {
                        performShowAnimation();
                    }
                    return false;
                }
            });
        }
    }

    /**
     * Uses the system display density and truncates the result; for example, 16 dp at density
     * 2.625 gives 42 px.
     */
    public static int dpToPx(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    private void setupContextMenuInitialPosition(View openingView, boolean xia, boolean home) {
        int[] openingViewLocation = new int[2];
        openingView.getLocationOnScreen(openingViewLocation);
        int additionalBottomMargin = dpToPx(16);

        // Both branches below overwrite this X. They put the menu's left edge 1/1.3 of its width
        // left of the opening view's left edge; for example, a view at x=900 and a menu 360 px
        // wide give about 623.
        contextMenuView.setTranslationX(openingViewLocation[0] - contextMenuView.getWidth() / 1.5f);

        // With xia, the menu's top sits 16 dp below the opening view's top edge. Otherwise the
        // menu's bottom sits 16 dp above that edge; for example, a top of 1000, a height of 400
        // and a margin of 32 give 568.
        if (xia) {
            contextMenuView.setTranslationX(openingViewLocation[0] - contextMenuView.getWidth() / 1.3f);
            contextMenuView.setTranslationY(openingViewLocation[1] + additionalBottomMargin);
        } else {
            contextMenuView.setTranslationX(openingViewLocation[0] - contextMenuView.getWidth() / 1.3f);
            contextMenuView.setTranslationY(openingViewLocation[1] - contextMenuView.getHeight() - additionalBottomMargin);
        }
    }

    private void performShowAnimation() {
        // The pivot is the point the menu grows out of: the top-right corner for home, otherwise
        // the bottom centre.
        if (home) {
            contextMenuView.setPivotX(contextMenuView.getWidth());
        } else {
            contextMenuView.setPivotX(contextMenuView.getWidth() / 2);
        }

        if (home) {
            contextMenuView.setPivotY(0);
        } else {
            contextMenuView.setPivotY(contextMenuView.getHeight());
        }
        // The menu starts at 10% size, overshoots slightly and settles at full size over 200 ms.
        contextMenuView.setScaleX(0.1f);
        contextMenuView.setScaleY(0.1f);
        contextMenuView.animate().scaleX(1).scaleY(1).setDuration(200)
                .setInterpolator(new OvershootInterpolator()).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Clears the in-progress flag and marks the menu as fully shown.
                isContextMenuShowing = false;
                show = true;
            }
        });
    }

    /**
     * Ignored while a dismiss is already running, so repeated toggles or scroll events start only
     * one shrink animation.
     */
    public void hideContextMenu() {
        if (!isContextMenuDismissing) {
            isContextMenuDismissing = true;
            performDismissAnimation();
        }
    }

    /**
     * Uses the same pivots as the show animation, so the menu shrinks back into the point it grew
     * from.
     */
    private void performDismissAnimation() {
        if (home) {
            contextMenuView.setPivotX(contextMenuView.getWidth());
        } else {
            contextMenuView.setPivotX(contextMenuView.getWidth() / 2);
        }

        if (home) {
            contextMenuView.setPivotY(0);
        } else {
            contextMenuView.setPivotY(contextMenuView.getHeight());
        }
        // After a 100 ms delay, the menu shrinks to 10% over 200 ms with acceleration.
        contextMenuView.animate().scaleX(0.1f).scaleY(0.1f).setDuration(200).setInterpolator(new AccelerateInterpolator())
                .setStartDelay(100).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Removing the view detaches it, and onViewDetachedFromWindow then clears
                // contextMenuView, which lets the next toggle open a new menu.
                if (contextMenuView != null) {
                    contextMenuView.dismiss();
                }
                isContextMenuDismissing = false;
                isContextMenuShowing = false;
                show = false;
            }
        });
    }

    /**
     * Any scroll starts the hide, and each event shifts the menu by -dy so it follows the content
     * while it shrinks; for example, dy=12 moves it up 12 px.
     */
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (contextMenuView != null) {
            hideContextMenu();
            contextMenuView.setTranslationY(contextMenuView.getTranslationY() - dy);
        }
    }

    @Override
    public void onViewAttachedToWindow(View v) {

    }

    /**
     * Runs when dismiss removes the menu or when its container leaves the window. Clearing this
     * reference is what the toggles test before opening a new menu.
     */
    @Override
    public void onViewDetachedFromWindow(View v) {
        contextMenuView = null;
    }
}
