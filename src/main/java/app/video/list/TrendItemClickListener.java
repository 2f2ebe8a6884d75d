/*
 * Sends a tap on a trend card to the adapter's card callback, which the listener reads from the
 * holder, together with the VideoInfo bound to that row.
 */
package app.video.list;

import android.view.View;

import app.model.VideoInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TrendItemClickListener implements View.OnClickListener {


  public TrendItemClickListener(TrendAdapter.TrendViewHolder holder, VideoInfo item) {

    this.holder = holder;
    this.item = item;
  }

  public final TrendAdapter.TrendViewHolder holder;
  public final VideoInfo item;

  @Override
  public final void onClick(View v) {


    Function1<VideoInfo, Unit> onClick = holder.onClick;
    // A null callback makes the tap do nothing.
    if (onClick != null) {
        onClick.invoke(this.item);
    }
  }
}
