/*
 * Drives MainActivity under Robolectric against the video service that ServiceRule starts. start
 * builds the activity through setup. trendList waits until the trend list has an adapter and
 * exactly three rows. The tests cover the start tab and ad banner, switching to history, the
 * contents of a trend row, and the toast for a failing or unreachable service. They also cover the
 * two ways a trend card leaves the screen.
 */
package com.torrovo.tiktokdownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import app.ServiceRule;
import app.network.ApiClient;
import app.viewmodel.Await;

import com.facebook.ads.AdView;
import com.torrovo.tiktokdownloader.view.TrendFragment;
import com.torrovo.tiktokdownloader.view.VideoDownloadActivity;

import java.util.TimeZone;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class MainActivityTest {
    @Rule
    public final ServiceRule rule = new ServiceRule();

    private MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private RecyclerView trendList(MainActivity activity) {
        RecyclerView list = activity.findViewById(R.id.trend_recyclerview);
        // Three rows is what the tests below expect from the service. Any other count keeps
        // waiting until Await fails the test.
        Await.until(() -> list.getAdapter() != null && list.getChildCount() == 3);
        return list;
    }

    @Test
    public void startsOnTheTrendTabWithTheBannerAndSwitchesToHistory() {
        MainActivity activity = start();
        NavController navController = Navigation.findNavController(activity, R.id.nav_host_fragment);
        assertEquals(R.id.trend_fragment, navController.getCurrentDestination().getId());
        // The ad banner is expected as the first child of the container.
        assertTrue(activity.binding.container.getChildAt(0) instanceof AdView);

        // Selecting the bottom navigation item must both navigate to history and mark that item
        // checked.
        activity.binding.bottomNavigation.setSelectedItemId(R.id.history_fragment);
        assertEquals(R.id.history_fragment, navController.getCurrentDestination().getId());
        assertTrue(activity.binding.bottomNavigation.getMenu().findItem(R.id.history_fragment).isChecked());
    }

    @Test
    public void showsTheTrendingVideos() {
        // The row's date text depends on the default time zone, so UTC is set before the activity
        // formats it.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        MainActivity activity = start();
        View row = trendList(activity).getChildAt(0);
        assertEquals(View.GONE, activity.findViewById(R.id.trend_progress).getVisibility());
        assertEquals("harbourlight", ((TextView) row.findViewById(R.id.video_trend_username)).getText().toString());
        assertEquals("Sunrise over the harbour #morning",
                ((TextView) row.findViewById(R.id.video_trend_description)).getText().toString());
        // Counts are shown in their short form, so the like count reads 15.3K and the view count
        // 1.2M.
        assertEquals("15.3K", ((TextView) row.findViewById(R.id.video_trend_like)).getText().toString());
        assertEquals("1.2M", ((TextView) row.findViewById(R.id.video_trend_view)).getText().toString());
        assertEquals("12-17", ((TextView) row.findViewById(R.id.video_trend_time)).getText().toString());
    }

    @Test
    public void aFailingOrUnreachableServiceShowsTheFetchFailMessage() {
        // Pointing the base URL at a path the service does not serve makes the trend request fail
        // while the service is still up.
        System.setProperty(ApiClient.BASE_URL_PROPERTY, rule.service.baseUrl() + "missing/");
        MainActivity activity = start();
        Await.until(() -> ShadowToast.getLatestToast() != null);
        assertEquals(activity.getString(R.string.video_fetch_fail), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.trend_progress).getVisibility());

        // With the service stopped, the request cannot connect at all, and a new activity must
        // show the same toast and hide the progress bar.
        rule.service.stop();
        MainActivity unreached = start();
        // The count is 2 because ShadowToast still holds the first toast from this test.
        Await.until(() -> ShadowToast.shownToastCount() == 2);
        assertEquals(activity.getString(R.string.video_fetch_fail), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, unreached.findViewById(R.id.trend_progress).getVisibility());
    }

    @Test
    public void aTrendCardOpensItsWebPage() {
        MainActivity activity = start();
        // Clicking the row itself opens VideoWebView with the video's page under "url".
        trendList(activity).getChildAt(1).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoWebView.class.getName(), started.getComponent().getClassName());
        assertEquals("https://www.tiktok.com/@woodshed/video/7002", started.getStringExtra("url"));
    }

    @Test
    public void aTrendCardsMenuOpensTheLinkScreen() {
        MainActivity activity = start();
        // The row's menu button, not the row, opens the popup. Its download item starts
        // VideoDownloadActivity with the link under "link".
        trendList(activity).getChildAt(2).findViewById(R.id.video_trend_menu).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // The item click is sent straight to the listener the app set on the popup, which triggers
        // the same handler as a user tap.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.trend_video_download));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoDownloadActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("https://www.tiktok.com/@quietroom/video/7003", started.getStringExtra("link"));
    }
}
