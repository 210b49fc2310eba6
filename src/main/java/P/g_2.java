/*
 * Wraps a Context and a broadcast PendingResult so BreakingPollReceiver.runPoll can be handed to
 * an executor and later run with both.
 */
package P;

import android.content.BroadcastReceiver.PendingResult;
import android.content.Context;

import eu.pelsaren.news.livenewsmobile.BreakingPollReceiver;

public final class g_2 implements Runnable {
    private final Context context;
    private final PendingResult pendingResult;

    public g_2(Context context, PendingResult pendingResult) {
        this.context = context;
        this.pendingResult = pendingResult;
    }

    @Override
    public void run() {
        BreakingPollReceiver.runPoll(context, pendingResult);
    }
}
