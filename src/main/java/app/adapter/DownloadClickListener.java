/*
 * Opens the tapped download in DownloadDetailActivity, passing the image from the activity's files
 * list and the activity's directory as extras, then plays the activity's forward slide.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import com.fennodex.photoposes.activity.DownloadDetailActivity;
import com.fennodex.photoposes.activity.MyDownloadActivity;

public final class DownloadClickListener implements View.OnClickListener {
  public final DownloadAdapter adapter;
  public final int position;

  @Override
  public final void onClick(View view)
  {
    DownloadAdapter.ItemClickListener listener = this.adapter.listener;
    if (listener != null) {
      int pos = this.position;
      // The adapter's listener must be a MyDownloadActivity. When the listener is null, the tap is
      // ignored.
      MyDownloadActivity activity = (MyDownloadActivity) listener;
      Intent intent = new Intent(activity.context, DownloadDetailActivity.class);
      // activity.files is the list the adapter shows, so pos names the tapped image.
      intent.putExtra("image", activity.files.get(pos));
      intent.putExtra("directory", activity.directory);
      activity.startActivity(intent);
      activity.slideForward();
    }
  }

  public DownloadClickListener(
      DownloadAdapter adapter,
      int position
  ) {
    super();
    this.adapter = adapter;
    this.position = position;
  }
}
