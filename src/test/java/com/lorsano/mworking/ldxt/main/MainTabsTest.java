/*
 * Drives MainTabs against the served backend: its start-up work, its rules on resume, the update
 * install and push marks. The first test seeds local data the tabs must send on create, a
 * DaDianDao entry and a watch time, and clears the ILive user id by reflection. It then waits
 * until all of this has been sent, the NPS dialog shows and ILive holds the signed-in uid.
 * needNps() runs the update check itself and waits for the server's answer, so the sent score can
 * be confirmed from the server's side. Whether a resume ran the update check again is read from
 * SPHelper's main timestamp.
 */
package com.lorsano.mworking.ldxt.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.SeekBar;

import com.lorsano.mworking.ldxt.AppTest;
import com.lorsano.mworking.ldxt.R;
import com.lorsano.mworking.ldxt.base.BaseSubscriber;
import com.lorsano.mworking.ldxt.model.login.Splashs;
import com.lorsano.mworking.ldxt.model.main.MainTabs;
import com.lorsano.mworking.ldxt.model.tag.NPSDialog;
import com.tencent.ilivesdk.core.ILiveLoginManager;

import cn.jpush.android.api.JPushInterface;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import library.db.DaDianDao;
import library.db.VideoDownloadDao;
import library.db.VideoDownloadInfo;
import mvp.model.bean.home.MainData;
import mvp.model.database.SPHelper;
import mvp.usecase.domain.main.CheckUpdataU;

/** The main tabs once signed in: what they send and fetch on create and resume, the tabs, and back twice. */
public class MainTabsTest extends AppTest {

    @Test
    public void mainTabsSyncWithTheServerSwitchTabsAndExitOnBackTwice() throws Exception {
        signIn();
        String uid = SPHelper.getUserInfo().getUid();
        // A pending record for the splash screen; the wait below expects the tabs to send it and
        // leave this table empty.
        new DaDianDao(app).addInfo(Splashs.class.getName(), 3);
        VideoDownloadDao videos = new VideoDownloadDao(app);
        VideoDownloadInfo video = new VideoDownloadInfo();
        video.setUid(uid);
        video.setRid("t3");
        // 42 seconds watched for t3; after sending it, the tabs reset the time to 0.
        video.setTime(42);
        videos.insertOrUpdateInfo(video);
        // Clearing the private myUserId lets the wait show that creating the tabs sets the ILive
        // user to the signed-in uid again.
        Field user = ILiveLoginManager.class.getDeclaredField("myUserId");
        user.setAccessible(true);
        user.set(ILiveLoginManager.getInstance(), null);

        MainTabs tabs = Robolectric.buildActivity(MainTabs.class, MainTabs.getIntent(app)).setup().get();
        // All four must hold together: records sent, time cleared, NPS dialog shown, ILive user
        // set.
        waitFor(() -> new DaDianDao(app).selectDate().isEmpty() && videos.selectInfo(uid, "t3").getTime() == 0
                && ShadowDialog.getLatestDialog() instanceof NPSDialog && uid.equals(ILiveLoginManager.getInstance().getMyUserId()));
        // The update check stored the configuration, the notes came in, the chat tab took its configured name.
        assertEquals(3, SPHelper.getAccess());
        assertTrue(SPHelper.getTrainDir());
        assertTrue(SPHelper.getLogoUrl().endsWith("files/logo.png"));
        assertTrue(app.getSharedPreferences("mworking", Context.MODE_PRIVATE).getString("sys_note", "").contains("系统维护通知"));
        assertEquals("问答", ((RadioButton) tabs.findViewById(R.id.radiobutton_main_circle)).getText().toString());

        // The NPS score: a drag to 9 enables confirm, which sends it; the server then asks no more.
        NPSDialog nps = (NPSDialog) ShadowDialog.getLatestDialog();
        SeekBar bar = (SeekBar) nps.findViewById(R.id.progress_sb);
        // The listener is called directly with progress 10, and the dialog turns that into a score
        // of 9.
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, 10, true);
        assertEquals(9, nps.getScore());
        assertTrue(nps.findViewById(R.id.confirm_rl).performClick());
        assertFalse(nps.isShowing());
        // needNps() asks the server again, so FALSE shows the score was received.
        waitFor(() -> needNps() == Boolean.FALSE);

        // The tabs: a button moves the pager, a swipe checks the button.
        ViewPager pager = (ViewPager) tabs.findViewById(R.id.viewpager);
        tabs.findViewById(R.id.radiobutton_main_apps).performClick();
        assertEquals(1, pager.getCurrentItem());
        waitFor(() -> true); // ButterKnife takes one click at a time
        tabs.findViewById(R.id.radiobutton_main_user_center).performClick();
        // Pages run home 0, apps 1, circle 2, user center 3.
        assertEquals(3, pager.getCurrentItem());
        pager.setCurrentItem(2);
        assertTrue(((RadioButton) tabs.findViewById(R.id.radiobutton_main_circle)).isChecked());
        pager.setCurrentItem(0);
        assertTrue(((RadioButton) tabs.findViewById(R.id.radiobutton_main_home)).isChecked());
        waitFor(() -> true);

