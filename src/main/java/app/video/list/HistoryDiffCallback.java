/*
 * Gives the history list's diffing its rules: two entries are the same video when their urls are
 * equal, and the row is redrawn unless the two objects are equal.
 */
package app.video.list;

import app.model.LocalVideo;

import java.util.Objects;

import androidx.recyclerview.widget.DiffUtil;

public final class HistoryDiffCallback extends DiffUtil.ItemCallback<LocalVideo> {
  @Override
  public boolean areItemsTheSame(LocalVideo oldItem, LocalVideo newItem) {
    LocalVideo oldItem2 = oldItem;
    LocalVideo newItem2 = newItem;
    // Objects.equals treats two null urls as the same item.
    return Objects.equals(oldItem2.url, newItem2.url);
  }

  @Override
  public boolean areContentsTheSame(LocalVideo oldItem, LocalVideo newItem) {
    LocalVideo oldItem2 = oldItem;
    LocalVideo newItem2 = newItem;
    return Objects.equals(oldItem2, newItem2);
  }
}
