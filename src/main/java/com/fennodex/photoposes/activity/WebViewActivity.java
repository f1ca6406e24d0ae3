/*
 * Fetches a page by its slug from the web API and shows it, with the toolbar titled from the
 * "title" extra. ApiRequest posts the slug, shows binding.progress while it waits, and hands the
 * answer to WebContentCallback on the main thread.
 */
package com.fennodex.photoposes.activity;

import android.content.Context;
import android.os.Bundle;

import app.databinding.ActivityWebViewBinding;
import app.screen.AdActivity;
import app.screen.WebContentCallback;

import com.fennodex.photoposes.R;

import network.ApiRequest;

import java.util.LinkedHashMap;

/**
 * Shows the HTML of the page named by the "slug" extra.
 */
public class WebViewActivity extends AdActivity {
    public ActivityWebViewBinding binding;
    public Context context;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        this.context = this;
        this.binding = new ActivityWebViewBinding(findViewById(R.id.webView), findViewById(R.id.llProgress));
        hideActionBar();
        setupToolbar(findViewById(R.id.my_toolbar), getIntent().getStringExtra("title"));
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("slug", getIntent().getStringExtra("slug"));
        // The address is the fixed get-page endpoint; ApiRequest can redirect it through the
        // photoposes.api system property.
        new ApiRequest(this, new WebContentCallback(this)).send("http://api.example/api/get-page", params,
                this.binding.progress);
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        slideBackward();
    }
}
