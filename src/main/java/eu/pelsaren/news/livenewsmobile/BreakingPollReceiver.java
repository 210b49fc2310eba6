/*
 * Decides on each broadcast whether breaking news is on, reading the "breaking_enabled" flag from
 * b_2.i. When the flag is off, it cancels the "livenews_breaking_poll" work and the alarm, then
 * returns. When it is on, it keeps the broadcast alive with goAsync and hands the context and
 * pending result to a g_2 run on a new single-thread executor.
 */
package eu.pelsaren.news.livenewsmobile;

import P.g_2;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.work.WorkManager;

import java.util.concurrent.Executors;

import r0.b_2;

/** Runs the breaking-news poll and re-arms the alarm while breaking news is enabled. */
public class BreakingPollReceiver extends BroadcastReceiver {
    /** Runs the poll, reschedules it if needed and finishes the pending broadcast. */
    public static void runPoll(Context context, PendingResult pendingResult) {
        pollAndReschedule(context, pendingResult);
    }

    private static void pollAndReschedule(Context context, PendingResult pendingResult) {
        try {
            b_2.e(context);
        } finally {
            // Because this runs in finally, the re-arm check and finish still happen if b_2.e
            // throws.
            int intervalMinutes = b_2.b(context);
            if (b_2.i(context).getBoolean("breaking_enabled", false)
                    && intervalMinutes < 15) {
                b_2.h(context, intervalMinutes);
            }
            // The pending result from goAsync must be finished on every path, or the broadcast
            // stays held open.
            pendingResult.finish();
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Context appContext = context.getApplicationContext();
        if (!b_2.i(appContext).getBoolean("breaking_enabled", false)) {
            // Breaking news is off: cancel the periodic work and the poll alarm.
            WorkManager.getInstance(appContext).cancelUniqueWork("livenews_breaking_poll");
            AlarmManager am = (AlarmManager) appContext.getSystemService(Context.ALARM_SERVICE);
            if (am != null) {
                // For cancel to find the alarm, request code 7701 and an intent for this receiver
                // must match the PendingIntent the alarm was set with.
                PendingIntent pi = PendingIntent.getBroadcast(
                        appContext,
                        7701,
                        new Intent(appContext, BreakingPollReceiver.class),
                        PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                am.cancel(pi);
            }
            return;
        }
        // goAsync lets the work go on after onReceive returns, so it can run off the main thread
        // until finish is called.
        PendingResult pendingResult = goAsync();
        var es = Executors.newSingleThreadExecutor();
        es.execute(new g_2(appContext, pendingResult));
        es.shutdown();
    }
}
