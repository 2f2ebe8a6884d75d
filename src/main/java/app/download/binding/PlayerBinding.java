/*
 * Keeps a constraint root, a frame container and a StyledPlayerView so playback code can reach the
 * player view directly. All three are final and set once in the constructor.
 */
package app.download.binding;

import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.exoplayer2.ui.StyledPlayerView;

/**
 * Views of a layout holding a [StyledPlayerView].
 */
public final class PlayerBinding {
    public final ConstraintLayout root;

    public final FrameLayout container;

    public final StyledPlayerView playerView;

    public PlayerBinding(
            ConstraintLayout root,
            FrameLayout container,
            StyledPlayerView playerView
    ) {
        this.root = root;
        this.container = container;
        this.playerView = playerView;
    }
}
