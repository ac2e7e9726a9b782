/*
 * Exercises the my-downloads screen end to end against the served downloads. Each test must call
 * record() first. It signs in, starts serving files and stores one video row for t3, whose
 * download id is built from the same url and path that FileDownloader uses. That way the screen's
 * lists and the downloader's task list refer to the same entry. open() builds the screen on a
 * chosen tab, list() finds that tab's ListView and text() reads the counters, while url, path and
 * videos are set by record() and read by the checks that follow.
 */
package com.lorsano.mworking.ldxt.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.liulishuo.filedownloader.FileDownloadList;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.lorsano.mworking.ldxt.AppTest;
import com.lorsano.mworking.ldxt.R;
import com.lorsano.mworking.ldxt.model.category.TrainDetailActivity;
import com.lorsano.mworking.ldxt.model.user.MyDownloadActivity;
import com.lorsano.mworking.ldxt.model.user.MyDownloadCachedFragment;
import com.lorsano.mworking.ldxt.model.user.MyDownloadCachingFragment;
import com.lorsano.mworking.ldxt.model.user.MyDownloadPlayerActivity;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import library.db.VideoDownloadDao;
import library.db.VideoDownloadInfo;
import library.util.FileUtil2;

/** My downloads: the caching and cached lists over the served FileDownloader, and offline play. */
public class DownloadsTest extends AppTest {

    /**
     * Set only by record(), and null until it has run, like url and path below.
     */
    private VideoDownloadDao videos;
    private String url;
    private String path;

    /** Records video t3 as the training detail does when it starts caching it. */
    private VideoDownloadInfo record() {
        signIn();
        serveDownloads();
        // The url depends on the ldxt.server system property. The file size given below (32) is
        // what the first test expects the finished file to measure.
        url = System.getProperty("ldxt.server") + "files/t3.mp4";
        path = FileUtil2.getDownloadCacheFile(app, "u1001", "t3");
        VideoDownloadInfo info = new VideoDownloadInfo();
        info.setUid("u1001");
        info.setRid("t3");
        info.setUrl(url);
        info.setSubject("新品演示视频");
        info.setFile_size(32);
        info.setIsTrainBase(1);
        info.setTrainIsTrain(1);
        // The id is derived from the url and target path, so getStatus(url, path) or
        // create(url).setPath(path) later reach this same task; a different path would give a
        // different id.
        info.setDownloadId(FileDownloadUtils.generateId(url, path));
        videos = new VideoDownloadDao(app);
        videos.insertOrUpdateInfo(info);
        return info;
    }

