package com.fennodex.photoposes.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.adapter.WallPaperListAdapter;
import app.screen.AdActivity;

import com.fennodex.photoposes.R;

import listener.InterstitialListener;

import model.SubCategory;
import model.Wallpaper;

import network.ApiRequest;
import network.ResponseCallback;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class WallPaperActivity extends AdActivity implements WallPaperListAdapter.ItemClickListener, InterstitialListener {
    public Context context;
    public SubCategory subCategory;
    public ArrayList<Wallpaper> wallpapers = new ArrayList<>();
    public WallPaperListAdapter adapter;
    public String pendingAction = "";
    public int selectedPosition;
    /**
     * Taps since the last fourth one; WallpaperPageClickListener counts and resets it.
     */
    public int clickCount = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        this.context = this;
        refreshBanner();
        this.subCategory = (SubCategory) getIntent().getSerializableExtra("subCategoryInfo");
        setupToolbar(findViewById(R.id.my_toolbar), this.subCategory.name);
        RecyclerView list = findViewById(R.id.rvList);
        list.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        this.adapter = new WallPaperListAdapter(this, this.wallpapers, this);
        list.setAdapter(this.adapter);
        loadInterstitial(this);

        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("sub_category_id", this.subCategory.id);
        new ApiRequest(this, new ResponseCallback() {
            @Override
            public void onSuccess(String body) {
                showWallpapers(body);
            }

            @Override
            public void onError() {
            }
        }).send("http://api.example/api/get-wallpaper", params, findViewById(R.id.llProgress));
    }

    /**
     * A false status, or a body that fails to parse, shows the server's message in place of the list.
     */
    public final void showWallpapers(String body) {
        AppCompatTextView noData = findViewById(R.id.tv_no_data);
        try {
            JSONObject jsonObject = new JSONObject(body);
            if (!jsonObject.getString("status").equalsIgnoreCase("true")) {
                noData.setText(jsonObject.getString("message"));
                noData.setVisibility(View.VISIBLE);
                return;
            }
            JSONArray data = jsonObject.getJSONArray("data");
            for (int i = 0; i < data.length(); i++) {
                JSONObject item = data.getJSONObject(i);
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
            this.adapter.notifyDataSetChanged();
        } catch (Exception e) {
            noData.setVisibility(View.VISIBLE);
        }
    }

    public final void openSelectedWallpaper() {
        Intent intent = new Intent(this.context, WallPaperDetailActivity.class);
        intent.putExtra("wallpaperInfo", this.wallpapers.get(this.selectedPosition));
        startActivity(intent);
        slideForward();
    }

    @Override
    public final void onStateChanged(boolean loaded, boolean dismissed) {
        if (dismissed) {
            if (this.pendingAction.equals(getString(R.string.app_name))) {
                openSelectedWallpaper();
            }
            this.pendingAction = "";
            loadInterstitial(this);
        }
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        slideBackward();
    }
}
