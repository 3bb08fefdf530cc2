/*
 * Reads and writes rows of social_x_app_wise_spent, where each row holds an id, a date string, an
 * app's spent total, its daily limit, its package name and a delete flag. Each write method opens
 * its own transaction on __db and marks it successful only after the statement returns, so a throw
 * rolls that one write back. Each read binds its arguments, runs the query on __db, and turns
 * every cursor row into an AppWiseSpent with the same nullable-column conversions. Rows leave the
 * table either one at a time by id through delete, or in bulk: updateDeleteRequest flags a
 * package's rows and deleteByRequest then removes every row whose flag matches.
 */
package app.spent.dao;

import android.database.Cursor;

import io.dalberia.RedGReduceGaming.database.entities.AppWiseSpent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.framework.FrameworkSQLiteStatement;

/**
 * Data access for social_x_app_wise_spent. Writes reuse statement objects built once in the
 * constructor. Reads create a RoomSQLiteQuery per call and release it after the cursor is closed.
 */
public final class AppWiseSpentDao {
  /**
   * Database that every statement and query here runs on, and whose transactions the write methods
   * open and close.
   */
  public final RoomDatabase __db;

  /**
   * Binds all six fields of an AppWiseSpent into the INSERT OR REPLACE; used only by insert.
   */
  public final EntityInsertionAdapter __insertionAdapterOfAppWiseSpent;

  /**
   * Deletes by id only; delete supplies the transaction around it.
   */
  public final DeleteSpentAdapter deletionAdapter;

  /**
   * Used only by updateTotalSpent; its parameters are the total, the package name and the date, in
   * that order.
   */
  public final SharedSQLiteStatement __preparedStmtOfUpdateTotalSpent;

  public final SharedSQLiteStatement updateDailyLimitStatement;

  /**
   * Used only by updateDeleteRequest; its parameters are the flag and the package name.
   */
  public final SharedSQLiteStatement __preparedStmtOfUpdateDeleteRequest;

  /**
   * Used only by deleteByRequest; its single parameter is the flag value to delete.
   */
  public final SharedSQLiteStatement _deleteMarkedStatement;

  /**
   * Gives every helper the same __db, so all of them run on the same database.
   */
  public AppWiseSpentDao(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAppWiseSpent = new InsertSpentAdapter(this, __db);
    this.deletionAdapter = new DeleteSpentAdapter(this, __db);
    // Created but never stored
    new AtomicBoolean(false);
    new AtomicBoolean(false);
    new AtomicBoolean(false);
    new AtomicBoolean(false);
    this.__preparedStmtOfUpdateTotalSpent = new UpdateTotalSpentQuery(this, __db);
    this.updateDailyLimitStatement = new UpdateDailyLimitQuery(this, __db);
    this.__preparedStmtOfUpdateDeleteRequest = new UpdateDeleteRequestQuery(this, __db);
    this._deleteMarkedStatement = new DeleteMarkedSpentQuery(this, __db);
  }

