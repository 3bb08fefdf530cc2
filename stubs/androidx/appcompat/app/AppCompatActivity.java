// Stand-in for androidx.appcompat.app.AppCompatActivity: a plain Activity; Fragment stand-ins are
// hosted through the activity's own android.app.FragmentManager.
package androidx.appcompat.app;

public class AppCompatActivity extends android.app.Activity {
}
