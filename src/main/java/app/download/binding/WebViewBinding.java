package app.download.binding;

import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of a layout holding a [WebView] and a progress bar shown while the [webView] is loading.
 */
public final class WebViewBinding {
    public final ConstraintLayout root;

    public final WebView webView;

    public final ImageView imageView;

    /**
     * A [ProgressBar] that indicates that the [webView] is loading.
     */
    public final ProgressBar webViewProgress;

    /**
     * The fourth argument becomes webViewProgress. VideoWebViewClient hides it with View.GONE once
     * a page finishes, and nothing in this class shows it again.
     */
    public WebViewBinding(
            ConstraintLayout root,
            WebView webView,
            ImageView imageView,
            ProgressBar progressBar
    ) {
        this.root = root;
        this.webView = webView;
        this.imageView = imageView;
        this.webViewProgress = progressBar;
    }
}
