/*
 * Carries one department view: the department itself in dptme, two lists of department beans in
 * dptson and dptlst, a user list in userlst and an int select_num. Each value is stored as given.
 * The lists stay null until something sets them, so callers must check before iterating.
 */
package mvp.model.bean.smallexperience;

import java.util.List;

//选中某个部门，获取其子部门和部门成员
public class SmallExperienceGroupMemberBean {
    private SmallExperienceGroupMemberDptBean dptme;
    /**
     * dptson and dptlst share one element type, so only the field used tells them apart.
     */
    private List<SmallExperienceGroupMemberDptBean> dptson;
    private List<SmallExperienceGroupMemberDptBean> dptlst;
    private List<SmallExperienceGroupMemberUserBean> userlst;
    /**
     * select_num is independent of the lists, and nothing here recounts it when userlst changes.
     */
    private int select_num;

    public SmallExperienceGroupMemberDptBean getDptme() {
        return dptme;
    }

    public void setDptme(SmallExperienceGroupMemberDptBean dptme) {
        this.dptme = dptme;
    }

    public List<SmallExperienceGroupMemberDptBean> getDptson() {
        return dptson;
    }

    public void setDptson(List<SmallExperienceGroupMemberDptBean> dptson) {
        this.dptson = dptson;
    }

    public List<SmallExperienceGroupMemberDptBean> getDptlst() {
        return dptlst;
    }

    public void setDptlst(List<SmallExperienceGroupMemberDptBean> dptlst) {
        this.dptlst = dptlst;
    }

    public List<SmallExperienceGroupMemberUserBean> getUserlst() {
        return userlst;
    }

    public void setUserlst(List<SmallExperienceGroupMemberUserBean> userlst) {
        this.userlst = userlst;
    }

    public int getSelect_num() {
        return select_num;
    }

    public void setSelect_num(int select_num) {
        this.select_num = select_num;
    }
}
