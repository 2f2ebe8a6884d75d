/*
 * Opens the video player for a history entry when its card is tapped, passing the stored file path
 * as an extra.
 */
package app.video.list;

import android.content.Intent;
import android.view.View;

import app.model.LocalVideo;

import com.torrovo.tiktokdownloader.view.VideoPlayerActivity;

public final class PlayClickListener implements View.OnClickListener {
  public final View view;

  /**
   * The holder argument is accepted but not kept.
   */
  public PlayClickListener(View view, HistoryAdapter.HistoryViewHolder holder, LocalVideo item) {
    this.view = view;
    this.item = item;
  }

  public final LocalVideo item;

  @Override
  public final void onClick(View v) {
    view.getContext()
        .startActivity(
            new Intent(view.getContext(), VideoPlayerActivity.class)
                .putExtra("uri", this.item.filePath));
  }
}
