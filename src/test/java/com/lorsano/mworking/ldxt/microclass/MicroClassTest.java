/*
 * Covers the micro-class hub and the activities it starts, under Robolectric: the tag channel,
 * title search, the details screen with its like and the liked-classes list, and making a class
 * from picked images. openHub signs in, builds the hub, sets the hub and root fields and waits for
 * the square's grid to load. follow and click are package-wide helpers that PanTest and TagTest
 * also import. follow takes one started intent from an activity, checks its target and builds the
 * activity from it. click taps the nearest ancestor of a text that listens for clicks. Since each
 * follow uses up one started intent, every tap that starts a screen must be followed before the
 * next one.
 */
package com.lorsano.mworking.ldxt.microclass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.lorsano.mworking.ldxt.AppTest;
import com.lorsano.mworking.ldxt.R;
import com.lorsano.mworking.ldxt.model.microclass.MicroClassActivity;
import com.lorsano.mworking.ldxt.model.microclass.MicroClassDetailsActivity;
import com.lorsano.mworking.ldxt.model.microclass.MicroClassMakingActivity;
import com.lorsano.mworking.ldxt.model.microclass.MicroClassMyClassActivity;
import com.lorsano.mworking.ldxt.model.microclass.WeiKeListComment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The micro-class hub, opened from the apps tab as FragmentTabApps does, and the screens it leads to. */
public class MicroClassTest extends AppTest {

    private MicroClassActivity hub;
    private View root;

    private void openHub() {
        signIn();
        // The hub is built from a plain explicit intent with no extras.
        hub = Robolectric.buildActivity(MicroClassActivity.class, new Intent(app, MicroClassActivity.class)).setup().get();
        root = hub.getWindow().getDecorView();
        // the square's grid itself: the channel tab beside it lists the same classes from its own call
        waitFor(() -> showsText(hub.findViewById(R.id.content_list_view), "新品卖点"));
    }

