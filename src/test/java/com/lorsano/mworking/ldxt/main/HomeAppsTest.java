/*
 * Checks the signed-in main tabs' home and apps pages against the served data. openTabs() signs
 * in, builds MainTabs and waits for a served home text, so each test starts with the first page
 * loaded. apps() then moves the pager to page 1 and waits until the apps grid has items. started()
 * takes the next activity start recorded by the shadow and checks its class. Each call uses up one
 * start, so a test calls it once per click.
 */
package com.lorsano.mworking.ldxt.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.lorsano.mworking.ldxt.AppTest;
import com.lorsano.mworking.ldxt.R;
import com.lorsano.mworking.ldxt.model.category.PlanMainActivity;
import com.lorsano.mworking.ldxt.model.category.SwitchBoth;
import com.lorsano.mworking.ldxt.model.category.SwitchSingle;
import com.lorsano.mworking.ldxt.model.category.TrainMainActivity;
import com.lorsano.mworking.ldxt.model.live.activity.LiveActivity;
import com.lorsano.mworking.ldxt.model.main.MainTabs;
import com.lorsano.mworking.ldxt.model.microclass.MicroClassActivity;
import com.lorsano.mworking.ldxt.model.pan.PanList;
import com.lorsano.mworking.ldxt.model.performance.mubiao.FPerSyncEdit;
import com.lorsano.mworking.ldxt.model.performance.shenpi.MessageListActivity;
import com.lorsano.mworking.ldxt.model.smallexperience.activity.SmallExperienceActivity;
import com.lorsano.mworking.ldxt.widget.FeedContextMenu2;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;

import mvp.model.bean.home.MainIcon;

/** The home tab's banners and message menu, and the apps tab's server-configured entries. */
public class HomeAppsTest extends AppTest {

    /**
     * Set by openTabs() along with root; both are null before it runs.
     */
    private MainTabs tabs;
    private View root;

    private void openTabs() {
        signIn();
        tabs = Robolectric.buildActivity(MainTabs.class, MainTabs.getIntent(app)).setup().get();
        root = tabs.getWindow().getDecorView();
        // The home data has loaded once this text is drawn anywhere in the window.
        waitFor(() -> showsText(root, "新品培训周"));
    }

    private GridView apps() {
        ((ViewPager) tabs.findViewById(R.id.viewpager)).setCurrentItem(1);
        // Looked up after the page change and waited on, since its items come from the server.
        GridView grid = (GridView) tabs.findViewById(R.id.apps_grid);
        waitFor(() -> grid.getAdapter().getCount() > 0);
        return grid;
    }

    private static Intent started(Activity from, Class<?> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // When nothing was started, next is null and this line throws a NullPointerException
        // rather than failing the assertion.
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void homeShowsTheBannersAndItsMenuLeadsToNewMessages() {
        openTabs();
        // Two indicator dots, one per served banner.
        assertEquals(2, ((LinearLayout) tabs.findViewById(R.id.home_indicator)).getChildCount());

        // A message broadcast marks the home tab and its menu.
        app.sendBroadcast(new Intent("topic"));
        waitFor(() -> tabs.findViewById(R.id.home_red).isShown());
        assertTrue(tabs.findViewById(R.id.home_unread).isShown());

        tabs.findViewById(R.id.home_menu).performClick();
        ViewGroup content = (ViewGroup) tabs.findViewById(android.R.id.content);
        // The menu is added as the last child of the content view, so it is read from there; item
        // 1 leads to the message list.
        FeedContextMenu2 menu = (FeedContextMenu2) content.getChildAt(content.getChildCount() - 1);
        menu.performItemClick(null, 1, 1);
        started(tabs, MessageListActivity.class);
    }

    /** Each configured key opens its area (with the category type that area reads), the circle is a tab. */
    @Test
    public void eachIconKeyOpensItsAreasScreen() {
        // Each configured key is mapped to the activity it must start; button_chatter has no entry
        // because it switches to the circle page instead.
        Map<String, Class<?>> screens = new HashMap<>();
        screens.put("button_training", TrainMainActivity.class);
        screens.put("button_shelf", TrainMainActivity.class);
        screens.put("button_plan", PlanMainActivity.class);
        screens.put("button_survey", SwitchSingle.class);
        screens.put("button_notice", SwitchBoth.class);
        screens.put("button_live", LiveActivity.class);
        screens.put("button_experience", SmallExperienceActivity.class);
        screens.put("button_weike", MicroClassActivity.class);
        screens.put("button_disk", PanList.class);
        screens.put("button_goal", FPerSyncEdit.class);
        // Keys absent here must send no categoryType, which getOrDefault turns into -1; for
        // example button_live expects -1 and button_training expects 1.
        Map<String, Integer> types = new HashMap<>();
        types.put("button_training", 1);
        types.put("button_shelf", 4);
        types.put("button_plan", 6);
        types.put("button_survey", 7);
        types.put("button_notice", 0);
        openTabs();
        GridView grid = apps();
        // Every one of the eleven keys must be among the ten above or button_chatter, otherwise
        // started() is given a null class and fails.
        assertEquals(11, grid.getAdapter().getCount());
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            String key = ((MainIcon) grid.getAdapter().getItem(i)).getKey();
            grid.performItemClick(null, i, i);
            if (key.equals("button_chatter")) {
                // The circle page is pager item 2.
                assertEquals(2, ((ViewPager) tabs.findViewById(R.id.viewpager)).getCurrentItem());
                continue;
            }
            Intent next = started(tabs, screens.get(key));
            // The key is the assertion message, so a failure names the icon.
            assertEquals(key, (int) types.getOrDefault(key, -1), next.getIntExtra("categoryType", -1));
            @SuppressWarnings("unchecked")
            Activity screen = Robolectric.buildActivity((Class<Activity>) screens.get(key), next).setup().get();
            waitFor(() -> true);
            assertTrue(key, !screen.isFinishing());
        }
    }
}
