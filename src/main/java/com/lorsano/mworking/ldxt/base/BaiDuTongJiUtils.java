/*
 * Reports custom analytics events to the Baidu Mobile Statistics SDK, with one public static
 * method for each tracked entry across three groups of constants: the apps grid, the home page and
 * the personal center. Each method pairs a private event ID constant with a private label constant
 * and passes both, along with the application context, to StatService.onEvent. The class keeps no
 * state of its own. No call order is required beyond the App singleton being available. Callers
 * invoke the matching method at the moment the user acts, and nothing else is needed to record the
 * event.
 */
package com.lorsano.mworking.ldxt.base;

import com.baidu.mobstat.StatService;

/**
 * APP端功能模块的百度统计工具类
 */

public class BaiDuTongJiUtils {

    /* 应用模块 */
    // 头条
    private static final String EVENT_ID_APP_TOUTIAO = "BDAppToutiao";
    /**
     * The label sits directly below its ID and is passed as the label argument of the same call,
     * so each ID and label pair forms one statistic. Every apps-grid ID shares the BDApp prefix,
     * which keeps them together when sorted in reports.
     */
    private static final String EVENT_LABEL_APP_TOUTIAO = "应用企业头条";
    // 考勤
    private static final String EVENT_ID_APP_KAOQIN = "BDAppKaoqin";
    /**
     * This attendance ID is distinct from EVENT_ID_ME_KAOQIN further down, so opening attendance
     * from the apps grid and opening it from the personal center are counted as two separate
     * events rather than one combined total.
     */
    private static final String EVENT_LABEL_APP_KAOQIN = "应用考勤";
    // 通知
    private static final String EVENT_ID_APP_NOTICE = "BDAppNotice";
    private static final String EVENT_LABEL_APP_NOTICE = "应用通知";
    // 培训
    private static final String EVENT_ID_APP_TRAIN = "BDAppTrain";
    private static final String EVENT_LABEL_APP_TRAIN = "应用培训";
    // 档案
    private static final String EVENT_ID_APP_DOCUMENT = "BDAppDocument";
    private static final String EVENT_LABEL_APP_DOCUMENT = "应用人事档案";
    // 考试
    private static final String EVENT_ID_APP_EXAM = "BDAppExam";
    private static final String EVENT_LABEL_APP_EXAM = "应用考试";
    // 网盘
    private static final String EVENT_ID_APP_DISK = "BDAppDisk";
    private static final String EVENT_LABEL_APP_DISK = "应用网盘";
    // 调研
    private static final String EVENT_ID_APP_SURVEY = "BDAppSurvey";
    private static final String EVENT_LABEL_APP_SURVEY = "应用调研";
    // 签到
    private static final String EVENT_ID_APP_CHECKIN = "BDAppCheckIn";
    private static final String EVENT_LABEL_APP_CHECKIN = "应用签到";
    // 计划
    private static final String EVENT_ID_APP_PLAN = "BDAppPlan";
    private static final String EVENT_LABEL_APP_PLAN = "应用计划";
    // 兜学堂
    private static final String EVENT_ID_APP_DOUXUETANG = "BDAppDouxuetang";
    private static final String EVENT_LABEL_APP_DOUXUETANG = "应用兜学堂";
    // 微课
    private static final String EVENT_ID_APP_WEIKE = "BDAppWeike";
    private static final String EVENT_LABEL_APP_WEIKE = "应用微课";
    // 趣味考试
    private static final String EVENT_ID_APP_FUNEXAM = "BDAppFunExam";
    private static final String EVENT_LABEL_APP_FUNEXAM = "应用趣味考试";
    // 直播
    private static final String EVENT_ID_APP_LIVE = "BDAppLive";
    private static final String EVENT_LABEL_APP_LIVE = "应用直播";
    // 问答
    private static final String EVENT_ID_APP_ASK = "BDAppAsk";
    private static final String EVENT_LABEL_APP_ASK = "应用问答";
    // 橱窗
    private static final String EVENT_ID_APP_CHUCHUANG = "BDAppChuchuang";
    private static final String EVENT_LABEL_APP_CHUCHUANG = "应用橱窗";
    // 时间管理
    private static final String EVENT_ID_APP_TIMEMANAGE = "BDAppTimeManage";
    private static final String EVENT_LABEL_APP_TIMEMANAGE = "应用时间管理";
    // 多方会议
    private static final String EVENT_ID_APP_MEETING = "BDAppMeeting";
    /**
     * Kept apart from EVENT_ID_INDEX_BEGINMEETING, so a meeting opened from the apps grid and a
     * meeting started from the home page land in different counts.
     */
    private static final String EVENT_LABEL_APP_MEETING = "应用多方会议";
    // 绩效
    private static final String EVENT_ID_APP_JIXIAO = "BDAppJixiao";
    private static final String EVENT_LABEL_APP_JIXIAO = "应用绩效";
    // 工资条
    private static final String EVENT_ID_APP_SALARY = "BDAppSalary";
    private static final String EVENT_LABEL_APP_SALARY = "应用工资条";