    /**
     * The tab index goes in the "TAB" extra: the tests use 1 for the caching list and 0 for the
     * cached list. setup() takes the activity through create, start and resume before it is
     * returned.
     */
    private static MyDownloadActivity open(int tab) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyDownloadActivity.class).putExtra("TAB", tab);
        return Robolectric.buildActivity(MyDownloadActivity.class, intent).setup().get();
    }

    /**
     * Searches the fragments the screen's manager holds and returns the list of the first one of
     * the given class, or null if none is attached; the fragment's view must already exist.
     */
    private static ListView list(MyDownloadActivity screen, Class<?> tab) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f)) {
                return (ListView) f.getView().findViewById(R.id.listView);
            }
        }
        return null;
    }

    private static String text(MyDownloadActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void aCachingVideoDownloadsOnATapMovesToCachedAndPlaysOfflineRecordingTheTime() throws Exception {
        VideoDownloadInfo info = record();
        // At this point the video is only recorded, not downloaded, so it shows under caching and
        // the cached counter is zero.
        MyDownloadActivity screen = open(1);
        ListView caching = list(screen, MyDownloadCachingFragment.class);
        waitFor(() -> caching.getAdapter().getCount() == 1);
        assertEquals("1", text(screen, R.id.caching_num_tv));
        assertEquals("0", text(screen, R.id.cached_num_tv));

        // A real video takes longer than a frame: the stand-in server (one request at a time) waits
        // until the task has started (after the service connects, if it had not yet) and the list
        // has drawn its row again, which hands the started task the row's listener.
        synchronized (server) {
            // The tap on row 0 starts the download; the wait needs both the task for this id in
            // FileDownloadList and its status at started.
            caching.performItemClick(null, 0, 0);
            waitFor(() -> FileDownloadList.getImpl().get(info.getDownloadId()) != null
                    && FileDownloader.getImpl().getStatus(url, path) == FileDownloadStatus.started);
            // Measuring and laying out the list again at its current size makes it redraw its
            // rows, which hands the started task the row's listener.
            caching.measure(View.MeasureSpec.makeMeasureSpec(caching.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(caching.getHeight(), View.MeasureSpec.EXACTLY));
            caching.layout(caching.getLeft(), caching.getTop(), caching.getRight(), caching.getBottom());
        }
        // FileDownloader hands its news to the main thread in batches 10 ms apart.
        waitFor(() -> {
            // Each round moves the main looper's clock 10 ms forward so queued batches are
            // delivered, then checks whether the cached counter has reached 1.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            return "1".equals(text(screen, R.id.cached_num_tv));
        });
        assertEquals("0", text(screen, R.id.caching_num_tv));
        // 32 is the file_size stored by record(), so the whole file was written to the path
        // FileUtil2 gave.
        assertEquals(32, new File(path).length());

        // Offline, a cached video plays from its file, and the seconds watched are kept for MainTabs.
        screen.findViewById(R.id.cached_rl).performClick();
        // Clearing the active network makes the device look offline before the cached row is
        // tapped; the same tap online opens TrainDetailActivity instead, as the second test shows.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ListView cached = list(screen, MyDownloadCachedFragment.class);
        cached.performItemClick(null, 0, 0);
        Intent play = shadowOf(screen).getNextStartedActivity();
        assertEquals(MyDownloadPlayerActivity.class.getName(), play.getComponent().getClassName());
        MyDownloadPlayerActivity player = Robolectric.buildActivity(MyDownloadPlayerActivity.class, play).setup().get();
        StandardGSYVideoPlayer video = (StandardGSYVideoPlayer) player.findViewById(R.id.detail_player);
        ((View) video.getThumbImageView().getParent()).performClick();
        waitFor(() -> video.getCurrentState() == StandardGSYVideoPlayer.CURRENT_STATE_PLAYING);
        // Playing for 1.5 s ensures at least one whole second is counted, which the last line
        // checks as time >= 1 after back has finished the player.
        Thread.sleep(1500);
        player.onBackPressed();
        assertTrue(player.isFinishing());
        assertTrue(videos.selectInfo("u1001", "t3").getTime() >= 1);
    }

    /** Online a cached video opens its training; edit mode selects all and deletes record and file. */
    @Test
    public void cachedVideosOpenOnlineAndDeleteInEditMode() {
        // Here the download runs directly through FileDownloader, so the screen opens with the
        // video already completed.
        record();
        // Cached as the training detail does it: the service bound first, then the task started.
        FileDownloader.getImpl().bindService();
        // The task is created only once the service is connected, the same order the training
        // detail uses.
        waitFor(() -> FileDownloader.getImpl().isServiceConnected());
        FileDownloader.getImpl().create(url).setPath(path).start();
        waitFor(() -> FileDownloader.getImpl().getStatus(url, path) == FileDownloadStatus.completed);
        MyDownloadActivity screen = open(0);
        ListView cached = list(screen, MyDownloadCachedFragment.class);
        assertEquals(1, cached.getAdapter().getCount());

        cached.performItemClick(null, 0, 0);
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(TrainDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("t3", detail.getStringExtra("rid"));
        // The online tap opens the training by rid with cType 1; record() stored isTrainBase and
        // trainIsTrain as 1.
        assertEquals(1, detail.getIntExtra("cType", -1));

        screen.findViewById(R.id.edit_tv).performClick();
        // The condition is already true, so the call serves only as the pause between clicks, as
        // in the other tests.
        waitFor(() -> true);
        assertTrue(screen.findViewById(R.id.edit_show_rl).isShown());
        screen.findViewById(R.id.chose_all_rl).performClick();
        waitFor(() -> true);
        assertTrue(screen.findViewById(R.id.delete_tv).isEnabled());
        screen.findViewById(R.id.delete_tv).performClick();
        waitFor(() -> true);
        // Deletion asks for confirmation; after it the record, the file and the count are gone and
        // edit mode is closed.
        ShadowDialog.getLatestDialog().findViewById(R.id.lib_dialog_confirm).performClick();
        waitFor(() -> true);
        assertEquals("0", text(screen, R.id.cached_num_tv));
        assertNull(videos.selectInfo("u1001", "t3"));
        assertFalse(new File(path).exists());
        assertFalse(screen.findViewById(R.id.edit_show_rl).isShown());
    }
}
