/*
 * Checks how ConstraintWorkerRunnable settles a ConstraintTrackingWorker's future: it hands on the
 * inner future's result, or gives retry once the worker has flagged its constraints as unmet. Each
 * case builds its own worker on the Robolectric application.
 */
package androidx.work.impl.workers;

import static org.junit.Assert.assertEquals;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;
import androidx.work.impl.utils.futures.SettableFuture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class ConstraintWorkerRunnableTest {
    private static ConstraintTrackingWorker worker() {
        // Minimal parameters: a random id, empty input and tags, run attempt 0, and an executor
        // that runs each task inline on the calling thread; the other collaborators are null.
        WorkerParameters parameters = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, Runnable::run, null, null, null, null);
        return new ConstraintTrackingWorker(RuntimeEnvironment.getApplication(), parameters);
    }

    @Test
    public void handsTheInnerResultOnOrRetriesWhenConstraintsAreUnmet() throws Exception {
        SettableFuture<ListenableWorker.Result> inner = SettableFuture.create();
        // Completed before either run, so both cases read the same ready result at once.
        inner.set(ListenableWorker.Result.success());
        ConstraintTrackingWorker met = worker();
        new ConstraintWorkerRunnable(met, inner).run();
        assertEquals(ListenableWorker.Result.success(), met.mFuture.get());

        ConstraintTrackingWorker unmet = worker();
        // The flag alone turns the outcome into retry, though the inner result is still success.
        unmet.mAreConstraintsUnmet = true;
        new ConstraintWorkerRunnable(unmet, inner).run();
        assertEquals(ListenableWorker.Result.retry(), unmet.mFuture.get());
    }
}
