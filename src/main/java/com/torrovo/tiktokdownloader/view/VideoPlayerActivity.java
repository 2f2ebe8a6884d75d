/*
 * Plays one media item in an ExoPlayer. onCreate builds the PlayerBinding and shows it. onStart
 * creates a player, attaches it to the player view and, if the intent carries "uri", prepares and
 * plays it. onStop detaches and releases the player, so the player field is non-null only between
 * onStart and onStop.
 */
package com.torrovo.tiktokdownloader.view;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.torrovo.tiktokdownloader.R;

import app.download.binding.PlayerBinding;

/**
 * Plays the video file or link given under "uri"; the player lives while the screen is started.
 */
public final class VideoPlayerActivity extends AppCompatActivity {
    public PlayerBinding binding;
    public SimpleExoPlayer player;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = getLayoutInflater().inflate(R.layout.activity_video_player, null, false);
        binding = new PlayerBinding((ConstraintLayout) root, root.findViewById(R.id.player_container),
                root.findViewById(R.id.player_view));
        setContentView(binding.root);
    }

    @Override
    public void onStart() {
        super.onStart();
        String uri = getIntent().getStringExtra("uri");
        player = new SimpleExoPlayer.Builder(this).build();
        binding.playerView.setPlayer(player);
        // Without a "uri" extra the player is still created and attached, but it has nothing to
        // play.
        if (uri != null) {
            player.setMediaItem(MediaItem.fromUri(uri));
            player.prepare();
            player.play();
        }
    }

    @Override
    public void onStop() {
        // The view is detached before release so it never points at a released player. Clearing
        // the field leaves the next onStart to build a fresh player.
        binding.playerView.setPlayer(null);
        player.release();
        player = null;
        super.onStop();
    }
}
