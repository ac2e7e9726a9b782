package com.lorsano.mworking.ldxt.model.pan;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.artifex.mupdflib.MuPDFCore;
import com.artifex.mupdflib.MuPDFPageAdapter;
import com.artifex.mupdflib.MuPDFReaderView;
import com.lorsano.mworking.ldxt.R;
import com.lorsano.mworking.ldxt.base.BaseFragment;

import java.io.File;

/**
 * Shows one local PDF file with MuPDF inside the bound container. A missing, empty or unopenable
 * file is deleted and a toast is shown instead.
 */
public class FragmentShowPDF extends BaseFragment{

    private String path = null;
    private boolean  sign = false;
    private MuPDFReaderView mDocView;
    private RelativeLayout layout;//整个布局
    private MuPDFCore core;

    @Bind(R.id.container) LinearLayout container2;

    View view;

    public static FragmentShowPDF newInstance(String path, boolean sign) {
        Bundle args = new Bundle();
        FragmentShowPDF fragment    = new FragmentShowPDF();
        args.putString("path", path);
        args.putBoolean("sign", sign);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are set only by newInstance. A fragment built any other way has no arguments,
        // and this line throws.
        path = getArguments().getString("path", null);
        sign = getArguments().getBoolean("sign", false);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With no path, no view is inflated and container2 is never bound.
        if(path == null){
            return null;
        }else {
            view =  inflater.inflate(R.layout.ui_pdf, container, false);
            ButterKnife.bind(this, view);

            layout         = new RelativeLayout(getActivity());

            try {
                File file = new File(path);
                // A zero-length file is treated the same as a missing one.
                if(file.exists() && file.length() > 0){
                    openFile(file.getPath());
                    layout();
                }else {
                    fileCrashed();
                }
            } catch (Exception e) {
                e.printStackTrace();
                fileCrashed();
            }

            // The RelativeLayout is added even when no document view was put in it.
            container2.addView(layout);
        }
        return view;
    }
    /**
     * Deletes the file at path, so the next attempt starts without the broken copy.
     */
    public void fileCrashed(){
        File file = new File(path);
        if(file.exists()){
            file.delete();
        }
        showToast(getString(R.string.file_open_exception),2);
    }
    /**
     * Errors from MuPDFCore are swallowed, so core stays null and this returns null.
     */
    private MuPDFCore openFile(String path) {
        MuPDFCore mCore = null;
        try {
            this.core = new MuPDFCore(getActivity(), path);
            mCore     = core;
        } catch (Exception e) {
            // Ignore
        }
        return mCore;
    }

    public void layout(){
        // If opening failed, this falls back to whatever the activity kept across a configuration
        // change. If that is also null, createUI draws nothing.
        if (core == null) {
            core=(MuPDFCore) getActivity().getLastNonConfigurationInstance();
        }
        createUI();
    }

    public void createUI(){
        if (core != null) {
            mDocView = new MuPDFReaderView(getActivity()) {
                @Override
                protected void onMoveToChild(int i) {
                    // core is cleared in onDestroy, so page moves after that are ignored.
                    if (core == null)
                        return;
                    super.onMoveToChild(i);
                }

                @Override
                public void onTapMainDocArea() {
                }

                @Override
                protected void onDocMotion() {
                }
            };
            mDocView.setAdapter(new MuPDFPageAdapter(getActivity(), null, core));
            mDocView.setKeepScreenOn(false);
            mDocView.setDisplayedViewIndex(0);
            layout.addView(mDocView);
        }
    }

    @Override
    public void onDestroy() {
        if(mDocView != null){
        }
        // Releases the native document before the reference is dropped.
        if (core != null)
            core.onDestroy();
        core = null;
        super.onDestroy();
    }
}
