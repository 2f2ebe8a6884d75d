/*
 * Opens VideoDownloadActivity from the history screen with no extras, unlike the trend download
 * action, which passes a link.
 */
package app.trend;

import android.content.Intent;
import android.view.View;

import com.torrovo.tiktokdownloader.view.HistoryFragment;
import com.torrovo.tiktokdownloader.view.VideoDownloadActivity;

public final class OpenDownloadClickListener implements View.OnClickListener {

    public final HistoryFragment fragment;

    public OpenDownloadClickListener(final HistoryFragment _fragment) {
        fragment = _fragment;
    }

    @Override
    public final void onClick(final View v) {
        // requireContext throws IllegalStateException if the fragment is not attached.
        final var context = fragment.requireContext();
        fragment.startActivity(
                new Intent(context, VideoDownloadActivity.class)
        );
    }
}
