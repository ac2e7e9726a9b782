/*
 * Drives the training detail screen through Robolectric, opening it by rid the way the lists do,
 * with cType 1. Each test signs in, waits for the content fragment in R.id.content_container, then
 * acts on the screen's views and dialogs. It follows the intents the screen starts with next() and
 * starts them in turn when the next screen matters. By rid, t1 and t4 show a web page, t2 a PDF
 * reader and t3 a video. The reading clock is sped up through the activity's private TIME field,
 * so a minute of credit happens within one test.
 */
package com.lorsano.mworking.ldxt.category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.SeekBar;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RatingBar;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.lorsano.mworking.ldxt.R;
import com.lorsano.mworking.ldxt.model.category.Comments;
import com.lorsano.mworking.ldxt.model.category.ExamBase;
import com.lorsano.mworking.ldxt.model.chatter.ChatterSubmit;
import com.lorsano.mworking.ldxt.model.category.FragmentPDF;
import com.lorsano.mworking.ldxt.model.category.FragmentTrainVideo;
import com.lorsano.mworking.ldxt.model.category.TrainDetailActivity;
import com.lorsano.mworking.ldxt.model.category.TrainRankActivity;
import com.lorsano.mworking.ldxt.model.user.FragmentWeb;
import com.lorsano.mworking.ldxt.model.user.MyDownloadActivity;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import mvp.model.bean.category.CategoryDetail;

/** A training's detail: its content by format, the reading clock and what the user does there. */
public class TrainDetailTest extends CategoryTestBase {

    /** The detail screen as a list opens it. */
    private TrainDetailActivity open(String rid) {
        // The screen reads both extras; cType 1 is the value the training lists put, as
        // TrainMainTest checks.
        return start(new Intent(app, TrainDetailActivity.class).putExtra("rid", rid).putExtra("cType", 1));
    }

    /**
     * The format's page is a fragment in R.id.content_container and is null until the detail has
     * loaded, which is why every test waits on it.
     */
    private static Fragment content(TrainDetailActivity detail) {
        return detail.getSupportFragmentManager().findFragmentById(R.id.content_container);
    }

    /**
     * Casts the found view, so the id must name a TextView in the detail's layout.
     */
    private static String text(TrainDetailActivity detail, int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }

    @Test
    public void eachFormatShowsItsOwnContent() {
        signIn();
        TrainDetailActivity web = open("t1");
        // A format's fragment appears only after the detail arrives, so checking before this wait
        // would see null.
        waitFor(() -> content(web) != null);
        assertTrue(content(web) instanceof FragmentWeb);
        assertEquals("安全生产培训", text(web, R.id.title_tv));

        TrainDetailActivity pdf = open("t2");
        waitFor(() -> content(pdf) != null);
        FragmentPDF reader = (FragmentPDF) content(pdf);
        waitFor(() -> reader.getCountPage() == 1); // downloaded from the server and opened
        // The page label reads current page over page count, so a one-page file shows 1 / 1.
        assertEquals("1 / 1", ((TextView) reader.getView().findViewById(R.id.page_num)).getText().toString());

        TrainDetailActivity video = open("t3");
        waitFor(() -> content(video) != null);
        assertTrue(content(video) instanceof FragmentTrainVideo);
        // The video format adds a cache setting whose label shows this text while nothing is
        // cached; the last test sees it change once the video is cached.
        assertEquals("缓存", text(video, R.id.setting_tv));

        TrainDetailActivity audio = open("t4");
        waitFor(() -> content(audio) != null);
        // t4 is audio, yet it shows in a web fragment like t1.
        assertTrue(content(audio) instanceof FragmentWeb);
    }

    @Test
    public void readingClockReportsTheTimeCreditsAMinuteAndRanksTheReader() throws Exception {
        signIn();
        TrainDetailActivity detail = open("t1");
        waitFor(() -> content(detail) != null);
        // TIME is private, so reflection is the only way to shorten the tick; it is set before the
        // page is reported finished, which the test treats as the start of reading.
        Field tick = TrainDetailActivity.class.getDeclaredField("TIME");
        tick.setAccessible(true);
        tick.setInt(detail, 2); // the clock runs fast: a second every 2 ms
        WebView page = (WebView) content(detail).getView();
        // Robolectric does not finish loading a page by itself, so the test calls the
        // WebViewClient's onPageFinished with the last loaded URL to report the page as shown.
        shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl()); // the page is there
        // The credit notice is found by its close button; its title states the points earned.
        Dialog notice = dialogWith(R.id.close_tv);
        assertEquals("获得2个积分", ((TextView) notice.findViewById(R.id.title_tv)).getText().toString());
        // Worked example: 5 minutes read before is 300 seconds, and a fast minute adds 60 more, so
        // the label reaches 00:06:00. A string comparison is enough because the label is
        // zero-padded hh:mm:ss.
        assertTrue(text(detail, R.id.time_tv).compareTo("00:06:00") >= 0); // 5 minutes read before
        click(notice.findViewById(R.id.close_tv));

