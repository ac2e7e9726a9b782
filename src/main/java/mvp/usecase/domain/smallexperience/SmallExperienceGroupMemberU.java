/*
 * Requests the members of a group for the current user through viewdpt_v2; group_id and dptval are
 * set by setters and copied with the uid into Body at build time.
 */
package mvp.usecase.domain.smallexperience;

import com.google.gson.annotations.SerializedName;

import mvp.model.bean.user.UserInfo;
import mvp.usecase.net.RestRepository;
import mvp.usecase.net.UseCase;

import rx.Observable;

public class SmallExperienceGroupMemberU extends UseCase {

	private int group_id;
	/**
	 * Both fields default to 0 when their setters are not called before the observable is built,
	 * and 0 is then sent.
	 */
	private int dptval;

	public void setGroup_id(final int group_id) {
		this.group_id = group_id;
	}

	public void setDptval(final int dptval) {
		this.dptval = dptval;
	}

	@Override
	protected Observable buildUseCaseObservable() {
		return RestRepository.getInstance().viewdpt_v2(new Body(UserInfo.getUserInfo().getUid(), group_id, dptval));
	}

	public static class Body {

		@SerializedName("uid")
		String uid;
		@SerializedName("group_id")
		int group_id;
		@SerializedName("dptval")
		int dptval;

		public Body(final String uid, final int group_id, final int dptval) {
			this.uid = uid;
			this.group_id = group_id;
			this.dptval = dptval;
		}
	}

}
