// Stand-in for androidx.work.Worker: synchronous work run by the WorkManager stand-in.
package androidx.work;

import android.content.Context;

public abstract class Worker {
    private final Context applicationContext;

    public Worker(Context context, WorkerParameters params) {
        Context app = context.getApplicationContext();
        this.applicationContext = app != null ? app : context;
    }

    public abstract Result doWork();

    public final Context getApplicationContext() {
        return applicationContext;
    }

    /**
     * Only success exists here; the library also has failure() and retry().
     */
    public static final class Result {
        private static final Result SUCCESS = new Result();

        public static Result success() {
            return SUCCESS;
        }
    }
}
