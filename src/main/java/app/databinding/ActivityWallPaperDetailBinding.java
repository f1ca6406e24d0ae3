/*
 * Holds the wallpaper detail views passed in by the caller: a zoomable image, a progress bar, and
 * image views for favourite, download and camera. Unlike the other bindings here, it keeps no root
 * view.
 */
package app.databinding;

import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;

import com.jsibbold.zoomage.ZoomageView;

public final class ActivityWallPaperDetailBinding {
    public final ZoomageView ivImage;
    public final ProgressBar progressBar;
    public final AppCompatImageView ivFavorite;
    public final AppCompatImageView ivDownload;
    public final AppCompatImageView ivCamera;

    public ActivityWallPaperDetailBinding(ZoomageView ivImage, ProgressBar progressBar, AppCompatImageView ivFavorite,
                                          AppCompatImageView ivDownload, AppCompatImageView ivCamera) {
        this.ivImage = ivImage;
        this.progressBar = progressBar;
        this.ivFavorite = ivFavorite;
        this.ivDownload = ivDownload;
        this.ivCamera = ivCamera;
    }
}
