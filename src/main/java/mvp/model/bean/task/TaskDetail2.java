/*
 * Maps one reminder row of the task_detail table through ORMLite annotations; the public
 * constructor builds a row to insert, and the getters supply the title, lead time and start time
 * for the alarm.
 */
package mvp.model.bean.task;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 本地保存的任务提醒（doitem.db），AlertService 据此设定闹钟。
 */
@DatabaseTable(tableName = "task_detail")
public class TaskDetail2 {

    /**
     * Assigned by the database when the row is created; an object not yet inserted keeps the int
     * default 0.
     */
    @DatabaseField(generatedId = true)
    int oid;

    @DatabaseField
    String nid;

    @DatabaseField
    String title;

    /**
     * 提前提醒的分钟数；0-不提醒 1-开始时提醒
     */
    @DatabaseField(columnName = "remind")
    int remind;

    /**
     * 开始时间，毫秒
     */
    @DatabaseField
    long begin;

    /**
     * ORMLite needs a no-argument constructor to build the objects it reads back from the table.
     */
    TaskDetail2() {
    }

    public TaskDetail2(String nid, String title, int remind, long begin) {
        this.nid = nid;
        this.title = title;
        this.remind = remind;
        this.begin = begin;
    }

    public int getOid() {
        return oid;
    }

    public String getDBNid() {
        return nid;
    }

    public String getTitle() {
        return title;
    }

    public int getRemind() {
        return remind;
    }

    public long getBegin() {
        return begin;
    }

}
