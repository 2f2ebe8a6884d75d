package app.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.clipboard.FileUtil
import app.model.LocalVideo
import app.repository.VideoRepositoryProvider
import kotlinx.coroutines.launch

/**
 * The download history: the saved videos and the actions on them.
 */
class DetailViewModel(val provider: VideoRepositoryProvider) : ViewModel() {
    val videos = MutableLiveData<List<LocalVideo>>()

    fun fetchVideos() = viewModelScope.launch { HistoryFetchJob(this@DetailViewModel).run() }

    fun deleteVideo(url: String) = viewModelScope.launch { HistoryDeleteJob(this@DetailViewModel, url).run() }

    fun clearAll() = viewModelScope.launch { HistoryClearAllJob(this@DetailViewModel).run() }

    /** Copies the saved file into the public Movies collection; false when it cannot be read. */
    fun download(context: Context, filePath: String) = FileUtil.saveVideoFile(context, filePath)
}
