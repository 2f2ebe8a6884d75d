/*
 * When the bound view is clicked, shares the video's text as plain text through the system send
 * action.
 */
package app.trend;

import android.content.Intent;
import android.view.View;

import app.model.VideoInfo;

import com.torrovo.tiktokdownloader.view.VideoDownloadActivity;

public final class ShareVideoClickListener implements View.OnClickListener {

    public final VideoDownloadActivity activity;
    public final VideoInfo videoInfo;
    public ShareVideoClickListener(final VideoDownloadActivity _activity,
                                   final VideoInfo _videoInfo) {
        activity = _activity;
        videoInfo = _videoInfo;
    }

    @Override
    public final void onClick(final View v) {
        final var text = videoInfo.text;
        final var intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // The intent is started directly, without a chooser, and carries only the text, not the
        // video file or its URL.
        activity.startActivity(intent);
    }

}
