/*
 * Drives the signed-in user's impression tags under Robolectric: the mark on a tag not yet seen
 * and the people who endorsed a tag, adding a tag through its dialog, and deleting tags deselected
 * in TagDel. openMyTags builds YinXiangList for the signed-in eid with the true flag, sets the
 * tags and root fields, and waits for a known tag before any test acts.
 */
package com.lorsano.mworking.ldxt.microclass;

import static com.lorsano.mworking.ldxt.microclass.MicroClassTest.click;
import static com.lorsano.mworking.ldxt.microclass.MicroClassTest.follow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.lorsano.mworking.ldxt.AppTest;
import com.lorsano.mworking.ldxt.model.tag.TagDel;
import com.lorsano.mworking.ldxt.model.tag.TagList;
import com.lorsano.mworking.ldxt.model.tag.YinXiangList;
import com.lorsano.mworking.ldxt.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import mvp.model.database.SPHelper;

/** My impression tags, opened from the user center as FragmentUserCenter does. */
public class TagTest extends AppTest {

    private YinXiangList tags;
    private View root;

    private void openMyTags() {
        signIn();
        // SPHelper.getEid is read after signIn, so the list is built for the account that just
        // signed in.
        tags = Robolectric.buildActivity(YinXiangList.class,
                YinXiangList.getIntent(app, SPHelper.getEid(), "我的同事印象", true)).setup().get();
        root = tags.getWindow().getDecorView();
        waitFor(() -> showsText(root, "靠谱"));
    }

    @Test
    public void aTagListsWhoEndorsedIt() {
        openMyTags();
        // On my own tags a new one (not yet seen) is marked.
        assertEquals(View.INVISIBLE, ((View) textView(root, "靠谱").getParent()).findViewById(R.id.iv).getVisibility());
        assertEquals(View.VISIBLE, ((View) textView(root, "热心").getParent()).findViewById(R.id.iv).getVisibility());
        // Tapping the new tag must start TagList, which is built from that intent by follow.
        click(root, "热心");
        View who = follow(tags, TagList.class).getWindow().getDecorView();
        assertTrue(showsText(who, "共1人认可此靠谱"));
        assertTrue(showsText(who, "神秘的TA"));
    }

    @Test
    public void addingATagShowsIt() {
        openMyTags();
        click(root, "添加");
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et)).setText("细心");
        ((CheckBox) dialog.findViewById(R.id.checkbox)).setChecked(true);
        dialog.findViewById(R.id.sure).performClick();
        waitFor(() -> showsText(root, "细心"));
    }

    @Test
    public void deselectedTagsAreDeleted() {
        openMyTags();
        click(root, "管理");
        // TagDel is started for a result. Tapping a tag there deselects it, the finish label asks
        // for confirmation, and the confirm label commits the deletion.
        Intent manage = shadowOf(tags).getNextStartedActivityForResult().intent;
        TagDel del = Robolectric.buildActivity(TagDel.class, manage).setup().get();
        click(del.getWindow().getDecorView(), "热心");
        click(del.getWindow().getDecorView(), "完成");
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        waitFor(del::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(del).getResultCode());
        // The result is handed to the list by hand; after that the deselected tag must disappear
        // while the other tag stays.
        shadowOf(tags).receiveResult(manage, Activity.RESULT_OK, null);
        waitFor(() -> !showsText(root, "热心"));
        assertTrue(showsText(root, "靠谱"));
    }
}
