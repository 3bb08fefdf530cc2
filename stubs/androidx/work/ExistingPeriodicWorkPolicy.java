// Stand-in for androidx.work.ExistingPeriodicWorkPolicy: only KEEP (an already scheduled name is left as it is).
package androidx.work;

public enum ExistingPeriodicWorkPolicy {
    KEEP
}
