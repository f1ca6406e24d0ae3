package app.screen;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.fennodex.photoposes.R;

import listener.InterstitialListener;

import network.ApiRequest;
import network.ResponseCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;

/**
 * A grid of items from the web API. A tap records the item and opens it, through the interstitial
 * when one is shown for it.
 */
public abstract class ApiListActivity extends AdActivity implements InterstitialListener {
    public Context context;
    public String pendingAction = "";
    public int selectedPosition;

    /**
     * Shows the list screen under this title and asks url for the items of the given id.
     */
    public final void loadList(String title, RecyclerView.LayoutManager layoutManager, final RecyclerView.Adapter<?> adapter,
                               String url, String idName, String id) {
        setContentView(R.layout.activity_list);
        this.context = this;
        hideActionBar();
        setupToolbar(findViewById(R.id.my_toolbar), title);
        RecyclerView list = findViewById(R.id.rvList);
        list.setLayoutManager(layoutManager);
        list.setAdapter(adapter);
        loadInterstitial(this);

        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put(idName, id);
        new ApiRequest(this, new ResponseCallback() {
            @Override
            public void onSuccess(String body) {
                showItems(body, adapter);
            }

            @Override
            public void onError() {
            }
        }).send(url, params, findViewById(R.id.llProgress));
    }

    /**
     * A false status, or a body that fails to parse, shows the server's message in place of the list.
     */
    public final void showItems(String body, RecyclerView.Adapter<?> adapter) {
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
                addItem(data.getJSONObject(i));
            }
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            // Items read before the failure are still shown, so the adapter agrees with its list.
            adapter.notifyDataSetChanged();
            noData.setVisibility(View.VISIBLE);
        }
    }

    public abstract void addItem(JSONObject item) throws JSONException;

    public abstract void openSelected();

    @Override
    public final void onStateChanged(boolean loaded, boolean dismissed) {
        if (dismissed) {
            if (this.pendingAction.equals(getString(R.string.app_name))) {
                openSelected();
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
