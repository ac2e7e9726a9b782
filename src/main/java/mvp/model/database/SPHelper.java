/*
 * Wraps two SharedPreferences files behind static getters and setters: "mworking" holds settings,
 * flags and Gson-encoded objects, and "dadian" holds hourly counters. init must run once before
 * any other method, since every call goes through the static sp and dadian fields. Writes use
 * apply, so they reach memory at once and disk in the background. Daily flags compare a stored
 * yyyyMMdd string with today's date, and prefix keys such as game_finish_ and unread_ are extended
 * with a suffix per item.
 */
package mvp.model.database;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import mvp.model.bean.home.MainBanner;
import mvp.model.bean.home.MainData;
import mvp.model.bean.home.Shuffle;
import mvp.model.bean.home.UpMess;
import mvp.model.bean.user.UserDetail;
import mvp.model.bean.user.UserInfo;

/**
 * The app's stored settings and cached server data, in SharedPreferences. Objects are kept as
 * Gson JSON. The usage counters written by DaDian live in their own file, "dadian".
 */
public class SPHelper {

    private static final String SP_NAME = "mworking";
    private static final String DADIAN_NAME = "dadian";

    private static final String KEY_USER_INFO = "user_info";
    private static final String KEY_USER_ACCOUNT = "user_account";
    private static final String KEY_USER_DETAIL = "user_detail";
    private static final String KEY_USER_HEAD = "user_head";
    private static final String KEY_DPT = "dpt";
    /**
     * These are prefixes rather than whole keys: the version code, game key, credit code or
     * category number is appended, giving one entry per value.
     */
    private static final String KEY_FIRST_NEW_VERSION = "first_new_version_";
    private static final String KEY_IS_CLOUD = "is_cloud";
    private static final String KEY_CLOUD_HOST = "cloud_host";
    private static final String KEY_CLOUD_NAME = "cloud_name";
    private static final String KEY_SHUFFLE = "shuffle";
    private static final String KEY_ACCESS = "access";
    private static final String KEY_MAIN_BANNER = "main_banner";
    private static final String KEY_CHECK_UPDATE = "check_update";
    private static final String KEY_MAIN_TS = "main_ts";
    private static final String KEY_FIRST_LOGIN_DAY = "first_login_day";
    private static final String KEY_GAME_DAY = "game_day";
    private static final String KEY_GAME_FINISH = "game_finish_";
    private static final String KEY_GAME_HOT = "game_hot";
    private static final String KEY_JIFEN = "jifen";
    private static final String KEY_JIFEN_FINISH = "jifen_finish_";
    private static final String KEY_DADIAN_DAY = "dadian_day";
    private static final String KEY_EXPER = "exper";
    private static final String KEY_BIND = "bind_option";
    private static final String KEY_PUSH = "push_option";
    private static final String KEY_SAVE_INTERNET = "save_internet_option";
    private static final String KEY_TRAIN_DIR = "train_dir";
    private static final String KEY_SHELF_DIR = "shelf_dir";
    private static final String KEY_CHECK_RATE_SECOND = "train_detail_check_rate_second";
    private static final String KEY_REST_NOTICE_SECOND = "train_detail_rest_notice_second";
    private static final String KEY_UNTOUCH_SCREEN_SECOND = "train_detail_untouch_screen_notice_second";
    private static final String KEY_JIXIAO_TS = "jixiao_ts";
    private static final String KEY_JIXIAO_XIAO = "jixiao_xiao";
    private static final String KEY_SYS_NOTE = "sys_note";
    private static final String KEY_USER_TAG = "user_tag";
    private static final String KEY_CONTACT_UPDATE_TIME = "contact_last_update_time";
    private static final String KEY_UNREAD = "unread_";
    private static final String KEY_SMALL_EXPERIENCE_YD = "small_experience_yd";
    private static final String KEY_SMALL_EXPERIENCE_TEMPLATE_YD = "small_experience_template_yd";

    /**
     * One shared Gson instance serves every read and write; Gson is thread-safe once built.
     */
    private static final Gson GSON = new Gson();

