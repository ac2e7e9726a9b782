/*
 * Posts a group member confirmation for the group given at construction; buildUseCaseObservable
 * wraps the current uid and that group_id in Body, which Gson writes under the uid and group_id
 * JSON keys.
 */
package mvp.usecase.domain.smallexperience;

import com.google.gson.annotations.SerializedName;

import mvp.model.bean.user.UserInfo;
import mvp.usecase.net.RestRepository;
import mvp.usecase.net.UseCase;

import rx.Observable;

public class SmallExperienceGroupMemberConfirmU extends UseCase {

	private int group_id;

	public SmallExperienceGroupMemberConfirmU(final int group_id) {
		this.group_id = group_id;
	}

	@Override
	protected Observable buildUseCaseObservable() {
		// A new Body is made on each build, so the uid is the one held at that moment.
		return RestRepository.getInstance().group_member_confirm(new Body(UserInfo.getUserInfo().getUid(), group_id));
	}

	public static class Body {

		@SerializedName("uid")
		private String uid;
		@SerializedName("group_id")
		private int group_id;

		public Body(final String uid, final int group_id) {
			this.uid = uid;
			this.group_id = group_id;
		}
	}

}
