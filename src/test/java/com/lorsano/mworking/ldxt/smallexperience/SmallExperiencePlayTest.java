/*
 * Drives the player screen reached from the feed, where play(row) taps a feed row and waits for
 * the post to load. The script test advances the main looper's clock to move the pages. It toggles
 * like and collect twice each, tries the share sheet's buttons, and forwards the post into the
 * colleague circle, whose result giveBack hands to the player. The comment test sends a comment
 * and a reply, then reopens the list from the player to see both kept. The tip test follows the
 * balance the tip dialog shows: 200, then 150 after a tip of 50, then 30 after 120 is spent
 * through the use case while a dialog is open.
 */
package com.lorsano.mworking.ldxt.smallexperience;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lorsano.mworking.ldxt.R;
import com.lorsano.mworking.ldxt.model.attend.DialogSmallExperienceShang;
import com.lorsano.mworking.ldxt.model.chatter.ChatterSubmit;
import com.lorsano.mworking.ldxt.model.smallexperience.activity.SmallExperienceActivity;
import com.lorsano.mworking.ldxt.model.smallexperience.activity.SmallExperienceCommentListActivity;
import com.lorsano.mworking.ldxt.model.smallexperience.activity.SmallExperiencePlayActivity;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import mvp.usecase.domain.smallexperience.SmallExperienceAddAdmireU;
import mvp.usecase.net.BSubscriber3;

/** Watching one small experience from the feed: script pages, counts, like, collect, comments, tips, share. */
public class SmallExperiencePlayTest extends SmallExperienceTestBase {

    /** Opens the feed's row (0: e1 with one script page, 1: e2 with two timed stages). */
    private SmallExperiencePlayActivity play(int row) {
        SmallExperienceActivity feed = openFeed();
        ListView list = (ListView) feed.findViewById(R.id.listView);
        // Position and id are both the row index; the feed's item listener opens the player for
        // that row.
        list.performItemClick(null, row, row);
        SmallExperiencePlayActivity play = follow(feed, SmallExperiencePlayActivity.class);
        // The title is empty until the post's details arrive, so a non-empty title marks the
        // screen as loaded.
        waitFor(() -> ((TextView) play.findViewById(R.id.title_tv)).getText().length() > 0);
        return play;
    }

    private static String text(SmallExperiencePlayActivity play, int id) {
        return ((TextView) play.findViewById(id)).getText().toString();
    }

