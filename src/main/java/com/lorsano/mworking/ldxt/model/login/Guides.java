package com.lorsano.mworking.ldxt.model.login;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorsano.mworking.ldxt.R;

/**
 * Five-page intro that ends by opening Logins. Index 3 (NUM_PAGES-2) is the last page with
 * buttons, and swiping on to index 4 also ends the tutorial.
 */
public class Guides extends AppCompatActivity {

	@Bind(R.id.skip)
	Button skip;
	@Bind(R.id.done)
	Button done;
	ImageButton next;
	ViewPager pager;
	PagerAdapter pagerAdapter;
	/**
	 * getCount, the cases in getItem and the index checks in the page listener all assume this is
	 * 5.
	 */
	static final int NUM_PAGES = 5;

	/**
	 * Tracks the current pager background so it is repainted only when crossing into or out of the
	 * last swipe, not on every scroll frame.
	 */
	boolean isOpaque = true;

	public static Intent getIntent(Context context)	{
		return new Intent(context, Guides.class);
	}

	@Override
	@TargetApi(19)
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Window window = getWindow();
		// FLAG_TRANSLUCENT_STATUS needs API 19, which is why the method carries TargetApi(19).
		window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

		setContentView(R.layout.ui_guidebase);
		ButterKnife.bind(this);

		next = ImageButton.class.cast(findViewById(R.id.next));
		next.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Next is hidden from index 3 on, so it only advances through the earlier pages.
				pager.setCurrentItem(pager.getCurrentItem() + 1, true);
			}
		});
		// Instantiate a ViewPager and a PagerAdapter.
		pager = (ViewPager) findViewById(R.id.pager);
		pagerAdapter = new ScreenSlidePagerAdapter(getSupportFragmentManager());
		pager.setAdapter(pagerAdapter);
		pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				// The background is transparent only while dragging from index 3 towards index 4.
				// Any other position restores the opaque colour.
				if (position == NUM_PAGES-2 && positionOffset > 0) {
					if(isOpaque) {
						pager.setBackgroundColor(Color.TRANSPARENT);

						isOpaque = false;
					}
				} else{
					if(!isOpaque) {
						pager.setBackgroundColor(getResources().getColor(R.color.primary_material_light));
						isOpaque = true;
					}
				}
			}

			@Override
			public void onPageSelected(int position) {
				if (position == NUM_PAGES-2){
					skip.setVisibility(View.GONE);
					next.setVisibility(View.GONE);
					done.setVisibility(View.VISIBLE);
				} else if(position < (NUM_PAGES-2)){
					skip.setVisibility(View.VISIBLE);
					next.setVisibility(View.VISIBLE);
					done.setVisibility(View.GONE);
				} else if(position == NUM_PAGES - 1){
					// Landing on index 4 ends the tutorial, the same as tapping done.
					endTutorial();
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (pager != null) {
			// Removes the anonymous listener, which holds a reference to this activity.
			pager.clearOnPageChangeListeners();
		}
	}

	@OnClick({R.id.done, R.id.skip})
	public void endTutorial() {
		startActivity(Logins.getIntent(Guides.this));
		// The fade only takes effect if it is set right after startActivity and finish.
		finish();
		overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
	}

	/**
		 * A simple pager adapter that represents 5 FragmentGuide objects, in
		 * sequence.
		 */
	private class ScreenSlidePagerAdapter extends FragmentStatePagerAdapter {
		/**
		 * Constructor of <code>ScreenSlidePagerAdapter</code> that sets the fragment manager for the
		 * <code>ScreenSlidePagerAdapter</code>.
		 *
		 * @param fm  The fragment manager to be set for the <code>ScreenSlidePagerAdapter</code>.
		 *
		 */
		public ScreenSlidePagerAdapter(FragmentManager fm) {
			super(fm);
		}

		/**
		 * Method to return the corresponding <code>Guide</code> based on the position of the
		 * <code>ViewPager</code>.
		 *
		 * @param position	The position of the <code>Guide</code> that is being swiped to.
		 *
		 * @return	The <code>Guide</code> corresponding to the swiped position.
		 */
		@Override
		public Fragment getItem(int position) {

			// Positions outside 0 to 4 would return null. getCount keeps the pager within that
			// range.
			FragmentGuide tp = null;
			switch (position){
				case 0: tp = FragmentGuide.newInstance(R.layout.ui_guide1);
					break;
				case 1:	tp = FragmentGuide.newInstance(R.layout.ui_guide2);
					break;
				case 2:	tp = FragmentGuide.newInstance(R.layout.ui_guide3);
					break;
				case 3:	tp = FragmentGuide.newInstance(R.layout.ui_guide4);
					break;
				case 4:	tp = FragmentGuide.newInstance(R.layout.ui_guide5);
					break;
			}
			return tp;
		}

		/**
		 * Method to return the number of <code>Fragment</code>'s to be displayed in ViewPager.
		 *
		 * @return	The total number of guides to be displayed.
		 */
		@Override
		public int getCount() {
			return NUM_PAGES;
		}
	}

	@Override
	public void onBackPressed()	{
		// Back moves one page back and leaves the activity only from the first page.
		if (pager.getCurrentItem() == 0) {
			super.onBackPressed();
		} else {
			pager.setCurrentItem(pager.getCurrentItem() - 1);
		}
	}
}
