/*
 * Runs keyword searches and shows the results in a list that supports pull-to-refresh and
 * load-more. A search-button tap or a pull-down calls refresh, which requests page 1 and replaces
 * mDataList. Scrolling to the end calls loadMore, which requests the next page and appends it.
 * Both use the one searchListU use case and finish in toggleView, which shows either the results
 * container or the empty-result view. Tapping a row opens the play activity with that item's id.
 */
package com.lorsano.mworking.ldxt.model.smallexperience.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorsano.mworking.ldxt.R;
import com.lorsano.mworking.ldxt.base.BaseActivity;
import com.lorsano.mworking.ldxt.base.BaseSubscriber;
import com.lorsano.mworking.ldxt.model.smallexperience.adapter.SmallExperienceSearchAdapter;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import library.util.ToastUtil;

import mvp.model.bean.smallexperience.SmallExperienceSearchItemBean;
import mvp.usecase.domain.smallexperience.SmallExperienceSearchListU;

public class SmallExperienceSearchActivity extends BaseActivity {
	@Bind(R.id.title_left_iv)
	ImageView titleLeftIv;
	@Bind(R.id.title_search_edit)
	EditText titleSearchEdit;
	@Bind(R.id.title_right_tv)
	TextView titleRightTv;
	@Bind(R.id.content_xrv)
	XRecyclerView contentXrv;
	@Bind(R.id.none_result_rl)
	RelativeLayout noneResultView;
	@Bind(R.id.search_num_text)
	TextView searchNumText;
	@Bind(R.id.content_ll)
	LinearLayout contentLl;

	/**
	 * Starts empty, so tapping search with an empty box matches it and does nothing. The empty-key
	 * toast appears only when mKey held a keyword and the box has since been cleared.
	 */
	private String mKey = "";
	/**
	 * Holds every page loaded so far, in request order. The adapter and the row-click lookup both
	 * index into this list.
	 */
	private List<SmallExperienceSearchItemBean> mDataList = new ArrayList<>();
	private SmallExperienceSearchAdapter mAdapter;
	/**
	 * The last page requested. refresh sets it to 1, loadMore pre-increments it, and a failed
	 * loadMore steps it back.
	 */
	private int pageNum = 1;
	/**
	 * Created in initData. refresh and loadMore recreate it if it is null, and set the keyword and
	 * page on it before every execute.
	 */
	private SmallExperienceSearchListU searchListU;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_small_experience_search);
		ButterKnife.bind(this);
		initData();
	}

	private void initData() {
		contentXrv.setLayoutManager(new LinearLayoutManager(mContext));
		contentXrv.setPullRefreshEnabled(true);
		contentXrv.setLoadingMoreEnabled(true);
		mAdapter = new SmallExperienceSearchAdapter(mContext);
		contentXrv.setAdapter(mAdapter);
		searchListU = new SmallExperienceSearchListU();
		// A pull-down passes close=true so that the refresh header is dismissed when the request
		// completes.
		contentXrv.setLoadingListener(new XRecyclerView.LoadingListener() {
			@Override
			public void onRefresh() {
				refresh(true);
			}

			@Override
			public void onLoadMore() {
				loadMore();
			}
		});
		mAdapter.setClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The adapter must set the row's tag to an Integer position. Unboxing throws if
				// the tag is missing, and get throws if the position is past the end of mDataList.
				int position = (int) v.getTag();
				SmallExperienceSearchItemBean itemBean = mDataList.get(position);
				startActivity(new Intent(mContext, SmallExperiencePlayActivity.class).putExtra("ID", itemBean.getId()));
			}
		});
	}

	private void loadMore() {
		showProgressDialog();
		if (searchListU == null) {
			searchListU = new SmallExperienceSearchListU();
		}
		searchListU.setKeyWord(mKey);
		// Pre-increment. After a refresh pageNum is 1, so the first load-more asks for page 2. If
		// that request fails, onError sets pageNum back to 1, and the next scroll asks for page 2
		// again.
		searchListU.setPageNum(++pageNum);
		searchListU.execute(new BaseSubscriber<SmallExperienceSearchListU.Response>(mContext) {
			@Override
			public void onResponseSuccess(SmallExperienceSearchListU.Response data) {
				// A null response leaves the list as it is, but toggleView still runs so the
				// visible state matches mDataList.
				if (data != null) {
					mDataList.addAll(data.getResult());
					mAdapter.setList(mDataList);
				}
				toggleView();
			}

			@Override
			public void onError(Throwable e) {
				super.onError(e);
				pageNum--;
			}

			@Override
			public void onCompleted() {
				super.onCompleted();
				hideProgressDialog();
				// The view can be unbound by the time the request completes, so the null check
				// keeps this from touching a cleared field.
				if (contentXrv != null) {
					contentXrv.loadMoreComplete();
				}
			}
		});
	}

	/**
	 * close is true for a pull-down, so refreshComplete stops the header animation. It is false
	 * for a search-button tap, where no pull animation was started.
	 */
	private void refresh(final boolean close) {
		showProgressDialog();
		if (searchListU == null) {
			searchListU = new SmallExperienceSearchListU();
		}
		searchListU.setKeyWord(mKey);
		pageNum = 1;
		searchListU.setPageNum(pageNum);
		searchListU.execute(new BaseSubscriber<SmallExperienceSearchListU.Response>(mContext) {
			@Override
			public void onResponseSuccess(SmallExperienceSearchListU.Response data) {
				if (data != null) {
					// Clearing before adding makes a new keyword replace the old results rather
					// than append to them.
					mDataList.clear();
					mDataList.addAll(data.getResult());
					mAdapter.setList(mDataList);
					// The count text shows the server's total match count, not the number of rows
					// loaded so far.
					searchNumText.setText(getString(R.string.news_search_article_num_text, String.valueOf(data.getTtlcnt())));
				}
				toggleView();
			}

			@Override
			public void onError(Throwable e) {
				super.onError(e);
			}

			@Override
			public void onCompleted() {
				super.onCompleted();
				hideProgressDialog();
				if (close && contentXrv != null) {
					contentXrv.refreshComplete();
				}
			}
		});
	}

	@OnClick({R.id.title_left_iv, R.id.title_right_tv})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.title_left_iv:
				finish();
				break;
			case R.id.title_right_tv:
				// The comparison uses the trimmed text but stores the text untrimmed. Retapping
				// search with an unchanged keyword sends no request.
				if (!titleSearchEdit.getText().toString().trim().equals(mKey)) {
					mKey = titleSearchEdit.getText().toString();
					if (TextUtils.isEmpty(mKey)) {
						ToastUtil.s(mContext, "搜索关键字不能为空！");
					} else {
						refresh(false);
					}
				}
				break;
		}
	}

	/**
	 * mDataList is final in practice and never null here, so the branch depends only on whether it
	 * is empty.
	 */
	private void toggleView() {
		if (mDataList == null || mDataList.size() == 0) {
			noneResultView.setVisibility(View.VISIBLE);
			contentLl.setVisibility(View.GONE);
		} else {
			noneResultView.setVisibility(View.GONE);
			contentLl.setVisibility(View.VISIBLE);
		}
	}
}
