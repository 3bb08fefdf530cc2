/*
 * Supplies the DELETE that deleteByRequest runs, which removes every row whose delete_request
 * equals the single bound value.
 */
package app.spent.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public class DeleteMarkedSpentQuery extends SharedSQLiteStatement {
  public DeleteMarkedSpentQuery(AppWiseSpentDao appWiseSpentDao, RoomDatabase app) {
    super(app);
  }

  @Override
  public String createQuery() {
    final String _query = "DELETE FROM social_x_app_wise_spent WHERE delete_request = ?";
    return _query;
  }
}