  /**
   * setTransactionSuccessful() is reached only if insert returns normally. endTransaction() runs in
   * finally either way.
   */
  public void insert(final AppWiseSpent appWiseSpent) {
    // If the adapter throws, setTransactionSuccessful is skipped, and endTransaction then rolls
    // the insert back.
    __db.beginTransaction();
    try {
      // EntityInsertionAdapter calls InsertSpentAdapter.bind on a reused statement and then
      // executes it.
      __insertionAdapterOfAppWiseSpent.insert(appWiseSpent);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes every row whose delete_request equals the flag, true matching 1 and false matching 0.
   * A row with a NULL delete_request matches neither, because NULL = 1 and NULL = 0 are never true
   * in SQL. Calling updateDeleteRequest(true, pkg) and then deleteByRequest(true) removes every
   * row of pkg.
   */
  public void deleteByRequest(boolean delRequest) {
    // acquire() runs before beginTransaction() and outside the try, so if it throws, neither
    // endTransaction() nor release(_stmt) runs.
    final FrameworkSQLiteStatement _stmt = _deleteMarkedStatement.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // Booleans are stored as integers, the same 1/0 encoding InsertSpentAdapter writes and the
      // read methods turn back into Boolean.
      final int _tmp = delRequest ? 1 : 0;
      _stmt.mDelegate.bindLong(_argIndex, _tmp);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction() runs before release(_stmt), and both run even if binding or
      // executeUpdateDelete() throws.
      __db.endTransaction();
      _deleteMarkedStatement.release(_stmt);
    }
  }

  /**
   * Sets the time spent today by one app. Same statement pattern as deleteByRequest.
   */
  public void updateTotalSpent(long appTotalSpent, String packageName, String date) {
    final FrameworkSQLiteStatement _stmt = __preparedStmtOfUpdateTotalSpent.acquire();
    __db.beginTransaction();
    try {
      // A null package or date binds NULL, and column = NULL is never true, so no row is changed.
      _stmt.mDelegate.bindLong(1, appTotalSpent);
      if (packageName == null) {
        _stmt.mDelegate.bindNull(2);
      } else {
        _stmt.mDelegate.bindString(2, packageName);
      }
      if (date == null) {
        _stmt.mDelegate.bindNull(3);
      } else {
        _stmt.mDelegate.bindString(3, date);
      }
      // The count of changed rows is not used; if no row exists yet for that package and date,
      // nothing is created, so the row has to be inserted first.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateTotalSpent.release(_stmt);
    }
  }

  /**
   * Flags every row of a package, on any date, with deleteRequest.
   */
  public void updateDeleteRequest(boolean deleteRequest, String packageName) {
    final FrameworkSQLiteStatement _stmt = __preparedStmtOfUpdateDeleteRequest.acquire();
    __db.beginTransaction();
    try {
      _stmt.mDelegate.bindLong(1, deleteRequest ? 1 : 0);
      // A null package binds NULL and so flags no row.
      if (packageName == null) {
        _stmt.mDelegate.bindNull(2);
      } else {
        _stmt.mDelegate.bindString(2, packageName);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateDeleteRequest.release(_stmt);
    }
  }

  /**
   * Deletes one row by its id.
   */
  public void delete(final AppWiseSpent appWiseSpent) {
    __db.beginTransaction();
    try {
      // handle binds only the entity's id, so its other fields play no part; a null id deletes
      // nothing.
      deletionAdapter.handle(appWiseSpent);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  public List<AppWiseSpent> getAll() {
    // Highest id comes first; with no WHERE, every row is loaded into the list at once.
    final String _sql = "SELECT * FROM social_x_app_wise_spent ORDER BY id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement, null);
    try {
      // Columns are looked up by name, so the order SELECT * returns them in does not matter; a
      // missing column throws IllegalArgumentException before any row is read.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
      final int _cursorIndexOfAppTotalSpent = _cursor.getColumnIndexOrThrow("app_total_spent");
      final int _cursorIndexOfAppDailyLimit = _cursor.getColumnIndexOrThrow("app_daily_limit");
      final int _cursorIndexOfAppPackageName = _cursor.getColumnIndexOrThrow("app_package_name");
      final int _cursorIndexOfDeleteRequest = _cursor.getColumnIndexOrThrow("delete_request");
      // Presized to the row count so the list does not grow while rows are copied.
      final List<AppWiseSpent> _result = new ArrayList<AppWiseSpent>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AppWiseSpent _item;
        final Integer _tmpId;
        // Nullable columns are read through isNull first, so SQL NULL becomes a Java null rather
        // than a number.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        final String _tmpDate;
        _tmpDate = _cursor.getString(_cursorIndexOfDate);
        final Long _tmpAppTotalSpent;
        if(_cursor.isNull(_cursorIndexOfAppTotalSpent)) {
          _tmpAppTotalSpent = null;
        } else {
          _tmpAppTotalSpent = _cursor.getLong(_cursorIndexOfAppTotalSpent);
        }
        final Long _tmpAppDailyLimit;
        if(_cursor.isNull(_cursorIndexOfAppDailyLimit)) {
          _tmpAppDailyLimit = null;
        } else {
          _tmpAppDailyLimit = _cursor.getLong(_cursorIndexOfAppDailyLimit);
        }
        final String _tmpAppPackageName;
        _tmpAppPackageName = _cursor.getString(_cursorIndexOfAppPackageName);
        final Boolean _tmpDeleteRequest;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfDeleteRequest)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfDeleteRequest);
        }
        // NULL gives null, 0 gives false and any other value gives true, so a stored 2 reads back
        // as true.
        _tmpDeleteRequest = _tmp == null ? null : _tmp != 0;
        // Arguments go in the same order as the INSERT's column list: id, date, total, limit,
        // package, flag.
        _item = new AppWiseSpent(_tmpId,_tmpDate,_tmpAppTotalSpent,_tmpAppDailyLimit,_tmpAppPackageName,_tmpDeleteRequest);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Both calls sit in finally, so an exception while mapping rows still closes the cursor and
      // releases the query.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * The date argument is a LIKE pattern, so % and _ act as wildcards; a value ending in % returns
   * every date with that prefix. A null argument makes date LIKE NULL evaluate to NULL, so the
   * list comes back empty. Rows come highest id first and are mapped as in getAll.
   */
  public List<AppWiseSpent> getByDateLike(String date) {
    final String _sql = "SELECT * FROM social_x_app_wise_spent where date LIKE ? ORDER BY id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
      final int _cursorIndexOfAppTotalSpent = _cursor.getColumnIndexOrThrow("app_total_spent");
      final int _cursorIndexOfAppDailyLimit = _cursor.getColumnIndexOrThrow("app_daily_limit");
      final int _cursorIndexOfAppPackageName = _cursor.getColumnIndexOrThrow("app_package_name");
      final int _cursorIndexOfDeleteRequest = _cursor.getColumnIndexOrThrow("delete_request");
      final List<AppWiseSpent> _result = new ArrayList<AppWiseSpent>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AppWiseSpent _item;
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        final String _tmpDate;
        _tmpDate = _cursor.getString(_cursorIndexOfDate);
        final Long _tmpAppTotalSpent;
        if(_cursor.isNull(_cursorIndexOfAppTotalSpent)) {
          _tmpAppTotalSpent = null;
        } else {
          _tmpAppTotalSpent = _cursor.getLong(_cursorIndexOfAppTotalSpent);
        }
        final Long _tmpAppDailyLimit;
        if(_cursor.isNull(_cursorIndexOfAppDailyLimit)) {
          _tmpAppDailyLimit = null;
        } else {
          _tmpAppDailyLimit = _cursor.getLong(_cursorIndexOfAppDailyLimit);
        }
        final String _tmpAppPackageName;
        _tmpAppPackageName = _cursor.getString(_cursorIndexOfAppPackageName);
        final Boolean _tmpDeleteRequest;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfDeleteRequest)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfDeleteRequest);
        }
        _tmpDeleteRequest = _tmp == null ? null : _tmp != 0;
        _item = new AppWiseSpent(_tmpId,_tmpDate,_tmpAppTotalSpent,_tmpAppDailyLimit,_tmpAppPackageName,_tmpDeleteRequest);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Exact match on both columns and no ORDER BY, so the order of several matches is whatever
   * SQLite returns.
   */
  public List<AppWiseSpent> getByPackageAndDate(String packageName, String date) {
    final String _sql = "SELECT * FROM social_x_app_wise_spent where app_package_name = ? AND date = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null package binds NULL, and app_package_name = NULL matches no row.
    if (packageName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, packageName);
    }
    _argIndex = 2;
    _statement.bindString(_argIndex, date);
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
      final int _cursorIndexOfAppTotalSpent = _cursor.getColumnIndexOrThrow("app_total_spent");
      final int _cursorIndexOfAppDailyLimit = _cursor.getColumnIndexOrThrow("app_daily_limit");
      final int _cursorIndexOfAppPackageName = _cursor.getColumnIndexOrThrow("app_package_name");
      final int _cursorIndexOfDeleteRequest = _cursor.getColumnIndexOrThrow("delete_request");
      final List<AppWiseSpent> _result = new ArrayList<AppWiseSpent>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AppWiseSpent _item;
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        final String _tmpDate;
        _tmpDate = _cursor.getString(_cursorIndexOfDate);
        final Long _tmpAppTotalSpent;
        if(_cursor.isNull(_cursorIndexOfAppTotalSpent)) {
          _tmpAppTotalSpent = null;
        } else {
          _tmpAppTotalSpent = _cursor.getLong(_cursorIndexOfAppTotalSpent);
        }
        final Long _tmpAppDailyLimit;
        if(_cursor.isNull(_cursorIndexOfAppDailyLimit)) {
          _tmpAppDailyLimit = null;
        } else {
          _tmpAppDailyLimit = _cursor.getLong(_cursorIndexOfAppDailyLimit);
        }
        final String _tmpAppPackageName;
        _tmpAppPackageName = _cursor.getString(_cursorIndexOfAppPackageName);
        final Boolean _tmpDeleteRequest;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfDeleteRequest)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfDeleteRequest);
        }
        _tmpDeleteRequest = _tmp == null ? null : _tmp != 0;
        _item = new AppWiseSpent(_tmpId,_tmpDate,_tmpAppTotalSpent,_tmpAppDailyLimit,_tmpAppPackageName,_tmpDeleteRequest);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Pattern match on the package name across all dates with no ORDER BY; a pattern ending in %
   * returns every package sharing that prefix.
   */
  public List<AppWiseSpent> getByPackageNameLike(String packageName) {
    final String _sql = "SELECT * FROM social_x_app_wise_spent where app_package_name LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (packageName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, packageName);
    }
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
      final int _cursorIndexOfAppTotalSpent = _cursor.getColumnIndexOrThrow("app_total_spent");
      final int _cursorIndexOfAppDailyLimit = _cursor.getColumnIndexOrThrow("app_daily_limit");
      final int _cursorIndexOfAppPackageName = _cursor.getColumnIndexOrThrow("app_package_name");
      final int _cursorIndexOfDeleteRequest = _cursor.getColumnIndexOrThrow("delete_request");
      final List<AppWiseSpent> _result = new ArrayList<AppWiseSpent>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AppWiseSpent _item;
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        final String _tmpDate;
        _tmpDate = _cursor.getString(_cursorIndexOfDate);
        final Long _tmpAppTotalSpent;
        if(_cursor.isNull(_cursorIndexOfAppTotalSpent)) {
          _tmpAppTotalSpent = null;
        } else {
          _tmpAppTotalSpent = _cursor.getLong(_cursorIndexOfAppTotalSpent);
        }
        final Long _tmpAppDailyLimit;
        if(_cursor.isNull(_cursorIndexOfAppDailyLimit)) {
          _tmpAppDailyLimit = null;
        } else {
          _tmpAppDailyLimit = _cursor.getLong(_cursorIndexOfAppDailyLimit);
        }
        final String _tmpAppPackageName;
        _tmpAppPackageName = _cursor.getString(_cursorIndexOfAppPackageName);
        final Boolean _tmpDeleteRequest;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfDeleteRequest)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfDeleteRequest);
        }
        _tmpDeleteRequest = _tmp == null ? null : _tmp != 0;
        _item = new AppWiseSpent(_tmpId,_tmpDate,_tmpAppTotalSpent,_tmpAppDailyLimit,_tmpAppPackageName,_tmpDeleteRequest);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * SUM skips NULL totals, so rows with no total add nothing: matching totals 30, NULL and 45 give
   * 75.
   */
  public long sumTotalSpentByDate(String date) {
    final String _sql = "SELECT SUM(app_total_spent) FROM social_x_app_wise_spent where date LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final long _result;
      // An aggregate without GROUP BY yields exactly one row even when no date matches, and that
      // row then holds SQL NULL; the 0L branch covers a cursor with no row.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0L;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same shape as sumTotalSpentByDate, but it adds app_daily_limit over the rows whose date
   * matches the pattern.
   */
  public long sumDailyLimitByDate(String date) {
    final String _sql = "SELECT SUM(app_daily_limit) FROM social_x_app_wise_spent where date LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, date);
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final long _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0L;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
