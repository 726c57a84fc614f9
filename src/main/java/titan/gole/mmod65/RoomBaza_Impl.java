/*
 * Concrete Room database behind RoomBaza that supplies the SQLite open helper, the table-change
 * tracker and the DAO. RoomOpenHelper drives the delegate below: it calls createAllTables on a new
 * file, validates the Mo9Model schema on open, and drops tables on a destructive migration. Each
 * hook also forwards to any registered callbacks. The DAO is created once, on first request, and
 * then shared.
 */
package titan.gole.mmod65;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class RoomBaza_Impl extends RoomBaza {
  private volatile DanniePolu4itObject _danniePolu4itObject;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate version 1 matches the @Database version. The two strings passed after it are the
    // identity hashes that RoomOpenHelper compares with the value stored in room_master_table to
    // detect a changed schema.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // nazvanie is the primary key and the only NOT NULL column, so two models with the same
        // title share one row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Mo9Model` (`nazvanie` TEXT NOT NULL, `opisanie` TEXT, `kartinka` TEXT, `mod` TEXT, PRIMARY KEY(`nazvanie`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the schema identity hash in a fixed single row with id 42, which later opens read
        // back for the comparison.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b18ab86df94a7bb4a063371ee5654dea')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the entity table is dropped. Registered callbacks are then told that the migration
        // destroyed data.
        _db.execSQL("DROP TABLE IF EXISTS `Mo9Model`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the opened database for RoomDatabase and starts the invalidation tracker before
        // user callbacks run, so they see a ready database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes FTS sync triggers before a migration. This schema has no FTS tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Builds the expected description of Mo9Model: only nazvanie is non-null and has
        // primary-key position 1, and every other column has position 0.
        final HashMap<String, TableInfo.Column> _columnsMo9Model = new HashMap<String, TableInfo.Column>(4);
        _columnsMo9Model.put("nazvanie", new TableInfo.Column("nazvanie", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMo9Model.put("opisanie", new TableInfo.Column("opisanie", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMo9Model.put("kartinka", new TableInfo.Column("kartinka", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMo9Model.put("mod", new TableInfo.Column("mod", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMo9Model = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMo9Model = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMo9Model = new TableInfo("Mo9Model", _columnsMo9Model, _foreignKeysMo9Model, _indicesMo9Model);
        // Compares against the live table. Any difference in columns, foreign keys or indices
        // fails with a message showing both the expected and found layouts.
        final TableInfo _existingMo9Model = TableInfo.read(_db, "Mo9Model");
        if (! _infoMo9Model.equals(_existingMo9Model)) {
          return new RoomOpenHelper.ValidationResult(false, "Mo9Model(titan.gole.mmod65.Mo9Model).\n"
                  + " Expected:\n" + _infoMo9Model + "\n"
                  + " Found:\n" + _existingMo9Model);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "b18ab86df94a7bb4a063371ee5654dea", "5f03eea590666aef7f15be4348f4bde2");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Only the Mo9Model table is observed, with no shadow tables or views.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Mo9Model");
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, even though main-thread queries are allowed elsewhere.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Mo9Model`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the delete commits, a full WAL checkpoint runs. VACUUM follows only outside an
      // enclosing transaction, because SQLite refuses VACUUM inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public DanniePolu4itObject getDataDao() {
    // Double-checked locking on a volatile field. The fast path skips the lock once the DAO
    // exists, and the second check under the lock stops two threads from building two instances.
    if (_danniePolu4itObject != null) {
      return _danniePolu4itObject;
    } else {
      synchronized(this) {
        if(_danniePolu4itObject == null) {
          _danniePolu4itObject = new DanniePolu4itObject_Impl(this);
        }
        return _danniePolu4itObject;
      }
    }
  }
}
