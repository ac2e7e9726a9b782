package mvp.model.bean.home;

/**
 * 版本检查结果
 */
public class NewVersion {

    /**
     * 服务器是否有比当前更新的版本
     */
    private boolean has_new;

    public boolean hasNewVersion() {
        return has_new;
    }

}
