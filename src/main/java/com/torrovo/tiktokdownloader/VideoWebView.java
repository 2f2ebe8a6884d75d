/*
 * Opens a web page in a WebView. The "url" extra is read into a field, JavaScript is enabled, a
 * VideoWebViewClient built from this activity and that URL is installed, and the page is loaded.
 * The three views are bound in order through WebViewBinding, and a back arrow finishes the
 * activity.
 */
package com.torrovo.tiktokdownloader;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.download.VideoWebViewClient;

import app.download.binding.WebViewBinding;

import androidx.appcompat.app.AppCompatActivity;

public final class VideoWebView extends AppCompatActivity {
    public WebViewBinding binding;
    /**
     * Set once in onCreate; it stays null when the intent has no extras or no "url" key.
     */
    public String url;

    /**
     * A click finishes the activity.
     */
    public final class BackClickListener implements View.OnClickListener {
        public BackClickListener() {
        }

        @Override
        public final void onClick(View view) {
            VideoWebView.this.finish();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        View view = LayoutInflater.from(this).inflate(R.layout.activity_video_web_view, null, false);
        // Bind the views; a missing one is reported by its resource name
        int id = R.id.video_webView;
        WebView videoWebView = (WebView) view.findViewById(R.id.video_webView);
        if (videoWebView != null) {
            id = R.id.webView_back;
            ImageView back = (ImageView) view.findViewById(R.id.webView_back);
            if (back != null) {
                id = R.id.webView_progress;
                ProgressBar progress = (ProgressBar) view.findViewById(R.id.webView_progress);
                if (progress != null) {
                    WebViewBinding binding = new WebViewBinding((ConstraintLayout) view, videoWebView, back, progress);
                    this.binding = binding;
                    setContentView(binding.root);
                    Intent intent = getIntent();
                    Bundle extras = intent.getExtras();
                    this.url = extras != null ? extras.getString("url") : null;
                    WebView webView = binding.webView;
                    WebSettings settings = webView.getSettings();
                    settings.setJavaScriptEnabled(true);
                    // The client is installed before loadUrl, so it is already in place for the
                    // first page; it receives the URL even when that is null.
                    webView.setWebViewClient(new VideoWebViewClient(this, this.url));
                    // With no URL nothing is loaded, and the WebView stays blank.
                    if (this.url != null) {
                        webView.loadUrl(this.url);
                    }
                    binding.imageView.setOnClickListener(new BackClickListener());
                    return;
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
