/*
 * Subclasses the SmartTabLayout library view without changes; the constructor passes the context
 * and XML attributes on so layouts can inflate it.
 */
package library.widget.smartlayout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Tab strip over a ViewPager: the served SmartTabLayout under the name the layouts use.
 */
public class SmartTabLayout extends com.ogaclejapan.smarttablayout.SmartTabLayout {

    public SmartTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
