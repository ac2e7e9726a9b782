/*
 * Group entry. The four-argument constructor sets id, name, image and creation time only, leaving
 * isMy false and member_num 0 until other data fills them. create_ts is a long here, while other
 * beans in this package keep it as a string.
 */
package mvp.model.bean.smallexperience;

/**
 * 小经验小组
 */
public class SmallExperienceGroupBean {

    private int id;
    private String name;
    private String img;
    /**
     * 创建时间
     */
    private long create_ts;
    /**
     * 是否为我创建的小组
     */
    private boolean isMy;
    private int member_num;

    public SmallExperienceGroupBean(int id, String name, String img, long create_ts) {
        this.id = id;
        this.name = name;
        this.img = img;
        this.create_ts = create_ts;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public boolean getIsMy() {
        return isMy;
    }

    public int getMember_num() {
        return member_num;
    }
}