    /** Starts the activity that from started last, as the system would. */
    static <T extends Activity> T follow(Activity from, Class<T> type) {
        // If nothing has been started since the last read, next is null and the component lookup
        // throws.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** Taps the text's view, or the nearest view holding it that listens for taps. */
    static void click(View root, String text) {
        // textView comes from AppTest. The loop climbs the parents until one has a click listener,
        // so a tap on a row's label reaches the row. If no ancestor listens, the climb reaches the
        // decor view's parent, which is not a View, and the cast throws.
        View v = textView(root, text);
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    @Test
    public void channelShowsTagsHotAndNewestAndATagListsItsClasses() {
        openHub();
        ((ViewPager) hub.findViewById(R.id.view_pager)).setCurrentItem(1);
        // Page 1 of view_pager is the channel, which shows the hot and newest sections checked
        // here.
        waitFor(() -> showsText(root, "热门推荐"));
        assertTrue(showsText(root, "最新课程"));
        ((ViewGroup) hub.findViewById(R.id.con)).getChildAt(1).performClick();
        // Child 1 of the con row is the tag whose list must hold two of the known classes but not
        // the third.
        WeiKeListComment tagged = follow(hub, WeiKeListComment.class);
        View list = tagged.getWindow().getDecorView();
        waitFor(() -> showsText(list, "新品卖点"));
        assertTrue(showsText(list, "产品知识"));
        assertFalse(showsText(list, "三分钟开场白"));
    }

    @Test
    public void searchFindsClassesByTitle() {
        openHub();
        hub.findViewById(R.id.search_layout).performClick();
        WeiKeListComment search = follow(hub, WeiKeListComment.class);
        EditText et = (EditText) search.findViewById(R.id.search_et);
        et.setText("卖点");
        // Sending IME_ACTION_SEARCH to onEditorAction does what the keyboard's search key would
        // do, using the query set just before.
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        View list = search.getWindow().getDecorView();
        waitFor(() -> showsText(list, "新品卖点"));
        assertFalse(showsText(list, "三分钟开场白"));
    }

    @Test
    public void detailsShowAClassAndLikeItIntoMyLikedClasses() {
        openHub();
        RecyclerView grid = (RecyclerView) hub.findViewById(R.id.content_list_view);
        // Position 0 of the grid is the class whose count starts at 1; liking it changes the label
        // to the liked form with a count of 2.
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        MicroClassDetailsActivity details = follow(hub, MicroClassDetailsActivity.class);
        View d = details.getWindow().getDecorView();
        waitFor(() -> showsText(d, "赞 1"));
        assertTrue(showsText(d, "三个卖点"));
        details.findViewById(R.id.like_tv).performClick();
        waitFor(() -> showsText(d, "已赞 2"));

        // Idling the main looper for a second lets a delayed start run before follow reads the
        // intent from root2's tap.
        hub.findViewById(R.id.root2).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        MicroClassMyClassActivity mine = follow(hub, MicroClassMyClassActivity.class);
        View m = mine.getWindow().getDecorView();
        waitFor(() -> showsText(m, "新品卖点"));
        // Both classes must appear, so the list holds the class just liked along with one liked
        // before.
        assertTrue(showsText(m, "三分钟开场白"));
    }

    @Test
    public void makingAClassFromPickedImagesShowsItOnTheSquare() throws Exception {
        // Two 20 by 10 PNG files go into a cache folder before the hub opens; they match the 2
        // images the making intent must carry.
        File dir = new File(app.getCacheDir(), "picked");
        dir.mkdirs();
        for (String name : new String[]{"a.png", "b.png"}) {
            try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
                Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        // The property is set before the image button is tapped and cleared in finally, so it
        // applies only inside this test even if an assertion fails.
        System.setProperty("stubs.picker.dir", dir.getPath());
        try {
            openHub();
            hub.findViewById(R.id.made_micro_class_iv).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The making screen is started for a result, and this same intent is handed back later
            // through receiveResult.
            Intent making = shadowOf(hub).getNextStartedActivityForResult().intent;
            assertEquals(2, making.getStringArrayListExtra("IMAGES").size());
            MicroClassMakingActivity maker = Robolectric.buildActivity(MicroClassMakingActivity.class, making).setup().get();
            ((EditText) maker.findViewById(R.id.title_et)).setText("开场三问");
            // The tag dialog's sure button adds the typed tag, which the assertion below finds in
            // the maker's tree.
            maker.findViewById(R.id.add_tag_tv).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            ((EditText) dialog.findViewById(R.id.et)).setText("销售技巧");
            dialog.findViewById(R.id.sure).performClick();
            ((EditText) ((ViewGroup) maker.findViewById(R.id.pages_ll)).getChildAt(1).findViewById(R.id.details_et))
                    .setText("第二问");
            assertTrue(showsText(maker.getWindow().getDecorView(), "销售技巧"));
            // click climbs to the clickable view that holds the publish label. The maker must
            // finish with RESULT_OK, and that result is passed to the hub by hand, because nothing
            // in the test delivers it.
            click(maker.getWindow().getDecorView(), "发布");
            waitFor(maker::isFinishing);
            assertEquals(Activity.RESULT_OK, shadowOf(maker).getResultCode());
            shadowOf(hub).receiveResult(making, Activity.RESULT_OK, null);
            waitFor(() -> showsText(root, "开场三问"));
            ((RecyclerView) hub.findViewById(R.id.content_list_view)).findViewHolderForAdapterPosition(0).itemView.performClick();
            View d = follow(hub, MicroClassDetailsActivity.class).getWindow().getDecorView();
            waitFor(() -> showsText(d, "第二问"));
            // The author and the tag are separated by two spaces, exactly as the details screen
            // writes them.
            assertTrue(showsText(d, "张三  #销售技巧#"));
        } finally {
            System.clearProperty("stubs.picker.dir");
        }
    }
}
