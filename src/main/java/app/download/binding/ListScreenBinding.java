/*
 * Keeps the views of a list screen: a frame root, a linear layout, an image, a RecyclerView and a
 * button, each assigned once.
 */
package app.download.binding;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of a layout holding a list.
 */
public final class ListScreenBinding {
    public final FrameLayout root;

    public final Button button;

    public final ImageView imageView;

    public final LinearLayout layout;

    public final RecyclerView recyclerView;

    /**
     * Six views are accepted but only five are kept; textView is not stored, so no field gives
     * access to it.
     */
    public ListScreenBinding(
            FrameLayout root,
            LinearLayout layout,
            TextView textView,
            ImageView imageView,
            RecyclerView recyclerView,
            Button button
    ) {
        this.root = root;
        this.layout = layout;
        this.imageView = imageView;
        this.recyclerView = recyclerView;
        this.button = button;
    }
}
