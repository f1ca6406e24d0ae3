/*
 * Holds the capture screen's views as the caller gives them: a root frame, the capture image view,
 * a zoomable image, a seek bar and a surface view. It only stores references and looks up no views
 * itself.
 */
package app.databinding;

import android.view.SurfaceView;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;

import com.jsibbold.zoomage.ZoomageView;

public final class ActivityCaptureImageBinding {
    public final FrameLayout root;
    public final AppCompatImageView ivCapture;
    public final ZoomageView ivImage;
    public final AppCompatSeekBar sb;
    public final SurfaceView surfaceView;

    public ActivityCaptureImageBinding(FrameLayout root, AppCompatImageView ivCapture, ZoomageView ivImage,
                                       AppCompatSeekBar sb, SurfaceView surfaceView) {
        this.root = root;
        this.ivCapture = ivCapture;
        this.ivImage = ivImage;
        this.sb = sb;
        this.surfaceView = surfaceView;
    }
}
