/*
 * Deletes all stored videos on the provider's dispatcher, then publishes an empty video list.
 */
package app.viewmodel

import kotlinx.coroutines.withContext

internal class HistoryClearAllJob(
    private val viewModel: DetailViewModel
) {
    suspend fun run() {
        val provider = viewModel.provider
        withContext(provider.dispatcher) { provider.clearAllVideos() }
        viewModel.videos.value = emptyList()
    }
}
