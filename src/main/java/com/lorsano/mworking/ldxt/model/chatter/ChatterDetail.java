/*
 * Shows one post by filling the it_chatter layout with FragmentChatter.showChatter, the same code
 * that draws the list rows. The reply count is taken first from the extra and then from the loaded
 * post. A null post only shows a toast, leaving the early count on screen. On an error the dialog
 * closes after the base subscriber's own handling.
 */
package com.lorsano.mworking.ldxt.model.chatter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lorsano.mworking.ldxt.R;
import com.lorsano.mworking.ldxt.base.BaseBackActionBar;
import com.lorsano.mworking.ldxt.base.BaseSubscriber;
import com.lorsano.mworking.ldxt.model.user.WebActivity;

import mvp.model.bean.chatter.Chatter;
import mvp.usecase.domain.chatter.ChatterU;

/**
 * One post of the colleague circle ("qid"), with its number of replies; the reply count given
 * by the opener (negative when unknown, as from a push) shows until the post is loaded. A shared
 * link opens in the web screen.
 */
public class ChatterDetail extends BaseBackActionBar {

    /**
     * replyNumber is shown before the post loads; pass a negative value to keep it hidden until
     * then.
     */
    public static Intent getIntent(Context context, String qid, int replyNumber) {
        return new Intent(context, ChatterDetail.class).putExtra("qid", qid).putExtra("replyNumber", replyNumber);
    }

    private TextView mReplyTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.it_chatter);
        setActionbarTitle(R.string.chatter_detail_title);
        mReplyTv = (TextView) findViewById(R.id.chatter_reply);
        // The default of -1 hides the count when the extra is missing.
        showReplies(mReceivedIntent.getIntExtra("replyNumber", -1));
        showProgressDialog();
        new ChatterU(mReceivedIntent.getStringExtra("qid")).execute(new BaseSubscriber<Chatter>(mContext) {
            @Override
            public void onResponseSuccess(final Chatter data) {
                if (data == null) {
                    showToast(R.string.tip_message_center_resource_gone, 2);
                    return;
                }
                // android.R.id.content is the activity's content root, so showChatter finds the
                // post's views by id anywhere in this layout.
                FragmentChatter.showChatter(findViewById(android.R.id.content), data);
                showReplies(data.getReplyNumber());
                findViewById(R.id.chatter_url).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(WebActivity.getIntent(mContext, data.getName(), data.getUrl()));
                    }
                });
            }

            @Override
            public void onCompleted() {
                hideProgressDialog();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                hideProgressDialog();
            }
        });
    }

    private void showReplies(int replyNumber) {
        // The text is set even while the label is hidden; a later call with a count of 0 or more
        // shows it.
        mReplyTv.setVisibility(replyNumber < 0 ? View.GONE : View.VISIBLE);
        mReplyTv.setText(getString(R.string.chatter_reply_view, replyNumber));
    }
}
