/*
 * Screen that hosts a FragmentComment for the rid passed in its launch intent. The back icon and
 * the title both finish the screen. Every finish returns RESULT_OK with the fragment presenter's
 * comment count under RESPONSE_COUNT. A back press goes to the fragment first and reaches the
 * default handling only if the fragment does not take it.
 */
package com.lorsano.mworking.ldxt.model.category;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorsano.mworking.ldxt.R;
import com.lorsano.mworking.ldxt.base.BaseActivity;

public class Comments extends BaseActivity {
    public static final String KEY_RID = "rid";
    public static final String RESPONSE_COUNT = "count";
    ImageView backIv;
    TextView titleTv;
    FrameLayout contentFl;
    private FragmentComment FComment;

    /**
     * Builds the launch intent. The rid stored here is read back in initData through the inherited
     * mReceivedIntent.
     */
    public static Intent getIntent(Context context, String rid) {
        Intent intent = new Intent(context, Comments.class);
        intent.putExtra(KEY_RID, rid);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_train_comments);
        backIv = (ImageView) findViewById(R.id.back_iv);
        titleTv = (TextView) findViewById(R.id.title_tv);
        contentFl = (FrameLayout) findViewById(R.id.content_fl);
        initData();
    }

    private void initData() {
        // FComment must be set here, inside onCreate. finish and onBackPressed both dereference
        // it.
        FComment = FragmentComment.getFragment(mReceivedIntent.getStringExtra(KEY_RID));
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.content_fl, FComment);
        fragmentTransaction.commit();
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Comments.this.finish();
            }
        });
        titleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Comments.this.finish();
            }
        });
    }

    public void setTitleText(String title) {
        titleTv.setText(title);
    }

    @Override
    public void finish() {
        // Reached from the icon, the title and the default back handling alike. So the caller
        // receives the current count however the screen closes.
        Intent intent = new Intent();
        intent.putExtra(RESPONSE_COUNT, FComment.getPresenter().getCommentCount());
        setResult(RESULT_OK, intent);
        super.finish();
    }

    @Override
    public void onBackPressed() {
        // A true return means the fragment handled the press, and the activity stays open.
        if (!FComment.onBackPressed())
            super.onBackPressed();
    }
}
