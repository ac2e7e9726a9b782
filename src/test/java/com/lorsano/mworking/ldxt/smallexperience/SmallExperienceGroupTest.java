/*
 * Checks small-experience groups through Robolectric: the group list, creating a group with its
 * member picker, and a group's details screen. Each screen is reached by clicking in its parent
 * and following the started activity. Results are handed back child to parent in order: the
 * add-person screen to the create screen, then the create screen to the group list. The data
 * starts with one group, 销售小组, with 2 members, which the signed-in 张三 can add to and remove from,
 * and a department tree used when adding members.
 */
package com.lorsano.mworking.ldxt.smallexperience;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lorsano.mworking.ldxt.R;
import com.lorsano.mworking.ldxt.model.smallexperience.activity.SmallExperienceActivity;
import com.lorsano.mworking.ldxt.model.smallexperience.activity.SmallExperienceCreateGroupActivity;
import com.lorsano.mworking.ldxt.model.smallexperience.activity.SmallExperienceGroupActivity;
import com.lorsano.mworking.ldxt.model.smallexperience.activity.SmallExperienceGroupAddPersonActivity;
import com.lorsano.mworking.ldxt.model.smallexperience.activity.SmallExperienceGroupDetailsActivity;
import com.lorsano.mworking.ldxt.model.smallexperience.activity.SmallExperiencePlayActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Groups: mine, creating one with a name and an icon, adding members by department, its details. */
public class SmallExperienceGroupTest extends SmallExperienceTestBase {

    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * A fresh row view from the adapter, showing the list's current data without a layout pass.
     */
    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void createAGroupWithAPhotoAndAddADepartmentAsMembers() throws Exception {
        SmallExperienceActivity feed = openFeed();
        click(feed.findViewById(R.id.group_rl));
        SmallExperienceGroupActivity groups = follow(feed, SmallExperienceGroupActivity.class);
        // The title carries the count of my groups, 1 before creating.
        waitFor(() -> "我的小组(1)".equals(text(groups, R.id.title_tv)));
        click(groups.findViewById(R.id.add_iv));
        SmallExperienceCreateGroupActivity create = follow(groups, SmallExperienceCreateGroupActivity.class);
        ViewGroup icons = (ViewGroup) create.findViewById(R.id.con);
        // Three icon choices arrive asynchronously; they must be there before the photo step
        // clicks child 0 and checks child 1's cover mark.
        waitFor(() -> icons.getChildCount() == 3);

        // A name taken already is refused; then a photo, cropped, becomes the icon.
        ((EditText) create.findViewById(R.id.name_edit)).setText("销售小组");
        click(create.findViewById(R.id.next_tv));
        waitFor(() -> "小组名称已存在!".equals(ShadowToast.getTextOfLatestToast()));
        // A 40×30 PNG written to the app's external pictures directory is the photo the icon
        // picker finds; it must exist before child 0 is clicked.
        File photos = create.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        photos.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(photos, "icon.png"))) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertEquals(View.VISIBLE, icons.getChildAt(1).findViewById(R.id.cover_iv).getVisibility());
        click(icons.getChildAt(0));
        // Choosing the photo hides child 1's cover mark, so child 1 is no longer the chosen icon.
        waitTimed(() -> icons.getChildAt(1).findViewById(R.id.cover_iv).getVisibility() == View.GONE);
        ((EditText) create.findViewById(R.id.name_edit)).setText("新人小组");
        click(create.findViewById(R.id.next_tv));
        // next_tv starts the member picker for a result; it is followed once it is queued.
        waitFor(() -> shadowOf(create).peekNextStartedActivityForResult() != null);
        SmallExperienceGroupAddPersonActivity add = follow(create, SmallExperienceGroupAddPersonActivity.class);

        // 销售部 holds the manager and 华东销售组 with 李四; browse in and back by the breadcrumb.
        ListView people = (ListView) add.findViewById(R.id.content_listView);
        waitFor(() -> people.getCount() == 2);
        // The top level has 2 rows, the sub-department first, labelled with its head count.
        assertTrue(reads(row(people, 0), "华东销售组(1人)"));
        people.performItemClick(null, 0, 0);
        ViewGroup bread = (ViewGroup) add.findViewById(R.id.con);
        // Entering the department adds a breadcrumb, 2 in all; clicking the first one returns to
        // the top, leaving 1.
        waitFor(() -> bread.getChildCount() == 2);
        assertTrue(reads(row(people, 0), "李四"));
        click(bread.getChildAt(0));
        waitFor(() -> bread.getChildCount() == 1);
        // Selecting the department row counts its one member, 李四.
        click(row(people, 0).findViewById(R.id.select_iv));
        assertEquals("已选择1人", text(add, R.id.selected_num));
        click(add.findViewById(R.id.submit_tv));
        waitFor(add::isFinishing);
        // The picker's result makes the create screen finish; its own result then goes to the
        // group list.
        giveBack(create, add);
        assertTrue(create.isFinishing());
        giveBack(groups, create);

        ListView mine = (ListView) groups.findViewById(R.id.create_listView);
        waitFor(() -> "我的小组(2)".equals(text(groups, R.id.title_tv)));
        assertTrue(reads(row(mine, 1), "新人小组"));
        // The new group is the second row and shows 2 members, one more than were picked.
        assertTrue(reads(row(mine, 1), "2名成员"));
    }

    @Test
    public void groupDetailsShowItsFeedAndMembersAndTheManagerRemovesOne() {
        SmallExperienceActivity feed = openFeed();
        click(feed.findViewById(R.id.group_rl));
        SmallExperienceGroupActivity groups = follow(feed, SmallExperienceGroupActivity.class);
        ListView mine = (ListView) groups.findViewById(R.id.create_listView);
        waitFor(() -> mine.getCount() == 1);
        // Row 0 is 销售小组; its details count 2 members and show add_iv.
        mine.performItemClick(null, 0, 0);
        SmallExperienceGroupDetailsActivity details = follow(groups, SmallExperienceGroupDetailsActivity.class);
        waitFor(() -> "2名成员".equals(text(details, R.id.num_tv)));
        assertEquals("销售小组", text(details, R.id.name_tv));
        assertEquals(View.VISIBLE, details.findViewById(R.id.add_iv).getVisibility());

        ListView posts = (ListView) details.findViewById(R.id.data_xrv);
        waitFor(() -> posts.getCount() == 2);
        posts.performItemClick(null, 1, 1);
        // The second post row opens the player with that post's id, e2.
        assertEquals("e2", follow(details, SmallExperiencePlayActivity.class).getIntent().getStringExtra("ID"));

        ListView members = (ListView) details.findViewById(R.id.person_listView);
        waitFor(() -> members.getCount() == 1);
        // 张三 shows above the list with a department; the list itself holds only 李四.
        assertTrue(showsText(root(details), "张三 销售部"));
        assertTrue(reads(row(members, 0), "李四"));
        // The long-click listener is called directly with a null view at position 0, then the
        // confirm dialog is accepted.
        members.getOnItemLongClickListener().onItemLongClick(members, null, 0, 0);
        clickText(ShadowDialog.getLatestDialog(), app.getString(R.string.confirm));
        waitFor(() -> members.getCount() == 0);
        // The header count drops from 2 to 1 with the removal.
        assertEquals("1名成员", text(details, R.id.num_tv));
    }
}
