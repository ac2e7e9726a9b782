/*
 * Feeds the shop banner with the same looping scheme as BannerAdapter, plus a finite mode: after
 * setSqure(true), getCount returns the real list size instead of Integer.MAX_VALUE and initDrawee
 * sets a 1.5 aspect ratio on each image. getView reuses rows through the holder kept in the view
 * tag, hides the title and loads an image only when the banner's URL string is non-empty.
 */
package com.lorsano.mworking.ldxt.model.main;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorsano.mworking.ldxt.R;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import library.base.MyBaseA;
import library.util.UriUtil;

import mvp.model.bean.shop.ShopBean;

public class BannerAdapter2 extends MyBaseA<ShopBean.BannerBean>{
    /**
     * Read on every getCount and initDrawee call, so it decides both the page count and the image
     * ratio.
     */
    boolean squre = false;
    ViewGroup.LayoutParams mLayoutParams = new Gallery.LayoutParams(Gallery.LayoutParams.MATCH_PARENT, Gallery.LayoutParams.MATCH_PARENT);
    public void setSqure(boolean squre) {
        this.squre = squre;
    }

    public BannerAdapter2(Context context) {
        super(context);
    }

    @Override
    public int getCount() {
        // Example: 4 banners give 4 pages in finite mode; mItemList must be non-null here, since
        // this branch reads its size without a check.
        return squre ? mItemList.size() : Integer.MAX_VALUE;
    }

    @Override
    public ShopBean.BannerBean getItem(int position) {
        // In finite mode positions stay below the size, so the modulo returns the position
        // unchanged; looping positions wrap as in BannerAdapter.
        return mItemList==null||mItemList.size()==0?null:mItemList.get(position%mItemList.size());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent){
        BannerViewHolder mBannerViewHolder;
        if(convertView==null){
            mBannerViewHolder = new BannerViewHolder();
            convertView = View.inflate(mContext, R.layout.it_banner2,null);
            ButterKnife.bind(mBannerViewHolder,convertView);
            convertView.setTag(mBannerViewHolder);
        }else {
            mBannerViewHolder = (BannerViewHolder) convertView.getTag();
        }
        ShopBean.BannerBean mainBanner = getItem(position);
        if(mainBanner == null)return convertView;
        // INVISIBLE hides the title but keeps its layout space.
        mBannerViewHolder.tvTitle.setVisibility(View.INVISIBLE);
        // A null or empty URL skips loading, so a recycled row keeps its previous image.
        if (!TextUtils.isEmpty(mainBanner.getImg())) {
            initDrawee(mBannerViewHolder.ivCover, UriUtil.getHttpUri(mainBanner.getImg()), mContext.getResources().getDimensionPixelOffset(R.dimen.banner_blur_height));
        }
        return convertView;
    }

    private void initDrawee(SimpleDraweeView ivCover, Uri httpUri, int blurHeight) {
        ImageRequest request = ImageRequestBuilder
                .newBuilderWithSource(httpUri)
                .build();
        PipelineDraweeController controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .setOldController(ivCover.getController())
                .build();
        ivCover.setController(controller);
        // A ratio of 1.5 makes the image width one and a half times its height.
        if(squre){
            ivCover.setAspectRatio(1.5f);
        }

    }

    public class BannerViewHolder{
        @Bind(R.id.banner_image)
        SimpleDraweeView ivCover;
        @Bind(R.id.banner_txt)
        TextView tvTitle;
    }
}
