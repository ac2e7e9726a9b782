/*
 * Walks the app screen by screen in one Robolectric run. run starts StubServer and hands its
 * address to the app through the ldxt.server system property. It then loops from the launcher
 * intent: it sets up each Activity, settles the main looper, prints the shown texts, draws the
 * window to a PNG, advances the clock and follows whichever intent the screen started. The loop
 * ends after run.steps screens, or when no further Activity was started.
 */
package apprunner;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import server.StubServer;

/**
 * "Starts" the app under Robolectric: starts the stand-in server (stubs/server) on a free port and
 * points the app at it, launches the manifest's launcher Activity (Splashs), prints the visible texts
 * of each screen, saves a screenshot, and follows the Activity it starts next.
 * Not a test (name matches no surefire include); run with: mvn -q test -Prun
 * Options: -Drun.steps=N (screens to follow, default 3), -Drun.idleMs=M (clock advance per screen).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "zh-rCN-w360dp-h640dp-xhdpi")
public class AppRunner {

    @Test
    public void run() throws Exception {
        StubServer server = new StubServer();
        // Port 0 lets StubServer pick a free port; start returns the port it bound, which becomes
        // the base address.
        System.setProperty("ldxt.server", "http://127.0.0.1:" + server.start(0) + "/");
        int steps = Integer.getInteger("run.steps", 3);
        long idleMs = Long.getLong("run.idleMs", 5000);
        File outDir = new File(System.getProperty("run.out", "target/app-run"));
        outDir.mkdirs();
        Context app = RuntimeEnvironment.getApplication();
        // the user's answer to the storage permission that Splashs asks for
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        for (int i = 1; i <= steps && intent != null; i++) {
            Class<? extends Activity> cls =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup runs create, start, postCreate, resume and visible, so the decor view is laid
            // out before its texts and pixels are read.
            Activity a = Robolectric.buildActivity(cls, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("== screen " + i + ": " + cls.getName());
            printTexts(a.getWindow().getDecorView(), "   ");
            File png = new File(outDir, i + "-" + cls.getSimpleName() + ".png");
            screenshot(a, png);
            System.out.println("   screenshot: " + png.getPath());
            // Moving the main looper's clock on by idleMs fires delayed posts, such as a timer
            // that opens the next screen.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(idleMs));
            Intent next = shadowOf(a).getNextStartedActivity();
            // An Activity started through the application context is recorded on the application's
            // shadow, not on the Activity's.
            if (next == null) next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // An implicit intent has no component. Resolving it gives the class to load, and an
            // intent that resolves to nothing ends the run.
            if (next != null && next.getComponent() == null) {
                ComponentName c = next.resolveActivity(app.getPackageManager());
                next = c == null ? null : next.setComponent(c);
            }
            intent = next;
        }
        server.stop();
    }

    static void printTexts(View v, String indent) {
        // isShown is false when the view or any ancestor is not VISIBLE, so whole hidden subtrees
        // are skipped.
        if (!v.isShown()) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) {
                // Every text is printed at the same indent, so the tree's depth does not show.
                System.out.println(indent + v.getClass().getSimpleName() + ": " + t);
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) printTexts(g.getChildAt(i), indent);
        }
    }

    static void screenshot(Activity a, File out) throws Exception {
        View root = a.getWindow().getDecorView();
        // The size comes from the layout done by setup; createBitmap rejects a zero width or
        // height.
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        FileOutputStream os = new FileOutputStream(out);
        try {
            // PNG is lossless, so the quality of 100 has no effect.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
        } finally {
            os.close();
        }
    }
}
