/*
 * Records which sub-category was tapped on SubCategoryActivity, then shows an interstitial if one
 * is ready or otherwise opens the selection right away.
 */
package app.adapter;

import android.view.View;

import com.fennodex.photoposes.R;
import com.fennodex.photoposes.activity.SubCategoryActivity;

public final class SubCategoryClickListener implements View.OnClickListener {
  public final SubCategoryAdapter adapter;
  public final int position;

  @Override
  public final void onClick(View view)
  {
    SubCategoryAdapter.ItemClickListener listener = this.adapter.listener;
    if (listener != null) {
      int pos = this.position;
      SubCategoryActivity activity = (SubCategoryActivity) listener;
      // Both fields are set before the branch, so they hold the tapped row whichever path runs.
      activity.pendingAction = activity.getString(R.string.app_name);
      activity.selectedPosition = pos;
      if (activity.interstitialReady) {
        activity.showInterstitial();
      } else {
        activity.openSelectedSubCategory();
      }
    }
  }

  public SubCategoryClickListener(
      SubCategoryAdapter adapter,
      int position
  ) {
    super();
    this.adapter = adapter;
    this.position = position;
  }
}
