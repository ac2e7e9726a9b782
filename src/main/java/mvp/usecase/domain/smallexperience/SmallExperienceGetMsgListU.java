/*
 * Builds the request for one page of the current user's experience messages, sending the stored
 * uid with page_num and item_per_page. Response holds that page's items and the ttlcnt count that
 * Gson reads back.
 */
package mvp.usecase.domain.smallexperience;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import mvp.model.bean.smallexperience.SmallExperienceMsgListBean;
import mvp.model.bean.user.UserInfo;
import mvp.usecase.net.RestRepository;
import mvp.usecase.net.UseCase;

import rx.Observable;

public class SmallExperienceGetMsgListU extends UseCase {

	private int page_num;
	/**
	 * Defaults to 20 items per page; page_num starts at 0 unless setPage_num is called before the
	 * observable is built.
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
		return RestRepository.getInstance().get_experience_msg_list(UserInfo.getUserInfo().getUid(),
				page_num, item_per_page);
	}

	public static class Response {

		@SerializedName("result")
		List<SmallExperienceMsgListBean> result;
		@SerializedName("ttlcnt")
		int ttlcnt;

		public List<SmallExperienceMsgListBean> getResult() {
			return result;
		}

		public int getTtlcnt() {
			return ttlcnt;
		}
	}

}
