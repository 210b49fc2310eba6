/*
 * Exercises the breaking-news flow in three phases: the periodic worker posts the feed headline, a
 * receiver broadcast re-arms the alarm without posting again, and turning the flag off clears the
 * alarm and cancels the unique work.
 */
package eu.pelsaren.news.livenewsmobile;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import androidx.work.*;
import androidx.work.testing.WorkManagerTestInitHelper;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import r0.b_2;

@RunWith(RobolectricTestRunner.class)
public class BreakingPollTest {
    @Test
    public void workerNotifiesAlarmRearmsAndOffCancels() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WorkManagerTestInitHelper.initializeTestWorkManager(app);
        // commit() writes synchronously, so the worker and receiver see these settings when they
        // run.
        b_2.i(app).edit().putBoolean("breaking_enabled", true).putInt("breaking_interval", 5)
                .putString("breaking_url", getClass().getResource("/feed.txt").toString()).commit();
        WorkManager wm = WorkManager.getInstance(app);
        wm.enqueueUniquePeriodicWork("livenews_breaking_poll", ExistingPeriodicWorkPolicy.KEEP,
                new PeriodicWorkRequest.Builder(BreakingNewsWorker.class, 15, TimeUnit.MINUTES)
                        .build());
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        // Expects the worker to have run already by the time enqueue returns, using the feed's
        // first line as the title.
        assertEquals("Harbour closed", shadowOf(nm).getAllNotifications().get(0)
                .extras.getString(Notification.EXTRA_TITLE));

        // Cleared so that the later count reflects only what the receiver's poll posts.
        nm.cancelAll();
        Intent alarm = new Intent(app, BreakingPollReceiver.class);
        app.sendBroadcast(alarm);
        shadowOf(Looper.getMainLooper()).idle();
        var am = shadowOf(app.getSystemService(AlarmManager.class));
        // Polls up to 99 times at 50 ms, about five seconds, since the alarm may be set after the
        // broadcast has been handled on the main looper.
        for (int i = 0; i < 99 && am.peekNextScheduledAlarm() == null; i++) Thread.sleep(50);
        assertNotNull(am.peekNextScheduledAlarm());
        assertEquals(0, shadowOf(nm).size());

        b_2.i(app).edit().putBoolean("breaking_enabled", false).commit();
        app.sendBroadcast(alarm);
        shadowOf(Looper.getMainLooper()).idle();
        // With the flag false, the receiver must leave no alarm and cancel the work named
        // "livenews_breaking_poll".
        assertNull(am.peekNextScheduledAlarm());
        assertEquals(WorkInfo.State.CANCELLED,
                wm.getWorkInfosForUniqueWork("livenews_breaking_poll").get().get(0).getState());
    }
}
