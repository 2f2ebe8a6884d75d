/*
 * Loads the trending list for the first tab. fetchTrend starts a ViewModelTrendJob in
 * viewModelScope and hands it this view model, which carries repository and trendResult. The job
 * is cancelled when the view model is cleared.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.model.Result
import app.repository.HistoryRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The trending list of the first tab.
 */
class VideoTrendViewModel : ViewModel() {
    val repository = HistoryRepository(Dispatchers.IO)
    val trendResult = MutableLiveData<Result<*>>()

    fun fetchTrend() = viewModelScope.launch { ViewModelTrendJob(this@VideoTrendViewModel).run() }
}
