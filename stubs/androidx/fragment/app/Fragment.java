// Stand-in for androidx.fragment.app.Fragment: a framework android.app.Fragment with the require* checks.
package androidx.fragment.app;

import android.app.Activity;
import android.content.Context;
import android.view.View;

public class Fragment extends android.app.Fragment {
    public Fragment() {
    }

    public final Activity requireActivity() {
        Activity activity = getActivity();
        if (activity == null) throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        return activity;
    }

    public final Context requireContext() {
        Context context = getContext();
        if (context == null) throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        return context;
    }

    public final View requireView() {
        View view = getView();
        if (view == null) throw new IllegalStateException("Fragment " + this + " did not return a View from onCreateView() or this was called before onCreateView().");
        return view;
    }
}