    /* 首页模块 */
    // 轮播
    private static final String EVENT_ID_INDEX_BANNER = "BDIndexBannerClick";
    /**
     * Home-page IDs use the BDIndex prefix. Banner, box and search end in Click, but
     * begin-meeting, begin-chat and scan do not. Any code or report filter that matches these IDs
     * by the Click suffix would therefore catch three of the six and miss the rest.
     */
    private static final String EVENT_LABEL_INDEX_BANNER = "首页轮播图";
    // 宝箱
    private static final String EVENT_ID_INDEX_BOX = "BDIndexBoxClick";
    private static final String EVENT_LABEL_INDEX_BOX = "首页宝箱";
    // 搜索
    private static final String EVENT_ID_INDEX_SEARCH = "BDIndexSearchClick";
    private static final String EVENT_LABEL_INDEX_SEARCH = "首页搜索框";
    // 发起会议
    private static final String EVENT_ID_INDEX_BEGINMEETING = "BDIndexBeginMeeting";
    private static final String EVENT_LABEL_INDEX_BEGINMEETING = "首页发起会议";
    // 发起聊天
    private static final String EVENT_ID_INDEX_BEGINCHAT = "BDIndexBeginChat";
    private static final String EVENT_LABEL_INDEX_BEGINCHAT = "首页发起聊天";
    // 扫码登录
    private static final String EVENT_ID_INDEX_BEGINSCAN = "BDIndexBeginScan";
    private static final String EVENT_LABEL_INDEX_BEGINSCAN = "首页扫码登录";



    /* 个人中心模块 */
    // 账号管理
    private static final String EVENT_ID_ME_ACCOUNT = "BDMeAccount";
    /**
     * Personal-center IDs use the BDMe prefix. Each label starts with the same personal-center
     * wording followed by the entry name, so labels in this group read as one family.
     */
    private static final String EVENT_LABEL_ME_ACCOUNT = "个人中心账号管理";
    // 个人能力
    private static final String EVENT_ID_ME_ABILITY = "BDMeAbility";
    private static final String EVENT_LABEL_ME_ABILITY = "个人中心个人能力";
    // 我的学习
    private static final String EVENT_ID_ME_LEARN = "BDMeLearn";
    private static final String EVENT_LABEL_ME_LEARN = "个人中心我的学习";
    // 我的考试
    private static final String EVENT_ID_ME_EXAM = "BDMeExam";
    private static final String EVENT_LABEL_ME_EXAM = "个人中心我的考试";
    // 我的同事圈
    private static final String EVENT_ID_ME_CIRCLE = "BDMeCircle";
    private static final String EVENT_LABEL_ME_CIRCLE = "个人中心我的同事圈";
    // 我的收藏
    private static final String EVENT_ID_ME_COLLECT = "BDMeCollect";
    private static final String EVENT_LABEL_ME_COLLECT = "个人中心我的收藏";
    // 我的荣誉
    private static final String EVENT_ID_ME_HONOR = "BDMeHonor";
    private static final String EVENT_LABEL_ME_HONOR = "个人中心我的荣誉";
    // 我的同事印象
    private static final String EVENT_ID_ME_TAG = "BDMeTag";
    private static final String EVENT_LABEL_ME_TAG = "个人中心我的同事印象";
    // 我的考勤
    private static final String EVENT_ID_ME_KAOQIN = "BDMeKaoqin";
    private static final String EVENT_LABEL_ME_KAOQIN = "个人中心我的考勤";
    // 积分商城
    private static final String EVENT_ID_ME_JIFENMALL = "BDMeJifenMall";
    private static final String EVENT_LABEL_ME_JIFENMALL = "个人中心积分商城";
    // 设置
    private static final String EVENT_ID_ME_SETTING = "BDMeSetting";
    /**
     * Editing any ID string makes later builds report under a different event id than earlier
     * builds. Counts gathered under the old id are then split from the new ones, so treat these
     * strings as fixed once released.
     */
    private static final String EVENT_LABEL_ME_SETTING = "个人中心设置";


