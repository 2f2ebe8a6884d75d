package app.db.dao;

import java.util.concurrent.Callable;

import app.model.LocalVideo;

import kotlin.Unit;

public class InsertVideosCallable implements Callable {

   public final LocalVideo[] videos;
   public final LocalVideoDaoImpl dao;

   @Override
   public Object call() {
      // The insert loop sits between beginTransaction() and setTransactionSuccessful(), and
      // endTransaction() is in the outer finally. If an insert throws, the transaction is not marked
      // successful and endTransaction() still runs.
      this.dao.database.beginTransaction();
      try {
         // One statement is reused for every row, and each bind call rebinds all 11 indices. An empty
         // array inserts nothing.
         LocalVideo[] videos = this.videos;
         this.dao.insertionAdapter.insert(videos);

         this.dao.database.setTransactionSuccessful();
         return Unit.INSTANCE;
      } finally {
         this.dao.database.endTransaction();
      }
   }

   public InsertVideosCallable(LocalVideoDaoImpl dao, LocalVideo[] videos) {
      this.dao = dao;
      this.videos = videos;
   }
}
