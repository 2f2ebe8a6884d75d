/*
 * Loads stored videos on the provider's dispatcher, and publishes them to the view model's video
 * list after loading returns.
 */
package app.viewmodel

import kotlinx.coroutines.withContext

internal class HistoryFetchJob(
    private val viewModel: DetailViewModel
) {
    suspend fun run() {
        val livedata = viewModel.videos
        val provider = viewModel.provider
        val list = withContext(provider.dispatcher) { provider.fetchLocalVideos() }
        livedata.value = list
    }
}
