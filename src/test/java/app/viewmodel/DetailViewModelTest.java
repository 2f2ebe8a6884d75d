package app.viewmodel;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import app.ServiceRule;
import app.model.LocalVideo;
import app.repository.VideoRepositoryProvider;
import app.video.download.viewmodel.DetailViewModelFactory;

import java.util.Arrays;
import java.util.Collections;

import kotlinx.coroutines.Dispatchers;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DetailViewModelTest {
    @Rule
    public final ServiceRule rule = new ServiceRule();
    private final LocalVideo older = new LocalVideo("https://www.tiktok.com/@a/video/1", "/data/1.mp4", null, null,
            null, null, null, 100L, null, null, null);
    private final LocalVideo newer = new LocalVideo("https://www.tiktok.com/@b/video/2", "/data/2.mp4",
            "content://2", "cover", "text", "avatar", "b", 200L, 1766044800000L, 12L, true);
    private DetailViewModel history;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        DownloadViewModel downloads = new DownloadViewModel(app);
        // The same url saved again replaces the first record.
        Await.done(downloads.save(new LocalVideo(older.url, "/data/old.mp4", null, null, null, null, null, 1L, 5L, 5L, false)));
        Await.done(downloads.save(older));
        Await.done(downloads.save(newer));
        history = new DetailViewModelFactory(VideoRepositoryProvider.companion.create(app, Dispatchers.getIO()))
                .create(DetailViewModel.class);
    }

    @Test
    public void listsTheSavedVideosNewestFirst() {
        Await.done(history.fetchVideos());
        assertEquals(Arrays.asList(newer, older), history.getVideos().getValue());
    }

    @Test
    public void deletesOneSavedVideo() {
        Await.done(history.fetchVideos());
        Await.done(history.deleteVideo(newer.url));
        assertEquals(Collections.singletonList(older), history.getVideos().getValue());
        Await.done(history.fetchVideos());
        assertEquals(Collections.singletonList(older), history.getVideos().getValue());
    }

    @Test
    public void clearsTheHistory() {
        Await.done(history.clearAll());
        assertEquals(Collections.emptyList(), history.getVideos().getValue());
        Await.done(history.fetchVideos());
        assertEquals(Collections.emptyList(), history.getVideos().getValue());
    }
}
