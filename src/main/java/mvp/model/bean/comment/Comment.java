/*
 * Read-only discussion entry under a resource. Because time doubles as its identity within one
 * resource, code that finds or deletes an entry matches on time. Only delop 1 offers deletion.
 */
package mvp.model.bean.comment;

/**
 * 资源下的一条讨论
 */
public class Comment {

    private String name;
    private String content;
    /**
     * 发表时间，毫秒；同一资源下也用来标识这条讨论
     */
    private long time;
    private String imgUrl;
    /**
     * 1-本人可删除
     */
    private int delop;

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public long getTime() {
        return time;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getDelop() {
        return delop;
    }

}
