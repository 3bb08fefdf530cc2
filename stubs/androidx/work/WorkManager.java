// Stand-in for androidx.work.WorkManager: unique periodic work run on a main-looper Handler, first after one
// interval and then every interval; each run makes a new Worker by reflection and calls doWork().
package androidx.work;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public final class WorkManager {
    private static WorkManager instance;

    private final Context appContext;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, Runnable> scheduled = new HashMap<>();

    private WorkManager(Context appContext) {
        this.appContext = appContext;
    }

    /** One instance per application context (a new one when the application context changes). */
    public static synchronized WorkManager getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (app == null) app = context;
        if (instance == null || instance.appContext != app) instance = new WorkManager(app);
        return instance;
    }

    public synchronized void enqueueUniquePeriodicWork(String uniqueWorkName, ExistingPeriodicWorkPolicy policy, PeriodicWorkRequest request) {
        if (scheduled.containsKey(uniqueWorkName)) return; // KEEP
        Runnable run = new Runnable() {
            @Override
            public void run() {
                handler.postDelayed(this, request.intervalMillis);
                runOnce(request);
            }
        };
        scheduled.put(uniqueWorkName, run);
        handler.postDelayed(run, request.intervalMillis);
    }

    // A failing worker is logged, as the library records a failure instead of crashing the app.
    private void runOnce(PeriodicWorkRequest request) {
        try {
            Worker worker = request.workerClass.getConstructor(Context.class, WorkerParameters.class)
                    .newInstance(appContext, new WorkerParameters());
            worker.doWork();
        } catch (ReflectiveOperationException | RuntimeException e) {
            Log.e("WorkManager", "Work " + request.workerClass.getName() + " failed", e);
        }
    }
}
