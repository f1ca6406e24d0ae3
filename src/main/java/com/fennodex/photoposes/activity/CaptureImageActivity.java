/*
 * Shows a live camera preview with a pose image laid over it at adjustable opacity, and takes a
 * JPEG when the capture button is tapped. onCreate binds views, loads the image from the intent,
 * registers for preview-surface callbacks and opens the back camera. applyCamera sets preview and
 * picture rotation from the display rotation and starts the preview; it runs again whenever the
 * surface changes. The static cameraId is written by the camera finders and read by applyCamera,
 * so it must name the open camera before applyCamera runs. The camera is released on pause, opened
 * again in onResume, and pictures go to a PhotoSaveCallback.
 */
package com.fennodex.photoposes.activity;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import views.ViewFinder;

import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;

import app.screen.AdActivity;
import app.screen.PhotoSaveCallback;

import com.bumptech.glide.Glide;
import com.fennodex.photoposes.R;
import com.jsibbold.zoomage.ZoomageView;

import app.databinding.ActivityCaptureImageBinding;
import model.Wallpaper;

import com.bumptech.glide.request.RequestOptions;

public class CaptureImageActivity extends AdActivity implements SurfaceHolder.Callback {
    /**
     * Static, so it outlives the activity instance. -1 means no camera was found, and each finder
     * resets it to -1 before searching.
     */
    public static int cameraId = -1;
    /**
     * Rotation in degrees for saved pictures, written by applyCamera and read outside this class.
     */
    public static int cameraRotation;
    public CaptureImageActivity activity;
    public ActivityCaptureImageBinding binding;
    public Camera camera;
    public SurfaceHolder previewHolder;
    /**
     * Set by the finders. onSwitchCamera reads it to pick the opposite facing.
     */
    public boolean useFrontCamera = false;
    public Wallpaper wallpaper;

    public void onBack(View view) {
        onBackPressed();
    }

    public void onSwitchCamera(View view) {
        // With two or more cameras, the open one is released and cleared before the other facing
        // is opened.
        if (Camera.getNumberOfCameras() > 1) {
            Camera current = this.camera;
            if (current != null) {
                current.release();
                this.camera = null;
            }
            // If no camera of the other facing exists, the method returns with no camera open,
            // because the old one is already released.
            if (this.useFrontCamera) {
                cameraId = findBackCameraId();
                if (cameraId < 0) {
                    return;
                }
            } else {
                cameraId = findFrontCameraId();
                if (cameraId < 0) {
                    return;
                }
            }
            // this.camera is null here, so applyCamera skips stopping a preview and only sets up
            // the new camera.
            this.camera = Camera.open(cameraId);
            applyCamera(this.camera);
            return;
        }
        AdActivity.showToast(this.activity, getString(R.string.one_camera));
    }

