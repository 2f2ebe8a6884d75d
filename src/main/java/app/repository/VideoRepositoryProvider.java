/*
 * Wraps a LocalVideoStore and exposes read, save and delete calls on local video records, each
 * forwarding straight to the store's dao. The constructor builds a new store for every provider,
 * and Companion.create builds a new provider on each call, so no store is shared between
 * providers.
 */
package app.repository;

import android.content.Context;

import app.db.dao.LocalVideoStore;
import app.model.LocalVideo;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.coroutines.CoroutineDispatcher;

public final class VideoRepositoryProvider {

    public final Context context;
    public final CoroutineDispatcher dispatcher;
    public final LocalVideoStore videoDatabase;

    public VideoRepositoryProvider(final Context _context,
                                   final CoroutineDispatcher _dispatcher) {
        context = _context;
        dispatcher = _dispatcher;
        final LocalVideoStore.StoreCompanion storeCompanion = LocalVideoStore.companion;
        final LocalVideoStore store;
        // The store is constructed while holding the lock of LocalVideoStore.companion, so two
        // providers built at once never run this construction step at the same time.
        synchronized (storeCompanion) {
            store = new LocalVideoStore(_context);
        }
        videoDatabase = store;
    }

    /*
     * The store calls below block on the database, so callers run them on dispatcher.
     */
    public final List<LocalVideo> fetchLocalVideos() {
        return videoDatabase.dao.getAllVideos();
    }

    public final LocalVideo findLocalVideo(final String url) {
        // Looks up a single record by its url; what comes back when nothing matches is up to the
        // dao.
        return videoDatabase.dao.findVideo(url);
    }

    public final void saveVideo(final LocalVideo video) {
        videoDatabase.dao.insertVideos(video);
    }

    public final void deleteVideo(final String url) {
        videoDatabase.dao.deleteByUrl(url);
    }

    public final void clearAllVideos() {
        videoDatabase.dao.deleteAll();
    }

    public static final VideoRepositoryProvider.Companion companion
            = new VideoRepositoryProvider.Companion((DefaultConstructorMarker) null);

    public static final class Companion {

        public Companion(final DefaultConstructorMarker marker) {
        }

        /**
         * 创建一个新的[VideoRepositoryProvider]实例
         *
         * @return              [VideoRepositoryProvider]实例
         */
        public final VideoRepositoryProvider create(final Context context,
                                                    final CoroutineDispatcher dispatcher) {
            // The companion is locked only for the construction, and no instance is cached, so
            // each call yields a separate provider with its own store.
            synchronized (this) {
                return new VideoRepositoryProvider(context, dispatcher);
            }
        }
    }
}
