package app.video.list;

import app.model.VideoInfo;

import java.util.Objects;

import p.r.d.q_2;

public final class TrendDiffCallback extends q_2.d<VideoInfo> {
  @Override
  public boolean a(VideoInfo oldItem, VideoInfo newItem) {
    VideoInfo oldItem2 = oldItem;
    VideoInfo newItem2 = newItem;
    return Objects.equals(oldItem2.videoId, newItem2.videoId);
  }

  /**
   * Compares whole items through VideoInfo's equals.
   */
  @Override
  public boolean b(VideoInfo oldItem, VideoInfo newItem) {
    VideoInfo oldItem2 = oldItem;
    VideoInfo newItem2 = newItem;
    return Objects.equals(oldItem2, newItem2);
  }
}
