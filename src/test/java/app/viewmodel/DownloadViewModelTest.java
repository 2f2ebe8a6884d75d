package app.viewmodel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.ServiceRule;
import app.model.LocalVideo;
import app.model.Result;
import app.model.VideoInfo;

import java.io.File;
import java.nio.file.Files;

import okhttp3.ResponseBody;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DownloadViewModelTest {
    private static final String LINK = "https://www.tiktok.com/@harbourlight/video/7001";

    @Rule
    public final ServiceRule rule = new ServiceRule();
    private DownloadViewModel viewModel;

    @Before
    public void setUp() {
        viewModel = new DownloadViewModel(RuntimeEnvironment.getApplication());
    }

    @Test
    public void looksALinkUpInTheServiceUntilItIsInTheHistory() {
        viewModel.getVideo(LINK);
        VideoInfo info = (VideoInfo) ((Result.Success<?>) Await.value(viewModel.getVideoResult())).data;
        assertEquals("Sunrise over the harbour #morning", info.text);
        assertEquals("harbourlight", info.authorMeta.accountName);
        assertEquals(15300, info.diggCount.intValue());
        assertEquals(rule.service.baseUrl() + "files/cover-1.png", info.covers.defaultUrl);

        LocalVideo saved = new LocalVideo(LINK, "/data/clip.mp4", "content://clip", null, info.text, null,
                "harbourlight", 5L, null, null, false);
        Await.done(viewModel.save(saved));
        viewModel.getVideoResult().setValue(null);
        viewModel.getVideo(LINK);
        assertEquals(new Result.Success<>(saved), Await.value(viewModel.getVideoResult()));
    }

    @Test
    public void anUnknownLinkGivesAnError() {
        viewModel.getVideo("https://www.tiktok.com/@nobody/video/1");
        assertTrue(Await.value(viewModel.getVideoResult()) instanceof Result.Error);
    }

    @Test
    public void downloadsTheVideoFileOfALookedUpVideo() throws Exception {
        viewModel.download("https://media.video-service.example/7002/clip.mp4");
        ResponseBody body = ((Result.Success<ResponseBody>) Await.value(viewModel.getDownloadResult())).data;
        assertArrayEquals(Files.readAllBytes(new File(ServiceRule.CATALOGUE, "clip.mp4").toPath()), body.bytes());

        viewModel.getDownloadResult().setValue(null);
        viewModel.download("https://media.video-service.example/9999/clip.mp4");
        assertTrue(Await.value(viewModel.getDownloadResult()) instanceof Result.Error);
    }
}
