/*
 * Runs one background job by calling b_2.e with the application context, then always reports an
 * outcome built from Result.success().
 */
package eu.pelsaren.news.livenewsmobile;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import r0.b_2;

/** Background work that runs the same breaking-news poll as {@link BreakingPollReceiver}. */
public class BreakingNewsWorker extends Worker {

    public BreakingNewsWorker(Context context, WorkerParameters params) {
        super(context, params);
    }

    @Override
    public Result doWork() {
        b_2.e(getApplicationContext());
        return Result.success();
    }
}
