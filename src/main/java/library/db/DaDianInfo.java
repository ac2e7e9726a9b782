/*
 * A plain holder that DaDianDao fills within the package; other code can only read it through the
 * getters.
 */
package library.db;

/**
 * One day's use of one screen: how often it was opened and how many seconds it was shown.
 */
public class DaDianInfo {

    String class_name;
    int count;
    int view_time;

    public String getClass_name() {
        return class_name;
    }

    public int getCount() {
        return count;
    }

    public int getView_time() {
        return view_time;
    }
}
