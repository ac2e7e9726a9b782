/*
 * Holds the server-ordered entry list and answers two lookups: one entry by key, and every entry
 * allowed for an access level. Both treat a null list as empty, so an unconfigured server yields
 * placeholders and an empty list rather than an exception.
 */
package mvp.model.bean.home;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务器配置的功能入口及其顺序
 */
public class Shuffle {

    private List<MainIcon> icons;

    /**
     * The entry with the given key. A key the server did not configure gives an entry with that
     * key, an empty name and cascade 0, so callers keep their own label and the plain list.
     */
    public MainIcon getMainIcon(Context context, String key) {
        if (icons != null) {
            for (MainIcon icon : icons) {
                // equals is called on key, so a null key throws NullPointerException once the list
                // is non-empty; entries whose own key is null never match.
                if (key.equals(icon.getKey())) {
                    return icon;
                }
            }
        }
        return new MainIcon(key, "");
    }

    /**
     * The entries a user with the given access level may see, in the server's order. Only the
     * access level decides; the context and the flag are not read.
     */
    public List<MainIcon> getMainIconList(Context context, int access, boolean flag) {
        List<MainIcon> list = new ArrayList<>();
        if (icons != null) {
            for (MainIcon icon : icons) {
                // Inclusive check: with access 2, entries needing 0, 2 and 3 yield the first two,
                // still in server order.
                if (icon.getAccess() <= access) {
                    list.add(icon);
                }
            }
        }
        return list;
    }

}
