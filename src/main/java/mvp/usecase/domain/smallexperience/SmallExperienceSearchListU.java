/*
 * Searches experiences by keyword for the current user; setKeyWord and setPageNum set the query,
 * which is read at build time, and Response returns matching items with ttlcnt.
 */
package mvp.usecase.domain.smallexperience;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import mvp.model.bean.smallexperience.SmallExperienceSearchItemBean;
import mvp.model.bean.user.UserInfo;
import mvp.usecase.net.RestRepository;
import mvp.usecase.net.UseCase;

import rx.Observable;

public class SmallExperienceSearchListU extends UseCase {

	private String keyWord;
	private int pageNum;

	@Override
	protected Observable buildUseCaseObservable() {
		// No page size is sent here, unlike the other list use cases; keyWord is null and pageNum
		// 0 if the setters have not been called.
		return RestRepository.getInstance().get_experience_search_list(UserInfo.getUserInfo().getUid(), keyWord,
				pageNum);
	}

	public void setKeyWord(final String keyWord) {
		this.keyWord = keyWord;
	}

	public void setPageNum(final int pageNum) {
		this.pageNum = pageNum;
	}

	public static class Response {

		@SerializedName("result")
		List<SmallExperienceSearchItemBean> result;
		@SerializedName("ttlcnt")
		int ttlcnt;

		public List<SmallExperienceSearchItemBean> getResult() {
			return result;
		}

		public int getTtlcnt() {
			return ttlcnt;
		}
	}

}
