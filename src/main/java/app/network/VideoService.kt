package app.network

import app.model.VideoInfo
import app.model.VideoMetaData
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Every method is a suspend function returning the whole response. num is sent as a String, not a
 * number.
 */
interface VideoService {
    @GET("download/video")
    suspend fun download(@Query("url") url: String): Response<ResponseBody>

    @GET("trend")
    suspend fun fetchTrend(@Query("num") num: String): Response<List<VideoInfo>>

    @GET("video")
    suspend fun getVideo(@Query("url") url: String): Response<VideoMetaData>
}
