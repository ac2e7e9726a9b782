/*
 * Drives the network disk under Robolectric: the public folder tab and its PDF viewer, a PDF
 * download that fails, the personal tab's new-folder, upload and delete steps, and the list of
 * one's own uploads. openPan signs in, builds PanList and sets the pan and root fields; follow and
 * click come from MicroClassTest. Page 0 of content_view_pager is the personal disk and page 1 the
 * public one, and which page is showing changes what the action bar's second right image does.
 */
package com.lorsano.mworking.ldxt.microclass;

import static com.lorsano.mworking.ldxt.microclass.MicroClassTest.click;
import static com.lorsano.mworking.ldxt.microclass.MicroClassTest.follow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import com.lorsano.mworking.ldxt.AppTest;
import com.lorsano.mworking.ldxt.R;
import com.lorsano.mworking.ldxt.model.pan.PanDetail;
import com.lorsano.mworking.ldxt.model.pan.PanList;
import com.lorsano.mworking.ldxt.model.pan.PanMyDetail;
import com.lorsano.mworking.ldxt.model.pan.PanShowPDF;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The network disk, opened from the apps tab as FragmentTabApps does. */
public class PanTest extends AppTest {

    private PanList pan;
    private View root;

    private void openPan() {
        signIn();
        pan = Robolectric.buildActivity(PanList.class, new Intent(app, PanList.class)).setup().get();
        root = pan.getWindow().getDecorView();
        waitFor(() -> true);
    }

    @Test
    public void publicFolderOpensAndAPdfShows() {
        openPan();
        ((ViewPager) pan.findViewById(R.id.content_view_pager)).setCurrentItem(1);
        waitFor(() -> showsText(root, "制度文件"));
        // Only one's own disk and uploads have the edit mode.
        assertFalse(textView(root, "制度文件").performLongClick());
        click(root, "制度文件");
        PanDetail folder = follow(pan, PanDetail.class);
        View f = folder.getWindow().getDecorView();
        waitFor(() -> showsText(f, "员工手册.pdf"));
        // The breadcrumb joins the disk and the folder with " / ".
        assertTrue(showsText(f, "公共网盘 / 制度文件"));
        click(f, "员工手册.pdf");
        PanShowPDF pdf = follow(folder, PanShowPDF.class);
        // "1 / 1" is the page counter of the one-page file, so it shows only after the PDF has
        // been fetched and rendered.
        waitFor(() -> showsText(pdf.getWindow().getDecorView(), "1 / 1"));
    }

    @Test
    public void aPdfThatDoesNotComeIsReportedAndNotKept() {
        signIn();
        // The viewer is started directly with id f9 and a URL under the ldxt.server property, with
        // no list before it. After the failure toast, no pan/f9.pdf may remain in the cache.
        Robolectric.buildActivity(PanShowPDF.class, PanShowPDF.getIntent(app, "旧版.pdf", "f9",
                System.getProperty("ldxt.server") + "files/pan/f9")).setup().get();
        waitFor(() -> "文件打开失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(new File(app.getCacheDir(), "pan/f9.pdf").exists());
    }

    @Test
    public void personalFolderTakesANewFolderAndAnUploadAndDeletesThem() throws Exception {
        openPan();
        assertFalse(showsText(root, "我的笔记.pdf"));
        // On page 0 this button opens a menu dialog, and its entries are tapped by their labels.
        pan.findViewById(R.id.base_action_bar_right_image2).performClick();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "新建文件夹");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText("周报");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> showsText(root, "周报"));

        // A small text file in the cache is given back as the picker's result, as a file Uri, and
        // its name must then show in the list.
        File file = new File(app.getCacheDir(), "计划.txt");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("plan".getBytes("UTF-8"));
        }
        pan.findViewById(R.id.base_action_bar_right_image2).performClick();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "上传文件");
        Intent pick = shadowOf(pan).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(pan).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        waitFor(() -> showsText(root, "计划.txt"));

        // Fragment 0 is the personal page; its own view is searched, so rows on the public page
        // cannot satisfy these checks.
        View personal = pan.getSupportFragmentManager().getFragments().get(0).getView();
        // The long click enters edit mode on the folder, and the tap on the file selects it as
        // well, so one delete removes both and leaves the empty-state text.
        textView(personal, "周报").performLongClick();
        click(personal, "计划.txt");
        personal.findViewById(R.id.delete_btn).performClick();
        waitFor(() -> !showsText(personal, "周报"));
        assertFalse(showsText(personal, "计划.txt"));
        assertTrue(showsText(personal, "暂无数据"));
    }

    @Test
    public void myUploadsListTheFilesIPutInThePublicDisk() {
        openPan();
        ((ViewPager) pan.findViewById(R.id.content_view_pager)).setCurrentItem(1);
        // On page 1 the same button starts PanMyDetail for a result instead of opening the menu.
        pan.findViewById(R.id.base_action_bar_right_image2).performClick();
        Intent next = shadowOf(pan).getNextStartedActivityForResult().intent;
        assertEquals(PanMyDetail.class.getName(), next.getComponent().getClassName());
        View mine = Robolectric.buildActivity(PanMyDetail.class, next).setup().get().getWindow().getDecorView();
        waitFor(() -> showsText(mine, "员工手册.pdf"));
        // The uploads list holds files only, so the public folder must not appear.
        assertFalse(showsText(mine, "制度文件"));
    }
}
