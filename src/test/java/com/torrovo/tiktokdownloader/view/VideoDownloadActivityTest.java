/*
 * Robolectric tests of VideoDownloadActivity against the rule's video service and the same store
 * the app saves into. The activity takes its link from a "link" extra, from a shared plain-text
 * intent, or from the clipboard when neither is given. lookedUp then waits for the search to end
 * before the tests check the shown video, its counts and its actions. The download tests grant or
 * answer the storage permission, wait on view visibility or downloadedPath, and read the saved
 * file and the history record through inStore. Stopping the rule's service makes a download fail,
 * and a link saved only in history is answered from the store.
 */
package com.torrovo.tiktokdownloader.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.ServiceRule;
import app.model.LocalVideo;
import app.repository.VideoRepositoryProvider;
import app.viewmodel.Await;

import com.torrovo.tiktokdownloader.MainActivity;
import com.torrovo.tiktokdownloader.R;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import kotlinx.coroutines.Dispatchers;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VideoDownloadActivityTest {
    /**
     * The tests expect this link to be answered with the harbourlight video, whose id 7001 is also
     * the link's last path segment.
     */
    private static final String LINK = "https://www.tiktok.com/@harbourlight/video/7001";

    @Rule
    public final ServiceRule rule = new ServiceRule();
    private final Application app = RuntimeEnvironment.getApplication();
    private final VideoRepositoryProvider store = VideoRepositoryProvider.companion.create(app, Dispatchers.getIO());

    /**
     * With a null link the intent carries no "link" extra; in that case the activity fills its
     * field from the clipboard.
     */
    private VideoDownloadActivity open(String link) {
        Intent intent = new Intent(app, VideoDownloadActivity.class);
        if (link != null) {
            intent.putExtra("link", link);
        }
        // setup() runs the lifecycle up to visible, so the link is already in the field when this
        // returns.
        return Robolectric.buildActivity(VideoDownloadActivity.class, intent).setup().get();
    }

    private VideoDownloadActivity lookedUp(String link) {
        VideoDownloadActivity activity = open(link);
        // Waits until the search progress view is GONE. A failed lookup ends the same way, with
        // the fetch-fail toast.
        Await.until(() -> activity.findViewById(R.id.search_video_progress).getVisibility() == View.GONE);
        return activity;
    }

    private String text(VideoDownloadActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * As in HistoryFragmentTest, store calls run on a fresh worker thread, and get() blocks until
     * they return, rethrowing any failure.
     */
    private <T> T inStore(Callable<T> call) throws Exception {
        return Executors.newSingleThreadExecutor().submit(call).get();
    }

    @Test
    public void takesTheLinkFromTheIntentOrTheClipboardAndGoesBack() {
        VideoDownloadActivity activity = open(LINK);
        assertEquals(LINK, text(activity, R.id.download_link));
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, LINK);
        // resolveActivity picks the app's activity registered for a plain-text SEND, and setting
        // it as the component makes the intent name that activity.
        share.setComponent(share.resolveActivity(app.getPackageManager()));
        VideoDownloadActivity shared = Robolectric.buildActivity(VideoDownloadActivity.class, share).setup().get();
        assertEquals(LINK, text(shared, R.id.download_link));
        // The author name comes from the lookup, which ends after setup returns, so the test polls
        // for it.
        Await.until(() -> "harbourlight".equals(text(shared, R.id.video_author_name)));

        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // Opened without a link, the activity fills its field from this primary clip.
        clipboard.setPrimaryClip(ClipData.newPlainText("link", "https://www.tiktok.com/@woodshed/video/7002"));
        activity = open(null);
        assertEquals("https://www.tiktok.com/@woodshed/video/7002", text(activity, R.id.download_link));

        // Opened without a link extra, the search button starts a new VideoDownloadActivity with
        // the text as its "link" extra instead of searching in place. The progress view stays
        // hidden and the button stays shown.
        activity.findViewById(R.id.navigate_to_download_video).performClick();
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoDownloadActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("https://www.tiktok.com/@woodshed/video/7002", search.getStringExtra("link"));
        assertEquals(View.GONE, activity.findViewById(R.id.search_video_progress).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.navigate_to_download_video).getVisibility());

        activity.findViewById(R.id.back_download_page).performClick();
        Intent back = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        // The flags must equal FLAG_ACTIVITY_CLEAR_TOP alone; any extra flag fails the check.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, back.getFlags());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rejectsTextThatIsNotALink() {
        VideoDownloadActivity activity = open(null);
        ((EditText) activity.findViewById(R.id.download_link)).setText("video-service.example/7001");
        // Text with no scheme is refused before any lookup: only the toast appears, no activity
        // starts and the search button stays shown.
        activity.findViewById(R.id.navigate_to_download_video).performClick();
        assertEquals("Empty or invalid url", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(View.GONE, activity.findViewById(R.id.search_video_progress).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.navigate_to_download_video).getVisibility());
    }

    @Test
    public void showsTheVideoOfTheLinkWithItsActions() {
        VideoDownloadActivity activity = lookedUp(LINK);
        assertEquals("harbourlight", text(activity, R.id.video_author_name));
        assertEquals("Sunrise over the harbour #morning", text(activity, R.id.video_description));
        // Large counts appear shortened with a K or M suffix and one decimal, while 210 appears as
        // it is.
        assertEquals("15.3K", text(activity, R.id.video_like_count));
        assertEquals("210", text(activity, R.id.video_share_count));
        assertEquals("1.2M", text(activity, R.id.video_view_count));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.video_card_item).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.video_download_action_layout).getVisibility());
        // videoId equals the link's last path segment.
        assertEquals("7001", activity.state.videoId);

        // Searching the link shown again only ends the search state.
        activity.findViewById(R.id.navigate_to_download_video).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(View.GONE, activity.findViewById(R.id.search_video_progress).getVisibility());
    }

    @Test
    public void anUnknownLinkShowsTheFetchFailMessage() {
        // The service has no video for this link, so the lookup fails: the fetch-fail toast shows,
        // the search button comes back and there is no video card.
        VideoDownloadActivity activity = lookedUp("https://www.tiktok.com/@nobody/video/1");
        assertEquals(app.getString(R.string.video_fetch_fail), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.navigate_to_download_video).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.video_card_item).getVisibility());
    }

    @Test
    public void downloadsTheVideoSavesItInTheHistoryAndPlaysIt() throws Exception {
        // Granted first, so the tap downloads straight away without a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        VideoDownloadActivity activity = lookedUp(LINK);
        activity.findViewById(R.id.download_video).performClick();
        // The progress view shows as soon as the tap returns. The download button shows again once
        // the download has ended, and the wait below watches for that.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.download_video_progress).getVisibility());
        Await.until(() -> activity.findViewById(R.id.download_video).getVisibility() == View.VISIBLE);

        // A finished download starts the player with the saved file's path as "uri".
        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), player.getComponent().getClassName());
        File file = new File(player.getStringExtra("uri"));
        // The file lands in a "downloads" folder under the app's files directory and holds the
        // catalogue clip's bytes.
        assertEquals(new File(app.getFilesDir(), "downloads"), file.getParentFile());
        assertArrayEquals(Files.readAllBytes(new File(ServiceRule.CATALOGUE, "clip.mp4").toPath()),
                Files.readAllBytes(file.toPath()));
        // The history record can arrive after the player starts, so the store is polled until
        // findLocalVideo returns it.
        Await.until(() -> {
            try {
                return inStore(() -> store.findLocalVideo(LINK)) != null;
            } catch (Exception e) {
                // inStore's checked exceptions are rethrown unchecked here, keeping their cause.
                throw new IllegalStateException(e);
            }
        });
        LocalVideo saved = inStore(() -> store.findLocalVideo(LINK));
        assertEquals(file.getPath(), saved.filePath);
        // providerUrl is the provider's downloads prefix followed by the file name.
        assertEquals("content://com.torrovo.tiktokdownloader.provider/downloads/" + file.getName(), saved.providerUrl);
        assertEquals("harbourlight", saved.userName);
        assertEquals(1L, (long) saved.duration);
    }

    @Test
    public void downloadsOnlyOnceTheStoragePermissionIsGranted() {
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        VideoDownloadActivity denied = lookedUp(LINK);
        denied.findViewById(R.id.download_video).performClick();
        // Without the permission, the tap queues one pending action and does not start the
        // download.
        assertEquals(1, denied.getDownloadViewModel().pendingActions.size());
        assertEquals(View.VISIBLE, denied.findViewById(R.id.download_video).getVisibility());
        // A denied result shows the permission_denied toast and empties the queue, so nothing is
        // downloaded later.
        denied.onRequestPermissionsResult(1234, permissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(app.getString(R.string.permission_denied), ShadowToast.getTextOfLatestToast());
        assertTrue(denied.getDownloadViewModel().pendingActions.isEmpty());

        VideoDownloadActivity granted = lookedUp(LINK);
        granted.findViewById(R.id.download_video).performClick();
        // A granted result runs the queued download, and the wait ends once downloadedPath is set.
        granted.onRequestPermissionsResult(1234, permissions, new int[]{PackageManager.PERMISSION_GRANTED});
        Await.until(() -> granted.downloadedPath != null);
    }

    @Test
    public void aFailedDownloadShowsAMessageAndEndsLoading() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        VideoDownloadActivity activity = lookedUp(LINK);
        // Stopped after the lookup has finished, so only the download request fails.
        rule.service.stop();
        activity.findViewById(R.id.download_video).performClick();
        // As after a successful download, the button comes back, but here with the download_fail
        // toast, a hidden progress view and no player.
        Await.until(() -> activity.findViewById(R.id.download_video).getVisibility() == View.VISIBLE);
        assertEquals(app.getString(R.string.download_fail), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.download_video_progress).getVisibility());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void sharesTheVideosText() {
        VideoDownloadActivity activity = lookedUp(LINK);
        // The share button sends the video's description as plain text, not the link or the file.
        activity.findViewById(R.id.share_video).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("Sunrise over the harbour #morning", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void aLinkInTheHistoryShowsTheSavedVideoAndPlaysIt() throws Exception {
        // The service does not know this link, so only the history can answer it.
        String link = "https://www.tiktok.com/@quietroom/video/9999";
        // Saved with no providerUrl; only the file path, description, user name and the 1L and
        // false values are set.
        inStore(() -> {
            store.saveVideo(new LocalVideo(link, "/data/downloads/video1.mp4", null, null, "Rain again", null,
                    "quietroom", 1L, null, null, false));
            return null;
        });
        VideoDownloadActivity activity = lookedUp(link);
        // No toast at all: the history answer takes the place of the fetch-fail message.
        assertNull(ShadowToast.getLatestToast());
        assertEquals("Rain again", text(activity, R.id.video_description));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.video_card_item).getVisibility());
        // Tapping the card plays the saved file path, as a tap on a history row does.
        activity.findViewById(R.id.video_card_item).performClick();
        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("/data/downloads/video1.mp4", player.getStringExtra("uri"));
    }
}
