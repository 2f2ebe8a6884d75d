package app.download.binding;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Views of a layout holding an app bar and an image.
 */
public final class AppBarBinding {
    /**
     * Fields are final and set once in the constructor; the back image is exposed as imageView.
     */
    public final ConstraintLayout root;

    public final ImageView imageView;

    public AppBarBinding(
            ConstraintLayout root,
            AppBarLayout appBar,
            ImageView back
    ) {
        this.root = root;
        this.imageView = back;
    }
}
