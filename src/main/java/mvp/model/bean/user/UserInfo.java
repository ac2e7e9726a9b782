/*
 * Holds the logged-in user's identity, messaging credentials and options; the static userInfo
 * keeps the current instance for the whole process, while instances are stored and reloaded
 * through SPHelper as Gson JSON.
 */
package mvp.model.bean.user;

import mvp.model.bean.home.Shuffle;

/**
 * 登录返回的用户信息。userInfo 为当前登录的用户（未登录为 null），由 Settings.setUserInfo 设置，
 * 并由 SPHelper 保存。
 */
public class UserInfo {

    /**
     * Gson skips static fields, so storing an instance through SPHelper never includes this
     * reference, and it is null again after every process start until it is set; use cases call
     * getUid on it directly and throw NullPointerException while it is null.
     */
    public static UserInfo userInfo;

    private String uid;
    /**
     * 员工编号
     */
    private String eid;
    private String name;
    /**
     * 登录账号，本地设置
     */
    private String account;
    private String company;
    private String dptname;
    /**
     * 界面语言："zh"、"en"，空为跟随系统
     */
    private String lang;
    private Shuffle shuffle;
    /**
     * 即时通讯账号和密码
     */
    private String hxusr;
    private String hxpwd;
    /**
     * 匿名（游客）用户不登录即时通讯
     */
    private boolean anonymous;
    private boolean push;
    /**
     * 1-已绑定本设备
     */
    private int bind;

    public static UserInfo getUserInfo() {
        return userInfo;
    }

    public String getUid() {
        return uid;
    }

    public String getEid() {
        return eid;
    }

    public String getName() {
        return name;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getCompany() {
        return company;
    }

    public String getDptname() {
        return dptname;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public Shuffle getShuffle() {
        return shuffle;
    }

    public String getHxusr() {
        return hxusr;
    }

    public String getHxpwd() {
        return hxpwd;
    }

    public boolean isAnonymous() {
        return anonymous;
    }

    public boolean isPush() {
        return push;
    }

    public int getBind() {
        return bind;
    }

}
