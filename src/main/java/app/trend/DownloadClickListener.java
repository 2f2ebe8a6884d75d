/*
 * Starts a download of a fixed URL when the bound view is clicked, first asking the activity for
 * storage permission.
 */
package app.trend;

import android.view.View;

import com.torrovo.tiktokdownloader.view.VideoDownloadActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DownloadClickListener implements View.OnClickListener {

    public final VideoDownloadActivity activity;
    public final String url;
    public DownloadClickListener(final VideoDownloadActivity _activity,
                                 final String _url) {
        activity = _activity;
        url = _url;
    }

    @Override
    public final void onClick(final View v) {
        // Wraps the same startDownload call as a zero-argument function, which is handed to
        // requestStoragePermission.
        final class DownloadAction extends Lambda<Unit> implements Function0<Unit> {
            @Override
            public Unit invoke() {
                VideoDownloadActivity.startDownload(activity, url);
                return Unit.INSTANCE;
            }

            DownloadAction() {
                super(0);
            }
        }
        // A null or empty url skips everything, including the permission request; the download
        // starts here only when requestStoragePermission returns true.
        if (!((url == null || url.length() == 0))
                && VideoDownloadActivity.requestStoragePermission(
                activity,
                new DownloadAction())
        ) {
            VideoDownloadActivity.startDownload(activity, url);
        }
    }
}
