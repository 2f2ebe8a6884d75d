/*
 * Robolectric tests of the history tab of MainActivity, run against the same video store the app
 * reads. Each test puts LocalVideo records into the store on a worker thread, starts the activity,
 * selects the history item of the bottom navigation and waits until the recycler holds one row per
 * video in the fragment's view model. It then taps rows, row buttons, dialog buttons or the popup
 * menu and checks the started intents, toasts, the store's contents and the rows of
 * MediaStoreProvider. showHistory has to run first, since it sets the activity field that
 * openHistoryTab and the started-intent checks read. The first test saves records while the tab is
 * already shown, so it switches to the trend tab and back before reading its rows.
 */
package com.torrovo.tiktokdownloader.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import app.ServiceRule;
import app.model.LocalVideo;
import app.repository.VideoRepositoryProvider;
import app.viewmodel.Await;

import com.torrovo.tiktokdownloader.MainActivity;
import com.torrovo.tiktokdownloader.R;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

/**
 * The h2000dp qualifier gives a 2000dp tall screen: openHistoryTab waits for one laid-out child
 * per video and row reads children by index, and a RecyclerView lays out only the rows that fit on
 * screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class HistoryFragmentTest {
    @Rule
    public final ServiceRule rule = new ServiceRule();
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Records saved here show up in the fragment's list, and deletions made in the fragment show
     * up in fetchLocalVideos, so this store and the app read the same data.
     */
    private final VideoRepositoryProvider store = VideoRepositoryProvider.companion.create(app, Dispatchers.getIO());
    /**
     * The tests that save both records save older first, and the list shows newer at row 0 and
     * older at row 1.
     */
    private final LocalVideo older = new LocalVideo("https://www.tiktok.com/@a/video/1", "/data/1.mp4",
            "content://com.torrovo.tiktokdownloader.provider/downloads/1.mp4", "cover-1", "first", null, "a",
            100L, null, 3L, null);
    /**
     * Its row shows "12 seconds" in the duration view, from the 12L here.
     */
    private final LocalVideo newer = new LocalVideo("https://www.tiktok.com/@b/video/2", "/data/2.mp4",
            "content://com.torrovo.tiktokdownloader.provider/downloads/2.mp4", "cover-2", "second", "avatar", "b",
            200L, 1766044800000L, 12L, false);
    private MainActivity activity;

    /** The store's calls block, so they run off the main thread as the app runs them. */
    private <T> T inStore(Callable<T> call) throws Exception {
        // A new single-thread executor is made for each call; get() blocks the test thread until
        // the call returns and rethrows any failure wrapped in an ExecutionException, so a failing
        // store call fails the test.
        return Executors.newSingleThreadExecutor().submit(call).get();
    }

    private void save(LocalVideo... videos) throws Exception {
        for (LocalVideo video : videos) {
            // Each record is saved in its own call, in argument order, and each save finishes
            // before the next one starts.
            inStore(() -> { store.saveVideo(video); return null; });
        }
    }

    private HistoryFragment showHistory() {
        // setup() takes the activity through create, start, resume and visible. The activity is
        // kept in the field for openHistoryTab and the intent checks.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        return openHistoryTab();
    }

    private HistoryFragment openHistoryTab() {
        activity.binding.bottomNavigation.setSelectedItemId(R.id.history_fragment);
        // The fragment the navigation host shows is the primary navigation fragment of the host's
        // child manager. Selecting the menu item replaces it, so the wait below polls until a
        // HistoryFragment is current.
        FragmentManager fragments = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager();
        Await.until(() -> fragments.getPrimaryNavigationFragment() instanceof HistoryFragment);
        HistoryFragment fragment = (HistoryFragment) fragments.getPrimaryNavigationFragment();
        // The view model's list is loaded after the fragment appears. The wait ends once the list
        // is non-null and the recycler has as many children as the list has entries; for an empty
        // list that holds as soon as it is loaded.
        Await.until(() -> fragment.viewModel.getVideos().getValue() != null
                && fragment.binding.recyclerView.getChildCount() == fragment.viewModel.getVideos().getValue().size());
        return fragment;
    }

    private View row(HistoryFragment fragment, int position) {
        // getChildAt indexes laid-out children, not adapter positions. The two agree here because
        // the list is never scrolled and every row fits on screen.
        return fragment.binding.recyclerView.getChildAt(position);
    }

    private void answerDialog(int button) {
        // This takes the latest AlertDialog, so it must follow the tap that opened the dialog,
        // with no other dialog shown in between.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(button).performClick();
        // The dialog hands the click on through the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listsTheSavedVideosAndAFreshDownloadOnReturn() throws Exception {
        // With nothing saved, the layout view is visible, and its button starts
        // VideoDownloadActivity.
        HistoryFragment fragment = showHistory();
        assertEquals(View.VISIBLE, fragment.binding.layout.getVisibility());
        fragment.binding.button.performClick();
        assertEquals(VideoDownloadActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Saved while the history tab is shown. Leaving for the trend tab and coming back gives a
        // fragment whose list includes both records, after which the layout view is gone.
        save(older, newer);
        activity.binding.bottomNavigation.setSelectedItemId(R.id.trend_fragment);
        Await.until(() -> activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment() instanceof TrendFragment);
        fragment = openHistoryTab();
        assertEquals(View.GONE, fragment.binding.layout.getVisibility());
        View first = row(fragment, 0);
        assertEquals("second", ((TextView) first.findViewById(R.id.history_video_description)).getText().toString());
        assertEquals("b", ((TextView) first.findViewById(R.id.history_video_username)).getText().toString());
        assertEquals("12 seconds", ((TextView) first.findViewById(R.id.history_video_duration)).getText().toString());
        assertEquals("first", ((TextView) row(fragment, 1).findViewById(R.id.history_video_description)).getText().toString());
    }

    @Test
    public void aTapPlaysTheSavedFile() throws Exception {
        save(older);
        row(showHistory(), 0).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), started.getComponent().getClassName());
        // The player gets the record's filePath, not its providerUrl, as the "uri" extra.
        assertEquals("/data/1.mp4", started.getStringExtra("uri"));
    }

    @Test
    public void sharesTheSavedFileThroughTheChooser() throws Exception {
        save(older);
        // The share button goes through a chooser. The wrapped SEND intent carries the providerUrl
        // as EXTRA_STREAM with the mp4 type.
        row(showHistory(), 0).findViewById(R.id.history_video_share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("video/mp4", send.getType());
        assertEquals(Uri.parse(older.providerUrl), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void deletesOneSavedVideoOnlyWhenConfirmed() throws Exception {
        save(older, newer);
        HistoryFragment fragment = showHistory();
        // Row 0 is newer, so a confirmed delete leaves only older.
        row(fragment, 0).findViewById(R.id.history_video_trash).performClick();
        assertEquals(app.getString(R.string.delete_alert),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // The negative button leaves the store unchanged; the store itself is read to check that
        // both records remain.
        answerDialog(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(2, inStore(store::fetchLocalVideos).size());

        row(fragment, 0).findViewById(R.id.history_video_trash).performClick();
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        // The view model's list changes after the click returns, so the test waits for it before
        // comparing.
        Await.until(() -> fragment.viewModel.getVideos().getValue().size() == 1);
        assertEquals(Collections.singletonList(older), fragment.viewModel.getVideos().getValue());
        assertEquals(Collections.singletonList(older), inStore(store::fetchLocalVideos));
        // A single delete reports the clear_all_success string, the same toast the menu's
        // clear-all shows.
        assertEquals(app.getString(R.string.clear_all_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void savesASavedVideoAgainIntoMovies() throws Exception {
        // The provider's static folder is set before the provider is registered, because openFile
        // builds its paths from it.
        MediaStoreProvider.folder = Files.createTempDirectory("movies").toFile();
        // Registered under MediaStore.AUTHORITY, so inserts and file opens that the app sends to
        // MediaStore reach this in-memory provider.
        MediaStoreProvider mediaStore = Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        // Only this record points at a file that exists, the clip in the catalogue; apart from its
        // url, providerUrl and 1L, its fields are null.
        File clip = new File(ServiceRule.CATALOGUE, "clip.mp4");
        LocalVideo saved = new LocalVideo(older.url, clip.getAbsolutePath(), older.providerUrl, null, null, null,
                null, 1L, null, null, null);
        // Saved before newer, so this record is row 1 and newer is row 0.
        save(saved, newer);
        HistoryFragment fragment = showHistory();

        row(fragment, 0).findViewById(R.id.history_video_download).performClick();
        assertEquals(app.getString(R.string.download_again_alert),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        // The newer record's file does not exist: nothing reaches Movies.
        assertEquals(0, mediaStore.rows.size());
        // The success toast appears even though nothing was written.
        assertEquals(app.getString(R.string.download_succeed), ShadowToast.getTextOfLatestToast());

        row(fragment, 1).findViewById(R.id.history_video_download).performClick();
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        // The one row comes from this second download. insert numbered it 1, so its content is the
        // file row1 under the folder, which is compared with the clip's bytes below.
        assertEquals(1, mediaStore.rows.size());
        assertEquals("video/mp4", mediaStore.rows.get(0).getAsString(MediaStore.Video.Media.MIME_TYPE));
        assertArrayEquals(Files.readAllBytes(clip.toPath()), Files.readAllBytes(mediaStore.file(1).toPath()));
    }

    @Test
    public void clearsTheHistoryFromTheMenu() throws Exception {
        save(older, newer);
        HistoryFragment fragment = showHistory();
        // The image view opens the popup menu. Its listener is then called directly with the
        // clear_video item, not through a click on a shown menu.
        fragment.binding.imageView.performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.clear_video));
        // The list empties after the listener returns, so the test waits for that and then checks
        // that the store is empty too.
        Await.until(() -> fragment.viewModel.getVideos().getValue().isEmpty());
        List<LocalVideo> left = inStore(store::fetchLocalVideos);
        assertTrue(left.isEmpty());
        assertEquals(app.getString(R.string.clear_all_success), ShadowToast.getTextOfLatestToast());
        // The layout view becomes visible again once the list is empty, as in the first test
        // before anything was saved.
        Await.until(() -> fragment.binding.layout.getVisibility() == View.VISIBLE);
    }
}
