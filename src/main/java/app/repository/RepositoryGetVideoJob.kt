/*
 * Requests video details for a URL through the repository's API service, and returns the body's
 * collectors field, or an IOException error, as a Result.
 */
package app.repository

import app.model.Result
import app.model.VideoInfo
import java.io.IOException

internal class RepositoryGetVideoJob(
    private val source: DownloadRepository,
    private val url: String
) {
    suspend fun run(): Result<VideoInfo?> {
        val service = source.apiClient.service
        val response = service.getVideo(url)
        return if (response.isSuccessful) {
            // A null body yields Success with null data.
            Result.Success(response.body()?.collectors)
        } else {
            Result.Error(IOException("${response.errorBody()}"))
        }
    }
}
