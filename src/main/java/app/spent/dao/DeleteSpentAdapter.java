package app.spent.dao;

import io.dalberia.RedGReduceGaming.database.entities.AppWiseSpent;

import o.q.r_2;
import o.q.y;
import o.s.a.f.i;

public class DeleteSpentAdapter extends y {
    public DeleteSpentAdapter(AppWiseSpentDao appWiseSpentDao, r_2 __db) {
        super(__db);
    }

    @Override
    public String b() {
        // Matches on id only. With a null id, `id = NULL` is never true, so no row is deleted.
        final String _query = "DELETE FROM `social_x_app_wise_spent` WHERE `id` = ?";
        return _query;
    }

    /**
     * Returns the value of _stmt.b() for this one entity. c(_stmt) runs in finally, even when
     * binding or b() throws.
     */
    public final int handle(Object entity) {
        final i _stmt = a();
        try {
            AppWiseSpent value = (AppWiseSpent) entity;
            int _total = 0;
            if (value.getId() == null) {
                _stmt.e.bindNull(1);
            } else {
                _stmt.e.bindLong(1, value.getId());
            }
            _total +=_stmt.b();
            int _result = _total;
            return _result;
        } finally {
            c(_stmt);
        }
    }
}
