package app.db.dao;

import java.util.concurrent.Callable;

import app.model.LocalVideo;

import t.k;

public class InsertVideosCallable implements Callable {

   public final LocalVideo[] videos;
   public final LocalVideoDaoImpl dao;

   @Override
   public Object call() {
      // The insert loop sits between c() and i(), and e() is in the outer finally. If an insert
      // throws, i() is skipped and e() still runs.
      this.dao.database.c();
      try {
         p.s.d<LocalVideo> adapter = this.dao.insertionAdapter;
         LocalVideo[] videos = this.videos;
         p.u.a.f.f stmt = adapter.a();

         // One statement is reused for every row, and each d call rebinds all 11 indices. An empty
         // array inserts nothing.
         try {
            for (LocalVideo video : videos) {
               adapter.d(stmt, video);
               stmt.g.executeInsert();
            }
         } finally {
            adapter.c(stmt);
         }

         this.dao.database.i();
         return k.a;
      } finally {
         this.dao.database.e();
      }
   }

   public InsertVideosCallable(LocalVideoDaoImpl dao, LocalVideo[] videos) {
      this.dao = dao;
      this.videos = videos;
   }
}
