/*
 * Drives the camera capture screen on a simulated device. setUp registers one back camera at
 * sensor orientation 90 and reports the camera feature as present, and each test opens the screen
 * with a minimal pose. The tests cover the overlay alpha slider, saving a captured JPEG into the
 * app's My Poses picture folder, the permission request and its denial dialog, switching with one
 * or two cameras, the no-camera toast, and the display orientation for back and front lenses.
 * JpegCamera and DeviceHolder replace shadow behaviour that would otherwise skip the code under
 * test.
 */
package com.fennodex.photoposes.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Environment;
import android.view.Surface;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.fennodex.photoposes.R;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import model.Wallpaper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CaptureImageActivityTest {
    /**
     * The permission-request test compares the requested permissions element by element with this
     * array, so the order must stay camera first, then storage.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Shared application used for string resources, the package manager shadow and permission
     * grants.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** The shadow camera hands the JPEG callback no bytes; this one hands it a real JPEG, as a device does. */
    @Implements(Camera.class)
    public static class JpegCamera extends ShadowCamera {
        /**
         * Applies only to tests that list JpegCamera in their Config shadows. The shutter and raw
         * callbacks are never called, and the jpeg callback runs synchronously, so the file is
         * written before performClick returns.
         */
        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                // ImageIO encodes a new 8 by 8 RGB image, which is all black, into real JPEG bytes
                // that begin with the FF D8 marker the capture test checks.
                ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", out);
            } catch (IOException e) {
                throw new AssertionError(e);
            }
            // The Camera argument is passed as null; only the byte array carries the picture.
            jpeg.onPictureTaken(out.toByteArray(), null);
        }
    }

    /** Robolectric's holder has no surface, so applyCamera would skip; a device's holder has one. */
    static class DeviceHolder extends ShadowSurfaceView.FakeSurfaceHolder {
        @Override
        public Surface getSurface() {
            // Each call builds a new Surface over texture name 0, so getSurface never returns
            // null.
            return new Surface(new SurfaceTexture(0));
        }
    }

    @Before
    public void setUp() {
        // ShadowCamera keeps its camera table in static state, so clearing it first stops cameras
        // added by an earlier test from leaking into this one.
        ShadowCamera.clearCameraInfo();
        addCamera(0, Camera.CameraInfo.CAMERA_FACING_BACK, 90);
        shadowOf(app.getPackageManager()).setSystemFeature("android.hardware.camera", true);
    }

    /**
     * Adds a camera id with its lens facing and sensor orientation, in degrees, to ShadowCamera's
     * static table.
     */
    private static void addCamera(int id, int facing, int orientation) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = facing;
        info.orientation = orientation;
        ShadowCamera.addCameraInfo(id, info);
    }

    /**
     * Builds the screen through create, start and resume. The pose carries only an id and a local
     * URL and is passed under the extra key wallpaperInfo.
     */
    private CaptureImageActivity open() {
        Wallpaper pose = new Wallpaper();
        pose.id = "1";
        pose.url = "http://127.0.0.1:9/pose.jpg";
        Intent intent = new Intent(app, CaptureImageActivity.class).putExtra("wallpaperInfo", pose);
        return Robolectric.buildActivity(CaptureImageActivity.class, intent).setup().get();
    }

    @Test
    public void overlayStartsAtAlphaPointTwoAndFollowsSlider() {
        CaptureImageActivity activity = open();
        // The overlay starts at alpha 0.2. After that, slider progress p gives alpha p/100, so 35
        // gives 0.35 and 0 hides the overlay completely.
        assertEquals(0.2f, activity.binding.ivImage.getAlpha(), 1e-6);
        activity.binding.sb.setProgress(35);
        assertEquals(0.35f, activity.binding.ivImage.getAlpha(), 1e-6);
        activity.binding.sb.setProgress(0);
        assertEquals(0f, activity.binding.ivImage.getAlpha(), 1e-6);
    }

    @Test
    @Config(shadows = JpegCamera.class)
    public void captureWritesJpegToMyPoses() throws IOException {
        // The permissions are granted before the screen opens, so the capture click takes the
        // picture instead of asking for them.
        shadowOf(app).grantPermissions(PERMISSIONS);
        CaptureImageActivity activity = open();
        activity.binding.ivCapture.performClick();
        // Pictures/<app name>/<my_poses string> in public external storage.
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                app.getString(R.string.app_name) + File.separator + app.getString(R.string.my_poses));
        File[] files = dir.listFiles();
        // listFiles returns null if the folder was never created, so a missing save fails here
        // with an exception. A count of one means a single capture wrote a single file.
        assertEquals(1, files.length);
        assertTrue(files[0].getName().endsWith(".jpg"));
        byte[] bytes = Files.readAllBytes(files[0].toPath());
        // FF D8 is the JPEG start-of-image marker, so the file holds the encoded picture and is
        // not empty.
        assertEquals((byte) 0xFF, bytes[0]);
        assertEquals((byte) 0xD8, bytes[1]);
        assertEquals(app.getString(R.string.image_captured_successfully), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void captureWithoutPermissionsAsksThenDeniedForGoodOffersSettings() {
        // No permissions are granted here, so the capture click must request them.
        CaptureImageActivity activity = open();
        activity.binding.ivCapture.performClick();
        assertArrayEquals(PERMISSIONS, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        assertEquals(12, shadowOf(activity).getLastRequestedPermission().requestCode);

        // Both results are -1, which is PackageManager.PERMISSION_DENIED. The screen must then
        // show a dialog whose message sends the user to the app's settings.
        activity.onRequestPermissionsResult(12, PERMISSIONS, new int[]{-1, -1});
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView message = dialog.findViewById(android.R.id.message);
        assertEquals(app.getString(R.string.enable_permission_from_setting), message.getText().toString());
    }

    @Test
    public void switchWithOneCameraToasts() {
        // setUp registered only the back camera, so the switch has nothing to move to. The view
        // argument is passed as null.
        open().onSwitchCamera(null);
        assertEquals(app.getString(R.string.one_camera), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutCameraFeatureToastsNoCamera() {
        // The feature is turned off after setUp, so the screen takes the no-camera path even
        // though a camera is registered.
        shadowOf(app.getPackageManager()).setSystemFeature("android.hardware.camera", false);
        open();
        assertEquals(app.getString(R.string.no_camera), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void frontCameraOnlyDeviceOpensNoCamera() {
        // Only a front camera is left, and with the feature off the screen opens nothing, so its
        // camera field stays null.
        ShadowCamera.clearCameraInfo();
        addCamera(0, Camera.CameraInfo.CAMERA_FACING_FRONT, 270);
        shadowOf(app.getPackageManager()).setSystemFeature("android.hardware.camera", false);
        assertNull(open().camera);
        assertEquals(app.getString(R.string.no_camera), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void displayOrientationForBackThenFrontCamera() {
        // A second camera, front-facing at orientation 270, gives onSwitchCamera a lens to switch
        // to instead of showing a toast.
        addCamera(1, Camera.CameraInfo.CAMERA_FACING_FRONT, 270);
        CaptureImageActivity activity = open();
        // The holder is swapped in before calling applyCamera again, so the orientation code under
        // test runs.
        activity.previewHolder = new DeviceHolder();
        activity.applyCamera(activity.camera);
        // back, orientation 90 at rotation 0: (90 - 0 + 360) % 360
        assertEquals(90, shadowOf(activity.camera).getDisplayOrientation());
        // cameraRotation is static, so it is read through the class. For the back lens it equals
        // the display orientation.
        assertEquals(90, CaptureImageActivity.cameraRotation);

        activity.onSwitchCamera(null);
        // front, orientation 270 at rotation 0: mirrored, (360 - 270) % 360
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        assertEquals(90, shadowOf(activity.camera).getDisplayOrientation());
        // For the front lens the stored rotation is the raw sensor value 270, while the display
        // orientation is the mirrored 90.
        assertEquals(270, CaptureImageActivity.cameraRotation);
    }
}
