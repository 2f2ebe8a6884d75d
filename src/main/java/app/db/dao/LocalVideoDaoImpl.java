package app.db.dao;

import app.model.LocalVideo;

import p.s.m;

/**
 * Holds the prepared SQL for LocalVideo; the inserts and deletes run in the Callable classes of
 * this package.
 */
public final class LocalVideoDaoImpl implements LocalVideoDao {
   public final p.s.i database;
   public final p.s.d<LocalVideo> insertionAdapter;
   public final m deleteAllStatement;
   public final m deleteByUrlStatement;

   public LocalVideoDaoImpl(final p.s.i __db) {
      this.database = __db;
      this.insertionAdapter = new p.s.d<LocalVideo>(__db) {
         @Override
         public String b() {
            // This column order fixes bind indices 1 to 11 in d below, so reorder both together.
            return "INSERT OR REPLACE INTO `LocalVideo` (`url`,`filePath`,`providerUrl`,`videoCover`,`description`,`avatar`,`userName`,`saveTime`,`createTime`,`duration`,`isMark`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
         }

         @Override
         public void d(p.u.a.f.f stmt, LocalVideo value) {
            // A null url is bound as NULL, which breaks the NOT NULL constraint on insert.
            if (value.url == null) {
               stmt.f.bindNull(1);
            } else {
               stmt.f.bindString(1, value.url);
            }

            if (value.filePath == null) {
               stmt.f.bindNull(2);
            } else {
               stmt.f.bindString(2, value.filePath);
            }

            if (value.providerUrl == null) {
               stmt.f.bindNull(3);
            } else {
               stmt.f.bindString(3, value.providerUrl);
            }

            if (value.videoCover == null) {
               stmt.f.bindNull(4);
            } else {
               stmt.f.bindString(4, value.videoCover);
            }

            if (value.description == null) {
               stmt.f.bindNull(5);
            } else {
               stmt.f.bindString(5, value.description);
            }

            if (value.avatar == null) {
               stmt.f.bindNull(6);
            } else {
               stmt.f.bindString(6, value.avatar);
            }

            if (value.userName == null) {
               stmt.f.bindNull(7);
            } else {
               stmt.f.bindString(7, value.userName);
            }

            // saveTime is a primitive, so it is always bound; the other numbers may be NULL.
            stmt.f.bindLong(8, value.saveTime);
            if (value.createTime == null) {
               stmt.f.bindNull(9);
            } else {
               stmt.f.bindLong(9, value.createTime);
            }

            if (value.duration == null) {
               stmt.f.bindNull(10);
            } else {
               stmt.f.bindLong(10, value.duration);
            }

            Integer _tmp;
            // isMark is stored as 1 or 0, and null stays NULL, so all three states survive a round
            // trip.
            if (value.isMark == null) {
               _tmp = null;
            } else {
               _tmp = value.isMark ? 1 : 0;
            }

            if (_tmp == null) {
               stmt.f.bindNull(11);
            } else {
               stmt.f.bindLong(11, (long)_tmp);
            }

         }
      };
      this.deleteAllStatement = new m(__db) {
         @Override
         public String b() {
            return "DELETE  FROM LocalVideo";
         }
      };
      this.deleteByUrlStatement = new m(__db) {
         @Override
         public String b() {
            // Removes at most one row, since url is the primary key.
            return "DELETE FROM LocalVideo WHERE url = ?";
         }
      };
   }

}
