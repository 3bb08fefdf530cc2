package app.spent.dao;

import io.dalberia.RedGReduceGaming.database.entities.AppWiseSpent;

import o.q.r_2;
import o.s.a.f.i;

public class InsertSpentAdapter extends o.q.b {
  public InsertSpentAdapter(AppWiseSpentDao appWiseSpentDao, r_2 app) {
    super(app);
  }

  @Override
  public String b() {
    // OR REPLACE makes a row that clashes on a key constraint replace the stored row instead of
    // failing.
    final String _query = "INSERT OR REPLACE INTO `social_x_app_wise_spent`(`id`,`date`,`app_total_spent`,`app_daily_limit`,`app_package_name`,`delete_request`) VALUES (?,?,?,?,?,?)";
    return _query;
  }

  @Override
  public void d(i stmt, Object entity) {
    // Bind indexes 1 to 6 follow the column list of the INSERT above. A null field is stored as
    // SQL NULL.
    AppWiseSpent value = (AppWiseSpent) entity;
    if (value.getId() == null) {
      stmt.e.bindNull(1);
    } else {
      stmt.e.bindLong(1, value.getId());
    }
    if (value.getDate() == null) {
      stmt.e.bindNull(2);
    } else {
      stmt.e.bindString(2, value.getDate());
    }
    if(value.getAppTotalSpent() == null) {
      stmt.e.bindNull(3);
    } else {
      stmt.e.bindLong(3, value.getAppTotalSpent());
    }
    if(value.getAppDailyLimit() == null) {
      stmt.e.bindNull(4);
    } else {
      stmt.e.bindLong(4, value.getAppDailyLimit());
    }
    if (value.getAppPackageName() == null) {
      stmt.e.bindNull(5);
    } else {
      stmt.e.bindString(5, value.getAppPackageName());
    }
    final Integer _tmp;
    // The Boolean is stored as 1 or 0, and null stays NULL, so an unset flag stays distinct from
    // false.
    if (value.getDeleteRequest() == null) {
      _tmp = null;
    } else {
      _tmp = value.getDeleteRequest() ? 1 : 0;
    }
    if (_tmp == null) {
      stmt.e.bindNull(6);
    } else {
      stmt.e.bindLong(6, _tmp);
    }
  }
}
