/*
 * Pages through the current user's own experiences, sending uid, page_num and item_per_page;
 * Response carries the items and ttlcnt.
 */
package mvp.usecase.domain.smallexperience;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import mvp.model.bean.smallexperience.SmallExperienceItemBean;
import mvp.model.bean.user.UserInfo;
import mvp.usecase.net.RestRepository;
import mvp.usecase.net.UseCase;

import rx.Observable;

public class SmallExperienceMyExperienceListU extends UseCase {

	private int page_num;
	/**
	 * Same defaults as the collected list, 20 items and page_num 0; setters affect only builds
	 * made after they are called, since the fields are read at build time.
	 */
	private int item_per_page = 20;

	public void setItem_per_page(final int item_per_page) {
		this.item_per_page = item_per_page;
	}

	public void setPage_num(final int page_num) {
		this.page_num = page_num;
	}

	@Override
	protected Observable buildUseCaseObservable() {
		return RestRepository.getInstance().get_experience_my_experience_list(UserInfo.getUserInfo().getUid(),
				page_num, item_per_page);
	}

	public static class Response {

		@SerializedName("result")
		List<SmallExperienceItemBean> result;
		@SerializedName("ttlcnt")
		int ttlcnt;

		public List<SmallExperienceItemBean> getResult() {
			return result;
		}

		public int getTtlcnt() {
			return ttlcnt;
		}
	}

}
