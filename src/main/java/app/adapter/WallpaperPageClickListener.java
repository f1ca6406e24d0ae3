/*
 * Handles a tap on a wallpaper page row. It records the selection on WallPaperActivity and, on
 * every fourth tap, shows an interstitial instead of opening the wallpaper when one is ready.
 */
package app.adapter;

import android.view.View;

import com.fennodex.photoposes.R;
import com.fennodex.photoposes.activity.WallPaperActivity;

public final class WallpaperPageClickListener implements View.OnClickListener {
  public final WallPaperListAdapter adapter;
  public final int position;

  @Override
  public final void onClick(View view)
  {
    WallPaperListAdapter.ItemClickListener listener = this.adapter.listener;
    if (listener != null) {
      int pos = this.position;
      WallPaperActivity activity = (WallPaperActivity) listener;
      activity.pendingAction = activity.getString(R.string.app_name);
      activity.selectedPosition = pos;
      // Every fourth click shows an ad when one is loaded
      if (++activity.clickCount == 4) {
        // The count resets even when no ad is ready, so that tap opens the wallpaper and the next
        // ad check comes four taps later.
        activity.clickCount = 0;
        if (activity.interstitialReady) {
          activity.showInterstitial();
          return;
        }
      }
      activity.openSelectedWallpaper();
    }
  }

  public WallpaperPageClickListener(
      WallPaperListAdapter adapter,
      int position
  ) {
    super();
    this.adapter = adapter;
    this.position = position;
  }
}
