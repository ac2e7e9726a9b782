/*
 * A single eagerly created instance holds a plain list of activities that callers add and remove.
 * AppExit walks a copy of that list finishing each entry, then empties it, and may end the
 * process.
 */
package library.base;

import android.app.Activity;
import android.content.Context;
import android.os.Process;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's open activities, so that leaving the app can close them all. Activities add
 * themselves when created and remove themselves when destroyed.
 */
public class AppManager {

    private static final AppManager INSTANCE = new AppManager();

    /**
     * Duplicates are kept: adding the same activity twice leaves two entries, and remove drops
     * only the first of them.
     */
    private final List<Activity> mActivities = new ArrayList<>();

    public static AppManager getAppManager() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        mActivities.add(activity);
    }

    public void removeActivity(Activity activity) {
        mActivities.remove(activity);
    }

    /**
     * Finishes every open activity; unless isBackground, the process is ended as well.
     */
    public void AppExit(Context context, boolean isBackground) {
        // Iterates over a copy, so that removeActivity calls made while finishing cannot change
        // the list the loop is walking.
        for (Activity activity : new ArrayList<>(mActivities)) {
            activity.finish();
        }
        // The list is emptied at once rather than waiting for each activity to remove itself.
        mActivities.clear();
        if (!isBackground) {
            Process.killProcess(Process.myPid());
        }
    }
}
