/*
 * Dialog click handler that deletes one downloaded file picked by index from MyDownloadActivity,
 * asks the media scanner to rescan that path so galleries drop it, and then refreshes the list.
 */
package app.screen;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.fennodex.photoposes.activity.MyDownloadActivity;

import java.io.File;

public final class DeleteDownloadListener implements DialogInterface.OnClickListener {

    public final MyDownloadActivity activity;
    public final int position;

    public DeleteDownloadListener(MyDownloadActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // position is captured when the dialog is built, so it must still index activity.files at
        // click time.
        File fdelete = new File(activity.files.get(position));
        // The delete result is not checked; the rescan and the refresh run either way.
        fdelete.delete();
        activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(fdelete)));
        activity.refreshList();
    }
}
