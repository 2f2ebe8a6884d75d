package app.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.model.LocalVideo
import app.model.Result
import app.model.VideoInfo
import app.repository.DownloadRepository
import app.repository.VideoRepositoryProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.ResponseBody
import java.util.LinkedList

/**
 * State of the link screen: the looked-up video, the downloaded body, the loading flag and the
 * actions that wait for the storage permission.
 */
class DownloadViewModel(application: Application) : AndroidViewModel(application) {
    val repository = DownloadRepository(Dispatchers.IO)
    val provider: VideoRepositoryProvider = VideoRepositoryProvider.companion.create(application, Dispatchers.IO)

    /** A saved LocalVideo or the service's VideoInfo, or the error of the look-up. */
    val videoResult = MutableLiveData<Result<*>>()
    val downloadResult = MutableLiveData<Result<ResponseBody?>>()

    /** The file a download was written to. */
    val downloadedPath = MutableLiveData<String>()

    @JvmField
    val infoLiveData = MutableLiveData<VideoInfo?>()

    @JvmField
    val loadingLiveData = MutableLiveData<Boolean>()

    @JvmField
    val pendingActions = LinkedList<Function0<*>>()

    fun getVideo(url: String) = viewModelScope.launch { ViewModelGetVideoJob(this@DownloadViewModel, url).run() }

    fun download(url: String) = viewModelScope.launch { ViewModelDownloadJob(this@DownloadViewModel, url).run() }

    fun save(video: LocalVideo) = viewModelScope.launch { ViewModelSaveJob(this@DownloadViewModel, video).run() }
}
