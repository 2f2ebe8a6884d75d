/*
 * Sends one download request for a URL through the repository's API service, and wraps the
 * response body or an error as a Result.
 */
package app.repository

import android.util.Log
import app.model.Result
import okhttp3.ResponseBody
import java.io.IOException

internal class RepositoryDownloadJob(
    private val source: DownloadRepository,
    private val url: String
) {
    suspend fun run(): Result<ResponseBody?> {
        val service = source.apiClient.service
        val response = service.download(url)

        Log.i("VideoDownloadRepository", response.raw().request.toString())
        // A status outside 200 to 299 becomes an Error holding an IOException.
        return if (response.isSuccessful) {
            Result.Success(response.body())
        } else {
            Result.Error(IOException("${response.errorBody()}"))
        }
    }
}
