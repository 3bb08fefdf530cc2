package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import io.dalberia.RedGReduceGaming.database.AppDatabase;

import app.accessibility.AppListFragment;
import app.model.GameItemModel;

// Dialog button listener; the index selects which handler runs on the target.
public final class IndexedDialogClickListener implements DialogInterface.OnClickListener {
    public final int index;
    public final Object target;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (index) {
            case 0:
                // OK of the automatic-time prompt: the date settings, where it can be turned on.
                ((AppListFragment) target).startActivity(new Intent(Settings.ACTION_DATE_SETTINGS));
                return;
            case 1:
                // Confirmed removal: every row of the app is flagged, and the next day's rollover
                // deletes them.
                AppDatabase.companion.getInstance().appWiseSpentDao()
                        .updateDeleteRequest(true, ((GameItemModel) target).getAppPackageName());
                return;
            default:
                throw new IllegalArgumentException("index " + index);
        }
    }

    public IndexedDialogClickListener(int i, Object obj) {
        this.index = i;
        this.target = obj;
    }
}
