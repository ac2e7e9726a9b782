/*
 * Exercises making a small experience through Robolectric: from the feed to the template chooser,
 * into the recording screen, through the submit screen and back to the feed, where the new post
 * must appear. Recording advances the main looper's clock past the clip limit rather than waiting
 * in real time. submit fills in the title, an optional group and a tag, then publishes. It then
 * hands each finished screen's result to its parent, innermost first, checking that each one
 * finished. feedRow refreshes the feed until it has three rows and reads the new post at position
 * 1.
 */
package com.lorsano.mworking.ldxt.smallexperience;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorsano.mworking.ldxt.R;
import com.lorsano.mworking.ldxt.model.smallexperience.activity.ChoseSmallExperienceTemplateActivity;
import com.lorsano.mworking.ldxt.model.smallexperience.activity.SmallExperienceActivity;
import com.lorsano.mworking.ldxt.model.smallexperience.activity.SmallExperienceMakingActivity;
import com.lorsano.mworking.ldxt.model.smallexperience.activity.SmallExperienceSubmitActivity;
import com.lorsano.mworking.ldxt.model.smallexperience.activity.SmallExperienceTemplateActivity;
import com.lorsano.mworking.ldxt.widget.SmartisanSmallExperienceRefreshableLayout;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Making a small experience: without a template or from one, recorded, submitted, then in the feed. */
public class SmallExperienceMakeTest extends SmallExperienceTestBase {

