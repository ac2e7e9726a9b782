/*
 * Sends a rating for one resource. The rid is fixed at construction and the credit is set
 * afterwards; both go with the signed-in uid to RestRepository.categoryRate.
 */
package mvp.usecase.domain.category;

import mvp.model.bean.user.UserInfo;
import mvp.usecase.net.RestRepository;
import mvp.usecase.net.UseCase;

import rx.Observable;

/**
 * 给资源评分
 */
public class CategoryRateU extends UseCase {
    private String rid;
    /**
     * Stays 0 unless setCredit is called before the observable is built.
     */
    private int credit;

    public CategoryRateU(String rid) {
        this.rid = rid;
    }

    /**
     * The rating, in stars.
     */
    public void setCredit(int credit) {
        this.credit = credit;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        return RestRepository.getInstance().categoryRate(UserInfo.getUserInfo().getUid(), rid, credit);
    }
}
