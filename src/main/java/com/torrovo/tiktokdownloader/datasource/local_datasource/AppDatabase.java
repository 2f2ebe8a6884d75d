package com.torrovo.tiktokdownloader.datasource.local_datasource;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import java.util.concurrent.Executor;

import app.download.core.data.local.AppDatabaseOpenHelperDelegate;

import p.s.g;
import p.s.h;
import p.s.i;
import p.s.j;
import p.s.l;
import p.s.o_2;
import p.u.a.f.d;

public abstract class AppDatabase extends i {
    public static volatile AppDatabase instance;
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public Companion() {
        }

        /**
         * Every call builds a new database object; nothing here reads or writes the instance
         * field.
         */
        public final AppDatabase build(Context context) {
            i.c migrations = new i.c();
            i.b writeAheadLogging = i.b.WRITE_AHEAD_LOGGING;
            Executor ioExecutor = p.c.a.a.a.d;
            d factory = new d();

            ActivityManager activityManager = (ActivityManager) context.getSystemService("activity");
            // WAL is used only when an ActivityManager exists and, on API 19 and up, the device is
            // not low-RAM; otherwise TRUNCATE. Below API 19 only the manager's presence counts.
            boolean writeAheadLoggingAvailable = activityManager != null
                    && (Build.VERSION.SDK_INT >= 19 ? !activityManager.isLowRamDevice() : true);

            p.s.c configuration = new p.s.c(context, "AppDatabase", factory, migrations, null, false,
                    writeAheadLoggingAvailable ? writeAheadLogging : i.b.TRUNCATE, ioExecutor,
                    ioExecutor, false, true, false, null, null, null);

            // Locate and instantiate the generated implementation class
            String packageName = AppDatabase.class.getPackage().getName();
            String canonicalName = AppDatabase.class.getCanonicalName();
            boolean empty = packageName.isEmpty();
            boolean writeAheadLoggingEnabled = true;
            // The nested-class dots become underscores, then "_Impl" is added: here the canonical
            // name minus "com.torrovo.tiktokdownloader.datasource.local_datasource." gives
            // "AppDatabase", so the name is "AppDatabase_Impl".
            String implName = (!empty ? canonicalName.substring(packageName.length() + 1) : canonicalName)
                    .replace('.', '_') + "_Impl";
            Object implInstance;
            try {
                // Needs an accessible no-arg constructor; each reflective failure is rethrown as a
                // RuntimeException naming AppDatabase.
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
            i database = (i) implInstance;
            // Fails with ClassCastException if the class found is not AppDatabase_Impl.
            AppDatabase_Impl impl = (AppDatabase_Impl) database;

            // Open helper and database initialisation
            j openHelper = new j(configuration, new AppDatabaseOpenHelperDelegate(impl, 2),
                    "8480df5013e49d35ceb6dd7f415ce019", "f53c170436679c19e1ee7c49120f30f3");
            Context appContext = configuration.b;
            String databaseName = configuration.c;
            if (appContext == null) {
                throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
            }
            p.u.a.c.b helperConfiguration = new p.u.a.c.b(appContext, databaseName, openHelper);
            p.u.a.c helper = configuration.a.a(helperConfiguration);
            database.d = helper;
            if (helper instanceof l) {
                ((l) helper).f = configuration;
            }
            // The flag stays true only when WRITE_AHEAD_LOGGING was chosen above; the same value
            // goes to the helper and to the database.
            if (configuration.g != writeAheadLogging) {
                writeAheadLoggingEnabled = false;
            }
            database.d.a(writeAheadLoggingEnabled);
            database.h = configuration.e;
            database.b_3 = configuration.h;
            database.c = new o_2(configuration.i);
            database.f = configuration.f;
            database.g_3 = writeAheadLoggingEnabled;
            if (configuration.j) {
                g tracker = database.e;
                Context trackerContext = configuration.b;
                String trackerName = configuration.c;
                new h(trackerContext, trackerName, tracker, tracker.d.b_3);
            }
            return (AppDatabase) database;
        }
    }
}
