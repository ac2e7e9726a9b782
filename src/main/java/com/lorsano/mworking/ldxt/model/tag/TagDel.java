/*
 * Shows the tags passed in the starting intent under "data" as toggleable chips and deletes the
 * ones the user switches off. onCreate must run ButterKnife.bind before the loop that fills con.
 * Each chip's view tag holds a Boolean that starts true and flips on every click, together with
 * its zan colour. The finish button reads those tags back and joins the ids of chips whose tag is
 * false into a comma-separated string. After the user confirms, it sends that string through
 * TagDelU, then returns RESULT_OK and closes.
 */
package com.lorsano.mworking.ldxt.model.tag;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorsano.mworking.ldxt.R;
import com.lorsano.mworking.ldxt.base.BaseBackActionBar;

import java.util.ArrayList;
import java.util.List;

import library.other.OnButtonClick;
import library.util.DialogUtil;
import library.util.LogUtil;
import library.widget.FlowLayout;

import mvp.model.bean.user.TagBean;
import mvp.usecase.domain.tag.TagDelU;
import mvp.usecase.net.BSubscriber3;

public class TagDel extends BaseBackActionBar {
    @Bind(R.id.con)
    FlowLayout con;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_tag_del);
        ButterKnife.bind(this);
        setActionbarTitle(getString(R.string.gerenbiaoqian));
        list = getIntent().getParcelableArrayListExtra("data");
        addTitleRightView(getDefaultTextView(mContext, R.string.finish), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The finish button does nothing when the intent carried no tags.
                if (list != null && list.size() > 0) {
                    // Collect the ids of the tags the user deselected
                    String s = "";
                    for (int i = 0; i < con.getChildCount(); i++) {
                        TagTv2 tagTv = (TagTv2) con.getChildAt(i);
                        if (!(Boolean) tagTv.getTag()) {
                            s += tagTv.getIds() + ",";
                        }
                    }
                    LogUtil.l(s);
                    // Drops the trailing comma: chips with ids 3 and 7 switched off give "3,7,",
                    // which becomes "3,7".
                    if (s.length() > 0) {
                        s = s.substring(0, s.length() - 1);
                    }
                    LogUtil.l(s);
                    final String finalS = s;
                    DialogUtil.d(mContext, mContext.getResources().getString(R.string.delete_confirm2), false, 0, 0, new OnButtonClick() {
                        @Override
                        public void buttonClick() {
                            new TagDelU(finalS).execute(new BSubscriber3(mContext) {
                                @Override
                                public void onResponseSuccess() {
                                    // -1 is Activity.RESULT_OK, so the calling screen can tell
                                    // that the deletion went through.
                                    TagDel.this.setResult(-1);
                                    TagDel.this.finish();
                                }
                            });
                        }
                    });
                }
            }
        });
        for (TagBean t : list) {
            final TagTv2 tagTv = new TagTv2(mContext);
            // The Boolean tag must be set before setData, which reads it to choose the background,
            // and before the click listener casts it.
            tagTv.setTag(true);
            tagTv.setData(t);
            tagTv.setZan(true);
            tagTv.setNumGone();
            ViewGroup.MarginLayoutParams p = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                    ViewGroup.MarginLayoutParams.WRAP_CONTENT);
            p.setMargins(8, 14, 8, 14);
            tagTv.setLayoutParams(p);
            tagTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.setTag(!(Boolean) v.getTag());
                    tagTv.setZan(!tagTv.isZan());
                }
            });
            con.addView(tagTv);
        }
    }
    List<TagBean>list=new ArrayList<>();
}
