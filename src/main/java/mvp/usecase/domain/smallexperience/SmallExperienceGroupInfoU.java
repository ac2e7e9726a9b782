/*
 * Requests info for one group, fixed at construction, on behalf of the current user; the uid is
 * looked up each time the observable is built, not stored.
 */
package mvp.usecase.domain.smallexperience;

import mvp.model.bean.user.UserInfo;
import mvp.usecase.net.RestRepository;
import mvp.usecase.net.UseCase;

import rx.Observable;

public class SmallExperienceGroupInfoU extends UseCase {

	private int group_id;

	public SmallExperienceGroupInfoU(final int group_id) {
		this.group_id = group_id;
	}

	@Override
	protected Observable buildUseCaseObservable() {
		return RestRepository.getInstance().get_experience_group_info(UserInfo.getUserInfo().getUid(), group_id);
	}

}
