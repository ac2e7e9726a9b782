/*
 * Shows the live room handout area, which holds either a "no document" placeholder or an embedded
 * PDF fragment. showPdf hides the placeholder, adds a FragmentPDF to the content container and
 * forwards its screen-change callback to whichever live activity hosts this fragment. The text,
 * image and page setters pass straight through to that PDF fragment, so they depend on showPdf
 * having run first.
 */
package com.lorsano.mworking.ldxt.model.live.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.lorsano.mworking.ldxt.R;
import com.lorsano.mworking.ldxt.base.BaseFragment;
import com.lorsano.mworking.ldxt.model.category.FragmentPDF;
import com.lorsano.mworking.ldxt.model.live.activity.LivePlayActivity;
import com.lorsano.mworking.ldxt.model.live.activity.LiveReplayActivity;

/**
 * Description :直播间-讲义文档模块
 */

public class LiveDocumentFragment extends BaseFragment {

    private View view;
    private FrameLayout contentContainerFl;//显示PDF的容器
    private RelativeLayout noneDocRl;//暂时没有文档
    private FragmentPDF pdfViewFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_live_document, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        contentContainerFl = (FrameLayout) view.findViewById(R.id.content_container);
        noneDocRl = (RelativeLayout) view.findViewById(R.id.no_doc_rl);

        initData();
    }

    private void initData() {

    }

    /**
     * Each call creates and adds a new PDF fragment, and the field then points at the newest one.
     */
    public void showPdf(String rid, String url, boolean isLiveOrder) {
        noneDocRl.setVisibility(View.GONE);
        pdfViewFragment = new FragmentPDF();
        pdfViewFragment.setArguments(FragmentPDF.getArgument(rid, url));
        // Uses the activity's fragment manager, so the container id is looked up in the activity's
        // whole view tree, which includes this fragment's layout.
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.content_container, pdfViewFragment);
        fragmentTransaction.commit();

        //让父类不要拦截PDF控件里面的滑动事件
        contentContainerFl.getParent().requestDisallowInterceptTouchEvent(true);

        // 文档滑动界面切换
        pdfViewFragment.setOnScreenChangeListener(new FragmentPDF.onScreenChangeListener() {
            @Override
            public void onScreenChange() {
                // Both host types are checked on their own; any other host activity ignores the
                // callback.
                if (getActivity() instanceof LivePlayActivity) {
                    ((LivePlayActivity) getActivity()).onScreenChange();
                }
                if (getActivity() instanceof LiveReplayActivity) {
                    ((LiveReplayActivity) getActivity()).onScreenChange();
                }
            }
        });
    }

    /**
     * Unlike setCurrentPage, this has no null check, so it must follow showPdf.
     */
    public void setDocFullScreenText(String text) {
        pdfViewFragment.setDocFullScreenText(text);
    }

    public void setDocFullScreenImage(int resId) {
        pdfViewFragment.setDocFullScreenImage(resId);
    }

    /**
     * Before showPdf the field is null and the seek is dropped.
     */
    public void setCurrentPage(int seek) {
        if (pdfViewFragment != null) pdfViewFragment.setCurrentPage(seek);
    }
}
