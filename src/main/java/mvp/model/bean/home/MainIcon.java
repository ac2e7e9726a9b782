/*
 * One server-configured entry point. The public no-argument constructor makes an empty entry.
 * Shuffle uses the package-private constructor for a placeholder with only key and name, which
 * leaves img null and cascade and access 0.
 */
package mvp.model.bean.home;

/**
 * 服务器配置的一个功能入口（首页、应用页图标）
 */
public class MainIcon {

    /**
     * 入口标识，如 "button_training"
     */
    private String key;
    private String name;
    private String img;
    /**
     * 1-以目录方式进入
     */
    private int cascade;
    /**
     * 需要的权限级别，用户的 access 不低于它才显示
     */
    private int access;

    public MainIcon() {
    }

    MainIcon(String key, String name) {
        this.key = key;
        this.name = name;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public int getCascade() {
        return cascade;
    }

    public int getAccess() {
        return access;
    }

}
