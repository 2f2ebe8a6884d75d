package app.db.dao;

import java.util.concurrent.Callable;

import p.s.m;

import t.k;

public class DeleteByUrlCallable implements Callable {
   public final String url;
   public final LocalVideoDaoImpl dao;

   @Override
   public Object call() {
      p.u.a.f.f stmt = this.dao.deleteByUrlStatement.a();
      String url = this.url;
      // A null url binds NULL, and url = NULL matches no row in SQL, so nothing is deleted.
      if (url == null) {
         stmt.f.bindNull(1);
      } else {
         stmt.f.bindString(1, url);
      }

      // Binding happens before c(), so a bind error leaves the database calls below unrun.
      this.dao.database.c();
      k _tmp;
      try {
         stmt.b();
         this.dao.database.i();
         _tmp = k.a;
      } catch (Throwable e) {
         this.dao.database.e();
         this.dao.deleteByUrlStatement.c(stmt);
         throw e;
      }

      this.dao.database.e();
      m statement = this.dao.deleteByUrlStatement;
      // Release the shared statement
      if (stmt == statement.c) {
         statement.a.set(false);
      }

      return _tmp;
   }

   public DeleteByUrlCallable(LocalVideoDaoImpl dao, String url) {
      this.dao = dao;
      this.url = url;
   }
}
