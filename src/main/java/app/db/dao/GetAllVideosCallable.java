/*
 * Runs the given query on the DAO's database and maps each row into a LocalVideo, returning an
 * ArrayList in cursor order. call() closes the cursor and releases the query, so each instance
 * serves one call only. Nullable INTEGER columns become null or boxed values, and isMark is turned
 * from an integer into a Boolean.
 */
package app.db.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import app.model.LocalVideo;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public class GetAllVideosCallable implements Callable {

   public final RoomSQLiteQuery query;
   public final LocalVideoDaoImpl dao;

   @Override
   public Object call() {
      // Runs the query directly, without the transaction calls the writes use.
      Cursor _cursor = DBUtil.query(this.dao.database, this.query, false, null);
      ArrayList _result;
      try {
         // Indices are resolved by name once, before the loop. A result missing any of these
         // eleven columns throws here, before any row is read.
         int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
         int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
         int _cursorIndexOfProviderUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "providerUrl");
         int _cursorIndexOfVideoCover = CursorUtil.getColumnIndexOrThrow(_cursor, "videoCover");
         int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
         int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
         int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
         int _cursorIndexOfSaveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "saveTime");
         int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
         int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
         int _cursorIndexOfIsMark = CursorUtil.getColumnIndexOrThrow(_cursor, "isMark");
         // Sized to the row count so the list does not grow while it fills.
         _result = new ArrayList<>(_cursor.getCount());

         while (_cursor.moveToNext()) {
            String _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            String _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
            String _tmpProviderUrl = _cursor.getString(_cursorIndexOfProviderUrl);
            String _tmpVideoCover = _cursor.getString(_cursorIndexOfVideoCover);
            String _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            String _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
            String _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
            // saveTime is NOT NULL in the schema, so it is read straight into a primitive long.
            // The three nullable numeric columns below check isNull first, so a NULL stays null
            // instead of becoming a number.
            long _tmpSaveTime = _cursor.getLong(_cursorIndexOfSaveTime);
            Long _tmpCreateTime;
            if (_cursor.isNull(_cursorIndexOfCreateTime)) {
               _tmpCreateTime = null;
            } else {
               _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
            }

            Long _tmpDuration;
            if (_cursor.isNull(_cursorIndexOfDuration)) {
               _tmpDuration = null;
            } else {
               _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
            }

            // isMark is mapped in two steps: NULL stays null, 0 becomes false, and any other
            // value, such as 1 or 2, becomes true.
            Integer _tmpMIsMark;
            if (_cursor.isNull(_cursorIndexOfIsMark)) {
               _tmpMIsMark = null;
            } else {
               _tmpMIsMark = _cursor.getInt(_cursorIndexOfIsMark);
            }

            Boolean _tmpIsMark;
            if (_tmpMIsMark == null) {
               _tmpIsMark = null;
            } else {
               _tmpIsMark = _tmpMIsMark != 0;
            }

            // The eleven values are passed in the table's column order.
            _result.add(new LocalVideo(_tmpUrl, _tmpFilePath, _tmpProviderUrl, _tmpVideoCover, _tmpDescription,
                  _tmpAvatar, _tmpUserName, _tmpSaveTime, _tmpCreateTime, _tmpDuration, _tmpIsMark));
         }
      } finally {
         // The cursor is closed and query.release() called even when reading a row throws.
         _cursor.close();
         // release hands the query back for reuse, so it must not be touched after call() returns.
         this.query.release();
      }

      return _result;
   }

   public GetAllVideosCallable(LocalVideoDaoImpl dao, RoomSQLiteQuery query) {
      this.dao = dao;
      this.query = query;
   }
}
