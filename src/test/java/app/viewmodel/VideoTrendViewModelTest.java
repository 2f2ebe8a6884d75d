package app.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.ServiceRule;
import app.model.Result;
import app.model.VideoInfo;
import app.network.ApiClient;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoTrendViewModelTest {
    @Rule
    public final ServiceRule rule = new ServiceRule();

    @Test
    public void fetchesTheTrendingVideos() {
        VideoTrendViewModel viewModel = new VideoTrendViewModel();
        viewModel.fetchTrend();
        List<VideoInfo> videos = (List<VideoInfo>) ((Result.Success<?>) Await.value(viewModel.getTrendResult())).data;
        assertEquals(3, videos.size());
        assertEquals("7001", videos.get(0).videoId);
        assertEquals("woodshed", videos.get(1).authorMeta.accountName);
    }

    @Test
    public void anAnswerOtherThanSuccessGivesAnError() {
        System.setProperty(ApiClient.BASE_URL_PROPERTY, rule.service.baseUrl() + "missing/");
        VideoTrendViewModel viewModel = new VideoTrendViewModel();
        viewModel.fetchTrend();
        assertTrue(Await.value(viewModel.getTrendResult()) instanceof Result.Error);
    }
}
