/*
 * Loads one micro class by the mcid in extra "ID" and fills the screen from the response: the
 * title, the author name with tags, one card per page and the like count. The like button stays
 * hidden until that load succeeds, so like() always starts from the server's liked state and
 * count. Each tap sends the opposite state, and mLiked and mLikes change only after the server
 * accepts it.
 */
package com.lorsano.mworking.ldxt.model.microclass;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorsano.mworking.ldxt.R;
import com.lorsano.mworking.ldxt.base.BaseBackActionBar;
import com.lorsano.mworking.ldxt.base.BaseSubscriber;
import com.lorsano.mworking.ldxt.model.microclass.bean.MicroClassImagesSelectWithTextBean;

import mvp.usecase.domain.category.GetMClassDetailU;
import mvp.usecase.domain.category.MClassLikeU;
import mvp.usecase.net.BSubscriber3;

/**
 * One micro class (extra "ID", its mcid): title, author and tags, then each page's image with its
 * text; the like button likes or unlikes it.
 */
public class MicroClassDetailsActivity extends BaseBackActionBar {
    private TextView likeTv;
    private int mLikes;
    private boolean mLiked;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_micro_class_details);
        setActionbarTitle(R.string.micro_class);
        likeTv = (TextView) findViewById(R.id.like_tv);
        // Hidden until showLike runs after a successful load, so no tap can toggle the like before
        // mLiked and mLikes hold the server's values.
        likeTv.setVisibility(View.GONE);
        likeTv.setOnClickListener(v -> like());
        showProgressDialog();
        new GetMClassDetailU(getMcid()).execute(new BaseSubscriber<GetMClassDetailU.Response>(mContext) {
            // The tags arrive as a comma-separated string. With name "Ann" and tags "a,b", the
            // line reads "Ann  #a# #b#"; with empty tags it shows only the name.
            @Override
            public void onResponseSuccess(GetMClassDetailU.Response data) {
                ((TextView) findViewById(R.id.title_tv)).setText(data.getTitle());
                ((TextView) findViewById(R.id.name_tv)).setText(TextUtils.isEmpty(data.getTags())
                        ? data.getName() : data.getName() + "  #" + data.getTags().replace(",", "# #") + "#");
                LinearLayout pages = (LinearLayout) findViewById(R.id.pages_ll);
                for (MicroClassImagesSelectWithTextBean page : data.getPages()) {
                    // Each page reuses the card layout it_micro_class, and its title_tv holds the
                    // page text. The card is inflated without a parent and gets its layout
                    // parameters when it is added to pages.
                    View card = View.inflate(mContext, R.layout.it_micro_class, null);
                    ((SimpleDraweeView) card.findViewById(R.id.img_sdv)).setImageURI(page.getImage());
                    ((TextView) card.findViewById(R.id.title_tv)).setText(page.getDetails());
                    pages.addView(card);
                }
                mLikes = data.getLike();
                // The server reports liked as an int, and only 1 counts as liked.
                mLiked = data.getLiked() == 1;
                showLike();
            }

            // The progress dialog is closed here and in onError, so it goes away whether the call
            // completes or fails.
            @Override
            public void onCompleted() {
                super.onCompleted();
                hideProgressDialog();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                hideProgressDialog();
            }
        });
    }

    private String getMcid() {
        return mReceivedIntent.getStringExtra("ID");
    }

    private void showLike() {
        likeTv.setVisibility(View.VISIBLE);
        // Both strings take the count as a format argument, so the button shows the number with
        // either wording.
        likeTv.setText(getString(mLiked ? R.string.liked : R.string.like, mLikes));
    }

    private void like() {
        // For example, with 5 likes and not liked, a tap sends true, and on success mLikes becomes
        // 6 and mLiked becomes true. A failed call changes nothing.
        final boolean like = !mLiked;
        new MClassLikeU(getMcid(), like).execute(new BSubscriber3(mContext) {
            @Override
            public void onResponseSuccess() {
                mLiked = like;
                mLikes += like ? 1 : -1;
                showLike();
            }
        });
    }
}
