/*
 * Builds the Room database by hand. Companion.build assembles a DatabaseConfiguration and picks
 * write-ahead logging or truncate journaling from whether the device is low on RAM. It then finds
 * the generated AppDatabase_Impl by reflection, instantiates it and calls init with the
 * configuration before returning it.
 */
package com.torrovo.tiktokdownloader.datasource.local_datasource;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.room.DatabaseConfiguration;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import java.util.concurrent.Executor;

public abstract class AppDatabase extends RoomDatabase {
    public static volatile AppDatabase instance;
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public Companion() {
        }

        public final AppDatabase build(Context context) {
            RoomDatabase.MigrationContainer migrations = new RoomDatabase.MigrationContainer();
            RoomDatabase.JournalMode writeAheadLogging = RoomDatabase.JournalMode.WRITE_AHEAD_LOGGING;
            Executor ioExecutor = ArchTaskExecutor.getIOThreadExecutor();
            FrameworkSQLiteOpenHelperFactory factory = new FrameworkSQLiteOpenHelperFactory();

            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // WAL is used only when an ActivityManager is available and, on API 19 and later, the
            // device is not low-RAM; below API 19 it is always allowed. For example, a low-RAM
            // phone on API 30 gets TRUNCATE.
            boolean writeAheadLoggingAvailable = activityManager != null
                    && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? !activityManager.isLowRamDevice() : true);

            // The name "AppDatabase" becomes the file name that AppDatabase_Impl.createOpenHelper
            // passes to the SQLite helper. The IO thread executor fills both executor arguments.
            DatabaseConfiguration configuration = new DatabaseConfiguration(context, "AppDatabase", factory, migrations, null, false,
                    writeAheadLoggingAvailable ? writeAheadLogging : RoomDatabase.JournalMode.TRUNCATE, ioExecutor,
                    ioExecutor, false, true, false, null, null, null);

            // Locate and instantiate the generated implementation class
            String packageName = AppDatabase.class.getPackage().getName();
            // For a class in the default package, the empty package name means the canonical name
            // is used whole and the class is looked up without a prefix.
            String canonicalName = AppDatabase.class.getCanonicalName();
            boolean empty = packageName.isEmpty();
            // The nested-class dots become underscores, then "_Impl" is added: here the canonical
            // name minus "com.torrovo.tiktokdownloader.datasource.local_datasource." gives
            // "AppDatabase", so the name is "AppDatabase_Impl".
            String implName = (!empty ? canonicalName.substring(packageName.length() + 1) : canonicalName)
                    .replace('.', '_') + "_Impl";
            // Each of the three reflection failures is rethrown as an unchecked RuntimeException
            // naming AppDatabase, so build either returns a database or throws.
            Object implInstance;
            try {
                implInstance = Class.forName(packageName.isEmpty() ? implName : packageName + "." + implName)
                        .newInstance();
            } catch (ClassNotFoundException e) {
                throw new RuntimeException(new StringBuilder("cannot find implementation for ")
                        .append(AppDatabase.class.getCanonicalName()).append(". ").append(implName)
                        .append(" does not exist").toString());
            } catch (IllegalAccessException e) {
                throw new RuntimeException(new StringBuilder("Cannot access the constructor")
                        .append(AppDatabase.class.getCanonicalName()).toString());
            } catch (InstantiationException e) {
                throw new RuntimeException(new StringBuilder("Failed to create an instance of ")
                        .append(AppDatabase.class.getCanonicalName()).toString());
            }
            RoomDatabase database = (RoomDatabase) implInstance;
            AppDatabase_Impl impl = (AppDatabase_Impl) database;

            // Open helper and database initialisation
            // The flag stays true only when WRITE_AHEAD_LOGGING was chosen above; the same value
            // goes to the helper and to the database.
            impl.init(configuration);
            // init must run before the database is handed out: it passes this configuration to
            // createOpenHelper, so the returned object can open its SQLite file.
            return (AppDatabase) database;
        }
    }
}
