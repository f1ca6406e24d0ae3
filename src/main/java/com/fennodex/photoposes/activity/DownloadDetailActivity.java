/*
 * Shows one image full screen and zoomable, with its location taken from the intent extra image.
 * The toolbar is titled with the extra directory, or with the app name when that extra is missing.
 * The window is marked secure, each view is bound by id with a check that fails at once if it is
 * missing, and Glide loads the image fit-centred. Back navigation runs the base class's
 * slideBackward after the normal back handling.
 */
package com.fennodex.photoposes.activity;

import app.util.ToolbarSetup;
import views.ViewFinder;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import app.screen.AdActivity;

import com.bumptech.glide.Glide;
import com.fennodex.photoposes.R;
import com.jsibbold.zoomage.ZoomageView;

import app.databinding.ActivityDownloadDetailBinding;

import com.bumptech.glide.request.RequestOptions;

public class DownloadDetailActivity extends AdActivity {
    public DownloadDetailActivity activity;
    public ActivityDownloadDetailBinding binding;
    /**
     * Stays empty, and nothing is loaded, when the image extra is absent.
     */
    public String imageUrl = "";

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        slideBackward();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE: keep the shown image out of screenshots
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        View root = getLayoutInflater().inflate(R.layout.activity_download_detail, null, false);
        FrameLayout adViewContainer = (FrameLayout) ViewFinder.findChildViewById(root, R.id.adViewContainer);
        if (adViewContainer == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.adViewContainer)));
        }
        ZoomageView ivImage = (ZoomageView) ViewFinder.findChildViewById(root, R.id.ivImage);
        if (ivImage == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.ivImage)));
        }
        // The toolbar is only checked for existence and handed to ToolbarSetup.bind; the binding
        // holds just the ad container and the image.
        View toolbarView = ViewFinder.findChildViewById(root, R.id.my_toolbar);
        if (toolbarView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.my_toolbar)));
        }
        ToolbarSetup.bind(toolbarView);
        RelativeLayout rootLayout = (RelativeLayout) root;
        this.binding = new ActivityDownloadDetailBinding(rootLayout, adViewContainer, ivImage);
        setContentView(rootLayout);
        this.activity = this;
        hideActionBar();
        // Looked up again by id after setContentView, to be passed to setupToolbar.
        Toolbar toolbar = findViewById(R.id.my_toolbar);

        if (!(getIntent() == null || getIntent().getStringExtra("image") == null)) {
            this.imageUrl = getIntent().getStringExtra("image");
            Glide.with(this.activity).load(this.imageUrl).fitCenter().apply(new RequestOptions().dontTransform().lock()).into(this.binding.ivImage);
        }
        // The title falls back to app_name when there is no intent or no directory extra.
        setupToolbar(toolbar, (getIntent() == null || getIntent().getStringExtra("directory") == null) ? getString(R.string.app_name) : getIntent().getStringExtra("directory"));
    }
}
