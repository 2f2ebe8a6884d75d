/*
 * Implements the LocalVideo DAO over a RoomDatabase. The constructor builds one insertion adapter
 * and two shared delete statements bound to that database. Each DAO method passes them, or a newly
 * acquired query, to a Callable and calls it at once on the caller's thread. Writes rely on the
 * Callables' transaction handling, and reads map cursor rows to LocalVideo objects. The public
 * fields are how those Callables reach the database and the statements.
 */
package app.db.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model.LocalVideo;

import java.util.List;

public final class LocalVideoDaoImpl implements LocalVideoDao {
   public final RoomDatabase database;
   /**
    * Every row is written with INSERT OR REPLACE, so a video whose url is already stored replaces
    * the old row instead of failing on the primary key.
    */
   public final EntityInsertionAdapter<LocalVideo> insertionAdapter;
   public final SharedSQLiteStatement deleteAllStatement;
   public final SharedSQLiteStatement deleteByUrlStatement;

   public LocalVideoDaoImpl(final RoomDatabase __db) {
      this.database = __db;
      this.insertionAdapter = new EntityInsertionAdapter<LocalVideo>(__db) {
         @Override
         public String createQuery() {
            // This column order fixes bind indices 1 to 11 in bind below, so reorder both together.
            return "INSERT OR REPLACE INTO `LocalVideo` (`url`,`filePath`,`providerUrl`,`videoCover`,`description`,`avatar`,`userName`,`saveTime`,`createTime`,`duration`,`isMark`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
         }

         @Override
         public void bind(SupportSQLiteStatement stmt, LocalVideo value) {
            // A null url is bound as NULL, but the url column is NOT NULL, so SQLite rejects that
            // row.
            if (value.url == null) {
               stmt.bindNull(1);
            } else {
               stmt.bindString(1, value.url);
            }

            if (value.filePath == null) {
               stmt.bindNull(2);
            } else {
               stmt.bindString(2, value.filePath);
            }

            if (value.providerUrl == null) {
               stmt.bindNull(3);
            } else {
               stmt.bindString(3, value.providerUrl);
            }

            if (value.videoCover == null) {
               stmt.bindNull(4);
            } else {
               stmt.bindString(4, value.videoCover);
            }

            if (value.description == null) {
               stmt.bindNull(5);
            } else {
               stmt.bindString(5, value.description);
            }

            if (value.avatar == null) {
               stmt.bindNull(6);
            } else {
               stmt.bindString(6, value.avatar);
            }

            if (value.userName == null) {
               stmt.bindNull(7);
            } else {
               stmt.bindString(7, value.userName);
            }

            // saveTime is a primitive, so it is always bound as a number, as its NOT NULL column
            // needs.
            stmt.bindLong(8, value.saveTime);
            if (value.createTime == null) {
               stmt.bindNull(9);
            } else {
               stmt.bindLong(9, value.createTime);
            }

            if (value.duration == null) {
               stmt.bindNull(10);
            } else {
               stmt.bindLong(10, value.duration);
            }

            // null maps to NULL, true to 1 and false to 0; the read side in GetAllVideosCallable
            // treats any non-zero value as true.
            Integer _tmp;
            if (value.isMark == null) {
               _tmp = null;
            } else {
               _tmp = value.isMark ? 1 : 0;
            }

            if (_tmp == null) {
               stmt.bindNull(11);
            } else {
               stmt.bindLong(11, (long)_tmp);
            }

         }
      };
      this.deleteAllStatement = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            // Has no condition, so every row is removed; the compiled statement is reused across
            // calls.
            return "DELETE  FROM LocalVideo";
         }
      };
      this.deleteByUrlStatement = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            // The single placeholder receives the url bound in DeleteByUrlCallable.
            return "DELETE FROM LocalVideo WHERE url = ?";
         }
      };
   }

   @Override
   public void insertVideos(LocalVideo... videos) {
      // call() is invoked directly, so the insert runs synchronously on the caller's thread.
      new InsertVideosCallable(this, videos).call();
   }

   @Override
   public List<LocalVideo> getAllVideos() {
      // The argument count is 0 because the SQL has no placeholders; rows come back with the
      // largest saveTime first.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM LocalVideo ORDER BY saveTime DESC", 0);
      return (List<LocalVideo>) new GetAllVideosCallable(this, query).call();
   }

   @Override
   public LocalVideo findVideo(String url) {
      // One argument slot is reserved for the url placeholder and filled on the next line.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM LocalVideo WHERE url = ?", 1);
      query.bindString(1, url);
      return (LocalVideo) new LocalVideoQuery(this, query).call();
   }

   @Override
   public void deleteByUrl(String url) {
      new DeleteByUrlCallable(this, url).call();
   }

   @Override
   public void deleteAll() {
      new DeleteAllCallable(this).call();
   }
}
