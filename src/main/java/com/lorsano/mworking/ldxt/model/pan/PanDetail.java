/*
 * Opens one folder of the cloud drive on its own screen. getIntent packs the folder name, id,
 * parent breadcrumb name and a personal flag into extras. getActionBarTitle reads them back into
 * fields and sets the right-hand button. getFragment builds a FragmentPanSecond from those same
 * fields, so it only gets real values once the title has been requested. The stored fragment is
 * what the button and back handling later act on.
 */
package com.lorsano.mworking.ldxt.model.pan;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.lorsano.mworking.ldxt.R;
import com.lorsano.mworking.ldxt.base.BaseContainer;

public class PanDetail extends BaseContainer {

    public static Intent getIntent(Context context,String dirName,String parentBreadName,String dirId,boolean personal){
        Intent intent = new Intent(context, PanDetail.class);
        intent.putExtra(KEY_PARENTNAME,  parentBreadName);
        intent.putExtra(KEY_DIRNAME,dirName);
        intent.putExtra(KEY_DIRID,dirId);
        // This key is a literal, not one of the constants below, so the reader must use the same
        // string.
        intent.putExtra("personal",personal);

        return intent;
    }

    static String KEY_PARENTNAME = "parentBreadName";
    static String KEY_DIRNAME    = "dirname";
    static String KEY_DIRID      = "dirid";

    String dirId;
    String dirName;
    String parentBreadName;
    boolean personal;

    @Override
    protected Fragment getFragment() {
        fragment = FragmentPanSecond.newInstance(dirId,dirName,parentBreadName,personal,false);
        return fragment;
    }

    @Override
    protected String getActionBarTitle() {
        parentBreadName = mReceivedIntent.getStringExtra(KEY_PARENTNAME);
        dirName         = mReceivedIntent.getStringExtra(KEY_DIRNAME);
        dirId           = mReceivedIntent.getStringExtra(KEY_DIRID);
        // A missing extra defaults to true, so an intent without it is treated as personal.
        personal        = mReceivedIntent.getBooleanExtra("personal", true);
        setRight();
        return dirName;
    }

    FragmentPanSecond fragment;
    public void setRight(){
        // Personal folders show the add icon and call showDialog; others show the upload icon and
        // call showDialog2. The fragment field must already be set by getFragment when the button
        // is tapped.
        setRightImage2(personal ? R.drawable.pan_add: R.drawable.ic_pan_upload, v -> {
            if(personal){
                fragment.showDialog();
            }else {
                fragment.showDialog2();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // While the fragment is in edit mode, back only leaves edit mode; the screen closes on a
        // later press.
        if(fragment != null && fragment.isEdit()){
            fragment.reset();
        }else {
            super.onBackPressed();
        }
    }
}
