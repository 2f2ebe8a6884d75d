/*
 * Room implementation of AppDatabase over a single table, LocalVideo. createOpenHelper wraps an
 * AppDatabaseOpenCallback for this database in a RoomOpenHelper and hands it to the configured
 * SQLite helper factory. createInvalidationTracker watches LocalVideo, and clearAllTables empties
 * it. The static methods expose protected RoomDatabase state.
 */
package com.torrovo.tiktokdownloader.datasource.local_datasource;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.List;

import app.db.dao.AppDatabaseOpenCallback;
import app.db.dao.LocalVideoDao;

public final class AppDatabase_Impl extends AppDatabase {
    public volatile LocalVideoDao localVideoDao;

    /**
     * Static access to mCallbacks, which init() fills from the configuration's callbacks.
     */
    public static List getCallbacks(AppDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    /**
     * Static access to the protected set-up the open callback runs on every open.
     */
    public static void internalOnOpen(AppDatabase_Impl impl, SupportSQLiteDatabase db) {
        // mDatabase is replaced by whichever connection is passed, and the invalidation tracker is
        // then set up on that same connection.
        impl.mDatabase = db;
        impl.internalInitInvalidationTracker(db);
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new AppDatabaseOpenCallback(this, 2),
                "8480df5013e49d35ceb6dd7f415ce019", "f53c170436679c19e1ee7c49120f30f3");
        Context appContext = configuration.context;
        String databaseName = configuration.name;
        // The check runs after the RoomOpenHelper is built, so a null context fails here with
        // IllegalArgumentException before the helper factory is called.
        if (appContext == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        SupportSQLiteOpenHelper.Configuration helperConfiguration = SupportSQLiteOpenHelper.Configuration
                .builder(appContext).name(databaseName).callback(openHelper).build();
        return configuration.sqliteOpenHelperFactory.create(helperConfiguration);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Both maps are empty, so only the LocalVideo table name is tracked for changes.
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), "LocalVideo");
    }

    @Override
    public void clearAllTables() {
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        // The delete runs in a transaction; if execSQL throws, setTransactionSuccessful is skipped
        // and endTransaction in the finally block rolls it back.
        beginTransaction();
        try {
            db.execSQL("DELETE FROM `LocalVideo`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }
}
