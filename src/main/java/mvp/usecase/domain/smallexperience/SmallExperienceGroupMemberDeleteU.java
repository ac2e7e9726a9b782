/*
 * Sends a request removing one employee from a group; group_id and employee_id come from the
 * constructor and go out in Body with the uid, serialized under the uid, group_id and employee_id
 * keys.
 */
package mvp.usecase.domain.smallexperience;

import com.google.gson.annotations.SerializedName;

import mvp.model.database.SPHelper;
import mvp.usecase.net.RestRepository;
import mvp.usecase.net.UseCase;

import rx.Observable;

public class SmallExperienceGroupMemberDeleteU extends UseCase {

	int group_id;
	String employee_id;

	public SmallExperienceGroupMemberDeleteU(final int group_id, final String employee_id) {
		this.group_id = group_id;
		this.employee_id = employee_id;
	}

	@Override
	protected Observable buildUseCaseObservable() {
		// Unlike the sibling use cases, the uid here is read from SPHelper.getUserInfo() rather
		// than UserInfo.getUserInfo().
		return RestRepository.getInstance().small_experience_group_member_delete(new Body(SPHelper.getUserInfo().getUid(),
				group_id, employee_id));
	}

	public static class Body {

		@SerializedName("uid")
		String uid;
		@SerializedName("group_id")
		int group_id;
		@SerializedName("employee_id")
		String employee_id;

		public Body(final String uid, final int group_id, final String employee_id) {
			this.uid = uid;
			this.group_id = group_id;
			this.employee_id = employee_id;
		}
	}
}