    /**
     * 首页 搜索框
     */
    public static void sendIndexSearchEvent() {
        // Passing the application context instead of an activity means whatever the SDK keeps is
        // tied to the application, not to a screen. App.getInstance() must return a non-null
        // instance by this point, or the chained call throws NullPointerException. Each call
        // reports one occurrence, so invoke it once per user action to keep counts accurate.
        StatService.onEvent(App.getInstance().getApplicationContext(), EVENT_ID_INDEX_SEARCH, EVENT_LABEL_INDEX_SEARCH);
    }

    /**
     * 首页 轮播图
     */
    public static void sendIndexBannerEvent() {
        StatService.onEvent(App.getInstance().getApplicationContext(), EVENT_ID_INDEX_BANNER, EVENT_LABEL_INDEX_BANNER);
    }

    /**
     * 首页 宝箱
     */
    public static void sendIndexBoxEvent() {
        StatService.onEvent(App.getInstance().getApplicationContext(), EVENT_ID_INDEX_BOX, EVENT_LABEL_INDEX_BOX);
    }

    /**
     * 首页 发起会议
     */
    public static void sendIndexBeginMeetingEvent() {
        // Uses its own ID rather than the one in sendAppMeetingEvent. Starting a meeting from the
        // home page therefore never adds to the apps-grid meeting count, and the reverse also
        // holds.
        StatService.onEvent(App.getInstance().getApplicationContext(), EVENT_ID_INDEX_BEGINMEETING, EVENT_LABEL_INDEX_BEGINMEETING);
    }

    /**
     * 首页 发起聊天
     */
    public static void sendIndexBeginChatEvent() {
        StatService.onEvent(App.getInstance().getApplicationContext(), EVENT_ID_INDEX_BEGINCHAT, EVENT_LABEL_INDEX_BEGINCHAT);
    }

    /**
     * 首页 扫码登录
     */
    public static void sendIndexBeginScanEvent() {
        // Like every method here, nothing is returned and no login state is checked. The caller
        // gets no signal about whether the event was actually delivered.
        StatService.onEvent(App.getInstance().getApplicationContext(), EVENT_ID_INDEX_BEGINSCAN, EVENT_LABEL_INDEX_BEGINSCAN);
    }

    /**
     * 应用 头条
     */
    public static void sendAppToutiaoEvent() {
        // The apps-grid methods follow the same shape as the home-page ones: the application
        // context, then the BDApp ID, then its matching label.
        StatService.onEvent(App.getInstance().getApplicationContext(), EVENT_ID_APP_TOUTIAO, EVENT_LABEL_APP_TOUTIAO);
    }

    /**
     * 应用 考勤
     */
    public static void sendAppKaoqinEvent() {
        StatService.onEvent(App.getInstance().getApplicationContext(), EVENT_ID_APP_KAOQIN, EVENT_LABEL_APP_KAOQIN);
    }

    /**
     * 应用 通知
     */
    public static void sendAppNoticeEvent() {
        StatService.onEvent(App.getInstance().getApplicationContext(), EVENT_ID_APP_NOTICE, EVENT_LABEL_APP_NOTICE);
    }

