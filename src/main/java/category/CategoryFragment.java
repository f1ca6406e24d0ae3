package category;

import internal.ProgressBinding;
import views.ViewFinder;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.CategoryAdapter;

import binding.LayoutBinding;

import com.fennodex.photoposes.R;
import com.fennodex.photoposes.activity.MainActivity;

import model.Category;

import network.ApiRequest;
import network.ResponseCallback;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Shows categories in a grid and requests pages of five while the user scrolls.
 */
public class CategoryFragment extends BaseFragment implements CategoryAdapter.ItemClickListener {
    public LayoutBinding binding;
    public GridLayoutManager layoutManager;
    public int firstVisiblePosition;
    public int totalItemCount;
    public int lastVisiblePosition;
    public ArrayList<Category> items;
    public CategoryAdapter adapter;
    /**
     * Guards against overlapping page requests: the scroll listener clears it before asking, and any
     * response or failed request sets it again.
     */
    public boolean canLoadMore = true;
    /**
     * Pages start at 1 and the number advances once a page has been read in full.
     */
    public int currentPage = 1;
    /**
     * Stays 0 until a response reports a total, so scrolling cannot load more before then.
     */
    public int totalCount = 0;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Holds the id of the first missing view for the error below; the progress view is checked
        // first.
        int i = R.id.llProgress;
        View inflate = layoutInflater.inflate(R.layout.fragment_home, viewGroup, false);
        View progressView = ViewFinder.findChildViewById(inflate, R.id.llProgress);
        if (progressView != null) {
            ProgressBinding progressBinding = ProgressBinding.bind(progressView);
            RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(inflate, R.id.rvCategory);
            if (recyclerView != null) {
                AppCompatTextView appCompatTextView = (AppCompatTextView) ViewFinder.findChildViewById(inflate, R.id.tv_no_data);
                if (appCompatTextView != null) {
                    this.binding = new LayoutBinding((LinearLayoutCompat) inflate, progressBinding, recyclerView, appCompatTextView);
                    // Throws ClassCastException unless the host is a MainActivity.
                    MainActivity mainActivity = (MainActivity) requireActivity();
                    String title = getString(R.string.home);
                    mainActivity.binding.toolbar.title.setText(title);
                    this.layoutManager = new GridLayoutManager(requireContext(), 2);
                    ((RecyclerView) this.binding.list).setLayoutManager(this.layoutManager);
                    this.items = new ArrayList<>();
                    this.adapter = new CategoryAdapter(requireActivity(), this.items, this);
                    ((RecyclerView) this.binding.list).setAdapter(this.adapter);
                    // Starts from page 1 with an empty list before the scroll listener is
                    // attached.
                    loadCategories(true);
                    ((RecyclerView) this.binding.list).addOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public final void onScrolled(RecyclerView recyclerView2, int i2, int i3) {
                            CategoryFragment categoryFragment = CategoryFragment.this;
                            categoryFragment.firstVisiblePosition = categoryFragment.layoutManager.getChildCount();
                            CategoryFragment categoryFragment2 = CategoryFragment.this;
                            categoryFragment2.totalItemCount = categoryFragment2.layoutManager.getItemCount();
                            CategoryFragment categoryFragment3 = CategoryFragment.this;
                            categoryFragment3.lastVisiblePosition = categoryFragment3.layoutManager.findFirstVisibleItemPosition();
                            CategoryFragment categoryFragment4 = CategoryFragment.this;
                            // Request the next page once the end of the list comes into view.
                            if (categoryFragment4.canLoadMore && categoryFragment4.firstVisiblePosition + categoryFragment4.lastVisiblePosition >= categoryFragment4.totalItemCount && categoryFragment4.lastVisiblePosition >= 0) {
                                // Cleared before the size check, so once all totalCount items are
                                // loaded it stays false and no more pages are asked for.
                                categoryFragment4.canLoadMore = false;
                                if (categoryFragment4.items.size() < CategoryFragment.this.totalCount) {
                                    CategoryFragment.this.loadCategories(false);
                                }
                            }
                        }
                    });
                    return (LinearLayoutCompat) this.binding.root;
                }
                i = R.id.tv_no_data;
            } else {
                i = R.id.rvCategory;
            }
        }
        // Reached only when a required child view is missing; the message names its resource.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    /**
     * With z true the page and list are reset first, because the page number is read when the
     * request is built.
     */
    public final void loadCategories(boolean z) {
        if (z) {
            this.currentPage = 1;
            this.items.clear();
        }
        ResponseCallback callback = new ResponseCallback() {
            // The page is not advanced, so the next scroll asks for the same page again.
            @Override
            public final void onError() {
                CategoryFragment.this.canLoadMore = true;
            }

            @Override
            public final void onSuccess(String str) {
                try {
                    CategoryFragment.this.canLoadMore = true;
                    JSONObject jSONObject = new JSONObject(str);
                    if (jSONObject.getString("status").toLowerCase().trim().equalsIgnoreCase("true")) {
                        // A total that is not a number throws and is caught below, leaving the
                        // views unchanged.
                        CategoryFragment.this.totalCount = Integer.parseInt(jSONObject.getString("total"));
                        JSONArray jSONArray = jSONObject.getJSONArray("data");
                        ArrayList<Category> page = new ArrayList<>();
                        int i = 0;
                        while (i < jSONArray.length()) {
                            JSONObject jSONObject2 = jSONArray.getJSONObject(i);
                            Category category = new Category();
                            category.id = jSONObject2.getString("id");
                            category.name = jSONObject2.getString("name");
                            // Width and height are not kept, but a missing key throws and drops
                            // the whole page, which the next scroll asks for again.
                            jSONObject2.getString("width");
                            jSONObject2.getString("height");
                            category.image = jSONObject2.getString("image");
                            category.count = jSONObject2.getString("subcategory");
                            page.add(category);
                            i++;
                        }
                        CategoryFragment.this.items.addAll(page);
                        CategoryFragment.this.currentPage++;
                        // Checks the whole accumulated list, not only this page.
                        if (CategoryFragment.this.items.size() == 0) {
                            ((RecyclerView) CategoryFragment.this.binding.list).setVisibility(8);
                            ((AppCompatTextView) CategoryFragment.this.binding.emptyText).setVisibility(0);
                        } else {
                            ((RecyclerView) CategoryFragment.this.binding.list).setVisibility(0);
                            ((AppCompatTextView) CategoryFragment.this.binding.emptyText).setVisibility(8);
                        }
                        CategoryFragment.this.adapter.notifyDataSetChanged();
                        ((RecyclerView) CategoryFragment.this.binding.list).scheduleLayoutAnimation();
                    } else {
                        ((RecyclerView) CategoryFragment.this.binding.list).setVisibility(8);
                        ((AppCompatTextView) CategoryFragment.this.binding.emptyText).setVisibility(0);
                        ((AppCompatTextView) CategoryFragment.this.binding.emptyText).setText(!TextUtils.isEmpty(jSONObject.getString("message")) ? jSONObject.getString("message") : CategoryFragment.this.getString(R.string.no_data_found));
                        // The server reports an outdated app through the message text.
                        if (jSONObject.getString("message").toLowerCase().trim().equalsIgnoreCase(CategoryFragment.this.getString(R.string.new_update_available).toLowerCase().trim())) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(CategoryFragment.this.requireActivity());
                            String title = CategoryFragment.this.getString(R.string.new_update_available);
                            builder.setTitle(title);
                            // No finishes through FinishClickListener; Yes opens the update
                            // through ReloadClickListener.
                            builder.setNegativeButton(CategoryFragment.this.getString(R.string.no), new FinishClickListener(CategoryFragment.this));
                            builder.setPositiveButton(CategoryFragment.this.getString(R.string.yes), new ReloadClickListener(CategoryFragment.this));
                            builder.setCancelable(false);
                            builder.show();
                        }
                    }
                } catch (Exception e) {
                    // Any parse or view error is swallowed; canLoadMore is already true and the
                    // page has not advanced.
                    e.getMessage();
                    Objects.requireNonNull(CategoryFragment.this);
                }
            }
        };
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        // Five categories per page; page is the current page number.
        linkedHashMap.put("length", "5");
        linkedHashMap.put("page", String.valueOf(this.currentPage));
        new ApiRequest(requireActivity(), callback).send("http://api.example/api/get-category", linkedHashMap, (LinearLayoutCompat) ((ProgressBinding) this.binding.progress).root);
    }
}
