/*
 * Checks that each resource type opens its own screen, whichever way it is reached. push plays the
 * tap on a JPush notification by handing JPushReceiver an opened-notification intent whose extra
 * is built from PUSH, then reads what the receiver started through the application's shadow. The
 * favourites test opens the rows of Stores in turn. The last part turns the same JSON into a
 * MessageCenter for ResourceIntentF, which returns an intent without starting it.
 */
package com.lorsano.mworking.ldxt.category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.lorsano.mworking.ldxt.R;
import com.lorsano.mworking.ldxt.model.ask.AskDetail;
import com.lorsano.mworking.ldxt.model.category.ExamBase;
import com.lorsano.mworking.ldxt.model.category.LiveBase;
import com.lorsano.mworking.ldxt.model.category.QianDao;
import com.lorsano.mworking.ldxt.model.category.Stores;
import com.lorsano.mworking.ldxt.model.category.SurveyBase;
import com.lorsano.mworking.ldxt.model.category.TrainDetailActivity;
import com.lorsano.mworking.ldxt.model.main.MainTabs;
import com.lorsano.mworking.ldxt.model.meet.MeetingDetail;
import com.lorsano.mworking.ldxt.model.user.FragmentWeb;
import com.lorsano.mworking.ldxt.receiver.JPushReceiver;
import com.lorsano.mworking.ldxt.receiver.ResourceIntentF;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.jpush.android.api.JPushInterface;
import library.util.GsonUtil;
import mvp.model.bean.home.MessageCenter;

/** Any resource opens by its type, from a push, a message or a favourite. */
public class OpenByTypeTest extends CategoryTestBase {

    /**
     * type picks the screen and add carries the resource id, as in {"type":"exam","add":"x1"}.
     */
    private static final String PUSH = "{\"type\":\"%s\",\"add\":\"%s\"}";

    /** The user taps a pushed notification; returns what it starts. */
    private Intent push(String type, String rid) {
        new JPushReceiver().onReceive(app, new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED)
                .putExtra(JPushInterface.EXTRA_EXTRA, String.format(PUSH, type, rid)));
        // The receiver was given the application as its context, so the intent it started is
        // queued on the application's shadow.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void aPushOpensItsResourceByType() {
        signIn();
        Intent exam = push("exam", "x1");
        assertEquals(ExamBase.class.getName(), target(exam));
        ExamBase screen = start(exam);
        // The exam page puts a FragmentWeb into content_container after it starts, so the title is
        // read only once that fragment is there.
        waitFor(() -> screen.getSupportFragmentManager().findFragmentById(R.id.content_container) instanceof FragmentWeb);
        assertEquals("考试", ((TextView) screen.findViewById(R.id.base_action_bar_title)).getText().toString());

        assertEquals(SurveyBase.class.getName(), target(push("survey", "v1")));
        assertEquals(QianDao.class.getName(), target(push("task", "k1")));
        Intent notice = push("notice", "n1");
        assertEquals(TrainDetailActivity.class.getName(), target(notice));
        assertEquals(0, notice.getIntExtra("cType", -1));
        // An entry push has no screen of its own, so the receiver starts MainTabs and shows the
        // unsupported-type toast checked next.
        assertEquals(MainTabs.class.getName(), target(push("entry", "e1"))); // no screen of its own
        assertEquals(app.getString(R.string.category_unsupport_type), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void favouritesOpenByTypeAndAMeetingMessageOpensTheMeeting() {
        signIn();
        Stores stores = start(new Intent(app, Stores.class)); // as the user center opens them
        RecyclerView list = stores.findViewById(R.id.content_list_view);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        // The row reads the question, then the line break of an empty TextView, since texts ends
        // every text with a line break.
        assertEquals("如何申请培训预算？\n\n", texts(row(list, 0)));
        click(row(list, 0));
        Intent ask = next(stores);
        assertEquals(AskDetail.class.getName(), target(ask));
        AskDetail askScreen = start(ask);
        waitFor(() -> "如何申请培训预算？".equals(((TextView) askScreen.findViewById(R.id.resource_subject)).getText().toString()));
        // startsWith, because the row holds further texts after the title and the type label.
        assertTrue(texts(row(list, 1)).startsWith("安全知识考试\n考试"));
        click(row(list, 1));
        assertEquals(ExamBase.class.getName(), target(next(stores)));
        click(row(list, 2));
        LiveBase live = start(next(stores));
        waitFor(() -> live.getSupportFragmentManager().findFragmentById(R.id.content_container) instanceof FragmentWeb);
        // isShown is false when the bar or any of its parents is not visible.
        assertFalse(live.findViewById(R.id.bottom_view).isShown()); // a live page has no comment bar

        MessageCenter meeting = GsonUtil.fromJson(String.format(PUSH, "meeting", "g1"), MessageCenter.class);
        // ResourceIntentF only builds the intent; the test starts it itself.
        Intent intent = ResourceIntentF.getIntentFromMessage(app, meeting);
        assertEquals(MeetingDetail.class.getName(), target(intent));
        MeetingDetail screen = start(intent);
        waitFor(() -> "季度培训会".equals(((TextView) screen.findViewById(R.id.resource_subject)).getText().toString()));
    }
}