    /**
     * Grants storage, camera, audio, wake-lock and audio-settings permissions to the application
     * before the chooser is opened from the feed.
     */
    private ChoseSmallExperienceTemplateActivity chooser(SmallExperienceActivity feed) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.WAKE_LOCK, Manifest.permission.MODIFY_AUDIO_SETTINGS);
        click(feed.findViewById(R.id.share_experience_rl));
        return follow(feed, ChoseSmallExperienceTemplateActivity.class);
    }

    /** Records with the stand-in camera until the limit of seconds ends the clip. */
    private static void record(SmallExperienceMakingActivity making, int seconds) {
        click(making.findViewById(R.id.play_iv));
        // The clock moves one second past the limit, so a timer set for exactly that many seconds
        // has fired; idleFor runs every task due within that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds + 1));
    }

    /**
     * Titles, puts in the first group (or, inGroup false, in none: everyone sees it), tags and
     * publishes; hands the results back up to from.
     */
    private void submit(SmallExperienceMakingActivity making, String title, boolean inGroup, Activity... up) throws Exception {
        // The making screen must already have started submit for a result.
        SmallExperienceSubmitActivity submit = follow(making, SmallExperienceSubmitActivity.class);
        ((EditText) submit.findViewById(R.id.title_et)).setText(title);
        if (inGroup) {
            click(submit.findViewById(R.id.group_tv));
            // The group choice opens a popup whose list holds one group; picking it shows 销售小组 on
            // the screen.
            PopupWindow groups = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            ListView list = (ListView) groups.getContentView().findViewById(R.id.title_list);
            waitFor(() -> list.getAdapter().getCount() == 1);
            list.performItemClick(null, 0, 0);
            assertEquals("销售小组", ((TextView) submit.findViewById(R.id.group_tv)).getText().toString());
        }
        click(submit.findViewById(R.id.add_tag_tv));
        Dialog tag = ShadowDialog.getLatestDialog();
        ((EditText) tag.findViewById(R.id.et)).setText("开场");
        click(tag.findViewById(R.id.sure));
        clickText(submit, app.getString(R.string.publish));
        waitFor(submit::isFinishing);
        giveBack(making, submit);
        // finished walks up the chain. Each activity in up gets the result of the one below it,
        // which must already be finishing, so the nearest parent has to come first.
        Activity finished = making;
        for (Activity a : up) {
            assertTrue(finished.isFinishing());
            giveBack(a, finished);
            finished = a;
        }
        // The last activity given a result must finish too, leaving the feed in front.
        assertTrue(finished.isFinishing());
    }

    private static View feedRow(SmallExperienceActivity feed, int position) {
        ((SmartisanSmallExperienceRefreshableLayout) feed.findViewById(R.id.refreshable_view)).autoRefresh(true);
        ListView list = (ListView) feed.findViewById(R.id.listView);
        waitTimed(() -> list.getCount() == 3);
        return list.getAdapter().getView(position, null, list);
    }

    /** Published in no group, the post is in the feed. */
    @Test
    public void startNowRecordsDescribesAndPublishesIntoTheFeed() throws Exception {
        SmallExperienceActivity feed = openFeed();
        ChoseSmallExperienceTemplateActivity chooser = chooser(feed);
        click(chooser.findViewById(R.id.start_now_rl));
        waitFor(() -> shadowOf(chooser).peekNextStartedActivityForResult() != null);
        SmallExperienceMakingActivity making = follow(chooser, SmallExperienceMakingActivity.class);
        // Starting without a template sets a 60-second limit.
        assertEquals(60, making.getIntent().getIntExtra("TOTAL_TIME", 0));
        record(making, 60);
        click(making.findViewById(R.id.change_time_iv)); // another length starts a new take
        // The 30-second option starts a new take, so recording again runs to 30 seconds.
        click(making.findViewById(R.id.second_30_tv));
        record(making, 30);
        click(making.findViewById(R.id.play_iv));
        // Play will not go on without a description. The description is entered between two clicks
        // on next_iv, and after that play starts submit.
        assertEquals("请输入描述内容。", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        click(making.findViewById(R.id.next_iv));
        ((EditText) making.findViewById(R.id.describe_edit)).setText("先问好再介绍");
        click(making.findViewById(R.id.next_iv));
        click(making.findViewById(R.id.play_iv));
        // The submit intent carries the script as JSON under DRAMA, with the description as its
        // content, and the recorded clip paths under VIDEO.
        Intent sent = shadowOf(making).peekNextStartedActivityForResult().intent;
        assertEquals("先问好再介绍", new JSONObject(sent.getStringExtra("DRAMA")).getString("content"));
        assertFalse(sent.getStringArrayListExtra("VIDEO").get(0).isEmpty());
        // inGroup false publishes to everyone; results pass from submit to making, then to
        // chooser.
        submit(making, "开场三步", false, chooser);

        View row = feedRow(feed, 1);
        assertTrue(reads(row, "开场三步"));
        assertTrue(reads(row, "#开场"));
    }

    @Test
    public void aTemplateRecordsEachStageThenPublishesItsScript() throws Exception {
        SmallExperienceActivity feed = openFeed();
        ChoseSmallExperienceTemplateActivity chooser = chooser(feed);
        RecyclerView templates = (RecyclerView) chooser.findViewById(R.id.template_rv);
        waitFor(() -> templates.getAdapter().getItemCount() == 1);
        // Measuring and laying out the RecyclerView at 480×800 creates its item views; before a
        // layout pass, findViewHolderForAdapterPosition returns null.
        templates.measure(0, 0);
        templates.layout(0, 0, 480, 800);
        click(templates.findViewHolderForAdapterPosition(0).itemView);
        SmallExperienceTemplateActivity template = follow(chooser, SmallExperienceTemplateActivity.class);
        assertEquals("三段式", ((TextView) template.findViewById(R.id.title_tv)).getText().toString());
        click(template.findViewById(R.id.start_rl));
        waitFor(() -> shadowOf(template).peekNextStartedActivityForResult() != null);
        SmallExperienceMakingActivity making = follow(template, SmallExperienceMakingActivity.class);
        // Each of the template's three stages is recorded to its 60-second limit; next_iv advances
        // after the first two, and play ends the last.
        for (int stage = 0; stage < 3; stage++) {
            record(making, 60);
            click(making.findViewById(stage < 2 ? R.id.next_iv : R.id.play_iv));
        }
        Intent sent = shadowOf(making).peekNextStartedActivityForResult().intent;
        // One clip per stage, 3 in all, and the template's id 1 goes along.
        assertEquals(3, sent.getStringArrayListExtra("VIDEO").size());
        assertEquals(1, sent.getIntExtra("TEMPLATE_ID", 0));
        // Published into the group, with results handed up through template and then chooser.
        submit(making, "三段讲清", true, template, chooser);

        View row = feedRow(feed, 1);
        assertTrue(reads(row, "三段讲清"));
    }
}
