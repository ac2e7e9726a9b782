/*
 * Screen that reads a title, a category type, a tag and a list of Classification items from its
 * launch intent, then places a FragmentTrainDir in the content container. The parsed values are
 * kept in fields and exposed through getters for other components. The search button forwards the
 * type and tag to TrainAndShelfSearchActivity.
 */
package com.lorsano.mworking.ldxt.model.category;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lorsano.mworking.ldxt.R;
import com.lorsano.mworking.ldxt.base.BaseBackActionBar;

import java.util.ArrayList;

import mvp.model.bean.category.Classification;

public class TrainDir extends BaseBackActionBar {

    ArrayList<Classification> list ;

    public ArrayList<Classification> getList() {
        return list;
    }

    private int cType;

    private int mTag;

    public int getCategoryType() {
        return cType;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_td);
        setActionbarTitle(getIntent().getStringExtra("title"));
        // Missing cType or tag extras default to 0.
        cType = getIntent().getIntExtra("cType", 0);
        mTag = getIntent().getIntExtra("tag", 0);
        setRightImage2(R.drawable.ic_main_title_search, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, TrainAndShelfSearchActivity.class);
                intent.putExtra("cType", cType);
                intent.putExtra("tag", mTag);
                startActivity(intent);
            }
        });
        // Null when the intent carries no "data" extra, so readers of getList must allow for that.
        list = getIntent().getParcelableArrayListExtra("data");
        getSupportFragmentManager().beginTransaction().replace(R.id.con,new FragmentTrainDir()).commit();
    }
}
