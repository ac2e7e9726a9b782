/*
 * Adds no behaviour to ViewPager; its one constructor, taking the context and XML attributes, lets
 * layouts inflate it.
 */
package library.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The library's ViewPager, as the micro-class screen's layout names it.
 */
public class MyViewPager extends ViewPager {

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
