/*
 * A write-only holder for one day's open count and per-screen stay seconds, filled through its two
 * setters.
 */
package mvp.model.bean.home;

import java.util.Map;

/**
 * 一天的使用记录，随 DoActU 上报
 */
public class DoActStay {

    /**
     * 当天打开应用的次数
     */
    private int open;

    /**
     * 当天各页面的停留秒数，键为页面类名
     */
    private Map<String, Integer> stay;

    public void setOpen(int open) {
        this.open = open;
    }

    public void setStay(Map<String, Integer> stay) {
        this.stay = stay;
    }

}
