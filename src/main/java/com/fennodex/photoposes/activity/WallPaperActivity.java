/*
 * Lists the poses of one sub-category in a two-column staggered grid and opens the detail screen
 * for the chosen one. onCreate reads the SubCategory from the intent and passes loadList the list
 * adapter, the endpoint and the sub-category id. addItem turns each JSON item into a Wallpaper in
 * wallpapers, which WallPaperListAdapter draws. openSelected sends the wallpaper at
 * selectedPosition to WallPaperDetailActivity.
 */
package com.fennodex.photoposes.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.adapter.WallPaperListAdapter;
import app.screen.ApiListActivity;

import model.SubCategory;
import model.Wallpaper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

public class WallPaperActivity extends ApiListActivity implements WallPaperListAdapter.ItemClickListener {
    public SubCategory subCategory;
    public ArrayList<Wallpaper> wallpapers = new ArrayList<>();
    /**
     * Taps since the last fourth one; WallpaperPageClickListener counts and resets it.
     */
    public int clickCount = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra leaves subCategory null, and reading its name below throws.
        this.subCategory = (SubCategory) getIntent().getSerializableExtra("subCategoryInfo");
        loadList(this.subCategory.name, new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL),
                new WallPaperListAdapter(this, this.wallpapers, this),
                "http://api.example/api/get-wallpaper", "sub_category_id", this.subCategory.id);
    }

    @Override
    public final void addItem(JSONObject item) throws JSONException {
        // Every field is read with getString, so a missing key throws JSONException and this item
        // is not added. Unlike the favourites read, this one sets id.
        Wallpaper wallpaper = new Wallpaper();
        wallpaper.id = item.getString("id");
        wallpaper.catId = item.getString("cat_id");
        wallpaper.subCatId = item.getString("sub_cat_id");
        wallpaper.tags = item.getString("tags");
        wallpaper.description = item.getString("description");
        wallpaper.url = item.getString("url");
        wallpaper.width = item.getString("width");
        wallpaper.height = item.getString("height");
        wallpaper.categoryName = item.getString("category_name");
        wallpaper.subCategoryName = item.getString("sub_category_name");
        wallpaper.image = item.getString("image");
        this.wallpapers.add(wallpaper);
    }

    @Override
    public final void openSelected() {
        openSelectedWallpaper();
    }

    /**
     * selectedPosition must point into wallpapers, or get throws IndexOutOfBoundsException.
     */
    public final void openSelectedWallpaper() {
        Intent intent = new Intent(this.context, WallPaperDetailActivity.class);
        intent.putExtra("wallpaperInfo", this.wallpapers.get(this.selectedPosition));
        startActivity(intent);
        slideForward();
    }
}
