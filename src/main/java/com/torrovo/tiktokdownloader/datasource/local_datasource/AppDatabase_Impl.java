package com.torrovo.tiktokdownloader.datasource.local_datasource;

import java.util.List;

import app.db.dao.LocalVideoDao;

public final class AppDatabase_Impl extends AppDatabase {
    public volatile LocalVideoDao localVideoDao;

    /**
     * Static access to h, which build() fills from configuration.e.
     */
    public static List getCallbacks(AppDatabase_Impl impl) {
        return impl.h;
    }
}
