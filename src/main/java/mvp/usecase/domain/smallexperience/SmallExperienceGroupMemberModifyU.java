/*
 * Posts a change to a group's membership: the constructor fixes the group, a single dpt_id and two
 * string fields, dpt_ids and employee_ids, and each build copies them with the current uid into
 * Body for serialization.
 */
package mvp.usecase.domain.smallexperience;

import com.google.gson.annotations.SerializedName;

import mvp.model.bean.user.UserInfo;
import mvp.usecase.net.RestRepository;
import mvp.usecase.net.UseCase;

import rx.Observable;

public class SmallExperienceGroupMemberModifyU extends UseCase {

	private int group_id;
	private int dpt_id;
	/**
	 * Passed through as plain strings, so any list formatting must already be done by the caller.
	 */
	private String dpt_ids, employee_ids;

	public SmallExperienceGroupMemberModifyU(final int group_id, final int dpt_id, final String dpt_ids, final String employee_ids) {
		this.group_id = group_id;
		this.dpt_id = dpt_id;
		this.dpt_ids = dpt_ids;
		this.employee_ids = employee_ids;
	}

	@Override
	protected Observable buildUseCaseObservable() {
		// Body keeps the constructor's argument order: uid, group_id, dpt_id, dpt_ids,
		// employee_ids.
		return RestRepository.getInstance().group_member_modify(new Body(UserInfo.getUserInfo().getUid(), group_id, dpt_id, dpt_ids, employee_ids));
	}

	public static class Body {

		@SerializedName("uid")
		private String uid;
		@SerializedName("group_id")
		private int group_id;
		@SerializedName("dpt_id")
		private int dpt_id;
		@SerializedName("dpt_ids")
		private String dpt_ids;
		@SerializedName("employee_ids")
		private String employee_ids;

		public Body(final String uid, final int group_id, final int dpt_id, final String dpt_ids, final String employee_ids) {
			this.uid = uid;
			this.group_id = group_id;
			this.dpt_id = dpt_id;
			this.dpt_ids = dpt_ids;
			this.employee_ids = employee_ids;
		}
	}

}