    /**
     * Null until init runs; every method except getDaDian and clearDadian reads it.
     */
    private static SharedPreferences sp;
    /** The usage counters, which DaDian writes. */
    static SharedPreferences dadian;
    /**
     * Part of the first-new-version key, so each installed version has its own flag.
     */
    private static int versionCode;

    /**
     * Opens both files in private mode and reads the installed version code for the
     * first-new-version key.
     */
    public static void init(Context context) {
        sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        dadian = context.getSharedPreferences(DADIAN_NAME, Context.MODE_PRIVATE);
        try {
            // Looking up the app's own package normally succeeds; if it fails, versionCode 0 still
            // yields a usable key, first_new_version_0.
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            versionCode = 0;
        }
    }

    private static <T> T getObject(String key, Class<T> cls) {
        // A missing key returns null without calling Gson; a stored value that isn't valid JSON
        // for cls makes Gson throw JsonSyntaxException.
        String json = sp.getString(key, null);
        return json == null ? null : GSON.fromJson(json, cls);
    }

    private static void putObject(String key, Object value) {
        // apply updates the in-memory map at once, so a following getObject sees the new JSON
        // before the disk write finishes; a null value is stored as the JSON text null, which
        // reads back as null.
        sp.edit().putString(key, GSON.toJson(value)).apply();
    }

