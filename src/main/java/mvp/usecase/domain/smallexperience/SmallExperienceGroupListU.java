/*
 * Fetches the current user's full group list; Response splits it into the my and join wrappers
 * plus an access int, each mapped by Gson from the keys of the same names.
 */
package mvp.usecase.domain.smallexperience;

import com.google.gson.annotations.SerializedName;

import mvp.model.bean.smallexperience.SmallExperienceGroupWrapper;
import mvp.model.bean.user.UserInfo;
import mvp.usecase.net.RestRepository;
import mvp.usecase.net.UseCase;

import rx.Observable;

public class SmallExperienceGroupListU extends UseCase {

	@Override
	protected Observable buildUseCaseObservable() {
		return RestRepository.getInstance().get_experience_group_list(UserInfo.getUserInfo().getUid());
	}

	public static class Response {

		/**
		 * Stays 0 if the reply omits access; my and join stay null in that case.
		 */
		@SerializedName("access")
		int access;
		@SerializedName("my")
		SmallExperienceGroupWrapper my;
		@SerializedName("join")
		SmallExperienceGroupWrapper join;

		public int getAccess() {
			return access;
		}

		public SmallExperienceGroupWrapper getMy() {
			return my;
		}

		public SmallExperienceGroupWrapper getJoin() {
			return join;
		}
	}

}
