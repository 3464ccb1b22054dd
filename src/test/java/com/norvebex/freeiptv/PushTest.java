/*
 * Drives the push services with the intents the push host sends. A message without data starts no
 * service, while one with a "channel" extra schedules the job, whose driver starts MyJobService at
 * once, and that service logs once. A token refresh reaches MyFirebaseInstanceIDService, which
 * logs once.
 */
package com.norvebex.freeiptv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /**
     * Both variants carry the sender and the notification body, which RemoteMessage.getData leaves
     * out, so only the "channel" extra decides whether the data payload is empty.
     */
    private static Intent message(boolean withData) {
        Intent intent = new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("from", "sender")
                .putExtra("gcm.notification.body", "body");
        return withData ? intent.putExtra("channel", "news") : intent;
    }

    @Test
    public void dataMessageRunsTheJobAndOthersScheduleNothing() {
        Robolectric.buildService(MyFirebaseMessagingService.class, message(false)).create().startCommand(0, 1);
        // Null means onMessageReceived started no service for a message with empty data.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());

        Robolectric.buildService(MyFirebaseMessagingService.class, message(true)).create().startCommand(0, 2);
        // The started intent carries ACTION_EXECUTE and names the job's service, so passing it to
        // MyJobService runs onStartJob.
        Intent job = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(MyJobService.class.getName(), job.getComponent().getClassName());
        Robolectric.buildService(MyJobService.class, job).create().startCommand(0, 3);
        assertEquals(1, ShadowLog.getLogsForTag("MyJobService").size());
    }

    @Test
    public void tokenRefreshReachesTheService() {
        Intent refresh = new Intent("com.google.firebase.INSTANCE_ID_EVENT");
        Robolectric.buildService(MyFirebaseInstanceIDService.class, refresh).create().startCommand(0, 1);
        assertEquals(1, ShadowLog.getLogsForTag("MyFirebaseIIDService").size());
    }
}
