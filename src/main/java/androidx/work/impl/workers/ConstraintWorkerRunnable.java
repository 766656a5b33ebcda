package androidx.work.impl.workers;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * Runs on an executor once the inner future settles; the worker's lock keeps the stop check and
 * the hand-off in one step.
 */
public class ConstraintWorkerRunnable implements Runnable {
    public final ConstraintTrackingWorker worker;
    public final ListenableFuture completer;

    public ConstraintWorkerRunnable(ConstraintTrackingWorker worker, ListenableFuture completer) {
        this.worker = worker;
        this.completer = completer;
    }

    @Override
    public void run() {
        // Under the worker's lock: either take the worker's own path or hand the inner future to its result future.
        synchronized (this.worker.mLock) {
            // When the worker is flagged, the inner result is not passed on.
            if (this.worker.mAreConstraintsUnmet) {
                this.worker.setFutureRetry();
            } else {
                this.worker.mFuture.setFuture(this.completer);
            }
            return;
        }
    }
}
