/*
 * Holds the UPDATE that sets app_daily_limit on rows matching one package name and one date; it
 * binds the limit, then the package, then the date.
 */
package app.spent.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public class UpdateDailyLimitQuery extends SharedSQLiteStatement {
  public UpdateDailyLimitQuery(AppWiseSpentDao appWiseSpentDao, RoomDatabase app) {
    super(app);
  }

  @Override
  public String createQuery() {
    final String _query = "UPDATE social_x_app_wise_spent SET app_daily_limit= ? where app_package_name = ? AND date = ?";
    return _query;
  }
}
