package app.video.list;

import app.model.VideoInfo;

import java.util.Objects;

import androidx.recyclerview.widget.DiffUtil;

/**
 * Gives the trend list's diffing its rules: two entries are the same video when their video ids
 * are equal, and the row is redrawn unless the two objects are equal.
 */
public final class TrendDiffCallback extends DiffUtil.ItemCallback<VideoInfo> {
  @Override
  public boolean areItemsTheSame(VideoInfo oldItem, VideoInfo newItem) {
    VideoInfo oldItem2 = oldItem;
    VideoInfo newItem2 = newItem;
    // Objects.equals treats two null ids as the same item.
    return Objects.equals(oldItem2.videoId, newItem2.videoId);
  }

  @Override
  public boolean areContentsTheSame(VideoInfo oldItem, VideoInfo newItem) {
    VideoInfo oldItem2 = oldItem;
    VideoInfo newItem2 = newItem;
    return Objects.equals(oldItem2, newItem2);
  }
}
