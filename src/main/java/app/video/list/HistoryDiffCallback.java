package app.video.list;

import app.model.LocalVideo;

import java.util.Objects;

import p.r.d.q_2;

public final class HistoryDiffCallback extends q_2.d<LocalVideo> {
  /**
   * Matches on url alone, so entries with equal urls match even if other fields differ. Two null
   * urls also match.
   */
  @Override
  public boolean a(LocalVideo oldItem, LocalVideo newItem) {
    LocalVideo oldItem2 = oldItem;
    LocalVideo newItem2 = newItem;
    return Objects.equals(oldItem2.url, newItem2.url);
  }

  /**
   * Compares whole items through LocalVideo's equals.
   */
  @Override
  public boolean b(LocalVideo oldItem, LocalVideo newItem) {
    LocalVideo oldItem2 = oldItem;
    LocalVideo newItem2 = newItem;
    return Objects.equals(oldItem2, newItem2);
  }
}
