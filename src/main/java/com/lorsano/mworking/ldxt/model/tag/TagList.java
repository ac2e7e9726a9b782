/*
 * Displays a read-only list of tags handed over in the starting intent. The static getIntent
 * helper packs a title under "title" and the tag list under "data". onCreate reads those same keys
 * back through the activity's own no-argument getIntent, so the two sets of keys must stay in
 * step. The header TextView is made visible and shows the list's size. The list goes into a
 * TagAdapter whose item click listener does nothing, and the empty-state view is shown only when
 * the list has no entries.
 */
package com.lorsano.mworking.ldxt.model.tag;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorsano.mworking.ldxt.R;
import com.lorsano.mworking.ldxt.base.BaseBackActionBar;

import java.util.ArrayList;
import java.util.List;

import library.widget.NoneResultView;
import library.widget.VerticalDecoration;
import library.widget.refreshview.core.PtrClassicFrameLayout;

import mvp.model.bean.user.TagBean;

public class TagList extends BaseBackActionBar {
    @Bind(R.id.none_result_view)
    NoneResultView noneResultView;
    @Bind(R.id.content_list_view)
    RecyclerView contentListView;
    @Bind(R.id.ptr_classic_frame_layout)
    PtrClassicFrameLayout ptrClassicFrameLayout;
    @Bind(R.id.text)
    TextView text;
    TagAdapter tagAdapter;
    public static Intent getIntent(Context context, String name ,ArrayList<TagBean> list) {
        Intent edit = new Intent(context, TagList.class);
        edit.putExtra("title", name);
        edit.putParcelableArrayListExtra("data",list);
        return edit;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_list2);
        ButterKnife.bind(this);
        title=getIntent().getStringExtra("title");
        list=getIntent().getParcelableArrayListExtra("data");
        setActionbarTitle(title);
        text.setVisibility(View.VISIBLE);
        // Builds the count message from list.size(), so a list of 5 tags puts 5 in the text.
        text.setText("共"+list.size()+"人认可此靠谱");
        contentListView.setLayoutManager(new LinearLayoutManager(mContext));
        contentListView.addItemDecoration(new VerticalDecoration(4));
        tagAdapter = new TagAdapter(mContext,new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        setAdapterAnim(contentListView, tagAdapter);
        tagAdapter.setList(list);
        if (list.size() <= 0) {
            noneResultView.setVisibility(View.VISIBLE);
        } else {
            noneResultView.setVisibility(View.GONE);
        }
    }
     String title;
    List<TagBean> list =new ArrayList<>();
}
