package app.db.dao;

import java.util.concurrent.Callable;

import app.model.LocalVideo;

import kotlin.Unit;

public class InsertVideosCallable implements Callable {

   public final LocalVideo[] videos;
   public final LocalVideoDaoImpl dao;

   @Override
   public Object call() {
      // The insert loop sits between c() and i(), and e() is in the outer finally. If an insert
      // throws, i() is skipped and e() still runs.
      this.dao.database.beginTransaction();
      try {
         // One statement is reused for every row, and each d call rebinds all 11 indices. An empty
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