        click(detail.findViewById(R.id.rank_ll));
        Intent rankIntent = next(detail);
        // finish() makes the detail set its result; the CategoryDetail under "data" carries the
        // read seconds back to the opener, here at least the 360 counted above.
        detail.finish();
        CategoryDetail read = (CategoryDetail) shadowOf(detail).getResultIntent().getSerializableExtra("data");
        assertTrue(read.getRead_second() >= 360);
        TrainRankActivity rank = start(rankIntent);
        // The rank screen loads from the intent the detail started; the reader who just read ranks
        // first of the two users in the total label.
        waitFor(() -> "1名".equals(((TextView) rank.findViewById(R.id.rank_tv)).getText().toString()));
        assertEquals("共下发2人", ((TextView) rank.findViewById(R.id.total_tv)).getText().toString());
    }

    @Test
    public void rateCollectAndDiscuss() {
        signIn();
        TrainDetailActivity detail = open("t1");
        // The rating label carries a count that goes from 2 to 3 once this user's new rating is
        // confirmed.
        waitFor(() -> "评分2".equals(text(detail, R.id.rating_tv)));
        click(detail.findViewById(R.id.rating_ll));
        Dialog rating = ShadowDialog.getLatestDialog();
        // The dialog opens at this user's earlier rating of 4 stars.
        assertEquals(4, (int) ((RatingBar) rating.findViewById(R.id.rating_bar)).getRating()); // rated before
        ((RatingBar) rating.findViewById(R.id.rating_bar)).setRating(5);
        click(rating.findViewById(R.id.rating_confirm));
        // The label is checked only after the dialog closes, once the rating has been sent.
        waitFor(() -> !rating.isShowing());
        assertEquals("评分3", text(detail, R.id.rating_tv));

        click(detail.findViewById(R.id.collect_iv));
        // A collection succeeds without any change on screen other than this toast.
        waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));

        click(detail.findViewById(R.id.comment_ll));
        Intent intent = next(detail);
        Comments comments = start(intent);
        RecyclerView list = comments.findViewById(R.id.content_list_view);
        // Two comments exist beforehand; sending one makes three.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        ((EditText) comments.findViewById(R.id.comment_et)).setText("很有用");
        click(comments.findViewById(R.id.send_btn));
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        comments.finish();
        // Robolectric does not route results between separately built activities, so the comments
        // screen's result is handed back by hand; the detail's discussion count then matches the
        // three comments.
        shadowOf(detail).receiveResult(intent, shadowOf(comments).getResultCode(), shadowOf(comments).getResultIntent());
        assertEquals("讨论3", text(detail, R.id.comment_tv));
    }

    @Test
    public void shareToAllowedChannelsOpenRelatedTasksAndSetBrightness() {
        signIn();
        TrainDetailActivity detail = open("t1");
        waitFor(() -> "安全生产培训".equals(text(detail, R.id.title_tv)));
        click(detail.findViewById(R.id.share_iv));
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.findViewById(R.id.button1).isShown()); // share_out_field 5: WeChat and the colleague circle
        assertFalse(share.findViewById(R.id.button2).isShown());
        assertFalse(share.findViewById(R.id.button3).isShown());
        click(share.findViewById(R.id.button1));
        // With no WeChat installed, the first channel only answers with a toast.
        assertEquals("您的设备尚未安装微信。", ShadowToast.getTextOfLatestToast());
        // button4 shares to the colleague circle, which starts ChatterSubmit with the training's
        // share URL built from its rid.
        click(share.findViewById(R.id.button4));
        Intent chatter = next(detail);
        assertEquals(ChatterSubmit.class.getName(), target(chatter));
        assertTrue(chatter.getStringExtra("url").endsWith("/files/share/t1"));

        click(detail.findViewById(R.id.task_iv));
        Dialog tasks = ShadowDialog.getLatestDialog();
        RecyclerView list = tasks.findViewById(R.id.recyclerview);
        assertEquals("新员工成长计划\n", texts(row(list, 0)));
        // Picking the second task and confirming starts ExamBase.
        click(row(list, 1));
        click(tasks.findViewById(R.id.sure));
        assertEquals(ExamBase.class.getName(), target(next(detail)));

        click(detail.findViewById(R.id.setting_ll));
        SeekBar brightness = ShadowDialog.getLatestDialog().findViewById(R.id.progress_sb);
        assertEquals(50, brightness.getProgress()); // the system's brightness shows as the middle
        // The seek bar gets a 1000-px width so that a touch position maps to a progress; a down
        // and up at x 800 moves it past the middle. Worked example: a progress of 80 would have to
        // give a screenBrightness of 0.80, within 0.001 of progress / 100.
        brightness.layout(0, 0, 1000, 40);
        long now = SystemClock.uptimeMillis();
        brightness.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 800, 20, 0));
        brightness.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 800, 20, 0));
        assertEquals(brightness.getProgress() / 100f, detail.getWindow().getAttributes().screenBrightness, 0.001);
        assertTrue(brightness.getProgress() > 50);
    }

    @Test
    public void cacheTheVideoOverMobileDataAfterConfirming() {
        signIn();
        serveDownloads();
        TrainDetailActivity detail = open("t3");
        waitFor(() -> detail.findViewById(R.id.setting_ll).isClickable()); // the size is known
        click(detail.findViewById(R.id.setting_ll));
        Dialog notice = ShadowDialog.getLatestDialog();
        // The notice shows the video's size as reported, here 32 bytes.
        assertEquals("32B", ((TextView) notice.findViewById(R.id.current_size_tv)).getText().toString());
        click(notice.findViewById(R.id.manager_rl));
        assertEquals(MyDownloadActivity.class.getName(), target(next(detail)));
        // Without WiFi, choosing download first asks whether to spend mobile data.
        click(notice.findViewById(R.id.download_rl));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(texts(confirm.getWindow().getDecorView()).contains("无WiFi网络，是否使用流量继续下载？"));
        click(confirm.findViewById(R.id.lib_dialog_confirm));
        // Both the confirm dialog and the notice close once the download is confirmed.
        waitFor(() -> !confirm.isShowing() && !notice.isShowing()); // the record is kept
        TrainDetailActivity again = open("t3");
        // A new detail screen for the same rid reads the kept record and labels the setting as
        // cached.
        waitFor(() -> "已缓存".equals(text(again, R.id.setting_tv)));
    }
}
