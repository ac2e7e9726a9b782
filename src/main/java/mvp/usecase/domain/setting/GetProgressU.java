/*
 * Fetches one page of the approval list. The constructor fixes type, and the setters adjust role,
 * status, page and category. Each run sends their current values with the signed-in uid as a JSON
 * Body to getProgress.
 */
package mvp.usecase.domain.setting;

import com.google.gson.annotations.SerializedName;

import mvp.model.bean.user.UserInfo;
import mvp.usecase.net.RestRepository;
import mvp.usecase.net.UseCase;

import rx.Observable;

/**
 * 审批列表, paged
 */
public class GetProgressU extends UseCase {
    private String type;
    /**
     * role and status stay 0 when their setters are not called, and 0 is what gets sent.
     */
    private int role;
    private int status;
    /**
     * Pages start at 1. To load more, set the next page number before running the use case again.
     */
    private int page_no = 1;
    /**
     * 0 all, else one approval category (101, 104, 105).
     */
    private int category;

    public GetProgressU(String type) {
        this.type = type;
    }

    public void setRole(int role) {
        this.role = role;
    }

    /**
     * 0 to do, 1 done.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public void setPage_no(int page_no) {
        this.page_no = page_no;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        // The Body copies the fields at run time, so setter calls made after one run only change
        // later runs.
        return RestRepository.getInstance().getProgress(new Body(UserInfo.getUserInfo().getUid(), type, role, status,
                page_no, category));
    }

    public static class Body {
        @SerializedName("uid")
        String uid;
        @SerializedName("type")
        String type;
        @SerializedName("role")
        int role;
        @SerializedName("status")
        int status;
        @SerializedName("page_no")
        int page_no;
        @SerializedName("category")
        int category;

        public Body(String uid, String type, int role, int status, int page_no, int category) {
            this.uid = uid;
            this.type = type;
            this.role = role;
            this.status = status;
            this.page_no = page_no;
            this.category = category;
        }
    }
}
