/*
 * Deletes one stored video by URL, then drops its entries from the published list without
 * reloading.
 */
package app.viewmodel

import kotlinx.coroutines.withContext

internal class HistoryDeleteJob(
    private val viewModel: DetailViewModel,
    private val url: String
) {
    suspend fun run() {
        val livedata = viewModel.videos
        val provider = viewModel.provider
        withContext(provider.dispatcher) { provider.deleteVideo(url) }
        // A null list is treated as empty, so the result is an empty list.
        val list = livedata.value?: emptyList()
        livedata.value = list.filter { it.url != this.url }
    }
}
