package app.spent.dao;

import o.q.r_2;
import o.q.y;

public class UpdateDeleteRequestQuery extends y {
  public UpdateDeleteRequestQuery(AppWiseSpentDao appWiseSpentDao, r_2 app) {
    super(app);
  }

  @Override
  public String b() {
    // There is no date filter, so every row of the package is flagged, whatever its date.
    final String _query = "UPDATE social_x_app_wise_spent SET delete_request= ? where app_package_name = ?";
    return _query;
  }
}
