/*
 * Opens WallPaperDetailActivity for the tapped wallpaper row, handing over the wallpaper at the
 * row's position under the "wallpaperInfo" extra.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import com.fennodex.photoposes.activity.MyFavoriteActivity;
import com.fennodex.photoposes.activity.WallPaperDetailActivity;

public final class FavoriteClickListener implements View.OnClickListener {
  public final WallpaperAdapter adapter;
  public final int position;

  @Override
  public final void onClick(View view)
  {
    WallpaperAdapter.ItemClickListener listener = this.adapter.listener;
    if (listener != null) {
      int pos = this.position;
      // Any WallpaperAdapter built with a non-null listener must be given a MyFavoriteActivity,
      // because this cast runs on every row tap.
      MyFavoriteActivity activity = (MyFavoriteActivity) listener;
      Intent intent = new Intent(activity.context, WallPaperDetailActivity.class);
      intent.putExtra("wallpaperInfo", activity.wallpapers.get(pos));
      activity.startActivity(intent);
      activity.slideForward();
    }
  }

  public FavoriteClickListener(
      WallpaperAdapter adapter,
      int position
  ) {
    super();
    this.adapter = adapter;
    this.position = position;
  }
}
