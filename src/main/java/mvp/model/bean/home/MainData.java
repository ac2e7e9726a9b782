/*
 * Startup configuration gathered in one read-only object: training config, version info, icon
 * layout, banners, access level, credit actions and feature flags. honor and kaoqin switch a
 * feature on only when they equal 1.
 */
package mvp.model.bean.home;

import java.util.List;
import java.util.Map;

import mvp.model.bean.category.TrainConfig;

/**
 * 启动时检查更新返回的应用配置：首页数据、学习检测配置和新版本
 */
public class MainData {

    private TrainConfig train_config;
    private NewVersion new_version;
    private Shuffle shuffle;
    private List<MainBanner> banner;
    /**
     * 用户的权限级别，决定显示哪些功能入口
     */
    private Integer access;
    /**
     * 积分行为编号 → 可得积分
     */
    private Map<String, Integer> action;
    private boolean need_nps;
    /**
     * 首页标志图地址
     */
    private String logo;
    /**
     * 1-开通荣誉体系
     */
    private int honor;
    /**
     * 1-开通考勤
     */
    private int kaoqin;

    public TrainConfig getTrainConfig() {
        return train_config;
    }

    public NewVersion getNewVersion() {
        return new_version;
    }

    public Shuffle getShuffle() {
        return shuffle;
    }

    public List<MainBanner> getBanner() {
        return banner;
    }

    /**
     * Boxed Integer, so it reads null when absent. Unboxing it, for example to pass it as the int
     * access of Shuffle.getMainIconList, then throws NullPointerException, so check for null
     * first.
     */
    public Integer getAccess() {
        return access;
    }

    /**
     * Map from action number to credit; Map.get returns null, not 0, for an action that is absent,
     * and the whole map may be null.
     */
    public Map<String, Integer> getAction() {
        return action;
    }

    public boolean isNeedNps() {
        return need_nps;
    }

    public String getLogo() {
        return logo;
    }

    public int getHonor() {
        return honor;
    }

    public int getKaoqin() {
        return kaoqin;
    }

}
