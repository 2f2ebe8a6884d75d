/*
 * Runs a repository download on the repository's dispatcher and publishes its Result to the view
 * model's download result.
 */
package app.viewmodel

import android.util.Log
import app.model.Result
import app.repository.RepositoryDownloadJob
import kotlinx.coroutines.withContext

internal class ViewModelDownloadJob(
    private val viewModel: DownloadViewModel,
    private val url: String
) {
    suspend fun run() {
        try {
            val repository = viewModel.repository

            val result = withContext(repository.dispatcher) {
                val job = RepositoryDownloadJob(repository, url)
                job.run()
            }
            viewModel.downloadResult.value = result
        } catch (e: Exception) {
            // Any thrown exception, including network failures, is published as an Error rather
            // than propagated.
            viewModel.downloadResult.value = Result.Error(e)
            Log.i("VideoDownloadViewModel", e.toString())
        }
    }
}
