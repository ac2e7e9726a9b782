/*
 * Shows one script stage as a page. newInstance stores the stage in the fragment's arguments, and
 * onCreateView reads it back to fill the title and the content.
 */
package com.lorsano.mworking.ldxt.model.smallexperience.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorsano.mworking.ldxt.R;
import com.lorsano.mworking.ldxt.base.BaseFragment;

import mvp.model.bean.smallexperience.SmallExperienceTemplateDramaBean;

/**
 * One page of a small experience's script under its video: the stage's title and text.
 */
public class SmallExperiencePlayBottomFragment extends BaseFragment {

    /**
     * The stage goes into the arguments as a Serializable rather than a field, because the
     * framework restores arguments when it recreates the fragment.
     */
    public static SmallExperiencePlayBottomFragment newInstance(SmallExperienceTemplateDramaBean drama) {
        SmallExperiencePlayBottomFragment fragment = new SmallExperiencePlayBottomFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("DRAMA", drama);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_play_bottom, container, false);
        // The arguments are read here, so a fragment not built through newInstance has no DRAMA to
        // show.
        SmallExperienceTemplateDramaBean drama = (SmallExperienceTemplateDramaBean) getArguments().getSerializable("DRAMA");
        TextView title = (TextView) view.findViewById(R.id.title_tv);
        title.setText(drama.getTitle());
        // A null or empty title hides the title view so no blank line is shown above the content;
        // the content is always shown.
        title.setVisibility(TextUtils.isEmpty(drama.getTitle()) ? View.GONE : View.VISIBLE);
        ((TextView) view.findViewById(R.id.content_tv)).setText(drama.getContent());
        return view;
    }
}
