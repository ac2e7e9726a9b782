/*
 * Gathers a user's tenure profile: name, head image, entry time and work age as Strings, a
 * level_up object with current and next levels, and honor progress as a count, a total and a list
 * of honor items. Values are only stored and returned.
 */
package mvp.model.bean.user;

import java.util.List;

public class UserInauguralTimeInfo {

    private String name;
    private String headimg;
    /**
     * entry_time and work_age are kept as text, and nothing here parses them or checks that they
     * agree.
     */
    private String entry_time;
    private String work_age;
    private UserInauguralTimeLevelInfo level_up;
    /**
     * honor_num and honor_total are separate ints with no link to each other or to honor_list, so
     * a ratio such as 3 of 10 must guard against a total of 0 before dividing.
     */
    private int honor_num;
    private int honor_total;
    private List<UserInauguralTimeItem> honor_list;

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public String getHeadimg() {
        return headimg;
    }

    public void setEntry_time(String entry_time) {
        this.entry_time = entry_time;
    }

    public String getEntry_time() {
        return entry_time;
    }

    public void setWork_age(String work_age) {
        this.work_age = work_age;
    }

    public String getWork_age() {
        return work_age;
    }

    public void setLevel_up(UserInauguralTimeLevelInfo level_up) {
        this.level_up = level_up;
    }

    public UserInauguralTimeLevelInfo getLevel_up() {
        return level_up;
    }

    public void setHonor_num(int honor_num) {
        this.honor_num = honor_num;
    }

    public int getHonor_num() {
        return honor_num;
    }

    public void setHonor_total(int honor_total) {
        this.honor_total = honor_total;
    }

    public int getHonor_total() {
        return honor_total;
    }

    public void setHonor_list(List<UserInauguralTimeItem> honor_list) {
        this.honor_list = honor_list;
    }

    public List<UserInauguralTimeItem> getHonor_list() {
        return honor_list;
    }

  }
