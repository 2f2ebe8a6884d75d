/*
 * Handles a click on a trend item: when the clicked id is the download entry, it opens
 * VideoDownloadActivity with the video's page URL as the link extra.
 */
package app.trend;

import android.content.Intent;

import app.model.VideoInfo;

import com.torrovo.tiktokdownloader.R;
import com.torrovo.tiktokdownloader.view.VideoDownloadActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class DownloadVideoAction extends Lambda<Unit> implements Function2<Integer, VideoInfo, Unit> {
    public final TrendResultObserver host;
    public DownloadVideoAction(final TrendResultObserver _host) {
        super(2);
        host = _host;
    }

    @Override
    public Unit invoke(final Integer id, final VideoInfo videoInfo) {
        // Unboxing requires a non-null id; any other id is ignored and the action still returns
        // Unit.
        int itemId = id;
        if (itemId == R.id.trend_video_download) {
            final var context = host.fragment.getContext();
            // A fragment that is not attached has no context, and then nothing starts.
            if (context != null) {
                context.startActivity(
                        new Intent(host.fragment.getContext(), VideoDownloadActivity.class)
                                .putExtra("link", videoInfo.webVideoUrl));
            }
        }
        return Unit.INSTANCE;
    }
}
