package com.lorsano.mworking.ldxt.widget;

import android.support.v4.view.ViewPager;
import android.view.View;

public class AlphaTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        if (position < -1) { // [-Infinity,-1)
            // This page is way off-screen to the left.
            page.setAlpha(0);

        } else if (position <= 0) {
            // Pages on the left stay fully opaque while sliding.
            page.setAlpha(1);
        } else if (position <= 1) {
            // Right-hand pages fade linearly: position 0.25 gives alpha 0.75, and position 1 gives
            // 0.
            page.setAlpha(1-position);
        } else { // (1,+Infinity]
            // This page is way off-screen to the right.
            page.setAlpha(0);
        }
    }
}