        // The first back only shows the double_quit toast; a second back right after finishes the
        // tabs.
        tabs.onBackPressed();
        assertEquals(tabs.getString(R.string.double_quit), ShadowToast.getTextOfLatestToast());
        assertFalse(tabs.isFinishing());
        tabs.onBackPressed();
        assertTrue(tabs.isFinishing());
    }

    /** A watch time the server refuses stays for the next resume; the update check runs again only after half an hour. */
    @Test
    public void aRefusedWatchTimeStaysAndTheUpdateCheckWaitsHalfAnHour() {
        signIn();
        VideoDownloadDao videos = new VideoDownloadDao(app);
        // Two watch times of 30 s: the one for t3, which the server accepts, and the one for gone,
        // which it refuses.
        for (String rid : new String[]{"t3", "gone"}) {
            VideoDownloadInfo video = new VideoDownloadInfo();
            video.setUid("u1001");
            video.setRid(rid);
            video.setTime(30);
            videos.insertOrUpdateInfo(video);
        }
        ActivityController<MainTabs> tabs = Robolectric.buildActivity(MainTabs.class, MainTabs.getIntent(app)).setup();
        // Also waits until the update check has stored its time.
        waitFor(() -> videos.selectInfo("u1001", "t3").getTime() == 0 && SPHelper.getMainTs() > 0);
        // The refused time keeps its 30 s for the next resume.
        assertEquals(30, videos.selectInfo("u1001", "gone").getTime());

        long checked = SPHelper.getMainTs();
        // An immediate resume must not run the check again, so the stored time stays the same.
        tabs.pause().resume();
        waitFor(() -> true);
        assertEquals(checked, SPHelper.getMainTs());
        // Putting the stored time 31 minutes back (31 * 60 * 1000 = 1,860,000 ms) takes it past
        // the half hour, so the next resume checks again and the time grows.
        SPHelper.setMainTs(System.currentTimeMillis() - 31 * 60 * 1000);
        tabs.pause().resume();
        waitFor(() -> SPHelper.getMainTs() > checked);
    }

    /** Once signed in, the server's newer version is offered; confirm downloads it and opens the installer. */
    @Test
    public void aNewerVersionIsOfferedDownloadedAndInstalled() {
        signIn();
        // Serving downloads lets the package file be fetched after confirm.
        serveDownloads();
        MainTabs tabs = Robolectric.buildActivity(MainTabs.class, MainTabs.getIntent(app)).setup().get();
        AtomicReference<Dialog> prompt = new AtomicReference<>();
        waitFor(() -> {
            // Every shown dialog is scanned. The one whose content shows the version text is kept,
            // and once it is found, later dialogs don't replace it.
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                View content = dialog.findViewById(my.library.R.id.lib_dialog_content);
                prompt.set(content != null && showsText(content, "发现新版本 1.1\n新增学习目标与提醒") ? dialog : prompt.get());
            }
            return prompt.get() != null;
        });
        prompt.get().findViewById(my.library.R.id.lib_dialog_confirm).performClick();
        AtomicReference<Intent> install = new AtomicReference<>();
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10)); // FileDownloader's news comes in batches
            Intent next = shadowOf(tabs).getNextStartedActivity();
            // The first ACTION_VIEW start is kept; other starts taken in between are passed over.
            install.set(next != null && Intent.ACTION_VIEW.equals(next.getAction()) ? next : install.get());
            return install.get() != null;
        });
        assertEquals("application/vnd.android.package-archive", install.get().getType());
        // The installer's data points at the downloaded file, which must not be empty.
        assertTrue(new File(install.get().getData().getPath()).length() > 0);
    }

    /** A pushed praise marks the user-center tab, other news the home tab. */
    @Test
    public void pushArrivalsMarkTheirTabs() {
        signIn();
        MainTabs tabs = Robolectric.buildActivity(MainTabs.class, MainTabs.getIntent(app)).setup().get();
        tabs.findViewById(R.id.radiobutton_main_home).performClick();
        assertFalse(tabs.findViewById(R.id.home_unread).isShown() || tabs.findViewById(R.id.home_unread4).isShown());
        for (String type : new String[]{"praise", "notice"}) {
            // Each push carries a JSON extra naming its type; praise is expected to show
            // home_unread4 and notice home_unread.
            app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED)
                    .putExtra(JPushInterface.EXTRA_EXTRA, "{\"type\":\"" + type + "\",\"add\":\"\"}"));
        }
        waitFor(() -> tabs.findViewById(R.id.home_unread4).isShown() && tabs.findViewById(R.id.home_unread).isShown());
    }

    /**
     * Holds the answer of the latest check; reset to null before each request so the wait can tell
     * when a new answer arrives.
     */
    private final AtomicReference<Boolean> needNps = new AtomicReference<>();

    private Boolean needNps() {
        needNps.set(null);
        // Runs the same update-check use case the tabs use and records the server's isNeedNps from
        // the success callback. If the request fails, the field stays null and the wait below
        // never sees a value.
        new CheckUpdataU().execute(new BaseSubscriber<MainData>(app) {
            @Override
            public void onResponseSuccess(MainData data) {
                needNps.set(data.isNeedNps());
            }
        });
        waitFor(() -> needNps.get() != null);
        return needNps.get();
    }
}
