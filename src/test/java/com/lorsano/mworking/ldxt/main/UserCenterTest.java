/*
 * Drives the user center tab of MainTabs under Robolectric, checking the user detail the server
 * sends, the credit mall page and the screen that each entry starts. Each test first calls
 * openUserCenter, which signs in, builds the tab host, turns to page 3 and waits until the user's
 * name shows; it sets the tabs and root fields that every later assertion reads. The texts checked
 * are the data the server answers for the account that signed in, so each test depends on which
 * account it passes.
 */
package com.lorsano.mworking.ldxt.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;

import com.lorsano.mworking.ldxt.AppTest;
import com.lorsano.mworking.ldxt.R;
import com.lorsano.mworking.ldxt.model.category.Stores;
import com.lorsano.mworking.ldxt.model.chatter.ChatterUserList;
import com.lorsano.mworking.ldxt.model.main.MainTabs;
import com.lorsano.mworking.ldxt.model.tag.YinXiangList;
import com.lorsano.mworking.ldxt.model.user.Exams;
import com.lorsano.mworking.ldxt.model.user.HonorMain;
import com.lorsano.mworking.ldxt.model.user.InauguralHoursActivity;
import com.lorsano.mworking.ldxt.model.user.LeiDa;
import com.lorsano.mworking.ldxt.model.user.MyDownloadActivity;
import com.lorsano.mworking.ldxt.model.user.Settings;
import com.lorsano.mworking.ldxt.model.user.Studys;
import com.lorsano.mworking.ldxt.model.user.UserInfo;
import com.lorsano.mworking.ldxt.model.user.WebNoActionbarActivity;

import java.net.URL;
import java.util.Scanner;

import org.junit.Test;
import org.robolectric.Robolectric;

import library.db.VideoDownloadDao;
import library.db.VideoDownloadInfo;

/** The user center tab: the user's detail from the server, and each entry's screen. */
public class UserCenterTest extends AppTest {

    /**
     * Set only by openUserCenter and null before it runs; the entry views are looked up on this
     * activity.
     */
    private MainTabs tabs;
    private View root;

    /**
     * Builds MainTabs through create, start and resume, then turns the ViewPager to index 3. The
     * wait on the name means the user's detail has arrived before any caller reads the view tree.
     */
    private void openUserCenter(String account, String name) {
        signIn(account);
        tabs = Robolectric.buildActivity(MainTabs.class, MainTabs.getIntent(app)).setup().get();
        root = tabs.getWindow().getDecorView();
        ((ViewPager) tabs.findViewById(R.id.viewpager)).setCurrentItem(3);
        waitFor(() -> showsText(root, name));
    }

    @Test
    public void userCenterShowsTheUserFromTheServer() {
        // This one download row is stored before the tab is built, so the download entry can count
        // it when it first loads; the entry's count is checked below as 1.
        VideoDownloadInfo video = new VideoDownloadInfo();
        video.setUid("u1001");
        video.setRid("t3");
        new VideoDownloadDao(app).insertOrUpdateInfo(video);
        openUserCenter(ACCOUNT, "张三");
        assertTrue(showsText(root, "销售部/销售经理"));
        assertTrue(showsText(root, "个性签名：每天进步一点"));
        assertTrue(showsText(root, "200 积分"));
        assertTrue(showsText(root, "元老"));
        assertTrue(showsText(root, "我的问答"));
        // The check looks only inside my_download, since a bare "1" could match other text in the
        // tree.
        assertTrue(showsText(tabs.findViewById(R.id.my_download), "1"));
        // The impression tags came in for the tag screens.
        waitFor(() -> app.getSharedPreferences("mworking", 0).getString("user_tag", "").contains("靠谱"));
    }

    /** The credit entry opens the credit mall page, which shows the user's balance. */
    @Test
    public void creditMallPageShowsTheBalance() throws Exception {
        openUserCenter(ACCOUNT, "张三");
        tabs.findViewById(R.id.my_credit).performClick();
        // The wait's condition is always true; it sits between the tap and the read of the started
        // intent, so whatever waitFor runs first happens before that read.
        waitFor(() -> true);
        // The mall is started for a result, so its intent comes from the for-result queue;
        // building the activity from that intent loads the page into the WebView held by the
        // fragment in base_container_fragment.
        WebNoActionbarActivity mall = Robolectric.buildActivity(WebNoActionbarActivity.class,
                shadowOf(tabs).getNextStartedActivityForResult().intent).setup().get();
        WebView web = (WebView) mall.getSupportFragmentManager().findFragmentById(R.id.base_container_fragment).getView();
        // Robolectric's WebView does not fetch the page, so the test opens the last requested URL
        // itself; the \A delimiter matches only at the start of input, so next() returns the whole
        // body.
        try (Scanner page = new Scanner(new URL(shadowOf(web).getLastLoadedUrl()).openStream(), "UTF-8")) {
            assertTrue(page.useDelimiter("\\A").next().contains("积分余额：200"));
        }
    }

    /** Each entry opens its screen, and the screen comes up; the user's own lists are the user's. */
    @Test
    public void eachEntryOpensItsScreen() {
        // This runs before openUserCenter, so what it sets up is in place when the tab and its
        // entries first load.
        serveDownloads();
        openUserCenter("13800000002", "李四");
        // Each row holds the entry's view id, the activity class that entry must start, and a text
        // the started screen must show, or null where the test checks only that the screen stays
        // open.
        Object[][] entries = {
                {R.id.user_center_ll, UserInfo.class, "李四"},
                {R.id.setting, Settings.class, null},
                {R.id.my_credit, WebNoActionbarActivity.class, null},
                {R.id.inaugural_hours, InauguralHoursActivity.class, "骨干"},
                {R.id.my_web, LeiDa.class, "能力雷达"},
                {R.id.my_study, Studys.class, "李四的学习"},
                {R.id.my_exam, Exams.class, "李四的考试"},
                {R.id.my_colleague, ChatterUserList.class, "新品什么时候发布？"},
                {R.id.my_store, Stores.class, null},
                {R.id.yinxiang, YinXiangList.class, null},
                {R.id.honor, HonorMain.class, null},
                {R.id.my_kaoqin, WebNoActionbarActivity.class, null},
                {R.id.my_download, MyDownloadActivity.class, null},
        };
        // Entries are tapped in order on the same tab host, and each read takes one intent off the
        // queue, so each tap is matched with the intent it started.
        for (Object[] entry : entries) {
            tabs.findViewById((Integer) entry[0]).performClick();
            waitFor(() -> true);
            Intent next = shadowOf(tabs).getNextStartedActivity();
            // The comparison uses the class name in the intent's component, so an entry that
            // starts the wrong screen fails here before anything is built.
            assertEquals(((Class<?>) entry[1]).getName(), next.getComponent().getClassName());
            @SuppressWarnings("unchecked")
            Activity screen = Robolectric.buildActivity((Class<Activity>) entry[1], next).setup().get();
            // Rows with a null text skip the wait and go straight to the finishing check.
            if (entry[2] != null) {
                waitFor(() -> showsText(screen.getWindow().getDecorView(), (String) entry[2]));
            }
            // A screen that finished itself while being set up fails here.
            assertFalse(screen.isFinishing());
        }
    }
}
