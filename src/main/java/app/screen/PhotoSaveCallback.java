/*
 * Camera callback that turns a captured frame into a JPEG under the public Pictures directory, in
 * a folder named from the app_name and my_poses strings. It decodes the raw bytes to a Bitmap,
 * re-encodes them at quality 70 in memory, writes a file named by the current millisecond time,
 * asks the media scanner to index it and shows a toast for success or failure. The bitmap is
 * recycled after both the success and the write-failure paths.
 */
package app.screen;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.media.MediaScannerConnection;
import android.os.Environment;

import com.fennodex.photoposes.R;
import com.fennodex.photoposes.activity.CaptureImageActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public final class PhotoSaveCallback implements Camera.PictureCallback {

    public final CaptureImageActivity activity;

    public PhotoSaveCallback(CaptureImageActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onPictureTaken(byte[] data, Camera camera) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inDither = false;
        options.inPurgeable = true;
        options.inInputShareable = true;
        // A 32 KB scratch buffer that the decoder uses instead of allocating its own.
        options.inTempStorage = new byte[32 * 1024];
        Bitmap bm = null;
        if(data != null) {
            bm = BitmapFactory.decodeByteArray(data, 0,
                    data.length, options);
        }
        // Null or undecodable data writes no file and shows the failure.
        if(bm == null) {
            AdActivity.showToast(activity, activity.getString(R.string.image_captured_failed));
            return;
        }
        // Encoding into memory first lets the file be written with one call.
        bm.compress(Bitmap.CompressFormat.JPEG, 70, bos);
        File storageDir = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES) + File.separator
                        + activity.getString(R.string.app_name) + File.separator + activity.getString(R.string.my_poses));
        if (!storageDir.isDirectory()) {
            if (!storageDir.exists()) {
                // The mkdirs result is not checked; if it fails, the FileOutputStream below throws
                // and the catch shows the failure toast.
                storageDir.mkdirs();
            }
        }
        // Timestamp names keep earlier captures unless two land in the same millisecond.
        File file_image = new File(storageDir, System.currentTimeMillis() + ".jpg");

        try {
            FileOutputStream fos = new FileOutputStream(file_image);
            try {
                fos.write(bos.toByteArray());
            } finally {
                // Closing runs even when the write throws, and that exception still reaches the
                // outer catch.
                fos.close();
            }
            MediaScannerConnection.scanFile(activity,
                    new String[]{new File(file_image.toString()).getPath()},
                    new String[]{"*/*"}, null);
            AdActivity.showToast(activity, activity.getString(R.string.image_captured_successfully));
        } catch (Exception e) {
            AdActivity.showToast(activity, activity.getString(R.string.image_captured_failed));
        }
        bm.recycle();
        System.gc();
    }
}
