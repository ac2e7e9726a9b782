/*
 * Feeds a looping WeikeBanner carousel in the same way as BannerAdapter: the count is
 * Integer.MAX_VALUE and getItem wraps positions over mItemList. getView reuses rows through the
 * holder kept in the view tag, hides the title and loads the banner's getImgurl address into the
 * drawee through initDrawee.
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

import mvp.model.bean.category.WeikeBanner;

public class BannerWeiKeAdapter extends MyBaseA<WeikeBanner>{

    ViewGroup.LayoutParams mLayoutParams = new Gallery.LayoutParams(Gallery.LayoutParams.MATCH_PARENT, Gallery.LayoutParams.MATCH_PARENT);

    public BannerWeiKeAdapter(Context context) {
        super(context);
    }

    @Override
    public int getCount() {
        // Effectively endless; getItem converts each position into a real index.
        return Integer.MAX_VALUE;
    }

    @Override
    public WeikeBanner getItem(int position) {
        // Example: 5 banners and position 12 give 12 % 5 = 2, the third banner; a null or empty
        // list returns null before dividing by zero.
        return mItemList==null||mItemList.size()==0?null:mItemList.get(position%mItemList.size());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent){
        BannerViewHolder mBannerViewHolder;
        if(convertView==null){
            mBannerViewHolder = new BannerViewHolder();
            convertView = View.inflate(mContext, R.layout.it_banner,null);
            ButterKnife.bind(mBannerViewHolder,convertView);
            convertView.setTag(mBannerViewHolder);
        }else {
            mBannerViewHolder = (BannerViewHolder) convertView.getTag();
        }
        WeikeBanner mainBanner = getItem(position);
        // No banners means the row is returned unfilled.
        if(mainBanner == null)return convertView;
        // INVISIBLE hides the title while keeping its space, so the image layout matches the
        // titled banner row.
        mBannerViewHolder.tvTitle.setVisibility(View.INVISIBLE);
        // Exceptions from building the URI or the request are swallowed, leaving a reused row's
        // earlier image in place.
        try {
            initDrawee(mBannerViewHolder.ivCover, UriUtil.getHttpUri(mainBanner.getImgurl()), mContext.getResources().getDimensionPixelOffset(R.dimen.banner_blur_height));
        }catch (Exception e){}
        return convertView;
    }

    private void initDrawee(SimpleDraweeView ivCover, Uri httpUri, int blurHeight) {
        ImageRequest request = ImageRequestBuilder
                .newBuilderWithSource(httpUri)
                .build();
        // Passing the drawee's current controller lets the builder reuse it for recycled rows.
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
