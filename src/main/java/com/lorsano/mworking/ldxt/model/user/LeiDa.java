/*
 * Opens the server's radar page in WebActivity, with its title and URL set here.
 */
package com.lorsano.mworking.ldxt.model.user;

import android.os.Bundle;

import com.lorsano.mworking.ldxt.R;

import mvp.usecase.net.Net;

/**
 * The user's ability radar (能力雷达), a web page of the server.
 */
public class LeiDa extends WebActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The extras are put into the launching intent before super.onCreate, so anything that
        // reads title and url during it sees these values.
        getIntent().putExtra("title", getString(R.string.leida_title)).putExtra("url", Net.LEIDA());
        super.onCreate(savedInstanceState);
    }
}
