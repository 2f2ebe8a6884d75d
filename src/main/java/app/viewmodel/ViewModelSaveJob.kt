/*
 * Saves a LocalVideo through the provider on the provider's dispatcher.
 */
package app.viewmodel

import android.util.Log
import app.model.LocalVideo
import kotlinx.coroutines.withContext

internal class ViewModelSaveJob(
    private val viewModel: DownloadViewModel,
    private val video: LocalVideo
) {
    suspend fun run() {
        try {
            val provider = viewModel.provider
            withContext(provider.dispatcher) {
                provider.saveVideo(video)
            }
        } catch (e: Exception) {
            Log.i("VideoDownloadViewModel", e.toString())
        }
    }
}
