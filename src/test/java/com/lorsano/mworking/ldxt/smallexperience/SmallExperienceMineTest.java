/*
 * Drives the signed-in user's own small-experience screens through Robolectric. Each test opens a
 * screen from the feed or directly, gets the next screen with follow, and polls the header count
 * that appears once the data has loaded. Every change is checked twice: first on the open screen,
 * then on a freshly built activity. That second check proves the change reached the data a new
 * screen loads, not just the adapter in memory. signIn("13800000002") switches to the second
 * account, whose collection the last test expects to hold one post.
 */
package com.lorsano.mworking.ldxt.smallexperience;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lorsano.mworking.ldxt.R;
import com.lorsano.mworking.ldxt.model.smallexperience.activity.SmallExperienceActivity;
import com.lorsano.mworking.ldxt.model.smallexperience.activity.SmallExperienceAdmireActivity;
import com.lorsano.mworking.ldxt.model.smallexperience.activity.SmallExperienceInteractionUserListActivity;
import com.lorsano.mworking.ldxt.model.smallexperience.activity.SmallExperienceMyCollectActivity;
import com.lorsano.mworking.ldxt.model.smallexperience.activity.SmallExperienceMyExperienceActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** What is mine in small experience: tips received, my posts with who liked or collected them, my collection. */
public class SmallExperienceMineTest extends SmallExperienceTestBase {

    /**
     * The list screens put their count in the header, as in "(1)". Tests poll this text because it
     * is filled in only after loading.
     */
    private static String title(android.app.Activity screen) {
        return ((TextView) screen.findViewById(R.id.title_tv)).getText().toString();
    }

    /**
     * Each call asks the adapter for a new row and passes no view to reuse, so it works without
     * the list being laid out. A child clicked in the returned row runs whatever listener getView
     * set on it.
     */
    private static View row(android.app.Activity screen, int position) {
        ListView list = (ListView) screen.findViewById(R.id.data_xrv);
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void tipsReceivedAreListedAndTheirDotClearsOnceSeen() {
        SmallExperienceActivity feed = openFeed();
        // The tips dot must be showing before the tips list has ever been opened.
        assertEquals(View.VISIBLE, feed.findViewById(R.id.admired_red_tv).getVisibility());
        click(feed.findViewById(R.id.admired_rl));
        SmallExperienceAdmireActivity tips = follow(feed, SmallExperienceAdmireActivity.class);
        waitFor(() -> "获得赞赏(1)".equals(title(tips)));
        assertTrue(reads(row(tips, 0), "李四 赞赏了5积分"));

        // A new feed built without an Intent reloads its state. Its dot must now be hidden, so
        // opening the tips list has to have marked the tips seen.
        SmallExperienceActivity again = Robolectric.buildActivity(SmallExperienceActivity.class).setup().get();
        // Waiting on the same text openFeed waits on keeps the dot from being read before the load
        // sets it.
        waitFor(() -> showsText(root(again), "客户拜访心得"));
        assertEquals(View.GONE, again.findViewById(R.id.admired_red_tv).getVisibility());
    }

    @Test
    public void myPostsShowWhoCollectedAndOneIsDeleted() {
        SmallExperienceActivity feed = openFeed();
        click(feed.findViewById(R.id.my_rl));
        SmallExperienceMyExperienceActivity mine = follow(feed, SmallExperienceMyExperienceActivity.class);
        waitFor(() -> "我发布的(1)".equals(title(mine)));
        assertTrue(reads(row(mine, 0), "新品三句话"));
        // The collect area inside the row opens the list of users who collected this post.
        click(row(mine, 0).findViewById(R.id.collect_ll));
        SmallExperienceInteractionUserListActivity collectors = follow(mine, SmallExperienceInteractionUserListActivity.class);
        waitFor(() -> "1人进行了收藏".equals(title(collectors)));
        assertTrue(reads(row(collectors, 0), "李四"));

        // Deleting first asks for confirmation in a dialog, and clickText taps the item whose text
        // is exactly the one given.
        click(row(mine, 0).findViewById(R.id.delete_iv));
        clickText(ShadowDialog.getLatestDialog(), "删除本条经验");
        waitFor(() -> "我发布的(0)".equals(title(mine)));
        SmallExperienceActivity again = Robolectric.buildActivity(SmallExperienceActivity.class).setup().get();
        waitFor(() -> showsText(root(again), "客户拜访心得"));
        // The feed held two posts (rows 0 and 1 in SmallExperiencePlayTest.play); with this one
        // deleted, a fresh feed lists one.
        assertEquals(1, ((ListView) again.findViewById(R.id.listView)).getCount());
    }

    @Test
    public void myCollectionListsWhatICollectedUntilIUncollectIt() {
        // Must run before the screen is built, since the screen loads the collection of whoever is
        // signed in then.
        signIn("13800000002");
        SmallExperienceMyCollectActivity collected = Robolectric.buildActivity(SmallExperienceMyCollectActivity.class,
                new Intent(app, SmallExperienceMyCollectActivity.class)).setup().get();
        waitFor(() -> "我收藏的(1)".equals(title(collected)));
        assertTrue(reads(row(collected, 0), "新品三句话"));
        click(row(collected, 0).findViewById(R.id.delete_iv));
        clickText(ShadowDialog.getLatestDialog(), "取消收藏");
        waitFor(() -> "我收藏的(0)".equals(title(collected)));
        // The empty-result layout shows only when the reloaded collection is empty, which proves
        // the uncollect was kept.
        SmallExperienceMyCollectActivity again = Robolectric.buildActivity(SmallExperienceMyCollectActivity.class).setup().get();
        waitFor(() -> again.findViewById(R.id.none_result_rl).isShown());
    }
}
