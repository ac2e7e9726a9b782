/*
 * Plain model for one row of a training ranking: rank, employee id, name, himg, vcnt, and watch
 * time both in seconds and as preformatted text. The fields have no serialization annotations, so
 * any name-based mapping binds to these exact field names.
 */
package mvp.model.bean.category;

public class TrainRankItemBean {

    private int rank; //排名
    private String employee_id;
    private String name;
    private String himg;
    private int vcnt;
    /**
     * Set separately from read_time; nothing here keeps the two values in step.
     */
    private int read_ts; //观看时长单位秒
    private String read_time; //观看时长格式 xx时xx分xx秒

    public TrainRankItemBean() {
        super();
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getRead_ts() {
        return read_ts;
    }

    public void setRead_ts(int read_ts) {
        this.read_ts = read_ts;
    }

    public String getRead_time() {
        return read_time;
    }

    public void setRead_time(String read_time) {
        this.read_time = read_time;
    }

    public String getEmployee_id() {
        return employee_id;
    }

    public void setEmployee_id(String employee_id) {
        this.employee_id = employee_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHimg() {
        return himg;
    }

    public void setHimg(String himg) {
        this.himg = himg;
    }

    public int getVcnt() {
        return vcnt;
    }

    public void setVcnt(int vcnt) {
        this.vcnt = vcnt;
    }
}
