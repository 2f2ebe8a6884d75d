/*
 * Holds the coroutine dispatcher and an ApiClient for download work. The constructor creates a
 * fresh ApiClient for each repository while holding the lock of ApiClient.companion.
 */
package app.repository;

import app.network.ApiClient;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.coroutines.CoroutineDispatcher;

public final class DownloadRepository {

    /**
     * Unlike apiClient, dispatcher is not final and can be replaced after construction.
     */
    public CoroutineDispatcher dispatcher;
    public final ApiClient apiClient;

    public DownloadRepository(final CoroutineDispatcher _dispatcher) {
        dispatcher = _dispatcher;
        final ApiClient client;
        synchronized (ApiClient.companion) {
            client = new ApiClient();
        }
        apiClient = client;
    }

    public static final Companion companion = new Companion((DefaultConstructorMarker) null);

    public static final class Companion {

        /**
         * The marker argument is ignored and may be null, as in the companion field above.
         */
        public Companion(final DefaultConstructorMarker marker) {
        }
    }

}
