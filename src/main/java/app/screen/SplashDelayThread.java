/*
 * Background thread that waits 2.5 seconds, then opens MainActivity from the splash screen and
 * finishes it.
 */
package app.screen;

import android.content.Intent;

import com.fennodex.photoposes.activity.MainActivity;
import com.fennodex.photoposes.activity.SplashActivity;

public final class SplashDelayThread extends Thread {

    public final SplashActivity activity;

    public SplashDelayThread(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            // The sleep runs off the main thread; an interrupt skips the navigation and only
            // prints the stack trace.
            Thread.sleep(2500);
            Intent intent = new Intent(this.activity, MainActivity.class);
            this.activity.startActivity(intent);
            this.activity.finish();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
