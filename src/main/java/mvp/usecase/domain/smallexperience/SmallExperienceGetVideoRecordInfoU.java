/*
 * Fetches the current user's video recording settings; Response exposes the JSON prettify and
 * video_time values under the getter names getIsBeauty and getTime.
 */
package mvp.usecase.domain.smallexperience;

import com.google.gson.annotations.SerializedName;

import mvp.model.bean.user.UserInfo;
import mvp.usecase.net.RestRepository;
import mvp.usecase.net.UseCase;

import rx.Observable;

public class SmallExperienceGetVideoRecordInfoU extends UseCase {

	public SmallExperienceGetVideoRecordInfoU() {
	}

	@Override
	protected Observable buildUseCaseObservable() {
		return RestRepository.getInstance().get_video_record_info(UserInfo.getUserInfo().getUid());
	}

	public static class Response {

		@SerializedName("prettify")
		int prettify;
		@SerializedName("video_time")
		int video_time;

		/**
		 * Returns the JSON video_time value, or 0 when the key is absent.
		 */
		public int getTime() {
			return video_time;
		}

		public int getIsBeauty() {
			return prettify;
		}
	}

}
