/*
 * Holds the UPDATE run by updateDeleteRequest; parameter 1 is the flag and parameter 2 the package
 * name, and no date condition limits which rows it touches.
 */
package app.spent.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public class UpdateDeleteRequestQuery extends SharedSQLiteStatement {
  public UpdateDeleteRequestQuery(AppWiseSpentDao appWiseSpentDao, RoomDatabase app) {
    super(app);
  }

  @Override
  public String createQuery() {
    final String _query = "UPDATE social_x_app_wise_spent SET delete_request= ? where app_package_name = ?";
    return _query;
  }
}
