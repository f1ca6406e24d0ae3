/*
 * Shows the splash layout, subscribes to the push topic with a SplashTaskListener told of
 * completion, and starts a SplashDelayThread. Both get this activity, and the subscription and the
 * thread run side by side.
 */
package com.fennodex.photoposes.activity;

import android.os.Bundle;

import app.screen.AdActivity;
import app.screen.SplashDelayThread;
import app.screen.SplashTaskListener;

import com.fennodex.photoposes.R;
import com.google.firebase.messaging.FirebaseMessaging;

public class SplashActivity extends AdActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // The splash goes on whether or not the subscription completes.
        FirebaseMessaging.getInstance().subscribeToTopic(getString(R.string.push_topic))
                .addOnCompleteListener(new SplashTaskListener(this));
        new SplashDelayThread(this).start();
    }
}
