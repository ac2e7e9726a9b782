/*
 * Requests the template list for the current user, whose uid is read when the observable is built;
 * Response maps the result list and ttlcnt from the JSON reply.
 */
package mvp.usecase.domain.smallexperience;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import mvp.model.bean.smallexperience.SmallExperienceTemplateBean;
import mvp.model.bean.user.UserInfo;
import mvp.usecase.net.RestRepository;
import mvp.usecase.net.UseCase;

import rx.Observable;

public class SmallExperienceGetTemplateListU extends UseCase {

	public SmallExperienceGetTemplateListU() {
	}


	@Override
	protected Observable buildUseCaseObservable() {
		return RestRepository.getInstance().get_experience_template_list(UserInfo.getUserInfo().getUid());
	}

	public static class Response {

		/**
		 * Gson leaves result null and ttlcnt 0 when the reply lacks those keys.
		 */
		@SerializedName("result")
		List<SmallExperienceTemplateBean> result;
		@SerializedName("ttlcnt")
		int ttlcnt;

		public List<SmallExperienceTemplateBean> getResult() {
			return result;
		}

		public int getTtlcnt() {
			return ttlcnt;
		}
	}

}
