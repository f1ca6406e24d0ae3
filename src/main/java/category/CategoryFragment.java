/*
 * Shows a two-column grid of categories fetched page by page from a web API, asking for the next
 * page when the end of the list scrolls into view. onCreateView binds the layout, sets the toolbar
 * title on the host MainActivity, ties the adapter to the shared items list and requests the first
 * page. The scroll listener then calls loadCategories while items is shorter than totalCount. The
 * response callback appends the parsed categories, advances currentPage, switches between the list
 * and the empty text, and re-enables canLoadMore. A false status shows the server message; when
 * that message matches the update text, a dialog offers FinishClickListener or
 * ReloadClickListener.
 */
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

import org.json.JSONArray;
import org.json.JSONObject;

public class CategoryFragment extends BaseFragment implements CategoryAdapter.ItemClickListener {
    /**
     * Set in onCreateView; loadCategories reads binding.progress.root, so it needs the view to
     * exist first.
     */
    public LayoutBinding binding;
    /**
     * Two-span grid; the three counters below are refreshed from it on every scroll callback.
     */
    public GridLayoutManager layoutManager;
    public int visibleItemCount;
    public int totalItemCount;
    public int firstVisibleItemPosition;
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
     * Total reported by the server in "total"; it stays 0 until a successful response, so before
     * that the scroll check items.size() < totalCount never passes.
     */
    public int totalCount = 0;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Records which lookup failed so the exception names it; it starts at the progress id
        // because that view is checked first.
        int missingId = R.id.llProgress;
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        View progressView = ViewFinder.findChildViewById(view, R.id.llProgress);
        if (progressView != null) {
            ProgressBinding progressBinding = ProgressBinding.bind(progressView);
            RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(view, R.id.rvCategory);
            if (recyclerView != null) {
                AppCompatTextView emptyText = (AppCompatTextView) ViewFinder.findChildViewById(view, R.id.tv_no_data);
                if (emptyText != null) {
                    // The inflated root is cast directly, so fragment_home must have a
                    // LinearLayoutCompat at its root.
                    this.binding = new LayoutBinding((LinearLayoutCompat) view, progressBinding, recyclerView, emptyText);
                    // Throws ClassCastException unless the host is a MainActivity.
                    MainActivity mainActivity = (MainActivity) requireActivity();
                    String title = getString(R.string.home);
                    mainActivity.binding.toolbar.title.setText(title);
                    this.layoutManager = new GridLayoutManager(requireContext(), 2);
                    this.binding.list.setLayoutManager(this.layoutManager);
                    this.items = new ArrayList<>();
                    // The adapter shares the same items list, so the clear and addAll in
                    // loadCategories, followed by notifyDataSetChanged, are what change the grid.
                    this.adapter = new CategoryAdapter(requireActivity(), this.items, this);
                    this.binding.list.setAdapter(this.adapter);
                    // The first page is requested before the scroll listener is attached.
                    loadCategories(true);
                    this.binding.list.addOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                            CategoryFragment fragment = CategoryFragment.this;
                            // With 4 children shown, the first at position 6 and 10 items in all,
                            // 4 + 6 >= 10 triggers a load; an empty list gives position -1, which
                            // the >= 0 check rejects.
                            fragment.visibleItemCount = fragment.layoutManager.getChildCount();
                            fragment.totalItemCount = fragment.layoutManager.getItemCount();
                            fragment.firstVisibleItemPosition = fragment.layoutManager.findFirstVisibleItemPosition();
                            // Request the next page once the end of the list comes into view.
                            if (fragment.canLoadMore && fragment.visibleItemCount + fragment.firstVisibleItemPosition >= fragment.totalItemCount && fragment.firstVisibleItemPosition >= 0) {
                                fragment.canLoadMore = false;
                                // With 10 loaded and a total of 12 the next page is requested;
                                // with 12 of 12 nothing is sent.
                                if (fragment.items.size() < fragment.totalCount) {
                                    fragment.loadCategories(false);
                                }
                            }
                        }
                    });
                    return this.binding.root;
                }
                missingId = R.id.tv_no_data;
            } else {
                missingId = R.id.rvCategory;
            }
        }
        // Reached only when one of the three views is missing; getResourceName turns the id into
        // its resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /**
     * With firstPage true the page and list are reset first, because the page number is read when
     * the request is built.
     */
    public final void loadCategories(boolean firstPage) {
        if (firstPage) {
            this.currentPage = 1;
            // Clearing here, before the request, means the grid holds the old items until
            // notifyDataSetChanged runs in the callback.
            this.items.clear();
        }
        ResponseCallback callback = new ResponseCallback() {
            // The page is not advanced, so the next scroll asks for the same page again.
            @Override
            public final void onError() {
                CategoryFragment.this.canLoadMore = true;
            }

            @Override
            public final void onSuccess(String body) {
                try {
                    // Set before parsing, so a response that throws still allows the next scroll
                    // to retry.
                    CategoryFragment.this.canLoadMore = true;
                    JSONObject jsonObject = new JSONObject(body);
                    // Trimmed and compared ignoring case, so " True" counts as success; any other
                    // value takes the message branch.
                    if (jsonObject.getString("status").toLowerCase().trim().equalsIgnoreCase("true")) {
                        // The total arrives as a string; a non-numeric value throws
                        // NumberFormatException and ends in the catch below.
                        CategoryFragment.this.totalCount = Integer.parseInt(jsonObject.getString("total"));
                        JSONArray data = jsonObject.getJSONArray("data");
                        // Items are gathered in a local list and added only after the loop, so a
                        // failure partway leaves items unchanged.
                        ArrayList<Category> page = new ArrayList<>();
                        int i = 0;
                        while (i < data.length()) {
                            JSONObject item = data.getJSONObject(i);
                            Category category = new Category();
                            category.id = item.getString("id");
                            category.name = item.getString("name");
                            // Width and height are not kept, but a missing key throws and drops
                            // the whole page, which the next scroll asks for again.
                            item.getString("width");
                            item.getString("height");
                            category.image = item.getString("image");
                            // count keeps the "subcategory" string as sent.
                            category.count = item.getString("subcategory");
                            page.add(category);
                            i++;
                        }
                        CategoryFragment.this.items.addAll(page);
                        // Advanced only after the whole page parsed, so the next request asks for
                        // the following page.
                        CategoryFragment.this.currentPage++;
                        // The check is on the whole list, so an empty later page keeps an already
                        // filled grid visible.
                        if (CategoryFragment.this.items.size() == 0) {
                            CategoryFragment.this.binding.list.setVisibility(View.GONE);
                            CategoryFragment.this.binding.emptyText.setVisibility(View.VISIBLE);
                        } else {
                            CategoryFragment.this.binding.list.setVisibility(View.VISIBLE);
                            CategoryFragment.this.binding.emptyText.setVisibility(View.GONE);
                        }
                        CategoryFragment.this.adapter.notifyDataSetChanged();
                        CategoryFragment.this.binding.list.scheduleLayoutAnimation();
                    } else {
                        CategoryFragment.this.binding.list.setVisibility(View.GONE);
                        CategoryFragment.this.binding.emptyText.setVisibility(View.VISIBLE);
                        // Falls back to the no_data_found string when the message is empty; a
                        // missing "message" key throws after the list is already hidden.
                        CategoryFragment.this.binding.emptyText.setText(!TextUtils.isEmpty(jsonObject.getString("message")) ? jsonObject.getString("message") : CategoryFragment.this.getString(R.string.no_data_found));
                        // The server reports an outdated app through the message text.
                        if (jsonObject.getString("message").toLowerCase().trim().equalsIgnoreCase(CategoryFragment.this.getString(R.string.new_update_available).toLowerCase().trim())) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(CategoryFragment.this.requireActivity());
                            String title = CategoryFragment.this.getString(R.string.new_update_available);
                            builder.setTitle(title);
                            builder.setNegativeButton(CategoryFragment.this.getString(R.string.no), new FinishClickListener(CategoryFragment.this));
                            builder.setPositiveButton(CategoryFragment.this.getString(R.string.yes), new ReloadClickListener(CategoryFragment.this));
                            // Not cancelable, so the dialog closes only through one of its two
                            // buttons.
                            builder.setCancelable(false);
                            builder.show();
                        }
                    }
                } catch (Exception e) {
                    // Any parse or view error is swallowed; canLoadMore is already true and the
                    // page has not advanced.
                }
            }
        };
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // Five items per page; the page number is taken from currentPage when the request is
        // built.
        params.put("length", "5");
        params.put("page", String.valueOf(this.currentPage));
        new ApiRequest(requireActivity(), callback).send("http://api.example/api/get-category", params, this.binding.progress.root);
    }
}
