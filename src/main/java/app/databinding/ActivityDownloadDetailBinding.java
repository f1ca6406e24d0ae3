/*
 * Holds the download detail layout's views, passed in by the caller: the root, the ad container
 * frame and the zoomable image.
 */
package app.databinding;

import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.jsibbold.zoomage.ZoomageView;

public final class ActivityDownloadDetailBinding {
    public final RelativeLayout root;
    public final FrameLayout adViewContainer;
    public final ZoomageView ivImage;

    public ActivityDownloadDetailBinding(RelativeLayout root, FrameLayout adViewContainer, ZoomageView ivImage) {
        this.root = root;
        this.adViewContainer = adViewContainer;
        this.ivImage = ivImage;
    }
}
