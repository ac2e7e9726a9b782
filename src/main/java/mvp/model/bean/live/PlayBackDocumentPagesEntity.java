/*
 * Read-only page-turn point: time 125 with page 4 shows page four from 125 seconds on.
 */
package mvp.model.bean.live;

/**
 * 回放时文档的翻页点：播放到 time 秒时显示第 page 页（从 1 开始）。
 */
public class PlayBackDocumentPagesEntity {

    private int page;
    private int time;

    public int getPage() {
        return page;
    }

    public int getTime() {
        return time;
    }
}
