/*
 * Acts on a tap in the side menu by comparing the tapped item's title, ignoring case, with string
 * resources and running the matching action on MainActivity. Home swaps in a new CategoryFragment,
 * and favorites and the two download screens go through activity methods. Terms and privacy open
 * WebViewActivity with a slug. The remaining titles open the store, rate the app or share it. The
 * menu is closed before any of these runs.
 */
package app.adapter;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;


import category.CategoryFragment;

import com.fennodex.photoposes.R;
import com.fennodex.photoposes.activity.MainActivity;
import com.fennodex.photoposes.activity.WebViewActivity;

import app.screen.AdActivity;

public final class MenuItemClickListener implements View.OnClickListener {
  public final MenuAdapter adapter;
  public final int position;

  @Override
  public final void onClick(View view)
  {
    MenuAdapter.ItemClickListener listener = this.adapter.listener;
    if (listener != null) {
      int pos = this.position;
      MainActivity activity = (MainActivity) listener;
      activity.closeMenu();
      // Dispatch depends on the titles matching the resource texts. A title that matches no branch
      // falls through to the final return and does nothing.
      if (activity.menuItems.get(pos).title.equalsIgnoreCase(activity.getString(R.string.home))) {
        CategoryFragment fragment = new CategoryFragment();
        activity.closeMenu();
        String simpleName = CategoryFragment.class.getSimpleName();
        // Replaces the container content and puts the transaction on the back stack
        activity.getSupportFragmentManager().beginTransaction()
            .replace(R.id.container, fragment, simpleName).addToBackStack(simpleName).commit();
      } else if (activity.menuItems.get(pos).title.equalsIgnoreCase(activity.getString(R.string.my_favorite))) {
        // The action name is stored before the ad check, so it is set whether the ad or the
        // favorites screen comes next.
        activity.pendingAction = activity.getString(R.string.my_favorite);
        if (activity.interstitialReady) {
          activity.showInterstitial();
        } else {
          activity.openFavorites();
        }
      } else {
        String title = activity.menuItems.get(pos).title;
        // Downloads and captured poses share one path. titleRes starts as downloads and switches
        // to captured poses once the downloads match fails, and both branches reach openDownloads
        // with the matching title.
        int titleRes = R.string.my_downloads;
        if (!title.equalsIgnoreCase(activity.getString(R.string.my_downloads))) {
          String otherTitle = activity.menuItems.get(pos).title;
          titleRes = R.string.my_captured_poses;
          if (!otherTitle.equalsIgnoreCase(activity.getString(R.string.my_captured_poses))) {
            Intent intent;
            String slug;
            // Terms and privacy build the same WebViewActivity intent and differ only in their
            // title and slug; the slug is added after the two branches join.
            if (activity.menuItems.get(pos).title.equalsIgnoreCase(activity.getString(R.string.terms_n_condition))) {
              intent = new Intent(activity.context, WebViewActivity.class);
              intent.putExtra("title", activity.getString(R.string.terms_n_condition));
              slug = "terms-n-condition";
            } else {
              if (activity.menuItems.get(pos).title.equalsIgnoreCase(activity.getString(R.string.more_apps))) {
                try {
                  Uri uri = Uri.parse("market://search?q=pub:Example+Studio");
                  activity.startActivity(new Intent("android.intent.action.VIEW", uri));
                  activity.slideForward();
                  return;
                } catch (ActivityNotFoundException e) {
                  Uri uri = Uri.parse("http://play.google.com/store/search?q=pub:Example+Studio");
                  activity.startActivity(new Intent("android.intent.action.VIEW", uri));
                  activity.slideForward();
                  return;
                }
              }
              if (!activity.menuItems.get(pos).title.equalsIgnoreCase(activity.getString(R.string.privacy_policy))) {
                if (activity.menuItems.get(pos).title.equalsIgnoreCase(activity.getString(R.string.rate))) {
                  activity.rateApp();
                  return;
                }
                if (activity.menuItems.get(pos).title.equalsIgnoreCase(activity.getString(R.string.share))) {
                  Throwable error;
                  try {
                    String shareText = activity.getString(R.string.share_app_content)
                        + activity.getPackageName();
                    Intent shareIntent = new Intent();
                    shareIntent.setAction("android.intent.action.SEND");
                    shareIntent.putExtra("android.intent.extra.TEXT", shareText);
                    shareIntent.setType("text/plain");
                    // resolveActivity checks that some app accepts plain-text sends before the
                    // chooser is shown. When none does, a toast is shown instead.
                    if (shareIntent.resolveActivity(activity.getPackageManager()) != null) {
                      activity.startActivity(Intent.createChooser(shareIntent,
                          activity.getString(R.string.share_via)));
                      return;
                    }
                    AdActivity.showToast(activity.context, activity.getString(R.string.no_app_found));
                    return;
                  } catch (ActivityNotFoundException e) {
                    error = e;
                  } catch (Exception e) {
                    error = e;
                  }
                  // Either caught exception ends here. Only the stack trace is printed, and no
                  // message reaches the user.
                  error.printStackTrace();
                }
                return;
              }
              intent = new Intent(activity.context, WebViewActivity.class);
              intent.putExtra("title", activity.getString(R.string.privacy_policy));
              slug = "privacy-policy";
            }
            intent.putExtra("slug", slug);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
            return;
          }
        }
        // For the captured poses title, titleRes is R.string.my_captured_poses at this point, so
        // downloadTitle gets that resource's text.
        activity.downloadTitle = activity.getString(titleRes);
        activity.openDownloads();
      }
    }
  }

  public MenuItemClickListener(
      MenuAdapter adapter,
      int position
  ) {
    super();
    this.adapter = adapter;
    this.position = position;
  }
}
