package app.adapter;

import android.content.Intent;
import android.view.View;

import com.fennodex.photoposes.activity.DownloadDetailActivity;
import com.fennodex.photoposes.activity.MyDownloadActivity;

/**
 * Opens DownloadDetailActivity for the tapped download, passing that image and the activity's
 * directory.
 */
public final class DownloadClickListener implements View.OnClickListener {
  public final DownloadAdapter adapter;
  public final int position;

  @Override
  public final void onClick(View view)
  {
    DownloadAdapter.ItemClickListener listener = this.adapter.listener;
    if (listener != null) {
      int pos = this.position;
      MyDownloadActivity activity = (MyDownloadActivity) listener;
      Intent intent = new Intent(activity.context, DownloadDetailActivity.class);
      // This reads the activity's images list, not the adapter's paths, so both lists must keep
      // the same order.
      intent.putExtra("image", activity.images.get(pos));
      intent.putExtra("directory", activity.directory);
      activity.startActivity(intent);
      activity.applyOpenTransition();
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
