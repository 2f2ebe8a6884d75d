/*
 * Gives a caller, from a Context, the shared database and its LocalVideo DAO. The constructor
 * creates the database once, kept in a static field, through a double-checked lock on the database
 * companion. It then creates the DAO once per database through a second lock on the database
 * object. Every store built afterwards reuses the same two instances.
 */
package app.db.dao;

import android.content.Context;

import com.torrovo.tiktokdownloader.datasource.local_datasource.AppDatabase;
import com.torrovo.tiktokdownloader.datasource.local_datasource.AppDatabase_Impl;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * 本地视频仓库处理类，
 */
public final class LocalVideoStore {

     public static final StoreCompanion companion = new StoreCompanion(null);
     public final Context context;
     public final AppDatabase database;
     public final LocalVideoDao dao;

    public LocalVideoStore(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        AppDatabase.Companion databaseCompanion = AppDatabase.Companion;
        Intrinsics.checkNotNullParameter(context, "context");
        AppDatabase instance = AppDatabase.instance;
        // Double-checked creation of the shared database instance
        if (instance == null) {
            // The field is read again inside the lock, so two threads that both saw null do not
            // build two databases.
            synchronized (databaseCompanion) {
                instance = AppDatabase.instance;
                if (instance == null) {
                    instance = AppDatabase.instance = AppDatabase.Companion.build(context);
                }
            }
        }

        this.database = instance;
        // The cast expects build to return the generated implementation, whose localVideoDao field
        // caches the DAO.
        AppDatabase_Impl databaseImpl = (AppDatabase_Impl) this.database;
        LocalVideoDao localVideoDao;
        // Double-checked creation of the DAO held by the database
        if (databaseImpl.localVideoDao != null) {
            localVideoDao = databaseImpl.localVideoDao;
        } else {
            synchronized (databaseImpl) {
                if (databaseImpl.localVideoDao == null) {
                    databaseImpl.localVideoDao = new LocalVideoDaoImpl(databaseImpl);
                }
                localVideoDao = databaseImpl.localVideoDao;
            }
        }
        this.dao = localVideoDao;
    }

    /**
     * Holds no state; the marker argument is ignored, and the shared instance is created with
     * null.
     */
    public static final class StoreCompanion {
        public StoreCompanion(DefaultConstructorMarker marker) {}
    }
}
