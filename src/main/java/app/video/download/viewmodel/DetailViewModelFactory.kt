/*
 * Builds the DetailViewModel for ViewModelProvider and passes it the repository provider, which a
 * no-argument factory could not supply.
 */
package app.video.download.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.repository.VideoRepositoryProvider
import app.viewmodel.DetailViewModel

/**
 * Builds DetailViewModel on the given provider.
 */
class DetailViewModelFactory(private val provider: VideoRepositoryProvider) : ViewModelProvider.Factory {
    /**
     * create ignores modelClass and always returns a DetailViewModel, so this factory only fits
     * requests for that class.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = DetailViewModel(provider) as T
}
