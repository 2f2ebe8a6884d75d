package app.download;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.torrovo.tiktokdownloader.VideoWebView;

import app.download.binding.WebViewBinding;

import kotlin.jvm.internal.Intrinsics;

/**
 * A custom [WebViewClient] that hides the loading progress bar after the web page has finished loading.
 */
public final class VideoWebViewClient extends WebViewClient {
    /**
     * Custom view whose binding holds the progress bar hidden below; this client only reads that
     * binding.
     */
    public final VideoWebView webView;

    public VideoWebViewClient(VideoWebView webView, String webViewUrl) {
        this.webView = webView;
    }

    /**
     * Runs after every finished page load, so the bar stays gone on later navigations as well. A
     * null binding throws instead of hiding the bar.
     */
    @Override
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);

        // Hide the loading progress bar after the web page has finished loading.
        WebViewBinding binding = this.webView.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        ProgressBar progressBar = binding.webViewProgress;
        Intrinsics.checkNotNullExpressionValue(progressBar, "binding.webViewProgress");
        progressBar.setVisibility(View.GONE);
    }
}
