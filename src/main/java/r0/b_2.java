/*
 * Keeps breaking-news settings in the private "livenews" preferences, arms a one-shot wake-up
 * alarm for BreakingPollReceiver, and polls the configured URL, notifying only when its first line
 * differs from the last stored headline.
 */
package r0;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import eu.pelsaren.news.livenewsmobile.BreakingPollReceiver;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;

public final class b_2 {
    public static SharedPreferences i(Context context) {
        return context.getSharedPreferences("livenews", Context.MODE_PRIVATE);
    }

    public static int b(Context context) {
        // Falls back to 15 minutes when no interval has been saved.
        return i(context).getInt("breaking_interval", 15);
    }

    public static void h(Context context, int minutes) {
        // The long multiplier keeps the arithmetic out of int range, so 15 minutes gives 900,000
        // ms; the fixed request code 7701 with FLAG_UPDATE_CURRENT yields the same PendingIntent
        // on each call, so a new alarm replaces the pending one.
        context.getSystemService(AlarmManager.class).set(AlarmManager.RTC_WAKEUP,
                System.currentTimeMillis() + minutes * 60_000L,
                PendingIntent.getBroadcast(context, 7701, new Intent(context, BreakingPollReceiver.class),
                        PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
    }

    public static void e(Context context) {
        SharedPreferences prefs = i(context);
        String headline;
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                new URL(prefs.getString("breaking_url", "")).openStream()))) {
            headline = in.readLine();
        } catch (IOException ex) {
            return;
        }
        // Null means the response had no lines; a match with "breaking_last" suppresses a repeat
        // of the same headline.
        if (headline == null || headline.isEmpty()
                || headline.equals(prefs.getString("breaking_last", null))) {
            return;
        }
        prefs.edit().putString("breaking_last", headline).apply();
        NotificationManager nm = context.getSystemService(NotificationManager.class);
        nm.createNotificationChannel(new NotificationChannel(
                "breaking", "Breaking news", NotificationManager.IMPORTANCE_HIGH));
        // The fixed id 1 makes each new headline replace the previous notification.
        nm.notify(1, new Notification.Builder(context, "breaking")
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(headline)
                .build());
    }
}
