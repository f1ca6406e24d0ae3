/*
 * Checks under Robolectric how the messaging service turns incoming push messages into
 * notifications. A message whose data holds title "T" and message "M" is expected to post a
 * notification on channel "channel1" with that title and text, and a tap intent that opens
 * SplashActivity. The service is built through Robolectric's service controller after
 * Platform.startProviders(), and posted notifications are read back from the shadow
 * NotificationManager. A second message with no data must then be posted as another notification,
 * with no title.
 */
package com.fennodex.photoposes.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.os.SystemClock;

import androidx.core.app.NotificationCompat;

import com.fennodex.photoposes.Platform;
import com.fennodex.photoposes.activity.SplashActivity;
import com.google.firebase.messaging.RemoteMessage;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    @Test
    public void messagePostsNotificationThatOpensSplash() {
        Platform.startProviders();
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        service.onMessageReceived(new RemoteMessage.Builder("x@gcm.googleapis.com")
                .addData("title", "T").addData("message", "M").build());
        // Only the first message has been handled at this point, so index 0 is its notification.
        Notification posted = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("channel1", posted.getChannelId());
        assertEquals("T", posted.extras.getCharSequence(NotificationCompat.EXTRA_TITLE).toString());
        assertEquals("M", posted.extras.getCharSequence(NotificationCompat.EXTRA_TEXT).toString());
        // contentIntent is a PendingIntent; its shadow gives back the wrapped Intent, whose
        // component must name SplashActivity.
        assertEquals(SplashActivity.class.getName(),
                shadowOf(posted.contentIntent).getSavedIntent().getComponent().getClassName());

        // ids are uptime millis: a later message gets its own id
        SystemClock.sleep(1);
        // This message carries no data at all, and the test still expects a notification for it
        // rather than none.
        service.onMessageReceived(new RemoteMessage.Builder("x@gcm.googleapis.com").build());
        List<Notification> all = shadowOf(manager).getAllNotifications();
        // Removing the first notification leaves only the second message's. A size of 1 shows that
        // notification was added beside the first rather than replacing it, and the first would be
        // replaced if both messages used the same id.
        all.remove(posted);
        assertEquals(1, all.size());
        assertNull(all.get(0).extras.getCharSequence(NotificationCompat.EXTRA_TITLE));
    }
}
