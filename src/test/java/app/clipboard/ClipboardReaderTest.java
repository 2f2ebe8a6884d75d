package app.clipboard;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ClipboardReaderTest {
    @Test
    public void readsOnlyLinksOfTheVideoSite() {
        Application app = RuntimeEnvironment.getApplication();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipboardReader reader = new ClipboardReader();
        assertEquals("", reader.readClipboardUrl(app));

        clipboard.setPrimaryClip(ClipData.newPlainText("link", "https://www.tiktok.com/@a/video/1"));
        assertEquals("https://www.tiktok.com/@a/video/1", reader.readClipboardUrl(app));

        // The only change from the link above is the dropped www, and the reader returns an empty
        // string for it.
        clipboard.setPrimaryClip(ClipData.newPlainText("link", "https://tiktok.com/@a/video/1"));
        assertEquals("", reader.readClipboardUrl(app));
    }
}
