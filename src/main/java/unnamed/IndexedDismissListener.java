package unnamed;

import android.content.DialogInterface;

import app.accessibility.AddAppClickListener;
import app.accessibility.AppLimitClickAction;

// Dismiss listener of the app list's dialogs; both reload the list that the dialog changed.
public final class IndexedDismissListener implements DialogInterface.OnDismissListener {
    public final int index;
    public final Object target;

    @Override
    public final void onDismiss(DialogInterface dialog) {
        switch (index) {
            case 0:
                // The app picker closed.
                ((AddAppClickListener) target).getFragment().loadAppList();
                return;
            case 1:
                // The limit dialog closed.
                ((AppLimitClickAction) target).getFragment().loadAppList();
                return;
            default:
                throw new IllegalArgumentException("index " + index);
        }
    }

    public IndexedDismissListener(int i, Object obj) {
        this.index = i;
        this.target = obj;
    }
}
