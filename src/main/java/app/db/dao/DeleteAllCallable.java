package app.db.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

public class DeleteAllCallable implements Callable {

   public final LocalVideoDaoImpl dao;

   @Override
   public Object call() {
      // The statement is taken before beginTransaction(), and on failure it is released before the
      // rethrow.
      SupportSQLiteStatement stmt = this.dao.deleteAllStatement.acquire();
      this.dao.database.beginTransaction();
      Unit _tmp;
      try {
         stmt.executeUpdateDelete();
         this.dao.database.setTransactionSuccessful();
         _tmp = Unit.INSTANCE;
      } catch (Throwable e) {
         this.dao.database.endTransaction();
         this.dao.deleteAllStatement.release(stmt);
         throw e;
      }

      // endTransaction() runs on both paths; setTransactionSuccessful() runs only on success.
      this.dao.database.endTransaction();
      // Release the shared statement
      this.dao.deleteAllStatement.release(stmt);

      return _tmp;
   }

   public DeleteAllCallable(LocalVideoDaoImpl dao) {
      this.dao = dao;
   }
}
