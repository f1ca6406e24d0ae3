package com.fennodex.photoposes.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.SubCategoryAdapter;
import app.screen.AdActivity;

import com.fennodex.photoposes.R;

import listener.InterstitialListener;

import model.Category;
import model.SubCategory;

import network.ApiRequest;
import network.ResponseCallback;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class SubCategoryActivity extends AdActivity implements SubCategoryAdapter.ItemClickListener, InterstitialListener {
    public Context context;
    public Category category;
    public ArrayList<SubCategory> subCategories = new ArrayList<>();
    public SubCategoryAdapter adapter;
    public String pendingAction = "";
    public int selectedPosition;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        this.context = this;
        refreshBanner();
        this.category = (Category) getIntent().getSerializableExtra("categoryInfo");
        setupToolbar(findViewById(R.id.my_toolbar), this.category.name);
        RecyclerView list = findViewById(R.id.rvList);
        list.setLayoutManager(new GridLayoutManager(this, 2));
        this.adapter = new SubCategoryAdapter(this, this.subCategories, this);
        list.setAdapter(this.adapter);
        loadInterstitial(this);

        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("category_id", this.category.id);
        new ApiRequest(this, new ResponseCallback() {
            @Override
            public void onSuccess(String body) {
                showSubCategories(body);
            }

            @Override
            public void onError() {
            }
        }).send("http://api.example/api/get-subcategory", params, findViewById(R.id.llProgress));
    }

    /**
     * A false status, or a body that fails to parse, shows the server's message in place of the list.
     */
    public final void showSubCategories(String body) {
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
                SubCategory subCategory = new SubCategory();
                subCategory.id = item.getString("id");
                subCategory.name = item.getString("name");
                subCategory.image = item.getString("image");
                subCategory.count = item.getString("count");
                this.subCategories.add(subCategory);
            }
            this.adapter.notifyDataSetChanged();
        } catch (Exception e) {
            noData.setVisibility(View.VISIBLE);
        }
    }

    public final void openSelectedSubCategory() {
        Intent intent = new Intent(this.context, WallPaperActivity.class);
        intent.putExtra("subCategoryInfo", this.subCategories.get(this.selectedPosition));
        startActivity(intent);
        slideForward();
    }

    @Override
    public final void onStateChanged(boolean loaded, boolean dismissed) {
        if (dismissed) {
            if (this.pendingAction.equals(getString(R.string.app_name))) {
                openSelectedSubCategory();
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
