/*
 * Holds the web screen's WebView and a progress view, both supplied by the caller.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;

public final class ActivityWebViewBinding {
    public final WebView webView;
    public final View progress;

    public ActivityWebViewBinding(WebView webView, View progress) {
        this.webView = webView;
        this.progress = progress;
    }
}
