package app.viewmodel

import android.util.Log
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
        }
    }
}