    @Test
    public void scriptPagesFollowPlaybackAndLikeCollectAndShareCount() {
        SmallExperiencePlayActivity play = play(1);
        assertEquals("新品三句话", text(play, R.id.title_tv));
        // The test expects e2 to open with one viewer, one collect and no likes.
        assertEquals("1", text(play, R.id.watcher_num_tv));
        assertEquals("1", text(play, R.id.collect_num_tv));
        assertEquals("0", text(play, R.id.like_num_tv));
        ViewPager pages = (ViewPager) play.findViewById(R.id.view_pager);
        assertTrue(showsText(root(play), "问好"));
        // Stage one runs 10 s, stage two 20 s; the stand-in video plays 60 s, then the first page returns.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertEquals(1, pages.getCurrentItem());
        assertTrue(showsText(root(play), "三句话"));
        // 11 + 52 = 63 s, past the 60 s of playback, by which point the pager is back on page 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(52));
        assertEquals(0, pages.getCurrentItem());

        // Each tap toggles: likes go 0, 1, 0 and collects go 1, 2, 1. The counts are polled
        // because they change only after the request returns.
        click(play.findViewById(R.id.like_num_ll));
        waitFor(() -> "1".equals(text(play, R.id.like_num_tv)));
        click(play.findViewById(R.id.collect_num_ll));
        waitFor(() -> "2".equals(text(play, R.id.collect_num_tv)));
        click(play.findViewById(R.id.like_num_ll));
        waitFor(() -> "0".equals(text(play, R.id.like_num_tv)));
        click(play.findViewById(R.id.collect_num_ll));
        waitFor(() -> "1".equals(text(play, R.id.collect_num_tv)));

        click(play.findViewById(R.id.share_iv));
        Dialog share = ShadowDialog.getLatestDialog();
        // The first button ends in a toast saying the device lacks WeChat, with no share started.
        click(share.findViewById(R.id.button1));
        assertEquals("您的设备尚未安装微信。", ShadowToast.getTextOfLatestToast());
        // The second button shares through the platform and toasts success once the share
        // completes.
        click(share.findViewById(R.id.button2));
        waitFor(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
        // Forwarded into the colleague circle, the link goes with the post.
        ShadowToast.reset();
        click(play.findViewById(R.id.share_iv));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.button4));
        ChatterSubmit forward = follow(play, ChatterSubmit.class);
        // The forward screen carries the post link: the server address from the ldxt.server
        // property, then files/share/, then the post id.
        assertTrue(showsText(root(forward), System.getProperty("ldxt.server") + "files/share/e2"));
        ((EditText) forward.findViewById(R.id.chatter_submit_content)).setText("推荐一看");
        // The send button is found by its string resource, so the test follows that text.
        clickText(forward, app.getString(R.string.chatter_submit_view));
        waitFor(forward::isFinishing);
        // Separately built activities pass no results by themselves, so giveBack delivers the
        // forward screen's result, and the player then toasts success.
        giveBack(play, forward);
        waitFor(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void commentsListedFromThePlayerTakeACommentAndAReply() {
        // Row 0 is e1, whose single script page shows its text at once.
        SmallExperiencePlayActivity play = play(0);
        assertTrue(showsText(root(play), "先听后说"));
        click(play.findViewById(R.id.comment_num_ll));
        SmallExperienceCommentListActivity comments = follow(play, SmallExperienceCommentListActivity.class);
        ListView list = (ListView) comments.findViewById(R.id.data_xrv);
        // e1 starts with one comment, which is the row replied to below.
        waitFor(() -> list.getCount() == 1);
        EditText edit = (EditText) comments.findViewById(R.id.context_edit);
        edit.setText("补充一点");
        click(comments.findViewById(R.id.send_txt));
        waitFor(() -> list.getCount() == 2);
        // Tapping the first row turns the next send into a reply to its author.
        list.performItemClick(null, 0, 0);
        assertEquals("回复张三", edit.getHint().toString());
        edit.setText("同意");
        click(comments.findViewById(R.id.send_txt));
        waitFor(() -> list.getCount() == 3);

        // The server keeps both, the reply with its target.
        click(play.findViewById(R.id.comment_num_ll));
        SmallExperienceCommentListActivity reopened = follow(play, SmallExperienceCommentListActivity.class);
        waitFor(() -> "3人进行了评论".equals(((TextView) reopened.findViewById(R.id.title_tv)).getText().toString()));
        assertTrue(showsText(root(reopened), "补充一点"));
        // The stored reply comes back with its target's name in front of its text.
        assertTrue(showsText(root(reopened), "回复 张三: 同意"));
    }

    @Test
    public void tipTakesCreditsAndIsRefusedWhenTheBalanceIsShort() {
        SmallExperiencePlayActivity play = play(0);
        click(play.findViewById(R.id.admire_tv));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof DialogSmallExperienceShang);
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(showsText(tip.getWindow().getDecorView(), "账户剩余积分：200"));
        click(tip.findViewById(R.id.tv50));
        // tv50 picks 50 credits and shang sends them; on success the dialog closes.
        click(tip.findViewById(R.id.shang));
        waitFor(() -> "打赏成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!tip.isShowing());

        // Spent elsewhere meanwhile: the dialog's balance of 150 is out of date, the server refuses.
        click(play.findViewById(R.id.admire_tv));
        // getLatestDialog can still return the closed dialog, so the wait asks for a different
        // instance.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof DialogSmallExperienceShang && ShadowDialog.getLatestDialog() != tip);
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue(showsText(again.getWindow().getDecorView(), "账户剩余积分：150"));
        AtomicBoolean spent = new AtomicBoolean();
        // Spends 120 of the 150 the open dialog shows, leaving 30, which is less than the 50
        // picked next.
        new SmallExperienceAddAdmireU("e1", 120).execute(new BSubscriber3(app) {
            @Override
            public void onResponseSuccess() {
                spent.set(true);
            }
        });
        waitFor(spent::get);
        click(again.findViewById(R.id.tv50));
        click(again.findViewById(R.id.shang));
        waitFor(() -> "积分不足。".equals(ShadowToast.getTextOfLatestToast()));
        // Asking more than the balance shown is refused at once.
        click(play.findViewById(R.id.admire_tv));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof DialogSmallExperienceShang && ShadowDialog.getLatestDialog() != again);
        Dialog third = ShadowDialog.getLatestDialog();
        // A dialog opened now reads the fresh balance of 30.
        assertTrue(showsText(third.getWindow().getDecorView(), "账户剩余积分：30"));
        click(third.findViewById(R.id.tv50));
        click(third.findViewById(R.id.shang));
        // With 50 above the 30 shown, the dialog refuses on the spot: the toast is there without
        // waiting, and the dialog stays open.
        assertEquals(app.getString(R.string.attend_jifen_not_enough), ShadowToast.getTextOfLatestToast());
        assertTrue(third.isShowing());
    }
}
