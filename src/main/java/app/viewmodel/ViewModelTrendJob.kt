/*
 * Fetches trend posts through the repository on its dispatcher, and publishes the Result to the
 * view model's trend result.
 */
package app.viewmodel

import android.util.Log
import app.model.Result
import app.model.VideoInfo
import app.repository.fetchTrendPosts
import kotlinx.coroutines.withContext

internal class ViewModelTrendJob(
    private val viewModel: VideoTrendViewModel
) {
    suspend fun run() {
        try {
            val repository = viewModel.repository

            viewModel.trendResult.value = withContext(repository.dispatcher) {
                repository.fetchTrendPosts("100")
            }
        } catch (e: Exception) {
            Log.i("VideoTrendViewModel", e.toString())
            viewModel.trendResult.value = Result.Error<List<VideoInfo>?>(e)
        }
    }
}
