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

    public abstract static class Result {
        private static final Result SUCCESS = new Result() {
            @Override public String toString() { return "Success"; }
        };
        private static final Result FAILURE = new Result() {
            @Override public String toString() { return "Failure"; }
        };
        private static final Result RETRY = new Result() {
            @Override public String toString() { return "Retry"; }
        };

        Result() {
        }

        public static Result success() {
            return SUCCESS;
        }

        public static Result failure() {
            return FAILURE;
        }

        public static Result retry() {
            return RETRY;
        }
    }
}
