package app.spent.dao;

import o.q.r_2;
import o.q.y;

public class DeleteMarkedSpentQuery extends y {
  public DeleteMarkedSpentQuery(AppWiseSpentDao appWiseSpentDao, r_2 app) {
    super(app);
  }

  @Override
  public String b() {
    // Removes every row whose delete_request equals the bound flag, on any date.
    final String _query = "DELETE FROM social_x_app_wise_spent WHERE delete_request = ?";
    return _query;
  }
}