    private static String today() {
        // Formats the device-local date, e.g. 1 March 2024 gives "20240301"; daily flags store
        // this string and compare it later.
        return new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date());
    }

    /**
     * Wipes every stored setting and cached object. The "dadian" counters are kept.
     */
    public static void clearSP() {
        // Afterwards getUserInfo and getUserAccount return null and every option getter falls back
        // to its default.
        sp.edit().clear().apply();
    }

    // ---- user ----

    public static UserInfo getUserInfo() {
        return getObject(KEY_USER_INFO, UserInfo.class);
    }

    public static void setUserInfo(UserInfo userInfo) {
        putObject(KEY_USER_INFO, userInfo);
    }

    public static String getUserAccount() {
        // Null when no account is stored; ResourseMangerMC.insertItem then keeps nothing.
        return sp.getString(KEY_USER_ACCOUNT, null);
    }

    public static void setUserAccount(String account) {
        sp.edit().putString(KEY_USER_ACCOUNT, account).apply();
    }

    public static UserDetail getUserDetail() {
        return getObject(KEY_USER_DETAIL, UserDetail.class);
    }

    public static void setUserDetail(UserDetail userDetail) {
        putObject(KEY_USER_DETAIL, userDetail);
    }

    public static String getUserHead() {
        // Returns "" rather than null when unset, unlike the account and cloud getters.
        return sp.getString(KEY_USER_HEAD, "");
    }

    public static void setUserHead(String head) {
        sp.edit().putString(KEY_USER_HEAD, head).apply();
    }

    public static String getDpt() {
        return sp.getString(KEY_DPT, "");
    }

    public static void setDpt(String dpt) {
        sp.edit().putString(KEY_DPT, dpt).apply();
    }

    /**
     * The stored user's employee id, or null when no user is stored.
     */
    public static String getEid() {
        // Parses the whole stored UserInfo on every call.
        UserInfo userInfo = getUserInfo();
        return userInfo == null ? null : userInfo.getEid();
    }

    // ---- start ----

    /**
     * True until setIsFirstNewVersion(false) is called under the installed version.
     */
    public static boolean isFirstNewVersion() {
        // The key carries the installed version, e.g. versionCode 23 reads first_new_version_23,
        // so a newer install starts again at true while older flags stay in the file.
        return sp.getBoolean(KEY_FIRST_NEW_VERSION + versionCode, true);
    }

    public static void setIsFirstNewVersion(boolean isFirst) {
        sp.edit().putBoolean(KEY_FIRST_NEW_VERSION + versionCode, isFirst).apply();
    }

    public static boolean getExper() {
        return sp.getBoolean(KEY_EXPER, false);
    }

    public static void setExper(boolean exper) {
        sp.edit().putBoolean(KEY_EXPER, exper).apply();
    }

    // ---- private cloud ----

    public static boolean getIsCloud() {
        return sp.getBoolean(KEY_IS_CLOUD, false);
    }

    public static void setIsCloud(boolean isCloud) {
        sp.edit().putBoolean(KEY_IS_CLOUD, isCloud).apply();
    }

    public static String getCloudHost() {
        return sp.getString(KEY_CLOUD_HOST, null);
    }

    public static void setCloudHost(String host) {
        sp.edit().putString(KEY_CLOUD_HOST, host).apply();
    }

    public static void removeCloudHost() {
        sp.edit().remove(KEY_CLOUD_HOST).apply();
    }

    public static String getCloudName() {
        return sp.getString(KEY_CLOUD_NAME, null);
    }

    public static void setCloudName(String name) {
        sp.edit().putString(KEY_CLOUD_NAME, name).apply();
    }

    public static void removeCloudName() {
        sp.edit().remove(KEY_CLOUD_NAME).apply();
    }

    // ---- home configuration ----

    /**
     * The stored shuffle, or an empty one when none is stored, so every icon lookup falls back.
     */
    public static Shuffle getShuffle() {
        Shuffle shuffle = getObject(KEY_SHUFFLE, Shuffle.class);
        // A new Shuffle is made on each call, so changes to the returned object are not kept until
        // setShuffle stores them.
        return shuffle == null ? new Shuffle() : shuffle;
    }

    public static void setShuffle(Shuffle shuffle) {
        putObject(KEY_SHUFFLE, shuffle);
    }

    public static int getAccess() {
        return sp.getInt(KEY_ACCESS, 0);
    }

    public static void setAccess(Integer access) {
        // access is unboxed for putInt, so it must not be null.
        sp.edit().putInt(KEY_ACCESS, access).apply();
    }

    public static List<MainBanner> getMainBanner() {
        String json = sp.getString(KEY_MAIN_BANNER, null);
        // A TypeToken carries the element type that a plain Class can't, so Gson builds MainBanner
        // objects rather than maps; unlike getJixiaoXiao this returns null when nothing is stored.
        return json == null ? null : GSON.<List<MainBanner>>fromJson(json, new TypeToken<List<MainBanner>>() {}.getType());
    }

    public static void setMainBanner(List<MainBanner> banner) {
        putObject(KEY_MAIN_BANNER, banner);
    }

    /**
     * Keeps the last configuration from the update check; the logo, honor and attendance getters
     * read it.
     */
    public static void setCheckUpdate(MainData data) {
        putObject(KEY_CHECK_UPDATE, data);
    }

    public static String getLogoUrl() {
        // Each of these getters parses the stored MainData again; with no stored data this gives
        // null and the two flags give false.
        MainData data = getObject(KEY_CHECK_UPDATE, MainData.class);
        return data == null ? null : data.getLogo();
    }

    public static boolean getHasHonor() {
        MainData data = getObject(KEY_CHECK_UPDATE, MainData.class);
        // Only the value 1 counts as enabled; any other number gives false.
        return data != null && data.getHonor() == 1;
    }

    public static boolean getHasKaoqin() {
        MainData data = getObject(KEY_CHECK_UPDATE, MainData.class);
        return data != null && data.getKaoqin() == 1;
    }

    /**
     * Time of the last successful update check in milliseconds, -1 before the first.
     */
    public static long getMainTs() {
        return sp.getLong(KEY_MAIN_TS, -1);
    }

    public static void setMainTs(long ts) {
        sp.edit().putLong(KEY_MAIN_TS, ts).apply();
    }

    /**
     * True until setIsFirstLoginToday is called today.
     */
    public static boolean isFirstLoginToday() {
        // equals with a null argument is false, so with nothing stored the day counts as first;
        // e.g. stored "20240301" and today "20240302" also gives true.
        return !today().equals(sp.getString(KEY_FIRST_LOGIN_DAY, null));
    }

    public static void setIsFirstLoginToday() {
        sp.edit().putString(KEY_FIRST_LOGIN_DAY, today()).apply();
    }

    public static void setSysNote(String json) {
        sp.edit().putString(KEY_SYS_NOTE, json).apply();
    }

    public static void setUserTag(String json) {
        sp.edit().putString(KEY_USER_TAG, json).apply();
    }

    public static void setContactLastUpdateTime(Context context, long time) {
        sp.edit().putLong(KEY_CONTACT_UPDATE_TIME, time).apply();
    }

    // ---- unread counts, per category number ----

    /**
     * One item of the type was read; the count does not go below 0.
     */
    public static void reduceUnreadNumberByOne(int type) {
        // For example, type 3 uses unread_3; when it is 0 or missing the edit is skipped entirely.
        int number = sp.getInt(KEY_UNREAD + type, 0);
        if (number > 0) {
            sp.edit().putInt(KEY_UNREAD + type, number - 1).apply();
        }
    }

    // ---- credit game ----

    /**
     * True until setGameFirstToday is called today.
     */
    public static boolean isGameFirstToday() {
        // Works like isFirstLoginToday but with its own stored day, so the two flags reset
        // independently.
        return !today().equals(sp.getString(KEY_GAME_DAY, null));
    }

    public static void setGameFirstToday() {
        sp.edit().putString(KEY_GAME_DAY, today()).apply();
    }

    public static int getGameFinish(String key) {
        // The key is game_finish_ plus key, e.g. key "a" uses game_finish_a; an unset counter
        // reads 0.
        return sp.getInt(KEY_GAME_FINISH + key, 0);
    }

    public static void setGameFinish(String key, int count) {
        sp.edit().putInt(KEY_GAME_FINISH + key, count).apply();
    }

    /**
     * Resets every game counter.
     */
    public static void clearGameFinish() {
        SharedPreferences.Editor editor = sp.edit();
        // All removals go into one editor and are applied once, so every game_finish_ entry
        // disappears together; the editor changes nothing until apply, so the loop sees the full
        // key set.
        for (String key : sp.getAll().keySet()) {
            if (key.startsWith(KEY_GAME_FINISH)) {
                editor.remove(key);
            }
        }
        editor.apply();
    }

    public static void setGameHot(int hot) {
        sp.edit().putInt(KEY_GAME_HOT, hot).apply();
    }

    public static void setJifen(String json) {
        sp.edit().putString(KEY_JIFEN, json).apply();
    }

    public static void setJifenFinish(String code, boolean finish) {
        // One flag per credit code, stored under jifen_finish_ plus the code.
        sp.edit().putBoolean(KEY_JIFEN_FINISH + code, finish).apply();
    }

    // ---- usage counters ----

    /**
     * A counter written by DaDian.daDian; the key is the hour stamp and the event code.
     */
    public static int getDaDian(String key) {
        // A missing key reads 0, which lets DaDian.daDian add one without checking whether the key
        // exists.
        return dadian.getInt(key, 0);
    }

    public static void clearDadian() {
        // Empties only the counter file; settings in "mworking" stay.
        dadian.edit().clear().apply();
    }

    public static void setDadianFirstToday() {
        // Stores today's date for the counters, in the settings file, so clearSP resets it while
        // clearDadian does not.
        sp.edit().putString(KEY_DADIAN_DAY, today()).apply();
    }

    // ---- settings ----

    public static boolean getBindOption() {
        return sp.getBoolean(KEY_BIND, false);
    }

    public static void setBindOption(boolean bind) {
        sp.edit().putBoolean(KEY_BIND, bind).apply();
    }

    public static boolean getPushOption() {
        // Push defaults to on, while the bind and save-traffic options default to off.
        return sp.getBoolean(KEY_PUSH, true);
    }

    public static void setPushOption(boolean push) {
        sp.edit().putBoolean(KEY_PUSH, push).apply();
    }

    public static boolean getSaveInternetOption() {
        return sp.getBoolean(KEY_SAVE_INTERNET, false);
    }

    public static void setSaveInternetOption(boolean save) {
        sp.edit().putBoolean(KEY_SAVE_INTERNET, save).apply();
    }

    // ---- trainings ----

    public static boolean getTrainDir() {
        return sp.getBoolean(KEY_TRAIN_DIR, false);
    }

    public static void setTrainDir(boolean dir) {
        sp.edit().putBoolean(KEY_TRAIN_DIR, dir).apply();
    }

    public static boolean getShelfDir() {
        return sp.getBoolean(KEY_SHELF_DIR, false);
    }

    public static void setShelfDir(boolean dir) {
        sp.edit().putBoolean(KEY_SHELF_DIR, dir).apply();
    }

    /**
     * Seconds between presence checks on the detail screen; 0 turns the check off. The same holds
     * for the rest notice and the untouched-screen notice.
     */
    public static int getTrainDetailCheckRateSecond() {
        // Missing values read 0, so all three checks stay off until their setters run.
        return sp.getInt(KEY_CHECK_RATE_SECOND, 0);
    }

    public static void setTrainDetailCheckRateSecond(int second) {
        sp.edit().putInt(KEY_CHECK_RATE_SECOND, second).apply();
    }

    public static int getTrainDetailRestNoticeSecond() {
        return sp.getInt(KEY_REST_NOTICE_SECOND, 0);
    }

    public static void setTrainDetailRestNoticeSecond(int second) {
        sp.edit().putInt(KEY_REST_NOTICE_SECOND, second).apply();
    }

    public static int getTrainDetailUntouchScreenNoticeSecond() {
        return sp.getInt(KEY_UNTOUCH_SCREEN_SECOND, 0);
    }

    public static void setTrainDetailUntouchScreenNoticeSecond(int second) {
        sp.edit().putInt(KEY_UNTOUCH_SCREEN_SECOND, second).apply();
    }

    // ---- performance messages ----

    /**
     * Time of the newest stored performance message, in seconds; 0 when none.
     */
    public static long getJixiaoTs() {
        // Seconds, unlike getMainTs which is in milliseconds; convert before comparing the two.
        return sp.getLong(KEY_JIXIAO_TS, 0);
    }

    public static void setJixiaoTs(long ts) {
        sp.edit().putLong(KEY_JIXIAO_TS, ts).apply();
    }

    /**
     * The stored messages; an empty list when none are stored.
     */
    public static List<UpMess> getJixiaoXiao() {
        String json = sp.getString(KEY_JIXIAO_XIAO, null);
        // Gson yields null for a stored JSON null, and a missing key skips parsing; both end as a
        // new empty list the caller may fill, which is not stored until setJixiaoXiao.
        List<UpMess> list = json == null ? null : GSON.<List<UpMess>>fromJson(json, new TypeToken<List<UpMess>>() {}.getType());
        return list == null ? new ArrayList<UpMess>() : list;
    }

    /**
     * Takes raw JSON, which must be an array of UpMess objects, or getJixiaoXiao throws when it
     * next parses.
     */
    public static void setJixiaoXiao(String json) {
        sp.edit().putString(KEY_JIXIAO_XIAO, json).apply();
    }

    public static void removeJixiaoXiao() {
        sp.edit().remove(KEY_JIXIAO_XIAO).apply();
    }

    // ---- small experience guides, shown until dismissed ----

    public static boolean getSmallExperienceYD() {
        // Each guide defaults to shown; storing false hides it until clearSP wipes the flag.
        return sp.getBoolean(KEY_SMALL_EXPERIENCE_YD, true);
    }

    public static void setSmallExperienceYD(boolean show) {
        sp.edit().putBoolean(KEY_SMALL_EXPERIENCE_YD, show).apply();
    }

    public static boolean getSmallExperienceTemplateYD() {
        return sp.getBoolean(KEY_SMALL_EXPERIENCE_TEMPLATE_YD, true);
    }

    public static void setSmallExperienceTemplateYD(boolean show) {
        sp.edit().putBoolean(KEY_SMALL_EXPERIENCE_TEMPLATE_YD, show).apply();
    }

}
