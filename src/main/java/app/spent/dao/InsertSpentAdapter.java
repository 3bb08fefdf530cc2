/*
 * Turns an AppWiseSpent into one row: EntityInsertionAdapter runs the SQL from createQuery() and
 * calls bind for each entity before executing it. Placeholders 1 to 6 follow the column list, so
 * bind has to keep that order.
 */
package app.spent.dao;

import io.dalberia.RedGReduceGaming.database.entities.AppWiseSpent;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.framework.FrameworkSQLiteStatement;

public class InsertSpentAdapter extends EntityInsertionAdapter {
  public InsertSpentAdapter(AppWiseSpentDao appWiseSpentDao, RoomDatabase app) {
    super(app);
  }

  @Override
  public String createQuery() {
    // OR REPLACE turns a row that breaks a unique or primary key constraint into a replacement of
    // the existing row instead of an error.
    final String _query = "INSERT OR REPLACE INTO `social_x_app_wise_spent`(`id`,`date`,`app_total_spent`,`app_daily_limit`,`app_package_name`,`delete_request`) VALUES (?,?,?,?,?,?)";
    return _query;
  }

  @Override
  public void bind(FrameworkSQLiteStatement stmt, Object entity) {
    AppWiseSpent value = (AppWiseSpent) entity;
    if (value.getId() == null) {
      stmt.mDelegate.bindNull(1);
    } else {
      stmt.mDelegate.bindLong(1, value.getId());
    }
    if (value.getDate() == null) {
      stmt.mDelegate.bindNull(2);
    } else {
      stmt.mDelegate.bindString(2, value.getDate());
    }
    if(value.getAppTotalSpent() == null) {
      stmt.mDelegate.bindNull(3);
    } else {
      stmt.mDelegate.bindLong(3, value.getAppTotalSpent());
    }
    if(value.getAppDailyLimit() == null) {
      stmt.mDelegate.bindNull(4);
    } else {
      stmt.mDelegate.bindLong(4, value.getAppDailyLimit());
    }
    if (value.getAppPackageName() == null) {
      stmt.mDelegate.bindNull(5);
    } else {
      stmt.mDelegate.bindString(5, value.getAppPackageName());
    }
    // true becomes 1 and false becomes 0, while null stays NULL; the DAO's read methods map these
    // back to true, false or null.
    final Integer _tmp;
    if (value.getDeleteRequest() == null) {
      _tmp = null;
    } else {
      _tmp = value.getDeleteRequest() ? 1 : 0;
    }
    if (_tmp == null) {
      stmt.mDelegate.bindNull(6);
    } else {
      stmt.mDelegate.bindLong(6, _tmp);
    }
  }
}
