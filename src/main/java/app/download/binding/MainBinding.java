package app.download.binding;

import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Views of the main layout.
 */
public final class MainBinding {
    public final ConstraintLayout root;

    public final LinearLayout toolbar;

    public final LinearLayout content;

    public final EditText downloadLink;

    public final LinearLayout emptyState;

    public final Button downloadButton;

    public final Button navigateToDownloadVideo;

    public final ProgressBar loadingBar;

    public final FrameLayout fragmentContainer;

    public final FrameLayout adContainer;

    /**
     * Binding of an included layout rather than a single view.
     */
    public final VideoCardItemBinding videoCardItem;

    /**
     * Fourteen views are accepted but only eleven are kept; progressBar, linearLayout and appBar
     * are dropped. The two ProgressBar arguments are easy to confuse: the ninth, loadingBar, is
     * stored and the sixth is not.
     */
    public MainBinding(
            ConstraintLayout rootView,
            LinearLayout toolbar,
            LinearLayout content,
            EditText urlInput,
            Button downloadButton,
            ProgressBar progressBar,
            LinearLayout linearLayout,
            Button pasteButton,
            ProgressBar loadingBar,
            LinearLayout emptyState,
            VideoCardItemBinding includedBar,
            FrameLayout fragmentContainer,
            FrameLayout adContainer,
            AppBarLayout appBar
    ) {
        this.root = rootView;
        this.toolbar = toolbar;
        this.content = content;
        this.downloadLink = urlInput;
        this.downloadButton = downloadButton;
        this.navigateToDownloadVideo = pasteButton;
        this.loadingBar = loadingBar;
        this.emptyState = emptyState;
        videoCardItem = includedBar;
        this.fragmentContainer = fragmentContainer;
        this.adContainer = adContainer;
    }
}
