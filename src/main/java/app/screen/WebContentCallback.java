/*
 * Handles a network response for WebViewActivity. A JSON body whose status field reads true has
 * its data.content HTML loaded into the activity's WebView; any other status shows the response's
 * message as a toast. onError does nothing, so a failed request leaves the screen unchanged.
 */
package app.screen;

import network.ResponseCallback;

import com.fennodex.photoposes.R;
import com.fennodex.photoposes.activity.WebViewActivity;

import org.json.JSONObject;

public final class WebContentCallback implements ResponseCallback {
    public final WebViewActivity activity;

    public WebContentCallback(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(String result) {
        try {
            // Malformed JSON or a missing key falls into the catch below, which shows no data found.
            JSONObject jsonObject = new JSONObject(result);

            // Lowercasing and trimming before the case-insensitive compare mean a padded value
            // such as " True " also counts as success.
            if (jsonObject.getString("status").toLowerCase().trim().equalsIgnoreCase("true")) {

                JSONObject data = jsonObject.getJSONObject("data");
                String content = data.getString("content");
                // A null base URL loads the HTML as inline UTF-8 data.
                activity.binding.webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);

            } else {
                AdActivity.showToast(activity.context, jsonObject.getString("message") + "");
            }
        } catch (Exception e) {
            AdActivity.showToast(activity.context, activity.getString(R.string.no_data_found));
        }
    }

    @Override
    public final void onError() {

    }
}
