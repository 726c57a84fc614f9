/*
 * Room implementation of DanniePolu4itObject that turns each DAO call into SQL against the
 * Mo9Model table. The constructor builds two reusable statement adapters: one for INSERT OR ABORT
 * and one for DELETE by nazvanie. The write methods run these adapters inside a transaction on the
 * shared RoomDatabase. The read methods acquire a pooled query, run it through DBUtil and copy
 * each cursor row into a new Mo9Model by column name. The cursor is closed and the query released
 * in finally blocks, even when mapping throws.
 */
package titan.gole.mmod65;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DanniePolu4itObject_Impl implements DanniePolu4itObject {
  // Database that the adapters and both queries run against.
  private final RoomDatabase __db;

  // Compiles and caches the insert statement; bind fills its four placeholders in column order.
  private final EntityInsertionAdapter<Mo9Model> __insertionAdapterOfMo9Model;

  // Runs the delete statement built below; only the nazvanie field of the passed object is bound,
  // so its other fields are ignored.
  private final EntityDeletionOrUpdateAdapter<Mo9Model> __deletionAdapterOfMo9Model;

  public DanniePolu4itObject_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMo9Model = new EntityInsertionAdapter<Mo9Model>(__db) {
      @Override
      public String createQuery() {
        // With OR ABORT, a constraint conflict fails the statement and raises an exception instead
        // of replacing or skipping the row.
        return "INSERT OR ABORT INTO `Mo9Model` (`nazvanie`,`opisanie`,`kartinka`,`mod`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Mo9Model value) {
        // Indexes 1 to 4 follow the column list above, and a null field is bound explicitly as SQL
        // NULL.
        if (value.getNazvanie() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getNazvanie());
        }
        if (value.getOpisanie() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getOpisanie());
        }
        if (value.getKartinka() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getKartinka());
        }
        if (value.getMod() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMod());
        }
      }
    };
    this.__deletionAdapterOfMo9Model = new EntityDeletionOrUpdateAdapter<Mo9Model>(__db) {
      @Override
      public String createQuery() {
        // Rows match on nazvanie alone; a null nazvanie binds NULL, and since NULL = NULL is not
        // true in SQL, nothing is deleted.
        return "DELETE FROM `Mo9Model` WHERE `nazvanie` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Mo9Model value) {
        if (value.getNazvanie() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getNazvanie());
        }
      }
    };
  }

  @Override
  public void insertDataMod(final Mo9Model mo9Model) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMo9Model.insert(mo9Model);
      // Setting success before endTransaction commits the insert; if insert throws, this line is
      // skipped and endTransaction rolls back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteDataMod(final Mo9Model mo9Model) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Binds the entity and executes the delete; no matching row is not an error.
      __deletionAdapterOfMo9Model.handle(mo9Model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Mo9Model> favoriteMods() {
    final String _sql = "select * from Mo9Model";
    // Pooled statement with zero bind arguments; it must be released after use, which the finally
    // block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name, so the mapping does not depend on the column order of
      // select *; a missing column throws.
      final int _cursorIndexOfNazvanie = CursorUtil.getColumnIndexOrThrow(_cursor, "nazvanie");
      final int _cursorIndexOfOpisanie = CursorUtil.getColumnIndexOrThrow(_cursor, "opisanie");
      final int _cursorIndexOfKartinka = CursorUtil.getColumnIndexOrThrow(_cursor, "kartinka");
      final int _cursorIndexOfMod = CursorUtil.getColumnIndexOrThrow(_cursor, "mod");
      // Presized to the row count; an empty table yields an empty list, never null.
      final List<Mo9Model> _result = new ArrayList<Mo9Model>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Mo9Model _item;
        _item = new Mo9Model();
        final String _tmpNazvanie;
        // A NULL column comes back as null and stays null on the model.
        _tmpNazvanie = _cursor.getString(_cursorIndexOfNazvanie);
        _item.setNazvanie(_tmpNazvanie);
        final String _tmpOpisanie;
        _tmpOpisanie = _cursor.getString(_cursorIndexOfOpisanie);
        _item.setOpisanie(_tmpOpisanie);
        final String _tmpKartinka;
        _tmpKartinka = _cursor.getString(_cursorIndexOfKartinka);
        _item.setKartinka(_tmpKartinka);
        final String _tmpMod;
        _tmpMod = _cursor.getString(_cursorIndexOfMod);
        _item.setMod(_tmpMod);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closes the cursor first, then returns the statement to the pool, on normal return and on
      // exception alike.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Mo9Model> modByName(final String nazvanie) {
    final String _sql = "select * from Mo9Model where nazvanie=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Example: modByName("X") returns one Mo9Model when a single row has nazvanie X; a null
    // argument binds NULL, and nazvanie = NULL is never true, so the result is empty.
    if (nazvanie == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, nazvanie);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfNazvanie = CursorUtil.getColumnIndexOrThrow(_cursor, "nazvanie");
      final int _cursorIndexOfOpisanie = CursorUtil.getColumnIndexOrThrow(_cursor, "opisanie");
      final int _cursorIndexOfKartinka = CursorUtil.getColumnIndexOrThrow(_cursor, "kartinka");
      final int _cursorIndexOfMod = CursorUtil.getColumnIndexOrThrow(_cursor, "mod");
      final List<Mo9Model> _result = new ArrayList<Mo9Model>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Mo9Model _item;
        _item = new Mo9Model();
        final String _tmpNazvanie;
        _tmpNazvanie = _cursor.getString(_cursorIndexOfNazvanie);
        _item.setNazvanie(_tmpNazvanie);
        final String _tmpOpisanie;
        _tmpOpisanie = _cursor.getString(_cursorIndexOfOpisanie);
        _item.setOpisanie(_tmpOpisanie);
        final String _tmpKartinka;
        _tmpKartinka = _cursor.getString(_cursorIndexOfKartinka);
        _item.setKartinka(_tmpKartinka);
        final String _tmpMod;
        _tmpMod = _cursor.getString(_cursorIndexOfMod);
        _item.setMod(_tmpMod);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
