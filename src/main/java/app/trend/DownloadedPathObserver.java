/*
 * Reacts to each downloaded file path posted to the activity. It records the path on the activity
 * and, when both the activity's current VideoInfo and its shared link are present, saves a
 * LocalVideo history record built from them. It then opens the player on that path. A null path is
 * ignored entirely.
 */
package app.trend;

import androidx.core.content.FileProvider;
import androidx.lifecycle.Observer;

import app.model.LocalVideo;

import com.torrovo.tiktokdownloader.view.VideoDownloadActivity;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class DownloadedPathObserver implements Observer<String> {

    public final VideoDownloadActivity activity;

    public DownloadedPathObserver(final VideoDownloadActivity _activity) {
        activity = _activity;
    }

    @Override
    public void onChanged(final String it) {
        if (it != null) {
            // downloadedPath is updated for every non-null path, whether or not a record is saved
            // below.
            activity.downloadedPath = it;
            // Without a VideoInfo or a non-empty shared link no record is saved, but the player
            // still opens below.
            if (activity.state != null
                    && (activity.sharedLink != null
                        && activity.sharedLink.length() != 0)) {
                final var file = new File(it);
                // The content URI comes from FileProvider, which throws IllegalArgumentException
                // if the file lies outside the paths configured for that authority.
                final var uriForFile = FileProvider.getUriForFile(
                        activity,
                        "com.torrovo.tiktokdownloader.provider",
                        file);
                final var link = activity.sharedLink;
                Intrinsics.checkNotNull(link);
                final var downloadTime = System.currentTimeMillis();
                final var infoState = activity.state;
                final var title = (infoState != null ? infoState.text
                                                            : null);
                final var infoCover = activity.state;
                // Each optional field reads activity.state again and falls back to null when the
                // state or the nested object is missing.
                final var cover = (infoCover != null && infoCover.covers
                                        != null ? infoCover.covers.defaultUrl
                                                     : null);
                final var infoAvatar = activity.state;
                final var avatar = (infoAvatar != null && infoAvatar.authorMeta
                                        != null ? infoAvatar.authorMeta.avatar
                                                     : null);
                final var infoAccount = activity.state;
                final var accountName = (infoAccount != null && infoAccount.authorMeta
                                        != null ? infoAccount.authorMeta.accountName
                                                     : null);
                final var infoTime = activity.state;
                // createTime and duration are cut to long with longValue and become null Long
                // values when absent; for example, a createTime of 1.7E9 gives 1700000000.
                final var timestamp = (infoTime != null && infoTime.createTime
                                        != null ? infoTime.createTime.longValue()
                                                     : null);
                final var infoDuration = activity.state;
                final var duration = (infoDuration != null && infoDuration.videoMeta
                                        != null && infoDuration.videoMeta.duration
                                        != null ? infoDuration.videoMeta.duration.longValue() : null);
                final var localUri = uriForFile.toString();
                // Records are always stored with watermark set to false.
                final var watermark = false;
                // Argument order: shared link, file path, content URI, cover, title, avatar,
                // account name, download time, create time, duration, watermark flag.
                final var localVideo = new LocalVideo(
                        link,
                        it,
                        localUri,
                        cover,
                        title,
                        avatar,
                        accountName,
                        downloadTime,
                        timestamp,
                        duration,
                        watermark);
                final var viewModel = activity.getDownloadViewModel();
                // 在视图模型的协程作用域中保存下载记录
                viewModel.save(localVideo);
            }
            // Runs for every non-null path, whether or not a record was saved.
            VideoDownloadActivity.openVideoPlayer(activity, it);
        }
    }
    
}
