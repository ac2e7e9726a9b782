/*
 * Collects the answers of an application form: identity and contact text, numeric choices, a
 * reason, a free time value, and a channel with a free-text other channel. Numeric choices use
 * wrapper types, so each reads as null until set, while apply_id is a primitive and reads as 0.
 * Getters return wrappers but setters take primitives, so once a choice is set, no setter can put
 * it back to null.
 */
package mvp.model.bean.user;

public class QuickExperienceApplyInfo {
    private int apply_id;//申请流水
    private String serial;//申请编号
    private String name;//申请人姓名
    private String call;//联系方式
    private String company;//单位名
    /**
     * work and position are stored as numbers, unlike the text field company. Unset values are null
     * and not sent, so a step keeps the answers of the others.
     */
    private Integer work;//职务
    private Integer position;//职位
    private String appeal;//申请理由
    private Integer contact_way;//联系人方式
    private String contact_con;//联系方式内容
    /**
     * free_ts is a Long, but setFree_ts takes a long, so a null free time only comes from leaving
     * it unset.
     */
    private Long free_ts;//空闲时间
    private Integer channel;
    /**
     * other_channel is free text kept next to the numeric channel; nothing here requires the two
     * to agree.
     */
    private String other_channel;

    public int getApply_id() {
        return apply_id;
    }

    public void setApply_id(int apply_id) {
        this.apply_id = apply_id;
    }

    public String getSerial() {
        return serial;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCall() {
        return call;
    }

    public void setCall(String call) {
        this.call = call;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public Integer getWork() {
        return work;
    }

    /**
     * The int argument is autoboxed into the Integer field; unboxing getWork() into an int throws
     * NullPointerException when work was never set, and the same holds for the other wrapper
     * getters.
     */
    public void setWork(int work) {
        this.work = work;
    }

    public Integer getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getAppeal() {
        return appeal;
    }

    public void setAppeal(String appeal) {
        this.appeal = appeal;
    }

    public Integer getContact_way() {
        return contact_way;
    }

    public void setContact_way(int contact_way) {
        this.contact_way = contact_way;
    }

    public String getContact_con() {
        return contact_con;
    }

    public void setContact_con(String contact_con) {
        this.contact_con = contact_con;
    }

    public Long getFree_ts() {
        return free_ts;
    }

    public void setFree_ts(long free_ts) {
        this.free_ts = free_ts;
    }

    public Integer getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public String getOther_channel() {
        return other_channel;
    }

    public void setOther_channel(String other_channel) {
        this.other_channel = other_channel;
    }
}
