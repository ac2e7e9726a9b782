/*
 * Read-only version-check result; hasNewVersion reads has_new, while version, content and url
 * describe the offered package.
 */
package mvp.model.bean.home;

/**
 * 版本检查结果
 */
public class NewVersion {

    /**
     * 服务器是否有比当前更新的版本
     */
    private boolean has_new;
    /**
     * 新版本号、更新说明和安装包地址
     */
    private String version;
    private String content;
    private String url;

    public boolean hasNewVersion() {
        return has_new;
    }

    public String getVersion() {
        return version;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }

}
