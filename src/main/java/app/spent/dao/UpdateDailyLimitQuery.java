package app.spent.dao;

import o.q.r_2;
import o.q.y;

public class UpdateDailyLimitQuery extends y {
  public UpdateDailyLimitQuery(AppWiseSpentDao appWiseSpentDao, r_2 app) {
    super(app);
  }

  @Override
  public String b() {
    // Both package and date must match, so only that day's rows for the package change.
    final String _query = "UPDATE social_x_app_wise_spent SET app_daily_limit= ? where app_package_name = ? AND date = ?";
    return _query;
  }
}
