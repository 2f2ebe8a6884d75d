/*
 * Resolves video info for a URL, preferring a locally stored copy over a network request, and
 * publishes the outcome to the view model's video result.
 */
package app.viewmodel

import android.util.Log
import app.model.Result
import app.model.VideoInfo
import app.repository.RepositoryGetVideoJob
import kotlinx.coroutines.withContext

internal class ViewModelGetVideoJob(
    private val viewModel: DownloadViewModel,
    private val url: String
) {
    suspend fun run() {
        try {
            val provider = viewModel.provider

            val localResult = withContext(provider.dispatcher) {
                provider.findLocalVideo(url)
            }
            // A local hit is published as Success and returns early, so no network request is
            // made.
            localResult?.let {
                viewModel.videoResult.value = Result.Success(it)
                return
            }

            viewModel.videoResult.value = withContext(viewModel.repository.dispatcher) {
                RepositoryGetVideoJob(viewModel.repository, url).run()
            }
        } catch (e: Exception) {
            // Exceptions thrown by either step become an Error.
            Log.i("VideoDownloadViewModel", e.toString())
            viewModel.videoResult.value = Result.Error<VideoInfo>(e)
        }
    }
}
