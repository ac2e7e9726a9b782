/*
 * One day's usage record; open is write-only through setOpen.
 */
package mvp.model.bean.home;

/**
 * 一天的使用记录，随 DoActU 上报
 */
public class DoActStay {

    /**
     * 当天打开应用的次数
     */
    private int open;

    public void setOpen(int open) {
        this.open = open;
    }

}
