// Stand-in for androidx.appcompat.app.AppCompatActivity (shrunk name o.b.k.k): a plain Activity;
// Fragment stand-ins are hosted through the activity's own android.app.FragmentManager.
package o.b.k;

public class k extends android.app.Activity {
}
