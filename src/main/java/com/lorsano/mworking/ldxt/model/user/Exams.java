/*
 * The Studys screen with its own category type and title, opened with the user's UserDetail under
 * "detail".
 */
package com.lorsano.mworking.ldxt.model.user;

import android.content.Context;
import android.content.Intent;

import com.lorsano.mworking.ldxt.R;

import mvp.model.bean.user.UserDetail;

/**
 * The user's own exams with their state and score; a row opens the exam.
 */
public class Exams extends Studys {

    public static Intent getIntent(Context context, UserDetail detail) {
        return new Intent(context, Exams.class).putExtra("detail", detail);
    }

    @Override
    protected int getCategoryType() {
        // The value Studys receives through getCategoryType; only it and the title differ from the
        // base screen.
        return 2;
    }

    @Override
    protected int getTitleRes() {
        return R.string.exams_title;
    }
}
