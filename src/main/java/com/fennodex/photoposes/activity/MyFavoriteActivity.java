/*
 * Shows the saved favourites from the local database as a two-column staggered grid. onCreate
 * builds the database helper, the toolbar and the adapter over the wallpapers list. onResume
 * clears that list, reads every row of tblFavourite into Wallpaper objects and notifies the
 * adapter. The list is filled only in onResume, so it stays empty until the first resume.
 */
package com.fennodex.photoposes.activity;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.adapter.WallpaperAdapter;
import app.db.PhotoPoseDbHelper;
import app.screen.AdActivity;

import com.fennodex.photoposes.R;

import model.Wallpaper;

import java.util.ArrayList;

public class MyFavoriteActivity extends AdActivity implements WallpaperAdapter.ItemClickListener {
    public Context context;
    public ArrayList<Wallpaper> wallpapers = new ArrayList<>();
    public WallpaperAdapter adapter;
    public PhotoPoseDbHelper dbHelper;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        this.context = this;
        this.dbHelper = new PhotoPoseDbHelper(this);
        hideActionBar();
        setupToolbar(findViewById(R.id.my_toolbar), getString(R.string.my_favorite));
        RecyclerView list = findViewById(R.id.rvList);
        list.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        // The adapter is given the wallpapers list that onResume clears and refills.
        this.adapter = new WallpaperAdapter(this, this.wallpapers, this);
        list.setAdapter(this.adapter);
    }

    /**
     * Reads the favourites again on every resume, so one removed in the detail screen is gone on return.
     */
    @Override
    public final void onResume() {
        super.onResume();
        this.wallpapers.clear();
        // Rows come back highest id first.
        Cursor cursor = this.dbHelper.getReadableDatabase()
                .rawQuery("SELECT * FROM tblFavourite ORDER BY id DESC", null);
        // An empty table leaves the list empty and the grid blank.
        while (cursor.moveToNext()) {
            Wallpaper wallpaper = new Wallpaper();
            // getColumnIndexOrThrow throws IllegalArgumentException if the table lacks a column,
            // instead of returning -1.
            wallpaper.catId = cursor.getString(cursor.getColumnIndexOrThrow("cat_id"));
            wallpaper.subCatId = cursor.getString(cursor.getColumnIndexOrThrow("sub_cat_id"));
            wallpaper.tags = cursor.getString(cursor.getColumnIndexOrThrow("tags"));
            wallpaper.description = cursor.getString(cursor.getColumnIndexOrThrow("description"));
            wallpaper.url = cursor.getString(cursor.getColumnIndexOrThrow("url"));
            wallpaper.width = cursor.getString(cursor.getColumnIndexOrThrow("width"));
            wallpaper.height = cursor.getString(cursor.getColumnIndexOrThrow("height"));
            wallpaper.categoryName = cursor.getString(cursor.getColumnIndexOrThrow("category_name"));
            wallpaper.subCategoryName = cursor.getString(cursor.getColumnIndexOrThrow("sub_category_name"));
            wallpaper.image = cursor.getString(cursor.getColumnIndexOrThrow("image"));
            this.wallpapers.add(wallpaper);
        }
        // Closed before notifying the adapter, since every value has already been read into the
        // Wallpaper objects.
        cursor.close();
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        slideBackward();
    }
}
