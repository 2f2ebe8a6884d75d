/*
 * Starts single screens directly through Robolectric with their intent extras: the web page
 * screen, the video player, the image screen and the instruction screen. Each test checks what the
 * screen does with its extra and, where there is a back button, that it finishes the activity. No
 * ServiceRule is used here, and the player and image tests read files straight from the catalogue
 * directory.
 */
package com.torrovo.tiktokdownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import app.ServiceRule;
import app.viewmodel.Await;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.torrovo.tiktokdownloader.view.VideoPlayerActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void theWebPageScreenLoadsTheLinkAndClosesOnBack() {
        String url = "https://www.tiktok.com/@woodshed/video/7002";
        VideoWebView activity = Robolectric.buildActivity(VideoWebView.class,
                new Intent(app, VideoWebView.class).putExtra("url", url)).setup().get();
        WebView webView = activity.findViewById(R.id.video_webView);
        // The web view must load exactly the url given under "url". The progress bar stays visible
        // until the page is reported finished.
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.webView_progress).getVisibility());
        // The host reports the finished page.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, url);
        assertEquals(View.GONE, activity.findViewById(R.id.webView_progress).getVisibility());

        activity.findViewById(R.id.webView_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void thePlayerPlaysTheGivenFileWhileShown() {
        // A plain absolute file path, not a URI, is passed as "uri", and the player keeps it
        // unchanged in its media item.
        String path = new File(ServiceRule.CATALOGUE, "clip.mp4").getAbsolutePath();
        ActivityController<VideoPlayerActivity> controller = Robolectric.buildActivity(VideoPlayerActivity.class,
                new Intent(app, VideoPlayerActivity.class).putExtra("uri", path)).setup();
        VideoPlayerActivity activity = controller.get();
        SimpleExoPlayer player = activity.player;
        assertEquals(player, activity.binding.playerView.getPlayer());
        assertEquals(path, player.getCurrentMediaItem().playbackProperties.uri.toString());
        assertTrue(player.getPlayWhenReady());

        // pause then stop runs onStop, which must detach the player from the view, release it and
        // clear the field.
        controller.pause().stop();
        assertNull(activity.binding.playerView.getPlayer());
        assertNull(activity.player);
    }

    @Test
    public void theImageScreenShowsTheGivenImage() {
        // The image is passed as a file URI string under "image".
        String image = new File(ServiceRule.CATALOGUE, "cover-2.png").toURI().toString();
        ImageDetailActivity activity = Robolectric.buildActivity(ImageDetailActivity.class,
                new Intent(app, ImageDetailActivity.class).putExtra("image", image)).setup().get();
        ImageView imageView = activity.findViewById(R.id.image_detail);
        // The drawable appears only after the main looper has run, so the test waits for it
        // instead of checking at once.
        Await.until(() -> imageView.getDrawable() != null);

        // Without an "image" extra the screen still opens and the image view stays empty.
        ImageDetailActivity blank = Robolectric.buildActivity(ImageDetailActivity.class).setup().get();
        assertNull(((ImageView) blank.findViewById(R.id.image_detail)).getDrawable());
    }

    @Test
    public void theInstructionScreenClosesOnBack() {
        InstructionActivity activity = Robolectric.buildActivity(InstructionActivity.class).setup().get();
        // The app bar's presence shows the instruction layout was inflated.
        assertNotNull(activity.findViewById(R.id.instruction_appbar));
        activity.findViewById(R.id.instruction_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
