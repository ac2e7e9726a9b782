/*
 * Searches users for a group by keyword: the constructor fixes group, keyword and page, and each
 * build sends them with the current uid and item_per_page in Body. Response returns the matched
 * users, a select_num count and ttlcnt.
 */
package mvp.usecase.domain.smallexperience;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import mvp.model.bean.smallexperience.SmallExperienceGroupMemberUserBean;
import mvp.model.bean.user.UserInfo;
import mvp.usecase.net.RestRepository;
import mvp.usecase.net.UseCase;

import rx.Observable;

public class SmallExperienceGroupSearchUserU extends UseCase {

	private String keyWord;
	private int pageNum;
	/**
	 * Fixed at 10000 with no setter, so the request asks for up to that many users on one page.
	 */
	private int item_per_page = 10000;
	private int group_id;

	public SmallExperienceGroupSearchUserU(final int group_id, final String keyWord, final int pageNum) {
		this.group_id = group_id;
		this.keyWord = keyWord;
		this.pageNum = pageNum;
	}

	@Override
	protected Observable buildUseCaseObservable() {
		return RestRepository.getInstance().search_user_address(new Body(UserInfo.getUserInfo().getUid(), group_id, keyWord, pageNum,
				item_per_page));
	}

	public static class Response {

		/**
		 * Gson leaves select_num and ttlcnt 0 and userlst null when the reply lacks them.
		 */
		@SerializedName("select_num")
		int select_num;
		@SerializedName("userlst")
		List<SmallExperienceGroupMemberUserBean> userlst;
		@SerializedName("ttlcnt")
		int ttlcnt;

		public int getSelect_num() {
			return select_num;
		}

		public List<SmallExperienceGroupMemberUserBean> getUserlst() {
			return userlst;
		}

		public int getTtlcnt() {
			return ttlcnt;
		}
	}

	public static class Body {

		@SerializedName("uid")
		String uid;
		@SerializedName("group_id")
		int group_id;
		@SerializedName("keyword")
		String keyword;
		/**
		 * The use case's pageNum goes out under the page_no key, and keyWord under keyword.
		 */
		@SerializedName("page_no")
		int page_no;
		@SerializedName("item_per_page")
		int item_per_page;

		public Body(final String uid, final int group_id, final String keyword, final int page_no, final int item_per_page) {
			this.uid = uid;
			this.group_id = group_id;
			this.keyword = keyword;
			this.page_no = page_no;
			this.item_per_page = item_per_page;
		}
	}

}
