/*
 * Fetches the category directory for one type string. The string is passed unchanged, with the
 * signed-in user's uid, to RestRepository.getClassification.
 */
package mvp.usecase.domain.category;

import mvp.model.bean.user.UserInfo;
import mvp.usecase.net.RestRepository;
import mvp.usecase.net.UseCase;

import rx.Observable;

/**
 * 分类目录: type 为 "shelf", "training", "plan" 或 "user"
 */
public class ClassificationU extends UseCase {
    /**
     * Not checked here against the allowed values.
     */
    private String type;

    public ClassificationU(String type) {
        this.type = type;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        return RestRepository.getInstance().getClassification(UserInfo.getUserInfo().getUid(), type);
    }
}
