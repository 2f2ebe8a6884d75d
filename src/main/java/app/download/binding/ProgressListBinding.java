/*
 * Keeps a frame root, a progress bar and a RecyclerView. The constructor's loadingBar argument is
 * stored as progressBar, and nothing is reassigned after construction.
 */
package app.download.binding;

import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of a layout holding a list and a progress indicator.
 */
public final class ProgressListBinding {
    public final FrameLayout root;

    public final ProgressBar progressBar;

    public final RecyclerView recyclerView;

    public ProgressListBinding(
            FrameLayout root,
            ProgressBar loadingBar,
            RecyclerView recyclerView
    ) {
        this.root = root;
        this.progressBar = loadingBar;
        this.recyclerView = recyclerView;
    }
}
