/*
 * Wraps every subclass layout in a shared frame with a title bar. onCreate installs the frame
 * through the superclass setContentView, and the overridden setContentView methods then put the
 * subclass's layout into the frame's content area instead of replacing the window. The title
 * starts as the activity's title and can be changed later. The right side holds two hidden images,
 * which the setRightImage methods show, and a row that takes extra views.
 */
package com.lorsano.mworking.ldxt.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorsano.mworking.ldxt.R;

/**
 * A screen under the app's title bar: back on the left, the title in the middle, and up to two
 * images or any views on the right. The subclass's own layout goes below the bar.
 */
public class BaseBackActionBar extends BaseActivity {

    protected View mActionBarView;
    protected TextView mTitleTextView;

    private ViewGroup mContentView;
    private LinearLayout mRightLayout;
    private ImageView mRightImage;
    private ImageView mRightImage2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The call must go to super here: the overrides below fill the content area, which does
        // not exist until this frame has been inflated.
        super.setContentView(R.layout.base_back_actionbar);
        mActionBarView = findViewById(R.id.base_action_bar);
        mTitleTextView = (TextView) findViewById(R.id.base_action_bar_title);
        mContentView = (ViewGroup) findViewById(R.id.base_action_bar_content);
        mRightLayout = (LinearLayout) findViewById(R.id.base_action_bar_right);
        mRightImage = (ImageView) findViewById(R.id.base_action_bar_right_image);
        mRightImage2 = (ImageView) findViewById(R.id.base_action_bar_right_image2);
        // getTitle() gives the activity's title, which is its label unless something sets a
        // different one; setActionbarTitle changes the bar afterwards.
        mTitleTextView.setText(getTitle());
        findViewById(R.id.base_action_bar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through onBackPressed, so a subclass override of onBackPressed also covers
                // the bar's back button.
                onBackPressed();
            }
        });
    }

    @Override
    public void setContentView(int layoutResID) {
        // Each call replaces the previous content; a subclass may call it only after
        // super.onCreate, when mContentView exists.
        mContentView.removeAllViews();
        // Attaching to the content area gives the inflated root layout params generated by that
        // container.
        getLayoutInflater().inflate(layoutResID, mContentView, true);
    }

    @Override
    public void setContentView(View view) {
        mContentView.removeAllViews();
        mContentView.addView(view);
    }

    public void setActionbarTitle(int resId) {
        mTitleTextView.setText(resId);
    }

    public void setActionbarTitle(String title) {
        mTitleTextView.setText(title);
    }

    /**
     * The rightmost image of the bar.
     */
    public void setRightImage(int drawable, View.OnClickListener listener) {
        // Calling again replaces both the image and the listener; this method only shows the view
        // and never hides it again.
        mRightImage.setImageResource(drawable);
        mRightImage.setOnClickListener(listener);
        mRightImage.setVisibility(View.VISIBLE);
    }

    /**
     * The image left of setRightImage's.
     */
    public void setRightImage2(int drawable, View.OnClickListener listener) {
        mRightImage2.setImageResource(drawable);
        mRightImage2.setOnClickListener(listener);
        mRightImage2.setVisibility(View.VISIBLE);
    }

    /**
     * Puts a view at the right end of the bar, after those already there.
     */
    public void addTitleRightView(View view, View.OnClickListener listener) {
        // Each call appends, so two calls add two views; nothing in this class removes them.
        view.setOnClickListener(listener);
        mRightLayout.addView(view);
    }

    /**
     * A text button for the bar, in the title's colour.
     */
    public View getDefaultTextView(Context context, int resId) {
        TextView textView = new TextView(context);
        textView.setText(resId);
        // Copies the title's colour at the time of the call, so later colour changes to the title
        // are not followed.
        textView.setTextColor(mTitleTextView.getCurrentTextColor());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textView.setGravity(Gravity.CENTER);
        // 12dp of side padding converted to pixels for the screen density, for example 36 px at
        // density 3.0.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                getResources().getDisplayMetrics());
        textView.setPadding(padding, 0, padding, 0);
        // A MATCH_PARENT height makes the view fill its container from top to bottom.
        textView.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return textView;
    }

    /**
     * Sets the list's adapter so that its rows fade in one after another.
     */
    public void setAdapterAnim(RecyclerView recyclerView, RecyclerView.Adapter adapter) {
        // With a delay of 0.2, each row starts its fade one fifth of the animation's duration
        // after the row before it.
        LayoutAnimationController controller = new LayoutAnimationController(
                AnimationUtils.loadAnimation(this, android.R.anim.fade_in), 0.2f);
        recyclerView.setLayoutAnimation(controller);
        recyclerView.setAdapter(adapter);
        // Makes the animation run on the next layout even when the list has already been laid out.
        recyclerView.scheduleLayoutAnimation();
    }
}
