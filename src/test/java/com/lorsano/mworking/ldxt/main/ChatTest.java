/*
 * Checks the colleague circle held as page 2 of MainTabs' pager, and the IM chat that MainTabs
 * forwards to. A new post goes from MainTabs to ChatterSubmit for a result, and RESULT_POSTED fed
 * back into MainTabs turns the pager to the circle and reloads it. Tapping a post then opens
 * ChatterDetail. Built with a partner id and true, MainTabs starts ChatSubmit at once, which shows
 * the partner's name and the IM account.
 */
package com.lorsano.mworking.ldxt.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.lorsano.mworking.ldxt.AppTest;
import com.lorsano.mworking.ldxt.R;
import com.lorsano.mworking.ldxt.chat.ChatSubmit;
import com.lorsano.mworking.ldxt.chat.IMAdapterImpl;
import com.lorsano.mworking.ldxt.model.chatter.ChatterDetail;
import com.lorsano.mworking.ldxt.model.chatter.ChatterSubmit;
import com.lorsano.mworking.ldxt.model.main.MainTabs;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/** The chat tab (the colleague circle) as MainTabs holds it, and the IM chat it forwards to. */
public class ChatTest extends AppTest {

    @Test
    public void circleTabListsPostsAndANewPostHeadsItAfterPosting() {
        signIn();
        MainTabs tabs = Robolectric.buildActivity(MainTabs.class, MainTabs.getIntent(app)).setup().get();
        View root = tabs.getWindow().getDecorView();
        ((ViewPager) tabs.findViewById(R.id.viewpager)).setCurrentItem(2);
        // Waits for a post the server already holds, so the list has loaded before posting.
        waitFor(() -> showsText(root, "新品什么时候发布？"));

        tabs.findViewById(R.id.chatter_submit).performClick();
        ShadowActivity.IntentForResult post = shadowOf(tabs).getNextStartedActivityForResult();
        assertEquals(ChatterSubmit.class.getName(), post.intent.getComponent().getClassName());
        ChatterSubmit submit = Robolectric.buildActivity(ChatterSubmit.class, post.intent).setup().get();
        ((EditText) submit.findViewById(R.id.chatter_submit_content)).setText("周五团建");
        textView(submit.getWindow().getDecorView(), "发表").performClick();
        waitFor(submit::isFinishing);
        assertEquals(ChatterSubmit.RESULT_POSTED, shadowOf(submit).getResultCode());

        // MainTabs hands the result to the circle, which reloads with the new post on top.
        ((ViewPager) tabs.findViewById(R.id.viewpager)).setCurrentItem(0);
        // The pager was set to page 0 just before, so the check below proves the result itself
        // moves it back to 2.
        shadowOf(tabs).receiveResult(post.intent, ChatterSubmit.RESULT_POSTED, null);
        assertEquals(2, ((ViewPager) tabs.findViewById(R.id.viewpager)).getCurrentItem());
        ListView list = (ListView) tabs.findViewById(R.id.chatter_list);
        waitFor(() -> list.getAdapter().getCount() == 2 && showsText(root, "周五团建"));

        // Clicks row 1 through the list's item-click path with no view, then reads the Intent
        // MainTabs started for it.
        list.performItemClick(null, 1, 1);
        Intent detail = shadowOf(tabs).getNextStartedActivity();
        assertEquals(ChatterDetail.class.getName(), detail.getComponent().getClassName());
        ChatterDetail screen = Robolectric.buildActivity(ChatterDetail.class, detail).setup().get();
        // the reply count shows from the Intent at once, the post's author once the server answers
        waitFor(() -> showsText(screen.getWindow().getDecorView(), "李四"));
        assertTrue(showsText(screen.getWindow().getDecorView(), "回复 2"));
    }

    @Test
    public void chatIntentSignsIntoImAndNamesThePartnerFromTheAddressBook() {
        signIn();
        MainTabs tabs = Robolectric.buildActivity(MainTabs.class, MainTabs.getIntent(app, "E1002", true)).setup().get();
        Intent chat = shadowOf(tabs).getNextStartedActivity();
        assertEquals(ChatSubmit.class.getName(), chat.getComponent().getClassName());
        // ChatSubmit is built only once the contacts sync time is saved and IMAdapterImpl has a
        // logged-in user, because the checks below read the partner's name and the IM account from
        // its screen.
        waitFor(() -> app.getSharedPreferences("mworking", 0).contains("contact_last_update_time")
                && IMAdapterImpl.getLoginUser() != null);
        ChatSubmit screen = Robolectric.buildActivity(ChatSubmit.class, chat).setup().get();
        View root = screen.getWindow().getDecorView();
        assertTrue(showsText(root, "李四"));
        assertTrue(showsText(root, "聊天账号：imu1001"));
    }
}
