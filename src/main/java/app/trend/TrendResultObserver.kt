/*
 * Reacts to trend-fetch results on the fragment. Every non-null result hides the progress bar. A
 * success installs a fresh list adapter with the videos, and an error is logged and shown as a
 * short toast.
 */
package app.trend

import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import app.model.Result
import app.model.VideoInfo
import app.video.list.TrendAdapter
import com.torrovo.tiktokdownloader.R
import com.torrovo.tiktokdownloader.view.TrendFragment

class TrendResultObserver(@JvmField val fragment: TrendFragment): Observer<Result<*>?> {
    override fun onChanged(result: Result<*>?) {
        // A null result is ignored and leaves the progress bar visible.
        result?.let {
            val view = fragment.binding.progressBar
            view.visibility = View.GONE


            if (result is Result.Success) {
                val adapter = TrendAdapter(OpenWebVideoAction(this), DownloadVideoAction(this))
                fragment.trendListAdapter = adapter
                // Unchecked cast: the success payload is taken to be a list of VideoInfo.
                val list = result.data as List<VideoInfo>
                fragment.trendListAdapter.submitList(list)
                fragment.binding.recyclerView.adapter = fragment.trendListAdapter
            } else if (result is Result.Error) {
                Log.i("TrendFragment", result.exception.toString())
                Toast.makeText(
                    fragment.context,
                    R.string.video_fetch_fail,
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }
}
