/*
 * Holds a user's profile for the personal center; SPHelper stores and reloads it as Gson JSON, and
 * it is Serializable so it can travel inside UserChatterInfo.
 */
package mvp.model.bean.user;

import java.io.Serializable;

/**
 * 个人中心的用户资料，SPHelper 保存最近一次的结果。
 */
public class UserDetail implements Serializable {

    private String name;
    private String headimg;
    private String dpt;
    private String dpt_en;
    private String role;
    private String sign;
    /**
     * 0-未设置入职时间
     */
    private int entry_set_status;
    private String honor_name;
    private String honor_img;
    /**
     * 积分余额
     */
    private int credit2;
    /**
     * 1-积分商城开放
     */
    private int mall_status;

    public String getName() {
        return name;
    }

    public String getHeadimg() {
        return headimg;
    }

    public String getDpt() {
        return dpt;
    }

    public String getDpt_en() {
        return dpt_en;
    }

    public String getRole() {
        return role;
    }

    public String getSign() {
        return sign;
    }

    public int getEntry_set_status() {
        return entry_set_status;
    }

    public String getHonor_name() {
        return honor_name;
    }

    public String getHonor_img() {
        return honor_img;
    }

    public int getCredit2() {
        return credit2;
    }

    public int getMall_status() {
        return mall_status;
    }

}
