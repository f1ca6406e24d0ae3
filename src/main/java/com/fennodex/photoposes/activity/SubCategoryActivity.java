/*
 * Lists the sub-categories of one category in a two-column grid. onCreate reads the Category from
 * the intent and passes loadList the adapter, the endpoint and the category id. Each item of the
 * response goes through addItem into subCategories, and openSelected starts WallPaperActivity with
 * the item at selectedPosition.
 */
package com.fennodex.photoposes.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;

import app.adapter.SubCategoryAdapter;
import app.screen.ApiListActivity;

import model.Category;
import model.SubCategory;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

public class SubCategoryActivity extends ApiListActivity implements SubCategoryAdapter.ItemClickListener {
    public Category category;
    public ArrayList<SubCategory> subCategories = new ArrayList<>();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extra must be present; if it is missing, category is null and the next line throws.
        this.category = (Category) getIntent().getSerializableExtra("categoryInfo");
        loadList(this.category.name, new GridLayoutManager(this, 2), new SubCategoryAdapter(this, this.subCategories, this),
                "http://api.example/api/get-subcategory", "category_id", this.category.id);
    }

    @Override
    public final void addItem(JSONObject item) throws JSONException {
        // A missing key makes getString throw JSONException before this item is added.
        SubCategory subCategory = new SubCategory();
        subCategory.id = item.getString("id");
        subCategory.name = item.getString("name");
        subCategory.image = item.getString("image");
        subCategory.count = item.getString("count");
        this.subCategories.add(subCategory);
    }

    @Override
    public final void openSelected() {
        openSelectedSubCategory();
    }

    public final void openSelectedSubCategory() {
        Intent intent = new Intent(this.context, WallPaperActivity.class);
        // Sent as a Serializable under subCategoryInfo, the key WallPaperActivity reads it by.
        intent.putExtra("subCategoryInfo", this.subCategories.get(this.selectedPosition));
        startActivity(intent);
        slideForward();
    }
}
