package app.repository

import app.model.Result
import app.model.VideoInfo
import java.io.IOException

/**
 * Asks the service for the first num trending videos. A non-2xx response becomes Result.Error.
 */
suspend fun HistoryRepository.fetchTrendPosts(num: String): Result<List<VideoInfo>?> {
    val response = apiClient.service.fetchTrend(num)
    return if (response.isSuccessful) {
        Result.Success(response.body())
    } else {
        Result.Error(IOException("${response.errorBody()}"))
    }
}
