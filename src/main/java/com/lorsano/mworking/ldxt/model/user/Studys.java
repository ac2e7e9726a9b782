/*
 * Lists the categories of one type for the user in the intent's detail, and opens a category when
 * its row is tapped. onCreate builds the list and adapter in code, then load asks CategoryU for
 * the items once and hands the reply to the adapter. getCategoryType feeds the adapter factory,
 * the click's intent factory, the request and the lookup in the reply, so a subclass that
 * overrides it changes all four together, while getTitleRes picks the title text.
 */
package com.lorsano.mworking.ldxt.model.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lorsano.mworking.ldxt.R;
import com.lorsano.mworking.ldxt.base.BaseBackActionBar;
import com.lorsano.mworking.ldxt.base.BaseSubscriber;
import com.lorsano.mworking.ldxt.model.category.CategoryBaseAdapter;
import com.lorsano.mworking.ldxt.receiver.CategoryAdapterFactory;
import com.lorsano.mworking.ldxt.receiver.CategoryIntentFactory;

import mvp.model.bean.category.Category;
import mvp.model.bean.category.CategoryWrapper;
import mvp.model.bean.user.UserDetail;
import mvp.usecase.domain.category.CategoryU;

/**
 * The user's own trainings (学习成长地图), in the "my" form of the list; a row opens the training.
 * Exams shows the user's exams the same way.
 */
public class Studys extends BaseBackActionBar {

    /**
     * Set in onCreate before load runs; both the click handler and the request's success callback
     * read it.
     */
    private CategoryBaseAdapter mAdapter;

    public static Intent getIntent(Context context, UserDetail detail) {
        return new Intent(context, Studys.class).putExtra("detail", detail);
    }

    protected int getCategoryType() {
        return 1;
    }

    protected int getTitleRes() {
        return R.string.studys_title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The intent must carry a detail extra, as getIntent puts it, since its name is read at
        // once for the title.
        UserDetail detail = (UserDetail) mReceivedIntent.getSerializableExtra("detail");
        setActionbarTitle(getString(getTitleRes(), detail.getName()));
        RecyclerView list = new RecyclerView(mContext);
        list.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = CategoryAdapterFactory.getAdapter(mContext, getCategoryType(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row's tag is read as the adapter position, so the adapter must tag each row
                // view with an Integer.
                Category item = mAdapter.getItem((Integer) v.getTag());
                Intent intent = CategoryIntentFactory.getIntent(mContext, getCategoryType(), item.getRid());
                // When the factory gives no intent for this type and id, the tap does nothing.
                if (intent != null) {
                    startActivity(intent);
                }
            }
        }, true);
        list.setAdapter(mAdapter);
        setContentView(list);
        load();
    }

    private void load() {
        showProgressDialog();
        CategoryU categoryU = new CategoryU(getCategoryType());
        // One request only, with page 1 and an item number of 300; no later page is ever asked
        // for.
        categoryU.setDone(-1);
        categoryU.setPageNum(1);
        categoryU.setItemNum(300);
        categoryU.execute(new BaseSubscriber<CategoryWrapper>(mContext) {
            @Override
            public void onResponseSuccess(CategoryWrapper data) {
                // A null reply leaves the list as it was.
                if (data != null) {
                    mAdapter.setList(data.getCategoryList(getCategoryType()));
                }
            }

            @Override
            public void onCompleted() {
                // The dialog is hidden in both onCompleted and onError, so it closes however the
                // request ends.
                hideProgressDialog();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                hideProgressDialog();
            }
        });
    }
}
