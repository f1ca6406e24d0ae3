/*
 * Drives the start of the app in one Robolectric test. The API and the providers are started,
 * SplashActivity is set up, and the intent it fires is used to build MainActivity. Once the
 * category list has filled, the list is laid out and the toolbar title and each card's name are
 * printed to standard output.
 */
package com.fennodex.photoposes;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fennodex.photoposes.activity.MainActivity;
import com.fennodex.photoposes.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start under Robolectric: the web API stand-in, then SplashActivity, then the home screen it
 * opens, printed as the user would read it. Run by the README's run command, not by the test suite.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        Platform.startApi();
        Platform.startProviders();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        System.out.println("Splash: " + splash.getString(R.string.app_name));
        // SplashActivity starts the next screen asynchronously, so the launcher polls until an
        // intent is recorded.
        Platform.await(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        RecyclerView categories = main.findViewById(R.id.rvCategory);
        Platform.await(() -> categories.getAdapter().getItemCount() > 0);
        // Laying the list out at 1080 by 4000 pixels makes it create the child views whose names
        // are printed.
        categories.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        categories.layout(0, 0, 1080, 4000);
        System.out.println("Toolbar: " + main.binding.toolbar.title.getText());
        for (int i = 0; i < categories.getChildCount(); i++) {
            TextView name = categories.getChildAt(i).findViewById(R.id.tvName);
            // Card names span two lines, such as Couple\n[3], and print as Couple [3].
            System.out.println("Card: " + name.getText().toString().replace("\n", " "));
        }
    }
}
