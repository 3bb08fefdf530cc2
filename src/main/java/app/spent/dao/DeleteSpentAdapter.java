/*
 * Deletes one social_x_app_wise_spent row by id and reuses the same compiled DELETE across calls;
 * AppWiseSpentDao.delete wraps each handle call in a transaction.
 */
package app.spent.dao;

import io.dalberia.RedGReduceGaming.database.entities.AppWiseSpent;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.framework.FrameworkSQLiteStatement;

public class DeleteSpentAdapter extends SharedSQLiteStatement {
    public DeleteSpentAdapter(AppWiseSpentDao appWiseSpentDao, RoomDatabase __db) {
        super(__db);
    }

    @Override
    public String createQuery() {
        final String _query = "DELETE FROM `social_x_app_wise_spent` WHERE `id` = ?";
        return _query;
    }

    /**
     * Returns the value of _stmt.executeUpdateDelete() for this one entity. release(_stmt) runs in
     * finally, even when binding or executeUpdateDelete() throws.
     */
    public final int handle(Object entity) {
        final FrameworkSQLiteStatement _stmt = acquire();
        try {
            // The cast throws ClassCastException for anything other than an AppWiseSpent, before
            // any value is bound.
            AppWiseSpent value = (AppWiseSpent) entity;
            int _total = 0;
            // A null id binds NULL, and id = NULL is never true, so no row is deleted and handle
            // returns 0.
            if (value.getId() == null) {
                _stmt.mDelegate.bindNull(1);
            } else {
                _stmt.mDelegate.bindLong(1, value.getId());
            }
            _total +=_stmt.executeUpdateDelete();
            int _result = _total;
            return _result;
        } finally {
            release(_stmt);
        }
    }
}
