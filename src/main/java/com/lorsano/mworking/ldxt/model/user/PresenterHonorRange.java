/*
 * Loads the honor ranking list page by page. getRefreshUseCase reuses one HonorRankU with the
 * requested page set. setData casts the response to HonorRank, passes its "me" entry to the
 * FragmentHonorRange view, and hands its result list to setList with the load type. getCacheKey
 * returns null.
 */
package com.lorsano.mworking.ldxt.model.user;

import android.content.Context;

import com.lorsano.mworking.ldxt.base.PresenterList;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import mvp.model.bean.shop.HonorRank;
import mvp.model.bean.shop.HonorRankResult;
import mvp.usecase.domain.shop.HonorRankU;
import mvp.usecase.net.UseCase;

/**
 * 荣誉排名
 */
public class PresenterHonorRange extends PresenterList<HonorRankResult> {

    HonorRankU mChatterHotLU;



    @Override
    protected Type getType() {
        // List element type the base class uses to turn data into HonorRankResult items.
        return new TypeToken<List<HonorRankResult>>() {
        }.getType();
    }

    @Override
    protected String getCacheKey() {
        return null;
    }

    public PresenterHonorRange(Context context) {
        super(context);
    }

    @Override
    protected UseCase getRefreshUseCase(int page) {
        // Created once and reused; only the page number changes between calls.
        if (mChatterHotLU == null) {
            mChatterHotLU = new HonorRankU();
        }
        mChatterHotLU.setPage(page);
        return mChatterHotLU;
    }

    @Override
    public void toDetailPage(HonorRankResult data) {

    }

    @Override
    protected boolean setData(Object data, int type) {
        ((FragmentHonorRange)mVBaseL).setDataMe(((HonorRank) data).getMe());
        // Whatever setList returns for this list and load type is passed back to the caller.
        return setList(((HonorRank) data).getResult(), type);
    }
}
