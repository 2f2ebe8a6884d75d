/*
 * Deletes the LocalVideo row with the given url inside a transaction, using the DAO's shared
 * delete-by-url statement, and returns Unit.
 */
package app.db.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

public class DeleteByUrlCallable implements Callable {
   public final String url;
   public final LocalVideoDaoImpl dao;

   @Override
   public Object call() {
      // acquire is matched by release on both the success path and the failure path, so the shared
      // statement is always handed back.
      SupportSQLiteStatement stmt = this.dao.deleteByUrlStatement.acquire();
      String url = this.url;
      // A null url is bound as NULL, and since url = NULL matches no row, nothing is deleted.
      if (url == null) {
         stmt.bindNull(1);
      } else {
         stmt.bindString(1, url);
      }

      // Binding happens before beginTransaction(), so a bind error leaves the database calls below unrun.
      this.dao.database.beginTransaction();
      Unit _tmp;
      try {
         stmt.executeUpdateDelete();
         this.dao.database.setTransactionSuccessful();
         _tmp = Unit.INSTANCE;
      } catch (Throwable e) {
         this.dao.database.endTransaction();
         this.dao.deleteByUrlStatement.release(stmt);
         throw e;
      }

      this.dao.database.endTransaction();
      // Release the shared statement
      this.dao.deleteByUrlStatement.release(stmt);

      return _tmp;
   }

   public DeleteByUrlCallable(LocalVideoDaoImpl dao, String url) {
      this.dao = dao;
      this.url = url;
   }
}
