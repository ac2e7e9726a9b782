/*
 * Feeds an endlessly looping image banner. getCount reports Integer.MAX_VALUE and getItem maps any
 * position onto mItemList with a modulo, so the banners repeat as the user scrolls. getView
 * inflates a row once, keeps its BannerViewHolder in the view tag for reuse, sets the title and
 * hands the image URL to initDrawee, which gives the row's drawee a Fresco controller for that
 * image.
 */
package com.lorsano.mworking.ldxt.model.main;

import android.content.Context;
import android.net.Uri;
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

import mvp.model.bean.home.MainBanner;

public class BannerAdapter extends MyBaseA<MainBanner>{
    ViewGroup.LayoutParams mLayoutParams = new Gallery.LayoutParams(Gallery.LayoutParams.MATCH_PARENT, Gallery.LayoutParams.MATCH_PARENT);
    public BannerAdapter(Context context) {
        super(context);
    }

    @Override
    public int getCount() {
        // The huge count lets the banner scroll on without end; getItem turns each position back
        // into a real list index.
        return Integer.MAX_VALUE;
    }

    @Override
    public MainBanner getItem(int position) {
        // Example: with 3 banners, position 7 gives 7 % 3 = 1, the second banner. A null or empty
        // list returns null before the modulo, which would otherwise divide by zero.
        return mItemList==null||mItemList.size()==0?null:mItemList.get(position%mItemList.size());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent){
        BannerViewHolder mBannerViewHolder;
        // A new row gets its holder bound and stored as the tag; a reused row reads the same
        // holder back from its tag.
        if(convertView==null){
            mBannerViewHolder = new BannerViewHolder();
            convertView = View.inflate(mContext, R.layout.it_banner,null);
            ButterKnife.bind(mBannerViewHolder,convertView);
            convertView.setTag(mBannerViewHolder);
        }else {
            mBannerViewHolder = (BannerViewHolder) convertView.getTag();
        }
        MainBanner mainBanner = getItem(position);
        // With no banners the row is returned unfilled instead of failing.
        if(mainBanner == null)return convertView;
        mBannerViewHolder.tvTitle.setText(mainBanner.getTitle());
        // Any exception while building the URI or request is swallowed, and a reused row then
        // keeps whatever image it showed before.
        try {
            initDrawee(mBannerViewHolder.ivCover, UriUtil.getHttpUri(mainBanner.getImg()), mContext.getResources().getDimensionPixelOffset(R.dimen.banner_blur_height));
        }catch (Exception e){}
        return convertView;
    }

    private void initDrawee(SimpleDraweeView ivCover, Uri httpUri, int blurHeight) {
        ImageRequest request = ImageRequestBuilder
                .newBuilderWithSource(httpUri)
                .build();
        // setOldController hands the drawee's current controller to the builder so it can be
        // reused when rows are recycled.
        PipelineDraweeController controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .setOldController(ivCover.getController())
                .build();
        ivCover.setController(controller);
    }

    public class BannerViewHolder{
        @Bind(R.id.banner_image)
        SimpleDraweeView ivCover;
        @Bind(R.id.banner_txt)
        TextView tvTitle;
    }
}