    /**
     * 应用 培训
     */
    public static void sendAppTrainEvent() {
        StatService.onEvent(App.getInstance().getApplicationContext(), EVENT_ID_APP_TRAIN, EVENT_LABEL_APP_TRAIN);
    }

    /**
     * 应用 档案
     */
    public static void sendAppDocumentEvent() {
        StatService.onEvent(App.getInstance().getApplicationContext(), EVENT_ID_APP_DOCUMENT, EVENT_LABEL_APP_DOCUMENT);
    }

    /**
     * 应用 考试
     */
    public static void sendAppExamEvent() {
        // This exam ID differs from EVENT_ID_ME_EXAM and EVENT_ID_APP_FUNEXAM. A user reaching
        // exams through the grid, the personal center and the fun-exam entry produces three
        // independent counts, not one.
        StatService.onEvent(App.getInstance().getApplicationContext(), EVENT_ID_APP_EXAM, EVENT_LABEL_APP_EXAM);
    }

    /**
     * 应用 网盘
     */
    public static void sendAppDiskEvent() {
        StatService.onEvent(App.getInstance().getApplicationContext(), EVENT_ID_APP_DISK, EVENT_LABEL_APP_DISK);
    }

    /**
     * 应用 调研
     */
    public static void sendAppSurveyEvent() {
        StatService.onEvent(App.getInstance().getApplicationContext(), EVENT_ID_APP_SURVEY, EVENT_LABEL_APP_SURVEY);
    }

    /**
     * 应用 签到
     */
    public static void sendAppCheckInEvent() {
        StatService.onEvent(App.getInstance().getApplicationContext(), EVENT_ID_APP_CHECKIN, EVENT_LABEL_APP_CHECKIN);
    }

    /**
     * 应用 计划
     */
    public static void sendAppPlanEvent() {
        StatService.onEvent(App.getInstance().getApplicationContext(), EVENT_ID_APP_PLAN, EVENT_LABEL_APP_PLAN);
    }

    /**
     * 应用 兜学堂
     */
    public static void sendAppDouXueTangEvent() {
        StatService.onEvent(App.getInstance().getApplicationContext(), EVENT_ID_APP_DOUXUETANG, EVENT_LABEL_APP_DOUXUETANG);
    }

    /**
     * 应用 微课
     */
    public static void sendAppWeiKeEvent() {
        StatService.onEvent(App.getInstance().getApplicationContext(), EVENT_ID_APP_WEIKE, EVENT_LABEL_APP_WEIKE);
    }

    /**
     * 应用 趣味考试
     */
    public static void sendAppFunExamEvent() {
        // Fun exam has its own ID and label. Tapping it adds nothing to the plain exam event, even
        // though both entries concern exams.
        StatService.onEvent(App.getInstance().getApplicationContext(), EVENT_ID_APP_FUNEXAM, EVENT_LABEL_APP_FUNEXAM);
    }

    /**
     * 应用 直播
     */
    public static void sendAppLiveEvent() {
        StatService.onEvent(App.getInstance().getApplicationContext(), EVENT_ID_APP_LIVE, EVENT_LABEL_APP_LIVE);
    }

    /**
     * 应用 问答
     */
    public static void sendAppAskEvent() {
        StatService.onEvent(App.getInstance().getApplicationContext(), EVENT_ID_APP_ASK, EVENT_LABEL_APP_ASK);
    }

    /**
     * 应用 橱窗
     */
    public static void sendAppChuChuangEvent() {
        StatService.onEvent(App.getInstance().getApplicationContext(), EVENT_ID_APP_CHUCHUANG, EVENT_LABEL_APP_CHUCHUANG);
    }

    /**
     * 应用 时间管理
     */
    public static void sendAppTimeManageEvent() {
        StatService.onEvent(App.getInstance().getApplicationContext(), EVENT_ID_APP_TIMEMANAGE, EVENT_LABEL_APP_TIMEMANAGE);
    }

    /**
     * 应用 多方会议
     */
    public static void sendAppMeetingEvent() {
        StatService.onEvent(App.getInstance().getApplicationContext(), EVENT_ID_APP_MEETING, EVENT_LABEL_APP_MEETING);
    }

