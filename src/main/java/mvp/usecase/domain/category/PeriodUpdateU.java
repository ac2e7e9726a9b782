/*
 * Reports study progress for one resource. The rid is set at construction and time and percent
 * through setters; all are sent with the signed-in uid when the observable is built.
 */
package mvp.usecase.domain.category;

import mvp.model.bean.user.UserInfo;
import mvp.usecase.net.RestRepository;
import mvp.usecase.net.UseCase;

import rx.Observable;

/**
 * 上报学习时长
 */
public class PeriodUpdateU extends UseCase {
    private String rid;
    /**
     * time and percent stay 0 if their setters are not called first.
     */
    private int time;
    private int percent;

    public PeriodUpdateU(String rid) {
        this.rid = rid;
    }

    /**
     * Seconds studied since the last report.
     */
    public void setTime(int time) {
        this.time = time;
    }

    /**
     * How far a PDF has been read, 0 to 100.
     */
    public void setPercent(int percent) {
        this.percent = percent;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        return RestRepository.getInstance().periodUpdate(UserInfo.getUserInfo().getUid(), rid, time, percent);
    }
}
