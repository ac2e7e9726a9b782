/*
 * Per-page reading time, set by the caller through setters and serialized by Gson as page and
 * time; it has no getters.
 */
package mvp.model.bean.category;

import com.google.gson.annotations.SerializedName;

/**
 * PDF 单页的阅读时长，随 PDFU 上报。
 */
public class PdfBean {

    /**
     * 页码，从 1 开始
     */
    @SerializedName("page")
    int page;

    /**
     * 阅读时长，单位秒
     */
    @SerializedName("time")
    int time;

    public void setPage(int page) {
        this.page = page;
    }

    public void setTime(int time) {
        this.time = time;
    }

}
