/*
 * Shows classifications in a two-column grid and opens the next screen when one is tapped. When
 * the host activity is a SwitchBoth, the list is fetched asynchronously through ClassificationU,
 * with the key "shelf" if its category type is 4 and "training" otherwise. The fetched list is
 * sorted by descending priority before it reaches the adapter. Any other host is treated as a
 * TrainDir, which supplies the list directly. Tapping an item that has children opens another
 * TrainDir with those children, while a leaf item opens TrainSingleActivity.
 */
package com.lorsano.mworking.ldxt.model.category;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorsano.mworking.ldxt.R;
import com.lorsano.mworking.ldxt.base.BaseFragment;
import com.lorsano.mworking.ldxt.base.BaseSubscriber;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import mvp.model.bean.category.Classification;
import mvp.usecase.domain.category.ClassificationU;

public class FragmentTrainDir extends BaseFragment {

    @Bind(R.id.content_list_view)
    RecyclerView contentListView;

    /**
     * Created in onCreateView before the click listener or the fetch callbacks can run, and both
     * of them read and fill this same instance.
     */
    TrainDirAdapter trainDirA;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.base_list2, container, false);
        ButterKnife.bind(this, view);
        contentListView.setLayoutManager(new GridLayoutManager(mContext, 2));
        trainDirA = new TrainDirAdapter(mContext, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position comes from the clicked view's tag, which must hold an Integer for
                // this unboxing cast to succeed.
                int pos = (int) v.getTag();
                Classification x = trainDirA.getItem(pos);
                int type;

                // Any host that is not a SwitchBoth is cast to TrainDir, so the fragment only
                // works inside one of these two activities.
                if (getActivity() instanceof SwitchBoth) {
                    type = (((SwitchBoth) getActivity()).getCategoryType());
                } else {
                    type = ((TrainDir) getActivity()).getCategoryType();
                }

                //有子分类则进入下一级目录, 否则进入单个分类页面
                if (x.hasSon()) {
                    Intent intent = new Intent(mContext, TrainDir.class);
                    intent.putExtra("title", x.getName());
                    // Passes the children along with the current category type and tag, so the
                    // next directory level opens with the same type as this one.
                    intent.putParcelableArrayListExtra("data", (ArrayList) x.getSon());
                    intent.putExtra("cType", type);
                    intent.putExtra("tag", x.getTag());

                    startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, TrainSingleActivity.class);
                    intent.putExtra("data", x);

                    // A leaf gets cType 4 only when the host type is 4; every other type becomes
                    // 1, so a host type of 2 still opens TrainSingleActivity with cType 1.
                    if (type == 4) {
                        intent.putExtra("cType", 4);
                        intent.putExtra("tag", x.getTag());
                        startActivity(intent);
                    } else {
                        intent.putExtra("cType", 1);
                        intent.putExtra("tag", x.getTag());
                        startActivity(intent);
                    }
                }
            }
        });

        if (getActivity() instanceof SwitchBoth) {
            if (((SwitchBoth) getActivity()).getCategoryType() == 4) {
                ClassificationU classificationU = new ClassificationU("shelf");
                classificationU.execute(new BaseSubscriber<List<Classification>>(mContext) {
                    @Override
                    public void onResponseSuccess(List<Classification> data) {
                        // Negating compareTo sorts by descending priority, so priorities 3, 7 and
                        // 5 end up ordered 7, 5, 3.
                        Collections.sort(data, new Comparator<Classification>() {
                            @Override
                            public int compare(Classification lhs, Classification rhs) {
                                return -Integer.valueOf(lhs.getPriority()).compareTo(rhs.getPriority());
                            }
                        });
                        trainDirA.setList(data);
                    }
                });
            } else {
                // Any SwitchBoth category type other than 4 loads the training classifications,
                // sorted the same way.
                ClassificationU classificationU = new ClassificationU("training");
                classificationU.execute(new BaseSubscriber<List<Classification>>(mContext) {
                    @Override
                    public void onResponseSuccess(List<Classification> data) {
                        Collections.sort(data, new Comparator<Classification>() {
                            @Override
                            public int compare(Classification lhs, Classification rhs) {
                                return -Integer.valueOf(lhs.getPriority()).compareTo(rhs.getPriority());
                            }
                        });
                        trainDirA.setList(data);
                    }
                });
            }

        } else {
            // A TrainDir host supplies its list synchronously, so the adapter already holds data
            // when it is attached below.
            ArrayList<Classification> list = ((TrainDir) getActivity()).getList();
            trainDirA.setList(list);
        }


        contentListView.setAdapter(trainDirA);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears contentListView through the generated binder so that no reference to the
        // destroyed view hierarchy remains.
        ButterKnife.unbind(this);
    }
}
