// Stand-in for androidx.fragment.app.Fragment: a framework android.app.Fragment, hosted by the
// activity's FragmentManager, with the require* calls.
package androidx.fragment.app;

import android.app.Activity;
import android.view.View;

public class Fragment extends android.app.Fragment {
    public Fragment() {
    }

    public final Activity requireActivity() {
        Activity activity = getActivity();
        if (activity == null) throw new IllegalStateException(this + " has no activity");
        return activity;
    }

    public final View requireView() {
        View view = getView();
        if (view == null) throw new IllegalStateException(this + " has no view");
        return view;
    }
}