    /**
     * Returns the index of the first back-facing camera and sets useFrontCamera false. It returns
     * -1, also stored in cameraId, when there is none. findFrontCameraId mirrors this for front
     * cameras.
     */
    public final int findBackCameraId() {
        cameraId = -1;
        int numberOfCameras = Camera.getNumberOfCameras();
        for (int i = 0; i < numberOfCameras; i++) {
            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            Camera.getCameraInfo(i, cameraInfo);
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                cameraId = i;
                this.useFrontCamera = false;
                return i;
            }
        }
        return cameraId;
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        slideBackward();
    }

    public final int findFrontCameraId() {
        cameraId = -1;
        int numberOfCameras = Camera.getNumberOfCameras();
        for (int i = 0; i < numberOfCameras; i++) {
            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            Camera.getCameraInfo(i, cameraInfo);
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                cameraId = i;
                this.useFrontCamera = true;
                return i;
            }
        }
        return cameraId;
    }

    @Override
    public final void onPause() {
        super.onPause();
        Camera current = this.camera;
        if (current != null) {
            // Releasing on pause frees the camera. Clearing the field lets ensureCameraOpen open
            // it again on resume.
            current.release();
            this.camera = null;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // This feature names a back-facing camera. Without it, a toast is shown and no camera is
        // opened.
        if (!this.activity.getPackageManager().hasSystemFeature("android.hardware.camera")) {
            AdActivity.showToast(this.activity, getString(R.string.no_camera));
        } else {
            ensureCameraOpen();
        }
    }

    public final void ensureCameraOpen() {
        // The back search runs last and overwrites cameraId, so the camera opened here is the
        // first back-facing one. The front search only leaves its mark on useFrontCamera when no
        // back camera exists.
        if (this.camera == null) {
            findFrontCameraId();
            this.camera = Camera.open(findBackCameraId());
            applyCamera(this.camera);
        }
    }

    public final void captureImage() {
        // Both permissions are required. With no open camera the tap does nothing.
        if (ContextCompat.checkSelfPermission(this.activity, "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this.activity, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
            Camera current = this.camera;
            if (current != null) {
                // The shutter and raw callbacks are null, so only the JPEG data reaches
                // PhotoSaveCallback.
                current.takePicture(null, null, new PhotoSaveCallback(this));
                return;
            }
            return;
        }
        // Request code 12 ties this request to onRequestPermissionsResult.
        ActivityCompat.requestPermissions(this, new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"}, 12);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != 12) {
            return;
        }
        // Capture is retried when either permission may still be asked for again or both are now
        // granted; otherwise the base class's showPermissionDialog runs. For example, if camera is
        // granted and storage is denied once, the rationale for storage is true, so captureImage
        // runs and asks again.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.CAMERA") || ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.WRITE_EXTERNAL_STORAGE") || (ContextCompat.checkSelfPermission(this.activity, "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this.activity, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED)) {
            captureImage();
        } else {
            showPermissionDialog();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // keep the screen on while the camera preview is shown
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Each view is looked up by id, and a missing one fails at once with a
        // NullPointerException naming the resource, before the binding is built.
        View root = getLayoutInflater().inflate(R.layout.activity_capture_image, null, false);
        AppCompatImageView ivCapture = (AppCompatImageView) ViewFinder.findChildViewById(root, R.id.ivCapture);
        if (ivCapture == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.ivCapture)));
        }
        ZoomageView ivImage = (ZoomageView) ViewFinder.findChildViewById(root, R.id.ivImage);
        if (ivImage == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.ivImage)));
        }
        AppCompatSeekBar sb = (AppCompatSeekBar) ViewFinder.findChildViewById(root, R.id.sb);
        if (sb == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.sb)));
        }
        SurfaceView surfaceView = (SurfaceView) ViewFinder.findChildViewById(root, R.id.surfaceView);
        if (surfaceView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.surfaceView)));
        }
        FrameLayout rootLayout = (FrameLayout) root;
        this.binding = new ActivityCaptureImageBinding(rootLayout, ivCapture, ivImage, sb, surfaceView);
        setContentView(rootLayout);
        this.activity = this;
        hideActionBar();

        // The overlay comes from the serializable extra wallpaperInfo. Without it ivImage stays
        // empty, but the preview and capture still work.
        if (!(getIntent() == null || getIntent().getSerializableExtra("wallpaperInfo") == null)) {
            this.wallpaper = (Wallpaper) getIntent().getSerializableExtra("wallpaperInfo");
            Glide.with(this.activity).load(this.wallpaper.url).fitCenter().apply(new RequestOptions().dontTransform().lock()).into(this.binding.ivImage);
        }
        SurfaceHolder holder = this.binding.surfaceView.getHolder();
        this.previewHolder = holder;
        holder.addCallback(this);
        // SURFACE_TYPE_PUSH_BUFFERS, needed by the camera preview on old devices
        this.previewHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        // surfaceChanged runs applyCamera again once the surface is sized. The same feature check as
        // onResume, so a device with only a front camera opens none.
        if (getPackageManager().hasSystemFeature("android.hardware.camera")) {
            ensureCameraOpen();
        }
        // A progress of 20 matches the alpha 0.2 set next, so the overlay starts at 20% opacity.
        this.binding.sb.setProgress(20);
        this.binding.ivImage.setAlpha(0.2f);
        this.binding.sb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Alpha is progress / 100, so 45 gives 0.45. A progress of 0 hides the overlay
                // fully.
                if (progress > 0) {
                    float alpha = Float.parseFloat(String.valueOf(progress)) / 100.0f;
                    CaptureImageActivity.this.binding.ivImage.setAlpha(alpha);
                    return;
                }
                CaptureImageActivity.this.binding.ivImage.setAlpha(0.0f);
            }
        });
        this.binding.ivCapture.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                CaptureImageActivity.this.captureImage();
            }
        });
    }

    public final void applyCamera(Camera newCamera) {
        // Does nothing until the preview surface exists. Each stage catches its own exception, so
        // a failure in one still lets the later stages run.
        if (this.previewHolder.getSurface() != null) {
            try {
                Camera previous = this.camera;
                if (previous != null) {
                    previous.stopPreview();
                }
            } catch (Exception e) {
                e.getMessage();
            }
            this.camera = newCamera;
            try {
                int displayOrientation;
                Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
                // The info is read for the opened camera's id.
                Camera.getCameraInfo(cameraId, cameraInfo);
                int orientation = cameraInfo.orientation;
                Camera.Parameters parameters = this.camera.getParameters();
                // The display rotation constant maps to 0, 90, 180 or 270 degrees.
                int rotation = getWindowManager().getDefaultDisplay().getRotation();
                int degrees = 0;
                if (rotation != Surface.ROTATION_0) {
                    if (rotation != Surface.ROTATION_90) {
                        if (rotation == Surface.ROTATION_180) {
                            degrees = 180;
                        } else if (rotation == Surface.ROTATION_270) {
                            degrees = 270;
                        }
                    } else {
                        degrees = 90;
                    }
                }
                // The front preview is mirrored, hence the sum and then the negation. For example,
                // sensor orientation 270 with display 90 gives (270+90)%360 = 0, then (360-0)%360
                // = 0. A back camera with orientation 90 and display 0 gives (90-0+360)%360 = 90.
                if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    displayOrientation = (360 - ((degrees + orientation) % 360)) % 360;
                } else {
                    displayOrientation = ((orientation - degrees) + 360) % 360;
                }
                this.camera.setDisplayOrientation(displayOrientation);
                if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    // Picture rotation uses the same terms without the mirror step. For example,
                    // front 270 with display 90 gives (270+360+90)%360 = 0, and back 90 with
                    // display 0 gives 90.
                    cameraRotation = ((orientation + 360) + degrees) % 360;
                } else {
                    cameraRotation = ((orientation + 360) - degrees) % 360;
                }
                parameters.set("orientation", "portrait");
                parameters.setRotation(cameraRotation);
                // 100 is the highest JPEG quality the API accepts.
                parameters.setJpegQuality(100);
                this.camera.setParameters(parameters);
            } catch (Exception e) {
                e.getMessage();
            }
            try {
                Camera current = this.camera;
                if (current != null) {
                    current.setPreviewDisplay(this.previewHolder);
                    this.camera.startPreview();
                }
            } catch (Exception e) {
                e.getMessage();
            }
        }
    }

    @Override
    public final void surfaceCreated(SurfaceHolder surfaceHolder) {
        try {
            Camera current = this.camera;
            // Starts the preview on the new surface if a camera is already open. applyCamera does
            // the full setup when the surface changes.
            if (current != null) {
                current.setPreviewDisplay(surfaceHolder);
                this.camera.startPreview();
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    @Override
    public final void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        applyCamera(this.camera);
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        Camera current = this.camera;
        // Releases the camera when the preview surface goes away.
        if (current != null) {
            current.release();
        }
    }
}
