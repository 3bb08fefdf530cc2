// Stand-in for androidx.appcompat.app.AlertDialog: the framework AlertDialog with a public themed constructor.
package androidx.appcompat.app;

import android.content.Context;

public class AlertDialog extends android.app.AlertDialog {
    public AlertDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
