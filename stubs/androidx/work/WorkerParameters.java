// Stand-in for androidx.work.WorkerParameters: an empty parameter holder handed to each Worker.
package androidx.work;

public final class WorkerParameters {
    public WorkerParameters() {
    }
}
