/*
 * Fetches the short form of the current user's group list; Response carries the group beans and
 * ttlcnt from the JSON reply.
 */
package mvp.usecase.domain.smallexperience;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import mvp.model.bean.smallexperience.SmallExperienceGroupBean;
import mvp.model.bean.user.UserInfo;
import mvp.usecase.net.RestRepository;
import mvp.usecase.net.UseCase;

import rx.Observable;

public class SmallExperienceGroupListSimpleU extends UseCase {

	/**
	 * Takes no parameters beyond the uid, so every build sends the same request for the same user.
	 */
	@Override
	protected Observable buildUseCaseObservable() {
		return RestRepository.getInstance().get_experience_group_list_simple(UserInfo.getUserInfo().getUid());
	}

	public static class Response {

		@SerializedName("result")
		List<SmallExperienceGroupBean> result;
		@SerializedName("ttlcnt")
		int ttlcnt;

		public List<SmallExperienceGroupBean> getResult() {
			return result;
		}

		public int getTtlcnt() {
			return ttlcnt;
		}
	}
}
