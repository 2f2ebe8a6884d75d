package app.db.dao;

import java.util.concurrent.Callable;

import p.s.m;

import t.k;

public class DeleteAllCallable implements Callable {

   public final LocalVideoDaoImpl dao;

   @Override
   public Object call() {
      // The statement is taken before c(), and on failure it is passed to c(stmt) before the
      // rethrow.
      p.u.a.f.f stmt = this.dao.deleteAllStatement.a();
      this.dao.database.c();
      k _tmp;
      try {
         stmt.b();
         this.dao.database.i();
         _tmp = k.a;
      } catch (Throwable e) {
         this.dao.database.e();
         this.dao.deleteAllStatement.c(stmt);
         throw e;
      }

      // e() runs on both paths; i() runs only on success.
      this.dao.database.e();
      m statement = this.dao.deleteAllStatement;
      // Release the shared statement
      if (stmt == statement.c) {
         statement.a.set(false);
      }

      return _tmp;
   }

   public DeleteAllCallable(LocalVideoDaoImpl dao) {
      this.dao = dao;
   }
}
