/*
 * Turns each incoming push message into a notification. The title comes from the "title" data key
 * and the body from "message", and tapping it opens SplashActivity. On Android 8 and later, the
 * channel is created with lights and vibration before the notification is built. The notification
 * manager is fetched on first use and cached in a field. Each notification gets a new id, so
 * messages stack rather than replace one another.
 */
package com.fennodex.photoposes.fcm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.fennodex.photoposes.R;
import com.fennodex.photoposes.activity.SplashActivity;

import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private static final String TEMPLATE_NOTIFICATION_TITLE_KEY = "title";
    private static final String NOTIFICATION_BODY_KEY = "message";
    private static final String ONE_SIGNAL_CHANNEL_ID = "channel1";
    private static final String ONE_SIGNAL_CHANNEL_NAME = "channel_one";
    /**
     * Fetched lazily at either of two points, so the cache is filled on both the channel path and
     * the pre-Oreo path.
     */
    public NotificationManager notificationManager;

    @Override
    public final void onDeletedMessages() {

    }

    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        // Only the data payload is read; a missing key gives a null title or body.
        Map<String, String> dataMap = remoteMessage.getData();
        PendingIntent contentIntent = null;

        int flags = 0;

        Intent tapResultIntent = new Intent(this, SplashActivity.class);

        tapResultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // From Android 12, a PendingIntent must declare its mutability. ONE_SHOT lets the intent
        // fire only once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            flags = PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_ONE_SHOT;
            // Math.random() * 100 truncated to int gives a request code from 0 to 99.
            contentIntent = PendingIntent.getActivity(this, (int) (Math.random() * 100), tapResultIntent, flags);
        } else {
            flags = PendingIntent.FLAG_ONE_SHOT;
            contentIntent = PendingIntent.getActivity(this, (int) (Math.random() * 100), tapResultIntent, PendingIntent.FLAG_ONE_SHOT);
        }

        NotificationCompat.Builder notificationBuilder;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            String channelId = ONE_SIGNAL_CHANNEL_ID;

            // Runs on every message; creating a channel that already exists leaves the user's
            // importance setting in place.
            NotificationChannel chan = new NotificationChannel(channelId,
                    ONE_SIGNAL_CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);

            chan.enableLights(true);
            chan.enableVibration(true);
            chan.setLightColor(ContextCompat.getColor(this, R.color.colorPrimary));
            chan.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            chan.setShowBadge(false);

            if (notificationManager == null) notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);

            notificationManager.createNotificationChannel(chan);

            notificationBuilder = new NotificationCompat.Builder(getApplicationContext(), channelId);
            notificationBuilder.setColorized(true);
            notificationBuilder.setChannelId("channel1");
            notificationBuilder.setColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
            notificationBuilder.setVisibility(NotificationCompat.VISIBILITY_PRIVATE);

        } else {
            // Below Android 8, NotificationCompat ignores the channel id.
            notificationBuilder = new NotificationCompat.Builder(getApplicationContext(), ONE_SIGNAL_CHANNEL_ID);
        }

        notificationBuilder.setContentTitle(dataMap.getOrDefault(TEMPLATE_NOTIFICATION_TITLE_KEY, null));

        // The big-text style shows the full body when expanded; setContentText below supplies the
        // collapsed single line.
        NotificationCompat.BigTextStyle bigText = new NotificationCompat.BigTextStyle();

        bigText.bigText(dataMap.getOrDefault(NOTIFICATION_BODY_KEY, null));

        notificationBuilder.setStyle(bigText);
        notificationBuilder.setContentText(dataMap.getOrDefault(NOTIFICATION_BODY_KEY, null));

        // On Android 8 and later, the channel's sound settings govern instead of this call.
        Uri defaultRingtoneUri = RingtoneManager.getActualDefaultRingtoneUri(this, RingtoneManager.TYPE_NOTIFICATION);
        notificationBuilder.setSound(defaultRingtoneUri);

        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setSmallIcon(R.mipmap.ic_launcher);

        // setLargeIcon needs a Bitmap, so the icon is drawn onto a canvas at its intrinsic size.
        // This also works for drawables that are not bitmaps; an icon 108 by 108 in size yields a
        // 108 by 108 ARGB bitmap.
        Drawable drawable = ContextCompat.getDrawable(getApplicationContext(), R.mipmap.ic_launcher);
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        notificationBuilder.setLargeIcon(bitmap);

        notificationBuilder.setContentIntent(contentIntent);

        // Needed on the pre-Oreo path, where the earlier fetch did not run.
        if (notificationManager == null) notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);

        // The cast wraps after about 24.8 days of uptime. For example, 3,000,000,000 ms becomes
        // -1,294,967,296, which is still a valid id.
        int notificationId = (int) SystemClock.uptimeMillis();
        notificationManager.notify(notificationId, notificationBuilder.build());
    }

    /**
     * The system creates the service through a public no-argument constructor.
     */
    public MyFirebaseMessagingService() {
    }
}
