/*
 * Read-only honor-ranking row: employee id, name, image and honor count. It carries no rank number
 * of its own.
 */
package mvp.model.bean.shop;

/**
 * 荣誉榜的一行
 */
public class HonorRankResult {

    private String employee_id;
    private String name;
    private String imgurl;
    /**
     * 荣誉数
     */
    private int cnt;

    public String getEmployee_id() {
        return employee_id;
    }

    public String getName() {
        return name;
    }

    public String getImgurl() {
        return imgurl;
    }

    public int getCnt() {
        return cnt;
    }

}
