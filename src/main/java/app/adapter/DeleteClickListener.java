/*
 * Handles a tap on a download row's delete icon by asking for confirmation in an AlertDialog
 * before anything is removed.
 */
package app.adapter;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.fennodex.photoposes.R;
import com.fennodex.photoposes.activity.MyDownloadActivity;

import app.screen.DeleteDownloadListener;

public final class DeleteClickListener implements View.OnClickListener {
  public final DownloadAdapter adapter;
  public final int position;

  @Override
  public final void onClick(View view)
  {
    DownloadAdapter.ItemClickListener listener = this.adapter.listener;
    if (listener != null) {
      int pos = this.position;
      // The adapter's listener must be a MyDownloadActivity. When the listener is null, the tap
      // does nothing.
      MyDownloadActivity activity = (MyDownloadActivity) listener;
      AlertDialog.Builder builder = new AlertDialog.Builder(activity.context);
      String message = activity.getString(R.string.are_you_sure_you_want_to_delete_this_image);
      builder.setMessage(message);
      // A null listener on the negative button only dismisses the dialog. Only the positive button
      // passes the activity and the row position on to DeleteDownloadListener.
      builder.setNegativeButton(activity.getString(R.string.no), null);
      builder.setPositiveButton(activity.getString(R.string.yes), new DeleteDownloadListener(activity, pos));
      builder.show();
    }
  }

  public DeleteClickListener(
      DownloadAdapter adapter,
      int position
  ) {
    super();
    this.adapter = adapter;
    this.position = position;
  }
}