    /**
     * 应用 绩效
     */
    public static void sendAppJiXiaoEvent() {
        StatService.onEvent(App.getInstance().getApplicationContext(), EVENT_ID_APP_JIXIAO, EVENT_LABEL_APP_JIXIAO);
    }

    /**
     * 应用 工资条
     */
    public static void sendAppSalaryEvent() {
        // Last of the apps-grid events. A new grid entry needs its own BDApp ID, a label placed
        // right below it, and a method passing both, because nothing looks the pair up by name at
        // runtime.
        StatService.onEvent(App.getInstance().getApplicationContext(), EVENT_ID_APP_SALARY, EVENT_LABEL_APP_SALARY);
    }

    /**
     * 个人中心 账号管理
     */
    public static void sendMeAccountEvent() {
        // The personal-center methods repeat the same form with BDMe IDs. None of them shares an
        // ID with the apps-grid or home-page methods, so removing one stops only that single
        // event.
        StatService.onEvent(App.getInstance().getApplicationContext(), EVENT_ID_ME_ACCOUNT, EVENT_LABEL_ME_ACCOUNT);
    }

    /**
     * 个人中心 个人能力
     */
    public static void sendMeAbilityEvent() {
        StatService.onEvent(App.getInstance().getApplicationContext(), EVENT_ID_ME_ABILITY, EVENT_LABEL_ME_ABILITY);
    }

    /**
     * 个人中心 我的学习
     */
    public static void sendMeLearnEvent() {
        StatService.onEvent(App.getInstance().getApplicationContext(), EVENT_ID_ME_LEARN, EVENT_LABEL_ME_LEARN);
    }

    /**
     * 个人中心 我的考试
     */
    public static void sendMeExamEvent() {
        StatService.onEvent(App.getInstance().getApplicationContext(), EVENT_ID_ME_EXAM, EVENT_LABEL_ME_EXAM);
    }

    /**
     * 个人中心 我的同事圈
     */
    public static void sendMeCircleEvent() {
        StatService.onEvent(App.getInstance().getApplicationContext(), EVENT_ID_ME_CIRCLE, EVENT_LABEL_ME_CIRCLE);
    }

    /**
     * 个人中心 我的收藏
     */
    public static void sendMeCollectEvent() {
        StatService.onEvent(App.getInstance().getApplicationContext(), EVENT_ID_ME_COLLECT, EVENT_LABEL_ME_COLLECT);
    }

    /**
     * 个人中心 我的荣誉
     */
    public static void sendMeHonorEvent() {
        StatService.onEvent(App.getInstance().getApplicationContext(), EVENT_ID_ME_HONOR, EVENT_LABEL_ME_HONOR);
    }

    /**
     * 个人中心 我的同事印象
     */
    public static void sendMeTagEvent() {
        StatService.onEvent(App.getInstance().getApplicationContext(), EVENT_ID_ME_TAG, EVENT_LABEL_ME_TAG);
    }

    /**
     * 个人中心 我的考勤
     */
    public static void sendMeKaoQinEvent() {
        // Reports EVENT_ID_ME_KAOQIN, not the apps-grid attendance ID. The personal-center
        // attendance count therefore stays separate from the grid's attendance count.
        StatService.onEvent(App.getInstance().getApplicationContext(), EVENT_ID_ME_KAOQIN, EVENT_LABEL_ME_KAOQIN);
    }

    /**
     * 个人中心 积分商城
     */
    public static void sendMeJiFenMallEvent() {
        StatService.onEvent(App.getInstance().getApplicationContext(), EVENT_ID_ME_JIFENMALL, EVENT_LABEL_ME_JIFENMALL);
    }

    /**
     * 个人中心 设置
     */
    public static void sendMeSettingEvent() {
        // Settings is the final tracked entry. Since the method holds no state, calling it
        // repeatedly simply records repeated occurrences.
        StatService.onEvent(App.getInstance().getApplicationContext(), EVENT_ID_ME_SETTING, EVENT_LABEL_ME_SETTING);
    }

}
