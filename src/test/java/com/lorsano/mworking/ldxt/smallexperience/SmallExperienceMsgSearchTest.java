/*
 * Tests the messages about a user's posts, the post detail a message opens, and the search. The
 * first test reads the list as the second account, opens a message and replies to a comment there.
 * It then checks the read colour on a rebuilt list, and finally signs back in as the default user
 * to find the reply among that user's messages. The second test deletes post e1 through its use
 * case, so the detail it opens next finds no post. The search test fires a query and lays out the
 * RecyclerView by hand so its first view holder exists.
 */
package com.lorsano.mworking.ldxt.smallexperience;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lorsano.mworking.ldxt.R;
import com.lorsano.mworking.ldxt.model.smallexperience.activity.SmallExperienceActivity;
import com.lorsano.mworking.ldxt.model.smallexperience.activity.SmallExperienceMsgActivity;
import com.lorsano.mworking.ldxt.model.smallexperience.activity.SmallExperienceMsgDetailsActivity;
import com.lorsano.mworking.ldxt.model.smallexperience.activity.SmallExperiencePlayActivity;
import com.lorsano.mworking.ldxt.model.smallexperience.activity.SmallExperienceSearchActivity;

import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import mvp.usecase.domain.smallexperience.SmallExperienceDeleteExperienceU;
import mvp.usecase.net.BSubscriber3;

/** Messages about my posts, answered from their detail, and the search. */
public class SmallExperienceMsgSearchTest extends SmallExperienceTestBase {

    /**
     * Builds a fresh row from the adapter without reusing a view, so no layout pass is needed.
     */
    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /**
     * Read and unread messages differ only in the title colour, so tests compare it with colour
     * resources.
     */
    private static int color(View row) {
        return ((TextView) row.findViewById(R.id.title_tv)).getCurrentTextColor();
    }

    @Test
    public void aMessageOpensItsPostWhereAReplyReachesTheCommenter() {
        signIn("13800000002");
        SmallExperienceActivity feed = Robolectric.buildActivity(SmallExperienceActivity.class).setup().get();
        // The second account must start with an unread message, signalled by the red dot on the
        // messages entry.
        waitFor(() -> feed.findViewById(R.id.msg_red_tv).getVisibility() == View.VISIBLE);
        click(feed.findViewById(R.id.msg_rl));
        SmallExperienceMsgActivity msgs = follow(feed, SmallExperienceMsgActivity.class);
        ListView list = (ListView) msgs.findViewById(R.id.data_xrv);
        waitFor(() -> list.getCount() == 1);
        assertEquals("我的消息(1)", ((TextView) msgs.findViewById(R.id.title_tv)).getText().toString());
        assertTrue(reads(row(list, 0), "很实用"));
        // Unread shows in color_2f2f2f; after the detail has been visited, the same row shows
        // color_a4.
        assertEquals(app.getColor(R.color.color_2f2f2f), color(row(list, 0)));
        // With a null view and position 0, performItemClick runs the list's item listener as a tap
        // on the first row would.
        list.performItemClick(null, 0, 0);
        SmallExperienceMsgDetailsActivity details = follow(msgs, SmallExperienceMsgDetailsActivity.class);
        ListView comments = (ListView) details.findViewById(R.id.reply_listView);
        waitFor(() -> comments.getCount() == 1);
        assertTrue(showsText(root(details), "客户拜访心得"));
        // Tapping a comment turns the input into a reply to that comment's author, which the hint
        // then names.
        comments.performItemClick(null, 0, 0);
        EditText edit = (EditText) details.findViewById(R.id.context_edit);
        assertEquals("回复张三", edit.getHint().toString());
        edit.setText("谢谢");
        click(details.findViewById(R.id.send_txt));
        // A sent reply is appended as the second row, after the comment it answers.
        waitFor(() -> comments.getCount() == 2);
        assertTrue(reads(row(comments, 1), "回复 张三: 谢谢"));
        // Only checked to start the player; the player itself is covered in
        // SmallExperiencePlayTest.
        click(details.findViewById(R.id.cover_rl));
        follow(details, SmallExperiencePlayActivity.class);
        // Listed again, the message reads as read.
        SmallExperienceMsgActivity again = Robolectric.buildActivity(SmallExperienceMsgActivity.class).setup().get();
        ListView read = (ListView) again.findViewById(R.id.data_xrv);
        waitFor(() -> read.getCount() == 1);
        assertEquals(app.getColor(R.color.color_a4), color(row(read, 0)));

        // 张三 finds the reply among his messages.
        signIn();
        // signIn with no number returns to the default account, the commenter, who must now have
        // exactly one message.
        SmallExperienceMsgActivity his = Robolectric.buildActivity(SmallExperienceMsgActivity.class).setup().get();
        ListView hisList = (ListView) his.findViewById(R.id.data_xrv);
        waitFor(() -> hisList.getCount() == 1);
        // The message list writes the reply with a space before the colon, unlike the comment row
        // checked above.
        assertTrue(reads(row(hisList, 0), "回复 张三 : 谢谢"));
    }

    @Test
    public void aMessageWhosePostIsGoneClosesItsDetail() {
        signIn("13800000002");
        AtomicBoolean deleted = new AtomicBoolean();
        // Waiting on the success callback ensures e1 is gone before the detail starts loading.
        new SmallExperienceDeleteExperienceU("e1").execute(new BSubscriber3(app) {
            @Override
            public void onResponseSuccess() {
                deleted.set(true);
            }
        });
        waitFor(deleted::get);
        // The ID extra is put as a long here, while the search test finds the player receiving a
        // String ID.
        SmallExperienceMsgDetailsActivity details = Robolectric.buildActivity(SmallExperienceMsgDetailsActivity.class,
                new Intent(app, SmallExperienceMsgDetailsActivity.class).putExtra("ID", 1L)).setup().get();
        // The detail finishes itself once its load finds no post, and shows the toast checked
        // next.
        waitFor(details::isFinishing);
        assertEquals("内容不存在。", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void searchFindsPostsByTitleAndOpensOne() {
        SmallExperienceActivity feed = openFeed();
        click(feed.findViewById(R.id.search_iv));
        SmallExperienceSearchActivity search = follow(feed, SmallExperienceSearchActivity.class);
        ((EditText) search.findViewById(R.id.title_search_edit)).setText("新品");
        // The header's right text starts the search; entering the text alone does not.
        click(search.findViewById(R.id.title_right_tv));
        waitFor(() -> showsText(root(search), "共找到1条结果"));
        RecyclerView results = (RecyclerView) search.findViewById(R.id.content_xrv);
        // Robolectric performs no layout on its own, so the view holder for position 0 would be
        // null without this measure and layout at 480 by 800.
        results.measure(0, 0);
        results.layout(0, 0, 480, 800);
        View first = results.findViewHolderForAdapterPosition(0).itemView;
        assertTrue(reads(first, "新品三句话"));
        assertTrue(reads(first, "销售小组 · 张三"));
        click(first);
        // The search result opens the player with the post id as the String extra ID; e2 is the
        // post with the title searched.
        assertEquals("e2", follow(search, SmallExperiencePlayActivity.class).getIntent().getStringExtra("ID"));
    }
}
