/*
 * Keeps references to the main screen's views, including the nested VideoCardItemBinding, so code
 * can reach them as fields instead of looking them up. Every field is final and is set only by the
 * constructor, which takes the views by position.
 */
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
    /**
     * The layout's top-level view.
     */
    public final ConstraintLayout root;

    public final LinearLayout backDownloadPage;

    public final LinearLayout downloadAdContainer;

    public final EditText downloadLink;

    public final LinearLayout shareVideo;

    public final Button downloadVideo;

    public final Button navigateToDownloadVideo;

    public final ProgressBar searchVideoProgress;

    public final FrameLayout videoCardLayout;

    public final FrameLayout videoDownloadActionLayout;

    /**
     * A nested binding rather than a view; its own fields reach the views inside the video card.
     */
    public final VideoCardItemBinding videoCardItem;

    /**
     * Fourteen views are accepted but only eleven are kept; downloadVideoProgress, linkEditField
     * and videoDownloadAppbar are dropped. The two ProgressBar arguments are easy to confuse: the
     * ninth, searchVideoProgress, is stored and the sixth is not.
     */
    public MainBinding(
            ConstraintLayout rootView,
            LinearLayout backDownloadPage,
            LinearLayout downloadAdContainer,
            EditText downloadLink,
            Button downloadVideo,
            ProgressBar downloadVideoProgress,
            LinearLayout linkEditField,
            Button navigateToDownloadVideo,
            ProgressBar searchVideoProgress,
            LinearLayout shareVideo,
            VideoCardItemBinding videoCardItem,
            FrameLayout videoCardLayout,
            FrameLayout videoDownloadActionLayout,
            AppBarLayout videoDownloadAppbar
    ) {
        // Fields are assigned by name rather than in argument order. Callers must still pass
        // arguments in the declared parameter order, because the two Button parameters, the two
        // FrameLayout parameters and the several LinearLayout parameters cannot be told apart by
        // type.
        this.root = rootView;
        this.backDownloadPage = backDownloadPage;
        this.downloadAdContainer = downloadAdContainer;
        this.downloadLink = downloadLink;
        this.downloadVideo = downloadVideo;
        this.navigateToDownloadVideo = navigateToDownloadVideo;
        this.searchVideoProgress = searchVideoProgress;
        this.shareVideo = shareVideo;
        this.videoCardItem = videoCardItem;
        this.videoCardLayout = videoCardLayout;
        this.videoDownloadActionLayout = videoDownloadActionLayout;
    }
}
