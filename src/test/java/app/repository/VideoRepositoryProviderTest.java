/*
 * Checks the local store of the repository provider. Saving a second record for the same url
 * replaces the first. fetchLocalVideos returns the stored records, and here the later-saved one
 * with the larger saveTime comes first. findLocalVideo returns the record for a url, or null when
 * none is stored.
 */
package app.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.ServiceRule;
import app.model.LocalVideo;

import java.util.Arrays;
import java.util.concurrent.Executors;

import kotlinx.coroutines.Dispatchers;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VideoRepositoryProviderTest {
    @Rule
    public final ServiceRule rule = new ServiceRule();

    @Test
    public void keepsEachRecordWholeAndOneRecordPerLink() throws Exception {
        VideoRepositoryProvider store = VideoRepositoryProvider.companion.create(RuntimeEnvironment.getApplication(),
                Dispatchers.getIO());
        LocalVideo older = new LocalVideo("https://www.tiktok.com/@a/video/1", "/data/1.mp4", null, null, null,
                null, null, 100L, null, null, null);
        LocalVideo newer = new LocalVideo("https://www.tiktok.com/@b/video/2", "/data/2.mp4", "content://2",
                "cover", "text", "avatar", "b", 200L, 1766044800000L, 12L, true);
        // The store blocks, so the app calls it off the main thread.
        Executors.newSingleThreadExecutor().submit(() -> {
            // This first record for older's url is saved and then overwritten by older. Only one
            // row for that link should remain, carrying older's values.
            store.saveVideo(new LocalVideo(older.url, "/data/old.mp4", null, null, null, null, null, 1L, 5L, 5L, false));
            store.saveVideo(older);
            store.saveVideo(newer);
            // older has every nullable field null and newer has all of them set, so both kinds of
            // value must come back as saved.
            assertEquals(Arrays.asList(newer, older), store.fetchLocalVideos());
            assertEquals(newer, store.findLocalVideo(newer.url));
            assertNull(store.findLocalVideo("https://www.tiktok.com/@c/video/3"));
            // Returning a value makes the lambda a Callable. get() then rethrows any assertion
            // failure from the worker thread as an ExecutionException, and the test fails.
            return null;
        }).get();
    }
}
