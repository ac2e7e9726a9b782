/*
 * Builds a new micro class from the image paths in extra "IMAGES": one page view per path with a
 * preview and a text field, plus tags the user adds through a dialog. mPages and mDetails are
 * filled in the same loop, so index i of both belongs to the same image, and publish relies on
 * that pairing. Publishing needs a non-empty title. It then turns each image into a scaled data
 * URI, joins the tags with commas, sends AddMClassU and finishes with RESULT_OK on success.
 */
package com.lorsano.mworking.ldxt.model.microclass;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorsano.mworking.ldxt.R;
import com.lorsano.mworking.ldxt.base.BaseBackActionBar;
import com.lorsano.mworking.ldxt.model.microclass.bean.MicroClassImagesSelectWithTextBean;
import com.lorsano.mworking.ldxt.model.tag.DialogAddMicroClassTags;
import com.lorsano.mworking.ldxt.widget.TagTv;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import library.util.BitmapUtil;
import library.widget.FlowLayout;

import mvp.usecase.domain.category.AddMClassU;
import mvp.usecase.net.BSubscriber3;

/**
 * Makes a micro class from the images picked in MicroClassActivity (extra "IMAGES", their paths):
 * a title, a text for each image, and tags; publishing returns RESULT_OK.
 */
public class MicroClassMakingActivity extends BaseBackActionBar {
    /**
     * The longest side in pixels a decoded image may keep; dataUri doubles the sample size until
     * the longer side fits.
     */
    private static final int MAX_SIDE = 1024;
    private final List<MicroClassImagesSelectWithTextBean> mPages = new ArrayList<>();
    private final List<EditText> mDetails = new ArrayList<>();
    private EditText titleEt;
    private FlowLayout tagsFl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_micro_class_making);
        setActionbarTitle(R.string.micro_class_making);
        titleEt = (EditText) findViewById(R.id.title_et);
        tagsFl = (FlowLayout) findViewById(R.id.tags_fl);
        LinearLayout pagesLl = (LinearLayout) findViewById(R.id.pages_ll);
        for (String path : getIntent().getStringArrayListExtra("IMAGES")) {
            View page = View.inflate(mContext, R.layout.it_micro_class_making_page, null);
            ((SimpleDraweeView) page.findViewById(R.id.img_sdv)).setImageURI("file://" + path);
            // The bean keeps the raw file path with no text yet. publish builds new beans holding
            // the encoded image and the typed text, and leaves these unchanged.
            mPages.add(new MicroClassImagesSelectWithTextBean(path, null));
            mDetails.add((EditText) page.findViewById(R.id.details_et));
            pagesLl.addView(page);
        }
        findViewById(R.id.add_tag_tv).setOnClickListener(v -> {
            final DialogAddMicroClassTags dialog = new DialogAddMicroClassTags(mContext);
            dialog.setOnConfirmListener(view -> {
                // Empty or whitespace-only input adds no tag; the dialog closes either way.
                String tag = dialog.getData().trim();
                if (!TextUtils.isEmpty(tag)) {
                    TagTv tagTv = new TagTv(mContext);
                    tagTv.setData(tag);
                    // A tap removes that very tag view, so tagsFl's children are always exactly
                    // the current tags that publish collects.
                    tagTv.setOnClickListener(tagsFl::removeView);
                    tagsFl.addView(tagTv);
                }
                dialog.dismiss();
            });
            dialog.show();
        });
        addTitleRightView(getDefaultTextView(mContext, R.string.publish), v -> publish());
    }

    /**
     * Sends each image scaled to at most MAX_SIDE pixels as a PNG data URI, with its text.
     */
    private void publish() {
        String title = titleEt.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            // The title field's hint doubles as the message shown when the title is empty.
            showToast(titleEt.getHint().toString(), 2);
            return;
        }
        List<MicroClassImagesSelectWithTextBean> pages = new ArrayList<>();
        // Page i pairs the image at mPages[i] with the text typed in mDetails[i]. Every image is
        // decoded and encoded here, on this thread, before the request starts.
        for (int i = 0; i < mPages.size(); i++) {
            pages.add(new MicroClassImagesSelectWithTextBean(dataUri(mPages.get(i).getImage()),
                    mDetails.get(i).getText().toString().trim()));
        }
        List<String> tags = new ArrayList<>();
        for (int i = 0; i < tagsFl.getChildCount(); i++) {
            // Tags are read back from the views in display order, so tags "a" and "b" are sent as
            // "a,b".
            tags.add(((TagTv) tagsFl.getChildAt(i)).getText().toString());
        }
        showProgressDialog();
        new AddMClassU(title, TextUtils.join(",", tags), pages).execute(new BSubscriber3(mContext) {
            @Override
            public void onResponseSuccess() {
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                hideProgressDialog();
            }
        });
    }

    private static String dataUri(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        // A 3000x2000 image tries 3000/1, then 3000/2=1500, both over 1024, and stops at
        // 3000/4=750. It is decoded at 750x500. If the bounds cannot be read, outWidth is -1, and
        // the loop stops at a sample size of 1.
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        // A missing file, or one that fails to decode, gives an empty string as that page's image.
        Bitmap bitmap = new File(path).exists() ? BitmapFactory.decodeFile(path, options) : null;
        return bitmap == null ? "" : "data:image/png;base64," + BitmapUtil.bitmapToBase64(bitmap);
    }
}
