/*
 * Shows one pose full-screen from the Wallpaper in the "wallpaperInfo" extra, and lets the user
 * mark it as a favourite, save it to the device or take it on to CaptureImageActivity. The
 * favourite state lives only in the tblFavourite table and is matched by url: showFavorite
 * re-reads it to set the icon, and toggleFavorite uses the same query to choose between delete and
 * insert. Downloading copies the url's bytes on a worker thread and comes back to the main thread
 * only for the toast. onCreate also asks the Play review API for a review flow.
 */
package com.fennodex.photoposes.activity;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import app.databinding.ActivityWallPaperDetailBinding;
import app.db.PhotoPoseDbHelper;
import app.screen.AdActivity;
import app.screen.ReviewCompleteListener;

import com.bumptech.glide.Glide;
import com.fennodex.photoposes.R;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import model.Wallpaper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

public class WallPaperDetailActivity extends AdActivity {
    public ActivityWallPaperDetailBinding binding;
    public Wallpaper wallpaper;
    public PhotoPoseDbHelper dbHelper;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpaper_detail);
        // The binding is put together by hand from the inflated layout, so setContentView must run
        // first or every lookup returns null.
        this.binding = new ActivityWallPaperDetailBinding(findViewById(R.id.ivImage), findViewById(R.id.progressBar),
                findViewById(R.id.ivFavorite), findViewById(R.id.ivDownload), findViewById(R.id.ivCamera));
        hideActionBar();
        this.dbHelper = new PhotoPoseDbHelper(this);
        // The toolbar title, the image load and showFavorite all read this wallpaper's fields, so
        // it is set before any of them.
        this.wallpaper = (Wallpaper) getIntent().getSerializableExtra("wallpaperInfo");
        setupToolbar(findViewById(R.id.my_toolbar), this.wallpaper.subCategoryName);
        // Glide loads the url asynchronously and ties the request to this activity's lifecycle.
        Glide.with(this).load(this.wallpaper.url).into(this.binding.ivImage);
        // Sets the icon from the database before any click, so a pose saved earlier opens already
        // marked.
        showFavorite();

        this.binding.ivFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleFavorite();
            }
        });
        this.binding.ivDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downloadImage();
            }
        });
        this.binding.ivCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WallPaperDetailActivity.this, CaptureImageActivity.class);
                // CaptureImageActivity gets the same Serializable wallpaper under the same extra
                // key that this screen reads.
                intent.putExtra("wallpaperInfo", WallPaperDetailActivity.this.wallpaper);
                startActivity(intent);
                slideForward();
            }
        });

        // requestReviewFlow completes asynchronously, and the listener is also handed the manager,
        // because launching a flow goes through the manager.
        ReviewManager reviewManager = ReviewManagerFactory.create(this);
        reviewManager.requestReviewFlow().addOnCompleteListener(new ReviewCompleteListener(this, reviewManager));
    }

    /**
     * A pose is a favourite while tblFavourite holds a row with its url.
     */
    public final boolean isFavorite() {
        // The url is bound as a query argument, and moveToFirst is true when at least one row
        // matches, so duplicate rows still count as one favourite.
        Cursor cursor = this.dbHelper.getReadableDatabase()
                .rawQuery("SELECT id FROM tblFavourite WHERE url = ?", new String[]{this.wallpaper.url});
        boolean found = cursor.moveToFirst();
        cursor.close();
        return found;
    }

    public final void toggleFavorite() {
        SQLiteDatabase database = this.dbHelper.getWritableDatabase();
        // The current state decides the action, so repeated taps alternate between delete and
        // insert.
        if (isFavorite()) {
            // Removes every row with this url, so any duplicates are cleared together.
            database.delete("tblFavourite", "url = ?", new String[]{this.wallpaper.url});
        } else {
            // The new row copies the wallpaper's fields column by column; the wallpaper's id is
            // not stored, so lookups always go by url.
            ContentValues values = new ContentValues();
            values.put("cat_id", this.wallpaper.catId);
            values.put("sub_cat_id", this.wallpaper.subCatId);
            values.put("tags", this.wallpaper.tags);
            values.put("description", this.wallpaper.description);
            values.put("url", this.wallpaper.url);
            values.put("width", this.wallpaper.width);
            values.put("height", this.wallpaper.height);
            values.put("category_name", this.wallpaper.categoryName);
            values.put("sub_category_name", this.wallpaper.subCategoryName);
            values.put("image", this.wallpaper.image);
            database.insert("tblFavourite", null, values);
        }
        // Re-reads the table instead of flipping the icon, so the icon matches what the database
        // now holds even if insert returned -1.
        showFavorite();
    }

    public final void showFavorite() {
        this.binding.ivFavorite.setImageResource(isFavorite() ? R.drawable.ic_favorite_on : R.drawable.ic_favorite_off);
    }

    /**
     * Saves the pose into Pictures/app name/my downloads off the main thread, then tells the media
     * scanner and toasts the outcome.
     */
    public final void downloadImage() {
        final File storageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                + File.separator + getString(R.string.app_name) + File.separator + getString(R.string.my_downloads));
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The result of mkdirs is not checked; if the folder cannot be made, opening the
                // output stream throws and the catch reports the failure.
                storageDir.mkdirs();
                // Each save is named by the current time in milliseconds, so a later download does
                // not overwrite an earlier one.
                File file = new File(storageDir, System.currentTimeMillis() + ".png");
                String message;
                // try-with-resources closes both streams when the block ends, and also before the
                // catch runs.
                try (InputStream in = new URL(WallPaperDetailActivity.this.wallpaper.url).openStream();
                     OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    // Copies 8 KB at a time until read returns -1 at the end of the stream.
                    for (int read; (read = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, read);
                    }
                    // Asks the media scanner to index the new file so galleries can list it; no
                    // completion callback is passed.
                    MediaScannerConnection.scanFile(WallPaperDetailActivity.this, new String[]{file.getPath()},
                            new String[]{"image/*"}, null);
                    message = getString(R.string.image_downloaded_successfully);
                } catch (Exception e) {
                    // Removes any partly written file, so a failed download leaves nothing behind.
                    file.delete();
                    message = getString(R.string.image_download_failed);
                }
                // message is assigned in both the try and the catch, so it is not effectively
                // final; the inner Runnable captures this copy instead.
                final String toast = message;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToast(WallPaperDetailActivity.this, toast);
                    }
                });
            }
        }).start();
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // slideBackward follows super.onBackPressed and mirrors the slideForward used when opening
        // the camera screen.
        slideBackward();
    }
}
