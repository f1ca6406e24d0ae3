/*
 * Sends one form-encoded POST per call to send. The progress view is made visible on the caller's
 * thread, a new thread builds the form body and reads the reply, and a Handler on the main looper
 * hides the view and calls onSuccess or onError. Only the body of an HTTP 200 reply counts as
 * success; any other status, or an IOException, ends in onError.
 */
package network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Posts form parameters to the web API off the main thread and hands the answer to the callback
 * on the main thread, showing the progress view while it waits.
 */
public final class ApiRequest {
    public final ResponseCallback callback;

    public ApiRequest(Context context, ResponseCallback callback) {
        this.callback = callback;
    }

    public final void send(String url, Map<String, String> params, View progressView) {
        // This runs on the calling thread, so send must be called from the main thread, the only
        // thread that may touch views.
        progressView.setVisibility(View.VISIBLE);
        // The photoposes.api property (e.g. http://127.0.0.1:8123) points runs and tests at the
        // web API's stand-in.
        String base = System.getProperty("photoposes.api");
        String address = base != null && url.startsWith("http://api.example") ? base + url.substring("http://api.example".length()) : url;
        // The Handler is created here so the worker thread can post back to the main thread.
        Handler handler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            String body = null;
            try {
                StringBuilder form = new StringBuilder();
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    // Keys and values are UTF-8 percent-encoded and joined with &, so {a: "x y",
                    // b: "1"} becomes a=x+y&b=1.
                    form.append(form.length() == 0 ? "" : "&").append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(entry.getValue(), "UTF-8"));
                }
                HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
                connection.setRequestMethod("POST");
                // setDoOutput allows a request body to be written; getResponseCode below then
                // sends the request and waits for the status.
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                connection.getOutputStream().write(form.toString().getBytes(StandardCharsets.UTF_8));
                if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    // InputStream.readAllBytes needs API 33, so the body is copied by hand.
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    InputStream in = connection.getInputStream();
                    byte[] buffer = new byte[8192];
                    for (int read; (read = in.read(buffer)) != -1; ) {
                        bytes.write(buffer, 0, read);
                    }
                    body = new String(bytes.toByteArray(), StandardCharsets.UTF_8);
                }
                connection.disconnect();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // body is reassigned inside the try, so it is copied into an effectively final local
            // for the lambda.
            String result = body;
            handler.post(() -> {
                progressView.setVisibility(View.GONE);
                if (result != null) {
                    callback.onSuccess(result);
                } else {
                    callback.onError();
                }
            });
        }).start();
    }
}
